package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briroren.PERSEUS.AppTest;

import org.junit.Test;

/** A promoted item of Home's slider that is a web link. */
public class PromotedLinkTest extends AppTest {

    @Test
    public void aPromotedWebLinkOpensTheBrowserOnIt() throws Exception {
        signIn("masteruser", "Master123");
        // The sample's second promoted item is the web link: turn the slider to it and tap it.
        ViewPager slider = (ViewPager) device.find("viewPager_1");
        slider.setCurrentItem(1, false);
        device.settle();
        View page = null;
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i).getLeft() == slider.getScrollX()) {
                page = slider.getChildAt(i);
            }
        }
        page.findViewById(com.briroren.PERSEUS.R.id.upper_Image_1).performClick();
        device.settle();

        assertTrue(device.top() instanceof HomeActivity);
        assertEquals(1, device.outside().size());
        Intent browser = device.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(System.getProperty("perseus.cdn") + "web/promo-3001.html", browser.getDataString());
    }
}
