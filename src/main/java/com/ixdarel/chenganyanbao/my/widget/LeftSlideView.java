/*
 * Horizontal scroll view that reveals a menu on the right when a row is dragged left. onMeasure
 * stretches the content to the row width and adds up the visible widths of the menu views. On
 * release, the row snaps open or shut depending on how far it has been scrolled. The listener
 * hears every touch down or move, and each time the menu opens, so the owner can close other rows.
 */
package com.ixdarel.chenganyanbao.my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row root that slides left to show a menu (e.g. a delete button). Its single child is a
 * horizontal layout: the content first (sized here to the row's width), then the menu.
 */
public class LeftSlideView extends HorizontalScrollView {

    public interface IonSlidingButtonListener {
        /** The menu of this row has opened. */
        void onMenuIsOpen(View view);

        /** The user touched this row (finger down or moving). */
        void onDownOrMove(LeftSlideView leftSlideView);
    }

    /**
     * Optional; every call on it is null-checked.
     */
    private IonSlidingButtonListener mListener;
    /**
     * The sum of the visible menu views' widths, recomputed on each measure.
     */
    private int mMenuWidth;
    /**
     * Tells onLayout not to reset the scroll while the menu is open.
     */
    private boolean isOpen;

    public LeftSlideView(Context context) {
        // Both shorter constructors pass down to the three-argument one, so every instance gets
        // the same scroll settings.
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // No edge glow and no over-scrolling past either end, so the row stops exactly at closed
        // or fully open.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    /**
     * This is public so the owner can close a row when another one is touched or opened.
     */
    public void closeMenu() {
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    /**
     * Scrolling right by the menu width moves the content off the left edge and shows the whole
     * menu.
     */
    private void openMenu() {
        smoothScrollTo(mMenuWidth, 0);
        isOpen = true;
        if (mListener != null) {
            mListener.onMenuIsOpen(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content width must be set before super.onMeasure, so the measure pass uses it.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                // The content fills the visible width; the menu lies past the right edge.
                row.getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset before summing, so a menu view hidden since the last pass no longer counts.
        mMenuWidth = 0;
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            // Starts at 1 to skip the content view. For example, visible buttons of 80 and 120 px
            // give a menu width of 200, and GONE ones add nothing.
            for (int i = 1; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).getVisibility() != GONE) {
                    mMenuWidth += row.getChildAt(i).getMeasuredWidth();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout change while closed scrolls back to the start, so a re-laid-out row does not
        // show a partly open menu.
        if (changed && !isOpen) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Both down and move are reported, so the owner hears about the touch before the row
            // opens.
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens at half the menu width or more. With a 200 px menu, a release at
                // scrollX 100 opens it and a release at 99 closes it. With no menu, the row always
                // closes.
                if (getScrollX() >= mMenuWidth / 2 && mMenuWidth > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Returning here skips the scroll view's own release handling, such as a fling, so
                // the snap above is the only movement.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
