/*
 * Stacks a head bar, one content view and a foot bar vertically, and shifts the whole stack by the
 * current pull offset. dispatchTouchEvent turns vertical drags into pullDownY/pullUpY and moves a
 * shared state through INIT, RELEASE_TO_*, REFRESHING/LOADING and DONE, calling requestLayout so
 * onLayout moves all three views. On release, hide animates the offsets back to rest. The *Finish
 * calls show a result text, and a runnable on the main-looper handler slides the bar away after
 * RESULT_SHOW_TIME.
 */
package com.ixdarel.chenganyanbao.widget.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull down to refresh, pull up to load more. The layout file gives one child, the content (usually
 * a {@link PullableScrollView}); the head and foot views are made here. When a pull is released past
 * the head/foot the listener's onRefresh/onLoadMore runs, and the caller ends it with
 * {@link #refreshFinish(int)} / {@link #loadmoreFinish(int)}: {@link #SUCCEED} (0), {@link #FAIL}
 * (1) or {@link #NO_MORE} (2).
 */
public class PullToRefreshLayout extends ViewGroup {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 2;

    /**
     * Head and foot share this single state, so a refresh and a load-more cannot be running at
     * once.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** How long the result text stays before the head/foot slides away. */
    private static final long RESULT_SHOW_TIME = 800;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PullListener mListener;
    /**
     * A single state for both bars. The show*State methods read it to choose the texts and the
     * spinners.
     */
    private int state = INIT;

    private final LinearLayout headView;
    private final ProgressBar headProgress;
    private final TextView headText;
    private final LinearLayout footView;
    private final ProgressBar footProgress;
    private final TextView footText;
    private View pullableView;

    /** Height of the head/foot: releasing beyond it starts a refresh/load. */
    private final float refreshDist;
    /**
     * Also 60dp. onMeasure sizes both bars with refreshDist, so the foot is as tall as this
     * distance only while the two values are equal.
     */
    private final float loadmoreDist;
    /** Current pull offsets: pullDownY >= 0, pullUpY <= 0. */
    private float pullDownY;
    private float pullUpY;

    /**
     * The Y of the previous event. Each move measures its delta from here and then stores its own
     * Y.
     */
    private float lastY;
    /** 0 while a single finger moves; -1 just after a second finger went down or up. */
    private int mEvents;
    /**
     * Cleared when a pull-down drag comes back to 0 in the same gesture, so moving further up
     * starts a pull-up instead of pulling down again. Set again on each ACTION_DOWN.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    /**
     * The divisor that damps finger movement into pull distance. It is 2 at rest and grows as the
     * pull grows.
     */
    private float radio = 2;
    /**
     * The running slide-back animation, if any. Every new drag or hide cancels it first.
     */
    private ValueAnimator mAnimator;
    /** Set once the delayed slide-back after a result has started. */
    private boolean resultHiding;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDist = dp(60);
        loadmoreDist = dp(60);
        headView = makeBar(context);
        // makeBar adds the ProgressBar at index 0 and the TextView at index 1. These casts depend
        // on that order.
        headProgress = (ProgressBar) headView.getChildAt(0);
        headText = (TextView) headView.getChildAt(1);
        footView = makeBar(context);
        footProgress = (ProgressBar) footView.getChildAt(0);
        footText = (TextView) footView.getChildAt(1);
        // Both bars start with their INIT texts and hidden spinners.
        showHeadState();
        showFootState();
    }

    public void setOnRefreshListener(PullListener listener) {
        mListener = listener;
    }

    /**
     * Shows the head as if pulled and refreshes. The listener is called later on the main thread,
     * so it may be set right after this call.
     */
    public void autoRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A refresh or load already running is left alone.
                if (state == REFRESHING || state == LOADING) {
                    return;
                }
                // Cancelling first stops a running hide from overwriting the offsets set next.
                cancelAnimator();
                pullUpY = 0;
                // A pull of exactly refreshDist shows the whole head. requestLayout then moves the
                // content down by that amount.
                pullDownY = refreshDist;
                changeState(REFRESHING);
                requestLayout();
                if (mListener != null) {
                    mListener.onRefresh(PullToRefreshLayout.this);
                }
            }
        });
    }

    /** Ends a refresh: 0 success, 1 failure, 2 no data. */
    public void refreshFinish(int refreshResult) {
        // If the head has already slid away (pullDownY 0), there is nowhere to show a result, so
        // the state just goes back to INIT. Calls made while not refreshing are ignored.
        if (state != REFRESHING || pullDownY <= 0) {
            if (state == REFRESHING) {
                changeState(INIT);
            }
            return;
        }
        headProgress.setVisibility(View.GONE);
        // Any value other than SUCCEED or NO_MORE, FAIL included, shows the failure text.
        headText.setText(refreshResult == SUCCEED ? "刷新成功" : refreshResult == NO_MORE ? "暂无数据" : "刷新失败");
        // DONE skips showHeadState, so the result text set above stays on screen.
        changeState(DONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // From now on, a finger release in DONE also calls hide. Before this, releases
                // leave the result visible.
                resultHiding = true;
                // In DONE the target is 0, so the head slides out of sight and onHidden returns
                // the state to INIT.
                hide();
            }
        }, RESULT_SHOW_TIME);
    }

    /** Ends a load-more: 0 success, 1 failure, 2 no more data. */
    public void loadmoreFinish(int refreshResult) {
        // The mirror of refreshFinish for the foot. pullUpY is negative while the foot is visible.
        if (state != LOADING || pullUpY >= 0) {
            if (state == LOADING) {
                changeState(INIT);
            }
            return;
        }
        footProgress.setVisibility(View.GONE);
        // Any value other than SUCCEED or NO_MORE shows the failure text.
        footText.setText(refreshResult == SUCCEED ? "加载成功" : refreshResult == NO_MORE ? "没有更多数据了" : "加载失败");
        changeState(DONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultHiding = true;
                hide();
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Every change except DONE rewrites both bars' texts. DONE keeps the result text and starts
     * its hide flag at false.
     */
    private void changeState(int to) {
        state = to;
        if (to == DONE) {
            resultHiding = false;
        }
        if (to != DONE) {
            showHeadState();
            showFootState();
        }
    }

    private void showHeadState() {
        headProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        // Every state other than REFRESHING and RELEASE_TO_REFRESH shows the plain pull-down
        // prompt.
        headText.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    private void showFootState() {
        footProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        footText.setText(state == LOADING ? "正在加载..." : state == RELEASE_TO_LOAD ? "释放立即加载" : "上拉加载更多");
    }

    /** Slides back to rest: to the head/foot height while busy, else out of sight. */
    private void hide() {
        final float fromDown = pullDownY;
        final float fromUp = pullUpY;
        // While refreshing, a head pulled past refreshDist settles at it, and a shorter pull stays
        // where it is. For example, 150 goes to 60 and 40 stays 40. In any other state the head
        // goes to 0.
        final float toDown = state == REFRESHING ? Math.min(pullDownY, refreshDist) : 0;
        final float toUp = state == LOADING ? Math.max(pullUpY, -loadmoreDist) : 0;
        cancelAnimator();
        // When there is nothing to move, onHidden runs directly and no animator is made.
        if (fromDown == toDown && fromUp == toUp) {
            onHidden();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation. Going from 150 to 60, f = 0.5 gives 105.
                float f = (Float) animation.getAnimatedValue();
                pullDownY = fromDown + (toDown - fromDown) * f;
                pullUpY = fromUp + (toUp - fromUp) * f;
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact targets are stored so float steps leave no leftover offset, which
                // would keep onHidden from seeing zero.
                pullDownY = toDown;
                pullUpY = toUp;
                requestLayout();
                onHidden();
            }
        });
        mAnimator.start();
    }

    private void onHidden() {
        // The state goes back to INIT only when both bars are out of sight and no refresh or load
        // is running. This is how DONE ends.
        if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
            changeState(INIT);
        }
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // Removing the listeners before cancel stops onAnimationEnd from running and writing
            // its old targets over the offsets the caller is about to set.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * PullableScrollView makes its own decision. For any other view, the content is at its top
     * edge when it cannot scroll up (direction -1).
     */
    private boolean contentCanPullDown() {
        if (pullableView instanceof PullableScrollView) {
            return ((PullableScrollView) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof PullableScrollView) {
            return ((PullableScrollView) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is handled here and then passed on to super. Returning true keeps the whole
        // gesture coming here even when no child takes it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from a clean slate: a new reference Y and both directions
                // allowed.
                lastY = ev.getY();
                mEvents = 0;
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger is added or lifted, getY may follow a different pointer, so the
                // next move's delta is skipped.
                mEvents = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEvents == 0) {
                    // For example, a 30px finger move at radio 2 adds 15px of pull.
                    float dy = (ev.getY() - lastY) / radio;
                    // Pull-down continues while the head is showing. It starts only when the
                    // content is at its top, the direction is not locked, no load is running and
                    // no foot is showing.
                    if (pullDownY > 0 || (contentCanPullDown() && canPullDown && state != LOADING && pullUpY == 0)) {
                        cancelAnimator();
                        // The pull is kept in [0, layout height].
                        pullDownY = Math.min(Math.max(pullDownY + dy, 0), getMeasuredHeight());
                        // Coming back to zero passes the gesture to the pull-up direction.
                        if (pullDownY == 0) {
                            canPullDown = false;
                            canPullUp = true;
                        }
                    } else if (pullUpY < 0 || (contentCanPullUp() && canPullUp && state != REFRESHING)) {
                        cancelAnimator();
                        // The mirror case: the pull is kept in [-height, 0], and coming back to
                        // zero passes the gesture to pull-down.
                        pullUpY = Math.max(Math.min(pullUpY + dy, 0), -getMeasuredHeight());
                        if (pullUpY == 0) {
                            canPullDown = true;
                            canPullUp = false;
                        }
                    }
                } else {
                    // This skipped move only re-bases lastY just below.
                    mEvents = 0;
                }
                lastY = ev.getY();
                // Normally only one offset is non-zero, so this is the size of whichever bar is
                // showing.
                float pulled = pullDownY + Math.abs(pullUpY);
                if (getMeasuredHeight() > 0) {
                    // The further it is pulled, the harder it gets.
                    radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * Math.min(pulled, getMeasuredHeight() * 0.99f)));
                }
                if (pullDownY > 0) {
                    // Pulling back under the distance disarms the release. In DONE it also drops
                    // the result text and returns to INIT.
                    if (pullDownY < refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    } else if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY < loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    } else if (-pullUpY >= loadmoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // The layout runs again only while something is pulled.
                if (pulled > 0) {
                    requestLayout();
                }
                // Below 8px the content still gets the move, so small jitter does not cancel its
                // scrolling or taps.
                if (pulled > 8) {
                    // While pulling, the content gets no move (no scrolling, no long press).
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the distance starts the work, and the listener is called at once
                // inside the event handling.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // A release while a result is showing does nothing until the delayed runnable has
                // set resultHiding. After that, a release hides the bar too.
                if (state != DONE || resultHiding) {
                    hide();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The single child from the layout file becomes the content. The head is then put in front
        // of it and the foot after it.
        if (getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        addView(headView, 0);
        addView(footView);
    }

    /**
     * Takes the first child that is neither bar as the content, which also covers children added
     * from code.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (pullableView == null && child != headView && child != footView) {
            pullableView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both bars are exactly refreshDist tall. The content is measured at the layout's own full
        // size, so it fills the viewport and the bars sit just outside it.
        int barHeight = MeasureSpec.makeMeasureSpec((int) refreshDist, MeasureSpec.EXACTLY);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headView.measure(exactWidth, barHeight);
        footView.measure(exactWidth, barHeight);
        if (pullableView != null) {
            pullableView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, with pullDownY 90 and a 60px head, the head spans 30–90 and the content
        // starts at 90. With pullUpY -50, the foot's top is at height - 50.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = b - t;
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        if (pullableView != null) {
            pullableView.layout(0, offset, width, offset + height);
        }
        footView.layout(0, offset + height, width, offset + height + footView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the slide-back so it no longer changes offsets or calls requestLayout after the
        // view has left the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private LinearLayout makeBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        // The small built-in spinner style is used, at 20dp with 8dp before the text.
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(20), dp(20));
        plp.rightMargin = dp(8);
        bar.addView(progress, plp);
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.addView(text);
        return bar;
    }

    /**
     * The result is truncated. For example, 60dp at density 1.5 gives 90px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
