/*
 * Sends each scroll change on to a listener and sends onScrollStop(true) once STOP_DELAY ms have
 * passed with no further change. Each change removes the pending stopCheck and posts it again, so
 * only the last change of a burst leads to a stop report. If no listener is set, nothing is
 * scheduled. Detaching removes any check still pending.
 */
package com.ixdarel.chenganyanbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change and when scrolling has come to rest.
 */
public class ScrollChangedScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isScrollStop);
    }

    /** Time without a scroll change after which the scroll counts as stopped. */
    private static final int STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // Debounce: with changes at 0, 50 and 120 ms, the first two checks are removed again
            // and the stop fires once, at 220 ms.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the check stops onScrollStop from reaching the listener after the view has left
        // the window.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
