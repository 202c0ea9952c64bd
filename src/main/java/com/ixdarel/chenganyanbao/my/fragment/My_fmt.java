/*
 * Shows the signed-in user's profile header and sends taps on its rows to other screens. When the
 * view is created it binds the views, registers with the default EventBus and posts the stored
 * token to the personal-info URL through the client field from BaseFragment. The answer is parsed
 * with fastjson on the UI thread and fills the name line and the company line. A "to_my_page"
 * MsgEvent runs the same request again, so other screens can ask for a refresh. The event
 * registration and the view bindings are both released in onDestroyView.
 */
package com.ixdarel.chenganyanbao.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.PersonalInfoBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.my.activity.GeRenZhongXin_Aty;
import com.ixdarel.chenganyanbao.my.activity.MsgCenter_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyPurse_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyTeam;
import com.ixdarel.chenganyanbao.my.activity.Set_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.MyLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class My_fmt extends BaseFragment {
    /**
     * ButterKnife fills these fields in onInit and nulls them again on unbind, so they are usable
     * only while the view exists.
     */
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.tv_name_post)
    TextView tv_name_post;
    @BindView(R.id.tv_company)
    TextView tv_company;

    /**
     * Kept so onDestroyView can release the views bound in onInit; onDestroyView expects onInit to
     * have run.
     */
    private Unbinder unbinder;
    /**
     * Holds the last parsed user and is replaced by each successful response; it stays null until
     * then.
     */
    private PersonalInfoBean infoBean=null;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without attaching it to container, because the fragment attaches
        // the view it returns.
        View mRootView=inflater.inflate(R.layout.my_fmt,container,false);
        // Binding must come before initView, since the response handler writes into the bound text
        // views.
        unbinder=ButterKnife.bind(this,mRootView);
        // TAG serves as the log tag and also as the OkHttp request tag.
        TAG="===My_fmt===";
        // EventBus rejects a second registration of the same subscriber, so this is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    /**
     * Sends the profile request; it runs from onInit and again from onMessageEvent.
     */
    private void initView() {
        FormBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request=new Request.Builder()
                .url(HttpUrl.getPersonalInfoUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue calls back on an OkHttp worker thread, so view work is moved onto the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends without logging; any other failure is logged.
                if (call.isCanceled()){
                }else {
                    MyLog.i(TAG,"onFailure="+e.toString());
                    // getActivity returns null once the fragment is detached, so late callbacks
                    // skip the UI work.
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the worker thread and
                // captured for the UI runnable.
                final String body=response.body().string();
                MyLog.i(TAG,"str=="+body);
                // A non-2xx answer, or a fragment that is no longer attached, leaves the header
                // text unchanged.
                if (response.isSuccessful() && getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object= JSON.parseObject(body);
                            String flag=object.getString("flag");
                            // Only a flag of "0" updates the views; any other flag leaves them as
                            // they were.
                            if ("0".equals(flag)){
                                JSONObject dataObject=object.getJSONObject("data");
                                JSONObject UserObject=dataObject.getJSONObject("user");
                                infoBean= JSON.toJavaObject(UserObject,PersonalInfoBean.class);
                                if (infoBean!=null){
                                    // The name line is the nickname alone when there is no role
                                    // name, and otherwise the two joined by a dash: nickname "Li"
                                    // with role "manager" gives "Li-manager".
                                    if (infoBean.getApp_role_name()==null){
                                        tv_name_post.setText(infoBean.getNickname());
                                    }else {
                                        tv_name_post.setText(infoBean.getNickname()+"-"+infoBean.getApp_role_name());
                                    }

                                    // A user_type of "2" overrides the text set above, so the role
                                    // name is replaced by the fixed suffix.
                                    if ("2".equals(infoBean.getUser_type())){
                                        tv_name_post.setText(infoBean.getNickname()+"-"+"个人");
                                    }
                                    tv_company.setText(infoBean.getEnterprise());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * One handler serves five ids; each view is required, so binding fails if any of these ids is
     * missing from my_fmt.
     */
    @OnClick({R.id.rl_my_team, R.id.rl_my_account, R.id.msgCenter_RLyt,R.id.head_iv,R.id.rl_setting})
    public void onItemClick(View view){
        switch (view.getId()){
            // The avatar and the team row open screens through ActivitySkipUtil, while the other
            // rows build an Intent from the context field.
            case R.id.head_iv:
                ActivitySkipUtil.skipActivity(getActivity(), GeRenZhongXin_Aty.class);
                break;
            case R.id.rl_my_team://我的团队
                ActivitySkipUtil.skipActivity(getActivity(), MyTeam.class);
                break;
            case R.id.rl_my_account:
                startActivity(new Intent(context,MyPurse_Aty.class));
                break;

            case R.id.msgCenter_RLyt://消息中心
                startActivity(new Intent(context, MsgCenter_Aty.class));
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(context, Set_Aty.class));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references after the view is gone, so later callbacks must not
        // rely on them.
        unbinder.unbind();
        // Unregistering stops onMessageEvent from starting requests once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread; any message other than "to_my_page" is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent messageEvent){
        if ("to_my_page".equals(messageEvent.getMessage())){
            initView();
        }
    }
}
