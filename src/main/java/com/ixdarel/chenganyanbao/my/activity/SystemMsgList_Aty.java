/*
 * Shows the messages of one message type in a list grouped under date headers, and marks that type
 * as read when the user leaves. The type and title come from the launching intent. initData posts
 * them with the session token and flattens the reply's data object, which maps each key to an
 * array of messages, into one list with the first entry of each group flagged as top, then hands
 * that list to MsgAdapter. Leaving by the title bar button or the back key calls setMessageRead,
 * and its successful reply finishes the screen. The static isFont is set true in onResume and
 * cleared in onPause and onDestroy.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MessageListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SystemMsgList_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.msg_rv)
    RecyclerView msg_rv;
    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;
    private MsgAdapter adapter;

    /**
     * Flattened messages of all groups in reply order. After the first load the adapter holds this
     * same list object, so clearing it also empties what the adapter shows.
     */
    private List<MessageListBean> list = new ArrayList<>();
    /**
     * Group keys in the order the reply lists them; rebuilt on every load.
     */
    private List<String> keyList=new ArrayList<>();
    /**
     * Skips the reload on the first onResume, because initView has already started one.
     */
    private boolean isOnResume=false;
    private String title;
    /**
     * -1 when the intent has no messageType extra; it is sent to the server unchanged.
     */
    private int messageType;
    /**
     * Set only by setMessageRead's failure or non-success paths and read by both leave handlers.
     * Once it is true, the next leave attempt finishes the screen immediately.
     */
    private boolean isFinish=false;

    public static boolean isFont=false;
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.system_msglist_aty);
        TAG="===SystemMsgList_Aty===";
        ButterKnife.bind(this);
        initView();
    }


    /**
     * initData is enqueued before the adapter exists. This works because its reply is posted to
     * the UI thread, which is busy running initView until it returns, so the adapter is set by the
     * time the reply is handled.
     */
    private void initView(){
        title = getIntent().getStringExtra("title");
        messageType = getIntent().getIntExtra("messageType",-1);
        // A null or empty title is replaced later by the first message's title once data arrives.
        titleBar.setTitle(title);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark-read reply finishes the screen; after a failed one, leaving finishes it.
                setMessageRead(messageType);
                if(isFinish){
                    SystemMsgList_Aty.this.finish();
                }
            }
        });
        initData(messageType);

        msg_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MsgAdapter();
        msg_rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first re-fetches the list, so rows are refreshed when the user
        // returns from another screen such as the message detail.
        if(isOnResume){
            initData(messageType);
        }
        isOnResume=true;
        isFont=true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFont=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFont=false;
    }

    /**
     * Posts the token and type to the list endpoint. Cancelled calls are ignored in onFailure, so
     * no hint or toast appears for them.
     */
    private void initData(int type){
        RequestBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("messageType",""+type)
                .build();
        final Request request=new Request.Builder().url(HttpUrl.getListMessageByTypeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(!call.isCanceled()){
                    MyLog.i(TAG,"onFailure="+e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the list is hidden and the empty hint is shown. The toast
                            // then tells apart a failed request from a missing connection.
                            tv_hint_txt.setVisibility(View.VISIBLE);
                            msg_rv.setVisibility(View.GONE);
                            tv_hint_txt.setText("暂无内容");
                            if(CommonUtils.isConnected(SystemMsgList_Aty.this)){
                                toMsg("请求失败");
                            }else{
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before switching threads, because string()
                // does blocking I/O and can be consumed only once. Non-2xx replies are only logged
                // and the screen is left as it was.
                final String str=response.body().string();
                MyLog.i(TAG,"str=="+str);
                if(response.isSuccessful()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and notifying first means a reload replaces the previous
                            // result instead of appending to it.
                            list.clear();
                            keyList.clear();
                            adapter.notifyDataSetChanged();
                            // OrderedField keeps the data object's keys in reply order, so groups
                            // appear in the order the server sent them rather than in hash order.
                            JSONObject obj=JSON.parseObject(str,Feature.OrderedField);
                            String flag=obj.getString("flag");
                            // A flag of "0" means success. Otherwise, an invalid token closes
                            // every activity through finishAll, and any other error toasts the
                            // server's msg.
                            if("0".equals(flag)){
                                JSONObject dataObj=obj.getJSONObject("data");
                                if(dataObj.size()==0){
                                    tv_hint_txt.setVisibility(View.VISIBLE);
                                    msg_rv.setVisibility(View.GONE);
                                    tv_hint_txt.setText("暂无内容");
                                }else {
                                    tv_hint_txt.setVisibility(View.GONE);
                                    msg_rv.setVisibility(View.VISIBLE);
                                    // Example: data {"d1":[a,b],"d2":[c]} gives keyList [d1,d2]
                                    // and list [a(top), b, c(top)], so date headers appear above a
                                    // and c.
                                    Set<String> strs = dataObj.keySet();
                                    for (String key : strs) {
                                        keyList.add(key);
                                    }
                                    for(int i=0;i<keyList.size();i++){
                                        JSONArray array=dataObj.getJSONArray(keyList.get(i));
                                        for(int j=0;j<array.size();j++){
                                            MessageListBean bean=JSON.toJavaObject(array.getJSONObject(j),
                                                    MessageListBean.class);
                                            // the first message of each group shows the date header
                                            if(j==0){
                                                bean.setTop(true);
                                            }else {
                                                bean.setTop(false);
                                            }
                                            list.add(bean);
                                        }
                                    }
                                    // The intent title takes precedence. Only when it is empty
                                    // does the first message's title become the screen title.
                                    if(TextUtils.isEmpty(title)){
                                        titleBar.setTitle(list.get(0).getMsgTitle());
                                    }
                                    adapter.setData(list);
                                }
                            }else if("false".equals(obj.getString("tokenIsValid"))){
                                SystemMsgList_Aty.this.toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }else{
                                SystemMsgList_Aty.this.toMsg(obj.getString("msg"));
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Posts the same token and type to the mark-read endpoint. A successful HTTP reply finishes
     * the screen whatever its flag, first calling finishAll when the token is reported invalid. A
     * failure or non-success reply only sets isFinish, so the user has to leave a second time.
     */
    private void setMessageRead(int type){
        RequestBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("messageType",""+type)
                .build();
        final Request request=new Request.Builder().url(HttpUrl.getReadMessagesByTypeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(!call.isCanceled()){
                    MyLog.i(TAG,"onFailure="+e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isFinish=true;
                            if(CommonUtils.isConnected(SystemMsgList_Aty.this)){
                                toMsg("请求失败");
                            }else{
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str=response.body().string();
                MyLog.i(TAG,"str=="+str);
                if(response.isSuccessful()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object=JSON.parseObject(str);
                            String flag=object.getString("flag");
                            // The token check runs only when flag is not "0".
                            if(!"0".equals(flag) && "false".equals(object.getString("tokenIsValid"))){
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }
                            SystemMsgList_Aty.this.finish();
                        }
                    });
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isFinish=true;
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts with its own empty list until setData assigns the activity's list. That list is held
     * by reference, not copied, so later changes to it show after a notify.
     */
    class MsgAdapter  extends RecyclerView.Adapter<MsgAdapter.MyViewHolder>{

        private List<MessageListBean> mDataList=new ArrayList<>();

        public void setData(List<MessageListBean> dataList){
            this.mDataList=dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(SystemMsgList_Aty.this).inflate(R.layout.systemmsg_list_item,parent,false);
            MyViewHolder holder=new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // sendTime is divided by 1000 before formatting. Example: 1700000000000 is passed as
            // 1700000000, and only the date part is shown in the group header.
            if(mDataList.get(position).isTop()){
                holder.date_tv.setVisibility(View.VISIBLE);
                holder.date_tv.setText(CommonUtils.getDateStringFromSeconds(mDataList.get(position).getSendTime()/1000,"yyyy-MM-dd"));
            }else {
                holder.date_tv.setVisibility(View.GONE);
            }

            // readStatus 1 hides the unread marker and 0 shows it. Any other value leaves the
            // marker as the recycled view last had it.
            if(1==mDataList.get(position).getReadStatus()){
                holder.is_read_view.setVisibility(View.GONE);
            }else if(mDataList.get(position).getReadStatus()==0){
                holder.is_read_view.setVisibility(View.VISIBLE);
            }
            holder.tv_message_title.setText(mDataList.get(position).getMsgTitle());
            holder.time_tv.setText(CommonUtils.getDateStringFromSeconds(mDataList.get(position).getSendTime()/1000,"yyyy-MM-dd HH:mm"));
            holder.content_tv.setText(mDataList.get(position).getMsgContent());

            // A tap opens SystemMsgInfo_Aty only when isInvite is "1" or msgDetail is non-empty;
            // other rows do nothing. Only invite rows also pass msgContent. The time extra is the
            // already formatted text taken from time_tv.
            holder.maiItem_LLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("1".equals(mDataList.get(position).getIsInvite())){
                        Intent intent=new Intent(SystemMsgList_Aty.this,SystemMsgInfo_Aty.class);
                        intent.putExtra("titles",mDataList.get(position).getMsgTitle());
                        intent.putExtra("id",mDataList.get(position).getId());
                        intent.putExtra("time",holder.time_tv.getText());
                        intent.putExtra("detail",mDataList.get(position).getMsgDetail());
                        intent.putExtra("isInvite",mDataList.get(position).getIsInvite());
                        intent.putExtra("msgContent",mDataList.get(position).getMsgContent());
                        startActivity(intent);
                    }else if (!TextUtils.isEmpty(mDataList.get(position).getMsgDetail())){
                        Intent intent=new Intent(SystemMsgList_Aty.this,SystemMsgInfo_Aty.class);
                        intent.putExtra("titles",mDataList.get(position).getMsgTitle());
                        intent.putExtra("id",mDataList.get(position).getId());
                        intent.putExtra("time",holder.time_tv.getText());
                        intent.putExtra("detail",mDataList.get(position).getMsgDetail());
                        intent.putExtra("isInvite",mDataList.get(position).getIsInvite());
                        startActivity(intent);
                    }


                }
            });
        }

        /**
         * Looks up each row view once per inflated row, so binding reuses the references instead
         * of searching the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{

            LinearLayout maiItem_LLyt;
            TextView date_tv;
            View is_read_view;
            TextView tv_message_title;
            TextView time_tv;
            TextView content_tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                maiItem_LLyt=itemView.findViewById(R.id.maiItem_LLyt);
                date_tv=itemView.findViewById(R.id.date_tv);
                is_read_view=itemView.findViewById(R.id.is_read_view);
                tv_message_title=itemView.findViewById(R.id.tv_message_title);
                time_tv=itemView.findViewById(R.id.time_tv);
                content_tv=itemView.findViewById(R.id.content_tv);
            }
        }
    }

    /**
     * Back enqueues mark-read and waits for its reply to finish the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            setMessageRead(messageType);
            if(isFinish){
                SystemMsgList_Aty.this.finish();
            }
            // Returning true consumes the back key, so the default handling does not close the
            // screen before the mark-read reply arrives.
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
