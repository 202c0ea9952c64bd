/*
 * Builds a ViewPager and an overlaid row of dots in code, fills the pager from a copied URL list,
 * and advances it with a self-reposting Runnable on the view's own message queue. mCycling records
 * whether cycling is on, so a touch can pause the timer and resume it only if cycling was running.
 * Page changes drive the dot highlight, and each page's image loading and clicks go through the
 * listener.
 */
package com.ixdarel.chenganyanbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Banner carousel: one page per image URL, a row of dots at the bottom, and automatic paging
 * between {@link #startImageCycle()} and {@link #pushImageCycle()}. Loading the images is left to
 * the listener's {@code displayImage}.
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        /**
         * Called each time the adapter creates a page, so it can run again for a page that
         * scrolled out of view and back.
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * position is the index into the list passed to setImageResources.
         */
        void onImageClick(int position, View imageView);
    }

    /**
     * Milliseconds between automatic page turns; also the wait after a touch ends.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final ArrayList<String> mUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /**
     * True between startImageCycle and pushImageCycle; only the touch listener reads it.
     */
    private boolean mCycling;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mUrls.size();
            if (count > 1) {
                // Wraps after the last page: with 3 images the pages go 0, 1, 2, 0. The jump back
                // to 0 has no animation, because smoothScroll is false only when next is 0.
                int next = (mPager.getCurrentItem() + 1) % count;
                mPager.setCurrentItem(next, next != 0);
            }
            // The task reposts even with 0 or 1 image, so the timer keeps running but turns no
            // pages.
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // The pager is added first so the dot row, added after it, draws on top.
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The dots sit 8 dp above the bottom edge, centered horizontally.
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and automatic turns both reach this, keeping the highlighted dot in step
                // with the page.
                selectDot(position);
            }
        });
        mPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The user's finger holds the cycle; it resumes on release.
                if (mCycling) {
                    // Every touch event cancels the pending tick, and only UP or CANCEL reposts
                    // it, so the next turn comes a full 3000 ms after the finger lifts.
                    removeCallbacks(mCycleTask);
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        postDelayed(mCycleTask, CYCLE_DELAY);
                    }
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
    }

    /** Shows the given images (replacing any shown before) and starts cycling. */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        mListener = imageCycleViewListener;
        mUrls.clear();
        if (imageUrlList != null) {
            // Items are copied, so later changes to the caller's list do not reach the pager; a
            // null list means no images.
            mUrls.addAll(imageUrlList);
        }
        mDots.removeAllViews();
        // A single image gets no dots.
        if (mUrls.size() > 1) {
            for (int i = 0; i < mUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDots.addView(dot, lp);
            }
        }
        // A new adapter starts the pager at page 0, and selectDot(0) highlights the matching dot.
        mPager.setAdapter(new CyclePagerAdapter());
        selectDot(0);
        startImageCycle();
    }

    /** Starts (or restarts) automatic paging. */
    public void startImageCycle() {
        // Removing first keeps repeated calls from queueing several tasks, which would turn pages
        // more often than every 3000 ms.
        removeCallbacks(mCycleTask);
        mCycling = true;
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    /** Pauses automatic paging. */
    public void pushImageCycle() {
        mCycling = false;
        // A touch during a pause does not repost the task, because mCycling is false.
        removeCallbacks(mCycleTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so nothing stays posted once the view leaves the window; mCycling
        // is left unchanged.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Each dot gets a new oval drawable: solid white for the selected page, and white with
            // alpha 0x80 (about half opacity) for the rest.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(float value) {
        // The result is truncated: 7 dp at density 1.5 is 10.5, which gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per URL, with no extra pages for wrapping around.
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The final position is captured so the click reports this page's index.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, v);
                    }
                }
            });
            // The view must be added to the container before it is returned as the key.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                // Images load only when a listener is set; without one, the page stays blank.
                mListener.displayImage(mUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view undoes the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
}
