package com.ixdarel.chenganyanbao.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Content view of {@link PullToRefreshLayout}: it may be pulled down when scrolled to the top and
 * pulled up when scrolled to the bottom.
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    public boolean canPullUp() {
        if (getChildCount() == 0) {
            return true;
        }
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
