// Stand-in for AutoScrollViewPager (pzienowicz androidx-auto-scroll-view-pager, not served here):
// a ViewPager that turns to the next page by itself.
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * After startAutoScroll(delay) the pager moves one page on after the delay and then every
 * interval, from the last page back to the first, until stopAutoScroll or until it leaves the
 * window.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 5000;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll(int delay) {
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, delay);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
