/*
 * Shows one tier of team members in a ListView. The member list and the tier label come from the
 * fragment arguments. An empty-state text appears when there are no members. Tapping a row opens
 * MemberInfo_Aty with the row's member, the tier and a type of member. The adapter reads teamList
 * directly, so the list set in onInit is the one it shows.
 */
package com.ixdarel.chenganyanbao.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MyTeamBean;
import com.ixdarel.chenganyanbao.my.activity.MemberInfo_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队：一级或二级成员列表
 */
public class MemberList_fmt extends BaseFragment {

    /**
     * Starts as an empty list, so the adapter and the empty check work even without arguments.
     */
    private List<MyTeamBean> teamList = new ArrayList<>();
    /**
     * Stays null when no arguments are given; it is then passed on as null to the member screen.
     */
    private String tier;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_member_list, container, false);
        TAG = "===MemberList_fmt===";
        ListView lv_member = (ListView) mRootView.findViewById(R.id.lv_member);
        TextView tv_nodata = (TextView) mRootView.findViewById(R.id.tv_nodata);

        // MyTeam passes the members of one tier and the tier as "1" or "2".
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing list leaves the empty default in place, so the empty text is shown.
            ArrayList<MyTeamBean> list = bundle.getParcelableArrayList("teamList");
            if (list != null) {
                teamList = list;
            }
            tier = bundle.getString("tier");
        }

        // Visibility is set once here, so it does not change if teamList changes later.
        tv_nodata.setVisibility(teamList.size() == 0 ? View.VISIBLE : View.GONE);
        lv_member.setAdapter(new MemberAdapter());
        lv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle extras = new Bundle();
                extras.putString("type", "member");
                extras.putString("tier", tier);
                // The position from the ListView indexes teamList directly, because the adapter's
                // rows follow the list one to one.
                extras.putParcelable("memberData", teamList.get(position));
                ActivitySkipUtil.skipActivity(getActivity(), MemberInfo_Aty.class, extras);
            }
        });
        return mRootView;
    }

    /**
     * An inner class, so it reads the fragment's teamList and context.
     */
    class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return teamList.size();
        }

        @Override
        public Object getItem(int position) {
            return teamList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to recycle; its text views are
            // cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
                holder = new ViewHolder();
                holder.tv_first_name = (TextView) convertView.findViewById(R.id.tv_first_name);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the cached holder instead of calling findViewById again.
                holder = (ViewHolder) convertView.getTag();
            }
            MyTeamBean bean = teamList.get(position);
            // A null nickname is treated as empty. For example, Zhang gives a circle with Z, and
            // an empty name gives a blank circle.
            String name = bean.getNickname() == null ? "" : bean.getNickname();
            // The circle shows the first character of the name on the colour MyTeam picked.
            holder.tv_first_name.setText(name.length() > 0 ? name.substring(0, 1) : "");
            // A colour of 0 is skipped, since 0 is not a valid resource id for
            // setBackgroundResource.
            if (bean.getColor() != 0) {
                holder.tv_first_name.setBackgroundResource(bean.getColor());
            }
            holder.tv_name.setText(name);
            holder.tv_phone.setText(bean.getPhone());
            return convertView;
        }
    }

    /**
     * Caches the three text views of one row.
     */
    static class ViewHolder {
        TextView tv_first_name;
        TextView tv_name;
        TextView tv_phone;
    }
}
