/*
 * Hands horizontal swipes on a list row to that row's DelLinearLayout while leaving vertical
 * scrolling and clicks to the ListView. At the dispatch level it watches every touch: a down
 * records where the finger landed and which row is under it, the first moves decide once whether
 * the gesture is a swipe or a scroll, and a swipe then feeds every later move to the row as drag
 * steps until the finger lifts. The fields keep this per-gesture state between events and are
 * reset on each down.
 */
package com.ixdarel.chenganyanbao.widget.rightDel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows hold a {@link DelLinearLayout}: a horizontal drag on a row is handed to
 * that row (to reveal its buttons); vertical scrolling, item clicks and button clicks work as usual.
 */
public class DelListView extends ListView {

    /** One row of the vehicle-check list. */
    public static class DataHolder {
        public String vin;
        public String carmodel;
        public String channelname;
        public String time;
        public String detectionType;
        public String id;
        public String checkcode;
        public String brand;
        public DelLinearLayout rootView;
    }

    /**
     * Pixel distance, from the system configuration, that a finger must travel before a move
     * counts as a swipe or a scroll.
     */
    private final int mTouchSlop;
    /**
     * Where the gesture began; the direction test measures from here, not from the previous move.
     */
    private float mDownX;
    private float mDownY;
    /**
     * X of the previous event, so each drag step passes only the change since then.
     */
    private float mLastX;
    /**
     * Null when the down landed outside any row, which rules out a swipe for the whole gesture.
     */
    private DelLinearLayout mTouchRow;
    /**
     * Set once the direction is chosen, so a gesture judged vertical can never turn into a swipe
     * later.
     */
    private boolean mDecided;
    private boolean mSwiping;

    public DelListView(Context context) {
        this(context, null);
    }

    public DelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Works in dispatchTouchEvent, so it sees each event before any child, such as a button inside
     * the row, can consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDecided = false;
                mSwiping = false;
                mTouchRow = findRow((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDecided && mTouchRow != null) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // A swipe needs more than the slop horizontally and more horizontal than
                    // vertical travel. With a slop of 16: 20 px right and 5 down is a swipe; 10
                    // right and 20 down is marked vertical.
                    if (dx > mTouchSlop && dx > dy) {
                        mDecided = true;
                        mSwiping = true;
                        mTouchRow.beginDrag();
                        if (getParent() != null) {
                            // Keeps ancestors from taking over the gesture while the row is being
                            // dragged.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The list stops tracking (no click, no long press, no scroll).
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        // The copy came from obtain(), so it is returned to the pool once the list
                        // has seen it.
                        cancel.recycle();
                    } else if (dy > mTouchSlop) {
                        mDecided = true;
                    }
                }
                if (mSwiping) {
                    // Last minus current X, so a leftward move is positive and opens the row: last
                    // 300, now 280 gives dragBy(20).
                    mTouchRow.dragBy((int) (mLastX - ev.getX()));
                    mLastX = ev.getX();
                    // Consumed here, so the list, already cancelled, sees no moves for the rest of
                    // the gesture.
                    return true;
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel ends the swipe too, so a row is never left half open.
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    mTouchRow.endDrag();
                    mTouchRow = null;
                    return true;
                }
                mTouchRow = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private DelLinearLayout findRow(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // Positions count across the adapter, but children only from the first visible row: first
        // visible 10 and position 12 give child 2.
        return findDelLayout(getChildAt(position - getFirstVisiblePosition()));
    }

    /**
     * Depth-first search that returns the view itself or the first DelLinearLayout nested anywhere
     * below it.
     */
    private static DelLinearLayout findDelLayout(View view) {
        if (view instanceof DelLinearLayout) {
            return (DelLinearLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DelLinearLayout found = findDelLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
