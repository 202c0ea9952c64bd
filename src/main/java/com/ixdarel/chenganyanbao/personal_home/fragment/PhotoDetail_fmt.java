/*
 * Shows one photo full-size: the "url" argument is loaded into an ImageView with Glide, the banner
 * image is shown if loading fails, and tapping the photo finishes the host activity.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;

public class PhotoDetail_fmt extends BaseFragment {

    private ImageView ivPhoto;
    private String url;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_photo_detail, container,
                false);

        // The view is looked up by hand here, with no binding class.
        ivPhoto = (ImageView) mRootView.findViewById(R.id.img);

        initData();

        return mRootView;
    }

    private void initData() {
        // Arguments must be set with a "url" before the fragment is created.
        url = getArguments().getString("url");

        // RequestOptions.errorOf puts the banner image in the view if the load fails.
        Glide.with(getContext()).load(url).apply(RequestOptions.errorOf(R.mipmap.banner)).into(ivPhoto);

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }
}
