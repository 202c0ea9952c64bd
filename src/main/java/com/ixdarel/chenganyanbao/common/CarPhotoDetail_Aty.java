/*
 * Shows a swipeable set of photos whose URLs, title and start position arrive as the Intent extras
 * "list", "title" and "index". onInit binds the views, and then initView turns each URL into a
 * PhotoDetail_fmt that carries it under "url". initAdapter then pages through those fragments in
 * list order and jumps to the start index.
 */
package com.ixdarel.chenganyanbao.common;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.personal_home.fragment.PhotoDetail_fmt;

import java.util.ArrayList;

public class CarPhotoDetail_Aty extends BaseActivity {
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;

    private int currentFragmentIndex;
    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_photo_detail);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so older devices skip this step and keep the
        // theme's bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // This call must follow ButterKnife.bind, because initView writes to the bound title and
        // pager.
        initView();
    }

    private void initView() {
        // With no "index" extra, the gallery opens on the first photo.
        currentFragmentIndex = getIntent().getIntExtra("index", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        imgs = getIntent().getStringArrayListExtra("list");

        mFragments = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("url", imgs.get(i).toString());
            PhotoDetail_fmt frag = new PhotoDetail_fmt();
            frag.setArguments(bundle);
            mFragments.add(frag);
        }
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment, so each page keeps the "url" argument set in
                // initView.
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int index) {
                currentFragmentIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // This is set after the adapter so the pager knows the page count. ViewPager clamps an
        // out-of-range index: with three photos, index 5 opens the last one.
        mViewPager.setCurrentItem(currentFragmentIndex);
    }
}
