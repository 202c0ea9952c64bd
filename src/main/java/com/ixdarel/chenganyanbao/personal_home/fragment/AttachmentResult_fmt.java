/*
 * Lists the check's attachment groups from the host TestResultInfo_Aty in an ExpandableListView
 * through TestAdapter. Every group is expanded, and group taps are swallowed so the groups stay
 * open. When the adapter reports a play, the previous player is stopped and released and the new
 * one is kept. stop runs when the page is hidden, stopped, loses its view or is destroyed, and on
 * back press through FragmentBackPressed, so a recording does not outlive the page.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.TestAdapter;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.personal_home.activity.FragmentBackPressed;
import com.ixdarel.chenganyanbao.personal_home.activity.TestResultInfo_Aty;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测结果-附件（只读）
 * Shows the check's attachment groups, with the urls TestResultInfo_Aty resolved. A voice cell
 * plays through a MediaPlayer that is kept here so it can be stopped.
 */
public class AttachmentResult_fmt extends BaseFragment implements FragmentBackPressed {

    @BindView(R.id.elv_attach)
    ExpandableListView elvAttach;

    private Unbinder unbinder;
    /**
     * This is the only player the fragment holds; stop releases it and clears the field, so it is
     * null whenever nothing is held.
     */
    private MediaPlayer mediaPlayer;

    public AttachmentResult_fmt() {
    }

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_attachment_result, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        TAG = "===AttachmentResult_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {
        List<AttachGroupData> groupData = ((TestResultInfo_Aty) getActivity()).getVehicleCheckData().getAttachGroupDataList();
        // A null list is replaced so that both the adapter and the expand loop see an empty list.
        if (groupData == null) {
            groupData = new ArrayList<>();
        }
        TestAdapter adapter = new TestAdapter(getActivity(), groupData);
        adapter.setOnVideoListener(new TestAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(MediaPlayer mp) {
                // Only one recording plays at a time.
                stop();
                // This fragment only keeps the new player for stopping; it never starts it.
                mediaPlayer = mp;
            }
        });
        elvAttach.setAdapter(adapter);
        elvAttach.setGroupIndicator(null);
        for (int i = 0; i < groupData.size(); i++) {
            elvAttach.expandGroup(i);
        }
        elvAttach.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a group can never be collapsed.
                return true;
            }
        });
    }

    /**
     * Once mediaPlayer is null, a further call does nothing, which lets every lifecycle hook call
     * it without checks.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint of false, meaning the page is no longer visible, stops any recording still
        // playing.
        if (!isVisibleToUser) {
            stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The player is released together with the view, since the adapter that supplied it goes
        // away as well.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }
}
