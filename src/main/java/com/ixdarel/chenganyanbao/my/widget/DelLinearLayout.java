package com.ixdarel.chenganyanbao.my.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swipe-to-reveal row of {@link DelListView} (the bank-card list). The same widget as
 * {@link com.ixdarel.chenganyanbao.widget.rightDel.DelLinearLayout}, with a listener typed for
 * this package.
 */
public class DelLinearLayout extends com.ixdarel.chenganyanbao.widget.rightDel.DelLinearLayout {

    public interface OnScrollListener {
        /** The user started to open this row. */
        void OnScroll(DelLinearLayout view);
    }

    private OnScrollListener mListener;

    public DelLinearLayout(Context context) {
        super(context);
    }

    public DelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void notifyScrollStart() {
        super.notifyScrollStart();
        if (mListener != null) {
            mListener.OnScroll(this);
        }
    }
}
