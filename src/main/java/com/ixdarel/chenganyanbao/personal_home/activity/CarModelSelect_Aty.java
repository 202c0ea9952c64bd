/*
 * Shows a car model list for the car type passed in the intent and returns the picked model to the
 * caller as an activity result. The list loads once at start and again on every edit of the search
 * box, each time by a POST with the token, the type and the search text. Responses arrive on an
 * OkHttp thread and are applied on the UI thread, and a response is dropped unless it belongs to
 * the latest request. Tapping a row puts its brand, series and model into a Bundle, sets the
 * result and finishes.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ixdarel.chenganyanbao.bean.CarModel;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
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

public class CarModelSelect_Aty extends BaseActivity {

    @BindView(R.id.car_RV)
    RecyclerView car_RV;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_search_car)
    EditText et_search_car;
    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;  //提示没有数据

    /**
     * Used as the result code passed to setResult, so a caller can check for it in
     * onActivityResult.
     */
    public static int CHOOSE_CAR_TYPE = 10;

    /**
     * Refilled from each accepted response; after the first successful load the adapter holds this
     * same list object.
     */
    List<CarModel> carList = new ArrayList<>();
    private CarAdapter adapter;
    private String carType;
    /**
     * The most recent request; both the cancel before a new request and the stale-response check
     * compare against it.
     */
    private Call lastCall;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which finds views in this layout, and
        // initView uses the bound fields, so it must run after bind.
        setContentView(R.layout.carmodel_select_aty);
        TAG = "===CarModelSelect_Aty===";
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        titleBar.setTitle("车型选择");
        // carType is sent as "classify" with every request; the first request uses an empty search
        // string to load the full list.
        carType = getIntent().getStringExtra("carType");
        initData(carType,"");

        car_RV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarAdapter();
        car_RV.setAdapter(adapter);


        // Every edit sends a new request and cancels the earlier one, so the list shows only the
        // response to the latest request.
        et_search_car.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mContentText = et_search_car.getText().toString();
                // This branch runs only for exactly empty text; for example "  " fails the first
                // test and is sent as the search string.
                if (("").equals(mContentText) && TextUtils.isEmpty(mContentText.trim())) {  //没有搜索内容显示全部
                    initData(carType,"");
                } else {  //否则显示搜索的内容
                    initData(carType,mContentText);
                }
            }
        });

    }

    /**
     * Builds a form POST, cancels any request still in flight, then sends the new one
     * asynchronously.
     */
    private void initData(String carType,String searchStr) {
        final FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("classify", carType)
                .add("carmodel", searchStr)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.getSelectCarTypeUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        if (lastCall != null) {
            lastCall.cancel();
        }
        final Call newCall = client.newCall(request);
        lastCall = newCall;
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled request also ends in onFailure, so cancellations from newer searches
                // are not reported to the user.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Picks the message by connectivity: a general failure message when
                            // connected, otherwise a prompt to check the network.
                            if (CommonUtils.isConnected(CarModelSelect_Aty.this)) {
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
                // The body is read here on the OkHttp thread; string() consumes it, so it is read
                // once and passed to the UI thread as str. A non-2xx response changes nothing on
                // screen.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancelling does not stop a response that has already arrived, so a
                            // reply to an older search can still get here; only the reply for
                            // lastCall may change the list.
                            if (newCall != lastCall) {
                                return;
                            }
                            // Cleared before parsing, so every outcome below starts from an empty
                            // list.
                            carList.clear();
                            adapter.notifyDataSetChanged();
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                tv_hint_txt.setVisibility(View.GONE);
                                car_RV.setVisibility(View.VISIBLE);
                                // With flag "0", each element of data.carmodel becomes a CarModel;
                                // three elements give three rows.
                                JSONArray ja = jsonObject.getJSONObject("data").getJSONArray("carmodel");
                                for (int i=0;i<ja.size();i++) {
                                    CarModel cModel = JSON.toJavaObject(ja.getJSONObject(i), CarModel.class);
                                    carList.add(cModel);
                                }
                                // Passes carList itself, so later clear calls on carList also
                                // empty the adapter's list.
                                adapter.setData(carList);
                            } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }else {
                                tv_hint_txt.setVisibility(View.VISIBLE);
                                car_RV.setVisibility(View.GONE);
                                tv_hint_txt.setText("暂无内容");
                            }
                        }
                    });
                }
            }
        });
    }

    class CarAdapter extends RecyclerView.Adapter<CarAdapter.MyViewHolder> {

        /**
         * Starts as its own empty list, so the adapter shows nothing until setData is first
         * called.
         */
        private List<CarModel> list = new ArrayList<>();

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the given list by reference without copying it, then redraws all rows.
         */
        public void setData(List<CarModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarModelSelect_Aty.this).inflate(R.layout.car_list_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Shows brand and model separated by two spaces, for example "A  B" for brand "A" and
            // model "B".
            holder.content_tv.setText(list.get(position).getBrandcar()+"  "+list.get(position).getCarsmodel());
            holder.maiItem_LLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // car_type is the row's displayed text, so it carries the same brand-and-model
                    // string as the row.
                    bundle.putString("car_type",holder.content_tv.getText().toString());
                    bundle.putString("brandcar",list.get(position).getBrandcar());
                    bundle.putString("carseries",list.get(position).getCarseries());
                    bundle.putString("carsmodel",list.get(position).getCarsmodel());
                    intent.putExtras(bundle);
                    // Returns CHOOSE_CAR_TYPE with the Bundle to the caller and closes this
                    // screen.
                    setResult(CHOOSE_CAR_TYPE,intent);
                    finish();
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout maiItem_LLyt;
            ImageView icon_iv;
            TextView content_tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Only the row layout and its text view are looked up; icon_iv is never assigned
                // here.
                maiItem_LLyt = (LinearLayout) itemView.findViewById(R.id.maiItem_LLyt);
                content_tv = (TextView) itemView.findViewById(R.id.t1_tv);
            }
        }
    }


}
