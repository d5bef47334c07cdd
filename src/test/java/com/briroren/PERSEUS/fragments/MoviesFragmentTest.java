/*
 * Checks that the promoted slider on the movies tab, once signed in, moves to its next page within
 * five seconds without any input. The test records the first page selection after it starts
 * listening.
 */
package com.briroren.PERSEUS.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.adapters.SliderAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The home screen's movies tab after sign-in. */
public class MoviesFragmentTest extends AppTest {

    @Test
    public void promotedSliderTurnsToTheNextPageByItself() throws Exception {
        signIn("masteruser", "Master123");

        ViewPager slider = (ViewPager) device.find("viewPager_1");
        assertTrue(slider.getAdapter() instanceof SliderAdapter);
        // At least two pages are needed, or the next page would be the current one and the check
        // at the end would prove nothing.
        int pages = slider.getAdapter().getCount();
        assertTrue(pages > 1);
        int page = slider.getCurrentItem();
        List<Integer> selected = new ArrayList<>();
        slider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });

        device.wait(Duration.ofSeconds(5));
        assertFalse(selected.isEmpty());
        // The expected page wraps around. For example, with 3 pages and page 2 showing, the first
        // selection must be (2 + 1) % 3 = 0.
        assertEquals((page + 1) % pages, (int) selected.get(0));
    }
}
