/*
 * Lists the user's bound bank cards and lets them add a card or unbind one. initData posts the
 * token with OkHttp. On flag "0" it turns each bankCards entry into a DelListView.DataHolder in
 * items, which ScrollDelAdapter displays. Other flags either finish every activity when
 * tokenIsValid is "false" or show the server's msg. Each row is a DelLinearLayout that scrolls to
 * reveal a delete label. The activity acts both as the click listener for that label and as the
 * rows' scroll listener, and it remembers the last scrolled row. A confirmed delete runs
 * deleteBankCard, which on success drops the row and posts "refresh_the_wallet". A "to_mybankcard"
 * event closes the screen.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.MyBankCardListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.my.widget.DelLinearLayout;
import com.ixdarel.chenganyanbao.my.widget.DelListView;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankCard_Aty extends BaseActivity implements View.OnClickListener, DelLinearLayout.OnScrollListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.bankcard_lv)
    DelListView listView;
    @BindView(R.id.add_ll)
    LinearLayout add_ll;

    private String realFlag;
    ScrollDelAdapter adapter;
    final List<DelListView.DataHolder> items = new ArrayList<DelListView.DataHolder>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.mybankcard_aty);
        // TAG is both the log prefix and the OkHttp request tag, so it is set before initView
        // builds the first request.
        TAG = "===MyBankCard_Aty===";
        ButterKnife.bind(this);
        // Pairs with the unregister call in onDestroy. Without this registration, onMessageEvent
        // would never receive "to_mybankcard".
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("我的银行卡");
        // In onClick, realFlag "0" sends the add tap to identity verification and "1" sends it
        // straight to adding a card. Any other value, including null, makes the add tap do
        // nothing.
        realFlag = getIntent().getStringExtra("realFlag");
        add_ll.setOnClickListener(this);
        // This only queues the request. Its result reaches adapter through runOnUiThread, which
        // cannot run until this UI-thread method returns, so the adapter assigned below already
        // exists by then.
        initData();
        // The activity is passed twice: once as the delete click listener and once as the row
        // scroll listener.
        adapter = new ScrollDelAdapter(this, this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    private void initData() {
        FormBody body = new FormBody.Builder().
                add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        // TAG also tags this call. onFailure gives no feedback when the call was cancelled.
        Request request = new Request.Builder().url(HttpUrl.getMyBankCardListUrl).tag(TAG)
                .post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls end silently. Other failures show a toast whose text depends on
                // whether the device is connected.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyBankCard_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only parsing and UI changes are
                // posted to the UI thread. Non-2xx responses are logged but otherwise ignored.
                final String responseText = response.body().string();
                MyLog.i(TAG, "str==" + responseText);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // items is cleared and refilled in place, and setData stores this same
                            // list in the adapter. After the first successful load, the adapter's
                            // rows and items are therefore one list.
                            items.clear();
                            JSONObject jsonObject = JSON.parseObject(responseText);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = jsonObject1.getJSONArray("bankCards");
                                // Each card is copied field by field from MyBankCardListBean into
                                // a DataHolder. For example, a response with two bankCards yields
                                // items of size 2 and two rows.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    MyBankCardListBean cardListBean = JSON.toJavaObject(object, MyBankCardListBean.class);
                                    DelListView.DataHolder dataHolder = new DelListView.DataHolder();
                                    dataHolder.accountAttribute = cardListBean.getAccountAttribute();
                                    dataHolder.bankCode = cardListBean.getBankCode();
                                    dataHolder.bankName = cardListBean.getBankName();
                                    dataHolder.bankNumber = cardListBean.getBankNumber();
                                    dataHolder.cardNumber = cardListBean.getCardNumber();
                                    dataHolder.cardType = cardListBean.getCardType();
                                    dataHolder.createTime = cardListBean.getCreateTime();
                                    dataHolder.deleteFlag = cardListBean.getDeleteFlag();
                                    dataHolder.id = cardListBean.getId();
                                    dataHolder.phoneNumber = cardListBean.getPhoneNumber();
                                    dataHolder.userId = cardListBean.getUserId();
                                    dataHolder.userName = cardListBean.getUserName();
                                    items.add(dataHolder);
                                }
                                adapter.setData(items);
                            } else {
                                // When tokenIsValid is "false", every activity is finished through
                                // BaseActivity.finishAll. Otherwise the server's msg is shown.
                                String tokenIsValid = jsonObject.getString("tokenIsValid");
                                if ("false".equals(tokenIsValid)) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    toMsg(jsonObject.getString("msg"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 解除绑定银行卡
     *
     * @param position
     */
    private void deleteBankCard(final int position) {
        // The card id comes from items at the tapped position. Once a load has succeeded, items is
        // the same list the adapter shows.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", items.get(position).id + "")
                .build();
        Request request = new Request.Builder().url(HttpUrl.getUnbindBankCardUrl).post(body).tag(TAG)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyBankCard_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                MyLog.i(TAG, "str==" + responseText);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(responseText);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                String msg = jsonObject.getString("msg");
                                toMsg(msg);
                                // position is the value captured when the delete label was tapped.
                                // Removing it from the adapter also removes it from items, because
                                // both refer to one list.
                                adapter.removeItem(position);
                                // Posts "refresh_the_wallet" to every registered MsgEvent
                                // subscriber once the row is gone.
                                EventBus.getDefault().post(new MsgEvent("refresh_the_wallet"));
                            } else {
                                String tokenIsValid = jsonObject.getString("tokenIsValid");
                                if ("false".equals(tokenIsValid)) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    toMsg(jsonObject.getString("msg"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles both the add button and every row's tv_del label, because getView sets this
        // activity as each label's click listener.
        switch (view.getId()) {
            case R.id.add_ll:
                if ("0".equals(realFlag)) {
                    Intent intent1 = new Intent(this, ShenFenYanZheng_zf_Aty.class);
                    intent1.putExtra("isPage", 3);
                    intent1.putExtra("pagename", "MyBankCard_Aty");
                    intent1.putExtra("realFlag", realFlag);
                    startActivity(intent1);
                } else if ("1".equals(realFlag)) {
                    Intent intent = new Intent(this, AddBankCard_Aty.class);
                    intent.putExtra("realFlag", realFlag);
                    intent.putExtra("isChangName", "0");
                    startActivity(intent);
                }
                break;
            case R.id.tv_del:
                // The list position is found from the clicked label itself, so one listener serves
                // every row. It is final so the dialog callback can use it after this click
                // returns.
                final int position = listView.getPositionForView(view);
                customDialog.setTitle("提示");
                customDialog.setMessage("确定要解除绑定此银行卡吗？");
                customDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteBankCard(position);

                    }
                });
                customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //收缩起来
                        if (mLastScrollView != null) {
                            mLastScrollView.smoothScrollTo(0, 0);
                        }
                    }
                });
                customDialog.create().show();
                break;

        }
    }

    /**
     * Receives the DelLinearLayout passed by a row's scroll listener. It slides the previously
     * recorded row back to 0,0 and then records the new one.
     */
    @Override
    public void OnScroll(DelLinearLayout view) {
        if (mLastScrollView != null) {
            mLastScrollView.smoothScrollTo(0, 0);
        }
        mLastScrollView = view;
    }

    /**
     * Holds the last row reported through OnScroll, and is null until the first report. The cancel
     * button in the delete dialog also slides this row back.
     */
    private DelLinearLayout mLastScrollView;

    class ScrollDelAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private View.OnClickListener mDelClickListener;
        private DelLinearLayout.OnScrollListener mScrollListener;
        /**
         * Starts as the adapter's own empty list. setData replaces the reference instead of
         * copying it, so later changes to the passed list show up here.
         */
        private List<DelListView.DataHolder> mDataList = new ArrayList<DelListView.DataHolder>();

        public ScrollDelAdapter(Context context, View.OnClickListener listener, DelLinearLayout.OnScrollListener scrollListener) {
            this.mContext = context;
            this.mDelClickListener = listener;
            this.mScrollListener = scrollListener;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(List<DelListView.DataHolder> list) {
            mDataList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift after a removal.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates a new row when there is no view to reuse or the reused view carries no
            // ViewHolder tag. Otherwise it reuses the cached child lookups.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.mybankcard_list_item, parent, false);
                vh = new ViewHolder();
                vh.yhmc_tv = (TextView) convertView.findViewById(R.id.yhmc_tv);
                vh.iv_card_img = (ImageView) convertView.findViewById(R.id.iv_card_img);
                vh.tv_cardtype = (TextView) convertView.findViewById(R.id.tv_cardtype);
                vh.tv_cardno = (TextView) convertView.findViewById(R.id.tv_cardno);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            DelListView.DataHolder data = mDataList.get(position);
            vh.yhmc_tv.setText(data.bankName);
            // The card type text is the same fixed string for every row, whatever data.cardType
            // holds.
            vh.tv_cardtype.setText("储蓄卡");
            if (!TextUtils.isEmpty(data.bankNumber)) {
                // Keeps the last four characters and writes them back into data, so a later bind
                // of the same row slices the already shortened value to the same four. For
                // example, "1234567890123456" becomes "3456".
                data.bankNumber = data.bankNumber.substring(data.bankNumber.length() - 4);
                vh.tv_cardno.setText("**** **** ****  " + data.bankNumber);

            }
            // rootView is refreshed on the data item at every bind. Scrolling it to 0,0 means a
            // reused view never shows an earlier row's slid-open state.
            data.rootView = (DelLinearLayout) convertView.findViewById(R.id.lin_root);
            data.rootView.scrollTo(0, 0);
            data.rootView.setOnScrollListener(mScrollListener);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_del);
            // Every row's tv_del gets the same listener, which is the activity's onClick.
            tv.setOnClickListener(mDelClickListener);
            return convertView;
        }

        public void removeItem(int position) {
            // After setData, this also removes the entry from the activity's items, since both
            // hold the same list.
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the child lookups for one inflated row, stored as the row view's tag.
     */
    static class ViewHolder {
        public TextView yhmc_tv, tv_cardtype, tv_cardno;
        public ImageView iv_card_img;
    }

    /**
     * 接收EventBus传递过来的消息
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Only the "to_mybankcard" message closes this screen; all other messages are ignored. The
        // handler runs on the main thread, as its subscription mode requires.
        if ("to_mybankcard".equals(msgEvent.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
