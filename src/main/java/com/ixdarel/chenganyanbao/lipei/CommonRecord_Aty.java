/*
 * Shows two tabbed lists in a ViewPager, choosing the fragment classes from the "type" extra, and
 * slides the indicator view1 under the tabs. Swiping and tapping a tab both restyle the two
 * labels, and a tab tap calls setCurrentItem, which in turn reaches onPageSelected. The scroll and
 * selection callbacks share currentFragmentIndex, beginPosition and endPosition, so the
 * indicator's offset carries over from one callback to the next. onInit binds views and computes
 * item_width before initView runs, because initView positions view1 from that width.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.Search_Aty;
import com.ixdarel.chenganyanbao.lipei.fragment.RepairOrderTake_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.RepairOrderWait_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.ReportList_fmt;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;

public class CommonRecord_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.view1)
    View view1;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    /**
     * Page that the offsets in onPageScrolled are measured from; onPageSelected and onTabClick
     * both set it.
     */
    private int currentFragmentIndex;
    private int item_width;
    /**
     * Offset where the indicator currently rests, relative to its starting x. Each new animation
     * starts here so the motion stays continuous.
     */
    private int beginPosition = 0;
    private int mScreenWidth;
    private int endPosition;
    private String type;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_record);
        TAG = "===CommonRecord_Aty===";
        ButterKnife.bind(this);
        mScreenWidth = getWidthPixels();
        // Each tab takes half the screen, rounded to the nearest pixel: 1080 px gives 540, and
        // 1081 px gives 541.
        item_width = (int) (mScreenWidth / 2.0 + 0.5);
        initView();
    }

    private void initView() {
        // Centres the indicator under the first tab: with item_width 540 and an indicator 60 px
        // wide, it sits at x = 240. All later translations are offsets from this spot.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        // The same bundle goes to the first fragment and to the search screen, so both receive the
        // same type.
        final Bundle data = new Bundle();
        data.putString("type", type);
        mFragments = new ArrayList<Fragment>();

        // Repair and survey records use the wait/take fragment pair. Any other type, including
        // null, gets two ReportList_fmt instances that differ only in is_all.
        if ("repair".equals(type)||"survey".equals(type)){
            tvWait.setText("待抢单");
            tvAll.setText("已抢单");
            RepairOrderWait_fmt fragWait = new RepairOrderWait_fmt();
            fragWait.setArguments(data);
            RepairOrderTake_fmt fragTake=new RepairOrderTake_fmt();
            fragTake.setArguments(data);
            // Index 0 must be the left tab and index 1 the right one, to match the position cases
            // in onPageSelected and onTabClick.
            mFragments.add(fragWait);
            mFragments.add(fragTake);
        }else {
            ReportList_fmt fragWait = new ReportList_fmt();
            data.putBoolean("is_all", false);
            fragWait.setArguments(data);
            mFragments.add(fragWait);
            ReportList_fmt fragAll = new ReportList_fmt();
            // A fresh bundle is needed because data already holds is_all false for the first
            // fragment.
            Bundle data1 = new Bundle();
            data1.putString("type", type);
            data1.putBoolean("is_all", true);
            fragAll.setArguments(data1);
            mFragments.add(fragAll);
            titleBar.setRightDrawable(R.mipmap.search);
        }
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with the type bundle, which for report lists also
                // carries is_all false.
                ActivitySkipUtil.skipActivity(CommonRecord_Aty.this, Search_Aty.class,data);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // Serves the prebuilt fragments in list order; getCount is 2 in both branches.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging toward the next page reports position equal to the current index, with
                // the offset growing from 0. For example, current 0, offset 0.5 and item_width 540
                // give endPosition 270.
                if (currentFragmentIndex == position) {
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                // Dragging back toward the previous page reports position one below the current
                // index. For example, current 1 and offset 0.75 give 540 - 135 = 405. If neither
                // case holds, endPosition keeps its last value.
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }
                // Animates from the last resting offset to the new one, and fillAfter keeps the
                // end state. beginPosition then advances so the next frame continues from this
                // point.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(1000);
                view1.startAnimation(mAnimation);
                beginPosition = endPosition;
            }

            @Override
            public void onPageSelected(int position) {
                // The selected label becomes bold 16sp in black33, and the other becomes normal
                // 14sp in gray99. Positions other than 0 and 1 leave the labels unchanged.
                switch (position) {
                    case 0:
                        tvWait.setTextColor(getResources().getColor(R.color.black33));
                        tvWait.setTextSize(16);
                        tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvAll.setTextColor(getResources().getColor(R.color.gray99));
                        tvAll.setTextSize(14);
                        tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 1:
                        tvAll.setTextColor(getResources().getColor(R.color.black33));
                        tvAll.setTextSize(16);
                        tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvWait.setTextColor(getResources().getColor(R.color.gray99));
                        tvWait.setTextSize(14);
                        tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }
                currentFragmentIndex = position;
                // Moves the indicator to the selected tab: page 1 with item_width 540 ends at
                // offset 540. A repeat count of 1 makes the animation run a second time.
                Animation animation = new TranslateAnimation(beginPosition, item_width * position, 0, 0);
                beginPosition = item_width * position;
                if (animation != null) {
                    animation.setFillAfter(true);
                    animation.setRepeatCount(1);
                    animation.setDuration(1000);
                    view1.startAnimation(animation);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.ll_wait, R.id.ll_all})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wait:
                tvWait.setTextColor(getResources().getColor(R.color.black33));
                tvWait.setTextSize(16);
                tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAll.setTextColor(getResources().getColor(R.color.gray99));
                tvAll.setTextSize(14);
                tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mViewPager.setCurrentItem(0);
                currentFragmentIndex = 0;
                break;
            case R.id.ll_all:
                tvAll.setTextColor(getResources().getColor(R.color.black33));
                tvAll.setTextSize(16);
                tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvWait.setTextColor(getResources().getColor(R.color.gray99));
                tvWait.setTextSize(14);
                tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mViewPager.setCurrentItem(1);
                currentFragmentIndex = 1;
                break;
        }
    }
}
