/*
 * Advances the pager one page per interval on the main looper. startAutoScroll cancels any pending
 * step and schedules a new one, and each step moves to the next page modulo the page count, then
 * reschedules itself. Detaching from the window cancels the chain. setInterval should be called
 * before starting, because the delay is read at each posting.
 */
package com.dorvivex.yh.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager that moves to the next page every interval, wrapping to the first. */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                // Modulo wraps the last page to the first: with 3 pages, item 2 goes to (2 + 1) %
                // 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            // The step reschedules even with no pages, so scrolling begins once the adapter gains
            // items.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two chains at once.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
