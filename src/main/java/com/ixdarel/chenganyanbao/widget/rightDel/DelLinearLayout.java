package com.ixdarel.chenganyanbao.widget.rightDel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of a {@link DelListView}: a horizontal LinearLayout whose first child fills the row and whose
 * other children (action buttons such as edit/delete) sit to the right, out of sight. Dragging the
 * row left scrolls them into view; the list hands the drag to the row.
 */
public class DelLinearLayout extends LinearLayout {

    public interface OnScrollListener {
        /** The user started to open this row. */
        void OnScroll(DelLinearLayout view);
    }

    private ValueAnimator mAnimator;
    private OnScrollListener mListener;
    /** Widest reveal in dp; negative means "all the buttons". */
    private int maxWidthDp = -1;

    public DelLinearLayout(Context context) {
        this(context, null);
    }

    public DelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    /** Widest reveal in dp (e.g. 60 per visible button); 0 keeps the row shut. */
    public void setMaxWidth(int maxWidth) {
        maxWidthDp = maxWidth;
    }

    public void smoothScrollTo(int x, int y) {
        stopAnimation();
        final int sx = getScrollX();
        final int sy = getScrollY();
        final int dx = x - sx;
        final int dy = y - sy;
        if (dx == 0 && dy == 0) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(Math.max(100, Math.abs(dx) * 2));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                scrollTo(sx + Math.round(dx * f), sy + Math.round(dy * f));
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Called by the list when a horizontal drag on this row begins. */
    void beginDrag() {
        stopAnimation();
        notifyScrollStart();
    }

    /** Called for each drag step; dx > 0 opens (finger moves left). */
    void dragBy(int dx) {
        stopAnimation();
        int x = Math.max(0, Math.min(getMaxScroll(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    /** Called when the finger lifts: snaps open or shut. */
    void endDrag() {
        int max = getMaxScroll();
        smoothScrollTo(max > 0 && getScrollX() > max / 2 ? max : 0, 0);
    }

    /** Tells the listener that this row starts to open. */
    protected void notifyScrollStart() {
        if (mListener != null) {
            mListener.OnScroll(this);
        }
    }

    private int getMaxScroll() {
        int buttons = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                buttons += child.getMeasuredWidth();
            }
        }
        if (maxWidthDp >= 0) {
            int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDp,
                    getResources().getDisplayMetrics());
            return Math.min(max, buttons);
        }
        return buttons;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child takes the row's width; the buttons keep their own width and the row's
        // height, lying past the right edge.
        int width = getMeasuredWidth();
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w;
            if (i == 0) {
                w = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            } else if (child.getLayoutParams().width > 0) {
                w = MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY);
            } else {
                w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(w, height);
        }
    }
}
