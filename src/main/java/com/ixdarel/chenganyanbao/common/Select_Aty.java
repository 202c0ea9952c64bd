/*
 * Shows a single-choice list chosen by the "type" intent extra and returns the picked entry to the
 * launching screen as the activity result. Each type fills the parallel arrays data (labels) and,
 * for some types, other (ids). Some fill them at once from string resources, the local region
 * table or cached channel JSON. The rest send a POST request whose body comes back through handler
 * under a per-request message code; handler parses the JSON, rebuilds the arrays and calls
 * initData. initData installs a fresh SelectAdapter whose click listener builds the result bundle
 * from the current data, other, modelList and listType; address choice walks province, city and
 * area levels in place before returning.
 */
package com.ixdarel.chenganyanbao.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.SelectAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.CarModel;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.bean.Region;
import com.ixdarel.chenganyanbao.common.db.RegionDao;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 常用选择（拓展）
 */
public class Select_Aty extends BaseActivity {

    /**
     * Holds the choice list; each call to initData gives it a brand new SelectAdapter.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Hidden in initView, so the common_search layout shows no search bar on this screen.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * listType decides both how the list is loaded and what a click returns; the address flow
     * rewrites it to "city" and then "area" as the user goes down a level. chooseItem is passed to
     * every adapter built, including each address level.
     */
    private String title, listType, chooseItem;
    /**
     * data holds the visible labels; other, when filled, holds the id for the label at the same
     * index. Both must be rebuilt together, with equal length, for every type whose click reads
     * other.
     */
    private String[] data, other;
    /**
     * Filled only by the car-model reply, in the same order as data, so a clicked position picks
     * the matching CarModel.
     */
    private List<CarModel> modelList;

    /**
     * Replaced on every initData call rather than updated in place.
     */
    SelectAdapter adapter;
    /**
     * Set only in the address_choose branch of checkType; the city and area steps of the click
     * handler call it again.
     */
    RegionDao regionDao;

    /**
     * provice and city keep the names chosen at earlier address levels until the last level writes
     * them into the result bundle.
     */
    private String provice = "", city = "", area = "";

    /**
     * Order matters: the layout must be set before ButterKnife binds the views, and TAG must be
     * set before initView, because the requests started from checkType tag themselves with TAG.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.common_search);
        TAG = "===Select_Aty====";
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Reads title, "choose" and "type" from the launching intent, prepares the list, then
     * dispatches on the type; the adapter itself appears only once data is ready.
     */
    private void initView() {

        rlSearch.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title");
        chooseItem = getIntent().getStringExtra("choose");

        titleBar.setTitle(title);
        // The left title-bar text reads 关闭 (close).
        titleBar.setLeftText("关闭");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The vertical layout manager goes in before any adapter, since a RecyclerView without a
        // layout manager lays out no rows.
        rvContent.setLayoutManager(linearLayoutManager);

        // The type is kept in listType because the click handler switches on it later; a value
        // matching no case leaves the screen without a list.
        listType = getIntent().getStringExtra("type");
        checkType(listType);
    }

    /**
     * Each case either fills data synchronously and calls initData at once, or starts a request
     * whose reply, routed through handler, fills the arrays and calls initData. Cases that only
     * set data leave other untouched, so their clicks return just "value".
     */
    private void checkType(String type) {
        switch (type) {
            case "yes_or_no":
                data = getResources().getStringArray(R.array.yes_or_no);
                initData();
                break;
            case "repair_level":
                data = getResources().getStringArray(R.array.repair_level);
                initData();
                break;
            case "idcard_type":
                data = getResources().getStringArray(R.array.idcard_type);
                initData();
                break;
            case "account_property":
                data = getResources().getStringArray(R.array.account_property);
                initData();
                break;
            case "order_type":
                data = getResources().getStringArray(R.array.order_type);
                initData();
                break;
            case "order_status":
                data = getResources().getStringArray(R.array.order_status);
                initData();
                break;
            case "car_produce_year":
                // Lists the last 30 years, newest first: for a current year Y the entries are Y,
                // Y-1, down to Y-29, each turned into a string by prefixing "".
                data = new String[30];
                for (int i = 0; i < 30; i++) {
                    data[i] = "" + (Integer.valueOf(CommonUtils.getCurrentYear()) - i);
                }
                initData();
                break;
            case "channel_business":
                // Works from the channel JSON cached on the app instance instead of the network.
                // "all" keeps every channel; any other sale type keeps only channels whose
                // saleFlags contains it.
                String saleType = getIntent().getStringExtra("sale_type");
                JSONArray channelArr = JSON.parseArray(Chenganyanbao_App.getInstance().getChannel());

                List<String> list = new ArrayList<>();
                for (int i = 0; i < channelArr.size(); i++) {
                    ChannelData channel = JSON.parseObject(channelArr.get(i).toString(), ChannelData.class);
                    if ("all".equals(saleType)) {
                        list.add(channel.getChannelname());
                    } else if (channel.getSaleFlags().contains(saleType)) {
                        list.add(channel.getChannelname());
                    }
                }
                // Copies the kept names into data, preserving the cached channel order.
                data = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    data[i] = list.get(i);
                }
                initData();
                break;
            case "car_brand":
                // With pageTag "AllCar_Info" the one-argument overload sends only the channel
                // name; otherwise car_type is sent as well. Both replies arrive under code 114.
                if ("AllCar_Info".equals(getIntent().getStringExtra("pageTag"))) {
                    initBrandData(getIntent().getStringExtra("channel"));
                } else {
                    initBrandData(getIntent().getStringExtra("channel"), getIntent().getStringExtra("car_type"));
                }
                break;
            case "car_series":
                // Brand and series are extras supplied by the caller, which must already know the
                // earlier choices.
                initCarSeriesData(getIntent().getStringExtra("brand"));
                break;
            case "car_model":
                // The car_model reply also fills modelList, which the click handler reads for the
                // extra model attributes.
                initCarModelData(getIntent().getStringExtra("brand"), getIntent().getStringExtra("series"));
                break;
            case "buy_type":
                data = getResources().getStringArray(R.array.buy_type);
                initData();
                break;
            case "invoice_rise":
                initInvoiceRiseData();
                break;
            case "customer_type":
                data = getResources().getStringArray(R.array.customer_type);
                initData();
                break;
            case "tyre_product":
                initTyreProductData(getIntent().getStringExtra("channel"));
                break;
            case "contract_product":
                initContractProductData(getIntent().getStringExtra("channel"), getIntent().getStringExtra("car_type"));
                break;
            case "tyre_term":
                initTyreTermData(getIntent().getStringExtra("id"));
                break;
            case "contract_term":
                initContractTermData(getIntent().getStringExtra("product"), getIntent().getStringExtra("car_type"));
                break;
            case "car_type":
                data = getResources().getStringArray(R.array.car_type);
                initData();
                break;
            case "cjyb_term":
            case "cjyb_mile":
                // Both types share one request; the type passed along picks message code 126 or
                // 127 and so which array of the reply is read.
                initCJYBTermData(type);
                break;
            case "address_choose":
                // The regions returned by getList(1) form the first level: names go into data and
                // ids, as strings, into other; each click then loads the next level by the clicked
                // id.
                regionDao = RegionDao.getInstance(this);
                List<Region> provinces = regionDao.getList(1);
                data = new String[provinces.size()];
                other = new String[provinces.size()];
                for (int i = 0; i < provinces.size(); i++) {
                    data[i] = provinces.get(i).getName();
                    // other is a String array, so ids are stored as text and parsed back with
                    // Integer.valueOf on click.
                    other[i] = "" + provinces.get(i).getId();
                }
                initData();
                break;
            case "my_bank_card_list":
                initMyBankListData();
                break;
            case "staff_level":
                initStaffLevelData();
                break;
            case "job_status":
                data = getResources().getStringArray(R.array.job_status);
                initData();
                break;
            case "product_program":
                // car_type is sent as the "classify" field of the product-program request.
                initProductProgramData(getIntent().getStringExtra("car_type"));
                break;
            case "viability":
                // The product id extra is sent as "productCode"; the reply is read from the
                // top-level "data" array.
                initViabilityData(getIntent().getStringExtra("productId"));
                break;
            case "insurance_company":
                initInsuranceCompany();
                break;
            case "car_status":
                data = getResources().getStringArray(R.array.car_status);
                initData();
                break;
            case "fault_rate":
                data = getResources().getStringArray(R.array.fault_rate);
                initData();
                break;
            case "fault_part":
                initFaultPartData();
                break;
            case "fault_choose":
                initFaultChooseData();
                break;
            case "danger_reason":
                initReasonData();
                break;
            case "spb_suggestion":
                data = getResources().getStringArray(R.array.spb_suggestion);
                initData();
                break;
        }
    }

    /**
     * Builds a new adapter each time, so every reply and every address level replaces the whole
     * list. The click listener reads the data, other, modelList and listType fields when the click
     * happens, so it always sees the arrays of the list currently shown.
     */
    private void initData() {
        adapter = new SelectAdapter(this);
        rvContent.setAdapter(adapter);
        adapter.setList(data);
        // The same preselected choice is handed to each adapter, including every address level.
        adapter.setChooseItem(chooseItem);
        adapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // "value" always carries the clicked label; the cases below add more keys to the
                // same bundle.
                bundle.putString("value", data[position]);
                switch (listType) {
                    case "tyre_product":
                    case "contract_product":
                    case "tyre_term":
                    case "contract_term":
                    case "my_bank_card_list":
                    case "product_program":
                    case "staff_level":
                    case "viability":
                    case "fault_choose":
                    case "fault_part":
                        // "id" comes from other at the clicked position, so it holds only for
                        // types whose loading code filled other in step with data.
                        bundle.putString("id", other[position]);
                        break;
                    case "car_model":
                        // Five attributes of the clicked model come from modelList at the same
                        // index as the label.
                        bundle.putString("type_car", modelList.get(position).getCarclassify());
                        bundle.putString("type_rl", modelList.get(position).getFuelclassify());
                        bundle.putString("type_fdj", modelList.get(position).getEnginetype());
                        bundle.putString("type_bsx", modelList.get(position).getGearboxclassify());
                        bundle.putString("mode", modelList.get(position).getDrivemode());
                        break;
                    case "address_choose":
                        // Province step: remember the name, load its children by the stored id,
                        // swap both arrays, relabel the list as "city" and rebuild it. The return
                        // skips setResult so the picker stays open.
                        provice = data[position];
                        List<Region> citys = regionDao.getList(Integer.valueOf(other[position]));
                        data = new String[citys.size()];
                        other = new String[citys.size()];
                        for (int i = 0; i < citys.size(); i++) {
                            data[i] = citys.get(i).getName();
                            other[i] = "" + citys.get(i).getId();
                        }
                        listType = "city";
                        initData();
                        return;
                    case "city":
                        // The suffix 市 is appended to the clicked name, so a city listed as X is
                        // returned as X市.
                        city = data[position] + "市";
                        List<Region> areas = regionDao.getList(Integer.valueOf(other[position]));
                        // A city with sub-areas moves the list one level deeper; a city without
                        // them ends the choice with an empty area.
                        if (areas.size() > 0) {
                            data = new String[areas.size()];
                            other = new String[areas.size()];
                            for (int i = 0; i < areas.size(); i++) {
                                data[i] = areas.get(i).getName();
                                other[i] = "" + areas.get(i).getId();
                            }
                            listType = "area";
                            initData();
                            return;
                        } else {
                            bundle.putString("province", provice);
                            bundle.putString("city", city);
                            bundle.putString("area", "");
                        }
                        break;
                    case "area":
                        // Last address level: all three names go back, and "value" also holds the
                        // area name.
                        bundle.putString("province", provice);
                        bundle.putString("city", city);
                        bundle.putString("area", data[position]);
                        break;
                }
                // putExtras adds the bundle to the launching intent and returns that intent, so
                // the caller gets back its own extras along with the new keys; finish then closes
                // the picker.
                setResult(HttpComment.RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });
    }

    /**
     * Posts the token and sale type to the channel address; a successful reply arrives as code
     * 113, whose branch reads the "channel" array inside "data".
     */
    private void initChannelData(final String saleType) {
        MyLog.i(TAG, "saleType=" + saleType);
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("saleType", saleType)
                .build();

        // Tagging each request with TAG lets calls from this screen be matched by that tag, for
        // instance to cancel them together.
        final Request request = new Request.Builder()
                .url(HttpUrl.getChannelUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        // enqueue runs the call off the main thread, so the callbacks only post messages; handler
        // was created while the activity was being built on the main thread and processes them
        // there, where the list can be touched.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call posts nothing, so no error toast appears after cancellation.
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; string() consumes the body, so it can
                // be read only once.
                String str = response.body().string();
                // Only successful replies post a message; any other status leaves the screen with
                // neither a list nor a toast.
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    // The code ties this reply to the matching branch of handler.
                    msg.what = 113;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply comes back as code 117 and its "invoice" array supplies each
     * entry's "name".
     */
    private void initInvoiceRiseData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getInvoiceRiseUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 117;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends channel name and type; the reply comes back as code 114 and its "brands" array becomes
     * the labels.
     */
    private void initBrandData(final String channel, final String type) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", channel)
                .add("type", type)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getCarBrandUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 114;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same request as the two-argument form without the "type" field, answered under the same code
     * 114.
     */
    private void initBrandData(final String channel) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", channel)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getCarBrandUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 114;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the brand name; the reply comes back as code 115 and each element of "series" gives
     * its "carseries" label.
     */
    private void initCarSeriesData(String brand) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("brandCarName", brand)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getCarSeriesUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 115;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends brand and series; the reply, code 116, fills both data and modelList from the
     * "carModel" array.
     */
    private void initCarModelData(String brand, String series) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("brandCarName", brand)
                .add("carseries", series)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getCarModelUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 116;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the channel name; the reply, code 119, gives names and ids from "tireProduct".
     */
    private void initTyreProductData(String channel) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", channel)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getTyreProductUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 119;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the id extra; the reply, code 120, is parsed by the same branch as code 122.
     */
    private void initTyreTermData(String id) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getTyreTermUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 120;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends channel name and car type as "classify"; the reply, code 121, gives names and product
     * ids from "product".
     */
    private void initContractProductData(String channel, String type) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", channel)
                .add("classify", type)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getContractProductUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 121;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends product name and car type as "classify"; the reply, code 122, shares its parsing with
     * code 120.
     */
    private void initContractTermData(String product, String type) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("productName", product)
                .add("classify", type)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getContractTermUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 122;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token, whatever the type; the type captured here chooses the reply code once
     * the response arrives.
     */
    private void initCJYBTermData(final String type) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getExtensionUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    // A type that is neither value would leave what at 0 and match no branch;
                    // checkType calls this only with those two types.
                    if ("cjyb_term".equals(type)) {
                        msg.what = 126;
                    } else if ("cjyb_mile".equals(type)) {
                        msg.what = 127;
                    }
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply, code 132, lists bank cards with their ids.
     */
    private void initMyBankListData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getMyBankCardListUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 132;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the car type as "classify"; the reply, code 147, gives product names with product
     * codes as ids.
     */
    private void initProductProgramData(String carType) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("classify", carType)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getSelectProductUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 147;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the product code; the reply, code 148, carries its list directly in "data" and may
     * hold no list at all.
     */
    private void initViabilityData(String productId) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("productCode", productId)
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getSelectPeriodUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 148;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply, code 135, carries its list directly in "data".
     */
    private void initStaffLevelData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.StaffLevelListUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 135;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply, code 139, carries its list directly in "data".
     */
    private void initFaultPartData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getFaultPartUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 139;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply, code 140, gives names from "data.list" without ids.
     */
    private void initInsuranceCompany() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.InsuranceCompanyUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 140;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the token and the fixed category 故障选择 (fault choice); the reply, code 142, carries its
     * list directly in "data".
     */
    private void initFaultChooseData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("category", "故障选择")
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getFaultChooseUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 142;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends only the token; the reply, code 141, carries its list directly in "data" and supplies
     * labels only.
     */
    private void initReasonData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getReasonUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 141;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Runs on the main thread and turns each posted reply into a list. The order of checks is:
     * failure marker, token validity, presence of "data", an empty-object check for object-shaped
     * replies, and finally the branch chosen by what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is always a String here: either a response body or the "onFailure" marker posted
            // by the failure callbacks.
            String str = (String) msg.obj;

            if (!str.equals("onFailure")) {
                MyLog.i(TAG, str);
                JSONObject json = JSON.parseObject(str);
                // An expired token is checked before anything else: the user is told the account
                // has expired and must log in again, and finishAll is called.
                if ("false".equals(json.getString("tokenIsValid"))) {
                    toMsg("账号已过时，请重新登录");
                    finishAll();
                } else {
                    // A reply without a "data" key shows the server's "msg" text and builds no
                    // list.
                    if (!json.containsKey("data")) {
                        toMsg(json.getString("msg"));
                    } else {
                        // For the five codes skipped by the check below, dataJson stays this empty
                        // object and their branches read json directly; every other code replaces
                        // it with the "data" object.
                        JSONObject dataJson = new JSONObject();

                        // these responses carry their list directly in "data"
                        if (msg.what != 135 && msg.what != 139 && msg.what != 141 && msg.what != 142 && msg.what != 148) {
                            dataJson = json.getJSONObject("data");
                            // A "data" object serialising to "{}" tells the user there is no
                            // related data and stops before any list is built.
                            if ("{}".equals(dataJson.toJSONString())) {
                                toMsg("没有相关数据");
                                return;
                            }
                        }

                        // Each branch reads its own array, refills data (and other where ids are
                        // needed) and calls initData. Failure messages carry what 0 and never get
                        // this far.
                        switch (msg.what) {
                            case 113://渠道
                                // Channel entries are taken as plain values via toString.
                                JSONArray channelArr = dataJson.getJSONArray("channel");
                                data = new String[channelArr.size()];
                                for (int i = 0; i < channelArr.size(); i++) {
                                    data[i] = channelArr.get(i).toString();
                                }
                                initData();
                                break;
                            case 114://品牌
                                JSONArray brandArr = dataJson.getJSONArray("brands");
                                data = new String[brandArr.size()];
                                for (int i = 0; i < brandArr.size(); i++) {
                                    data[i] = brandArr.get(i).toString();
                                }
                                initData();
                                break;
                            case 115://车系
                                JSONArray seriesArr = dataJson.getJSONArray("series");
                                data = new String[seriesArr.size()];
                                for (int i = 0; i < seriesArr.size(); i++) {
                                    // Series elements are objects; only their "carseries" field is
                                    // shown.
                                    data[i] = seriesArr.getJSONObject(i).getString("carseries");
                                }
                                initData();
                                break;
                            case 116://车型
                                JSONArray modelArr = dataJson.getJSONArray("carModel");
                                // modelList is rebuilt together with data so both keep the same
                                // indexes.
                                modelList = new ArrayList<>();
                                data = new String[modelArr.size()];
                                for (int i = 0; i < modelArr.size(); i++) {
                                    data[i] = modelArr.getJSONObject(i).getString("carsmodel");
                                    // Each element supplies both its "carsmodel" label and a full
                                    // CarModel parsed from the same JSON.
                                    CarModel carmodel = JSON.parseObject(modelArr.getJSONObject(i).toJSONString(), CarModel.class);
                                    modelList.add(carmodel);
                                }
                                initData();
                                break;
                            case 117://发票抬头
                                JSONArray invoiceArr = dataJson.getJSONArray("invoice");
                                data = new String[invoiceArr.size()];
                                for (int i = 0; i < invoiceArr.size(); i++) {
                                    data[i] = invoiceArr.getJSONObject(i).getString("name");
                                }
                                initData();
                                break;
                            case 119://轮胎产品
                                // get("id").toString() turns a numeric or text id into the String
                                // that other holds.
                                JSONArray tyreProductArr = dataJson.getJSONArray("tireProduct");
                                data = new String[tyreProductArr.size()];
                                other = new String[tyreProductArr.size()];
                                for (int i = 0; i < tyreProductArr.size(); i++) {
                                    data[i] = tyreProductArr.getJSONObject(i).getString("name");
                                    other[i] = tyreProductArr.getJSONObject(i).get("id").toString();
                                }
                                initData();
                                break;
                            case 120://轮胎期限
                            case 122://延保期限
                                JSONArray periodArr = dataJson.getJSONArray("period");
                                data = new String[periodArr.size()];
                                other = new String[periodArr.size()];
                                for (int i = 0; i < periodArr.size(); i++) {
                                    // Joins duration and mileage: time "12" and kilometre "3" give
                                    // the label "12个月/3万公里".
                                    data[i] = periodArr.getJSONObject(i).getString("time") + "个月/" + periodArr.getJSONObject(i).getString("kilometre") + "万公里";
                                    other[i] = periodArr.getJSONObject(i).get("id").toString();
                                }
                                initData();
                                break;
                            case 121://延保产品
                                JSONArray contractProductArr = dataJson.getJSONArray("product");
                                data = new String[contractProductArr.size()];
                                other = new String[contractProductArr.size()];
                                for (int i = 0; i < contractProductArr.size(); i++) {
                                    data[i] = contractProductArr.getJSONObject(i).getString("name");
                                    // The product id passes through CommonUtils.getStr before it
                                    // is stored.
                                    other[i] = CommonUtils.getStr(contractProductArr.getJSONObject(i).getString("productid"));
                                }
                                initData();
                                break;
                            case 126://选择期限
                                // Each "period" value gets 个月 appended, so "24" shows as "24个月";
                                // other is not set, so a click returns only "value".
                                JSONArray cjybTermArr = dataJson.getJSONArray("extensionPeriod");
                                data = new String[cjybTermArr.size()];
                                for (int i = 0; i < cjybTermArr.size(); i++) {
                                    data[i] = cjybTermArr.getJSONObject(i).getString("period") + "个月";
                                }
                                initData();
                                break;
                            case 127://选择里程
                                // Each "mileage" value gets 万公里 appended, so "5" shows as "5万公里".
                                JSONArray cjybMileArr = dataJson.getJSONArray("extensionMileage");
                                data = new String[cjybMileArr.size()];
                                for (int i = 0; i < cjybMileArr.size(); i++) {
                                    data[i] = cjybMileArr.getJSONObject(i).getString("mileage") + "万公里";
                                }
                                initData();
                                break;
                            case 132://我的银行卡列表
                                JSONArray myBankListArr = dataJson.getJSONArray("bankCards");
                                data = new String[myBankListArr.size()];
                                other = new String[myBankListArr.size()];
                                for (int i = 0; i < myBankListArr.size(); i++) {
                                    String bankNumber = myBankListArr.getJSONObject(i).getString("bankNumber");
                                    // Shows the bank name with the last four digits of the card
                                    // number: bankName "Name" and bankNumber "12345678" give
                                    // "Name(5678)".
                                    data[i] = myBankListArr.getJSONObject(i).getString("bankName") + "(" + bankNumber.substring(bankNumber.length() - 4) + ")";
                                    other[i] = myBankListArr.getJSONObject(i).get("id").toString();
                                }
                                initData();
                                break;
                            case 135://获取员工层级
                                // Read from the top-level "data" array; the role name is shown and
                                // the id goes into other.
                                JSONArray staffLevelArr = json.getJSONArray("data");
                                data = new String[staffLevelArr.size()];
                                other = new String[staffLevelArr.size()];
                                for (int i = 0; i < staffLevelArr.size(); i++) {
                                    data[i] = staffLevelArr.getJSONObject(i).getString("appRoleName");
                                    other[i] = staffLevelArr.getJSONObject(i).get("id").toString();
                                }
                                initData();
                                break;
                            case 139://故障件
                                JSONArray faultPartArr = json.getJSONArray("data");
                                data = new String[faultPartArr.size()];
                                other = new String[faultPartArr.size()];
                                for (int i = 0; i < faultPartArr.size(); i++) {
                                    // Part names become labels; ids are read with getString rather
                                    // than get(...).toString().
                                    data[i] = faultPartArr.getJSONObject(i).getString("partsname");
                                    other[i] = faultPartArr.getJSONObject(i).getString("id");
                                }
                                initData();
                                break;
                            case 140://保险公司
                                // Labels come from "InsuranceName" inside "data.list"; other is
                                // not set, so a click returns only "value".
                                JSONArray insuranceArr = dataJson.getJSONArray("list");
                                data = new String[insuranceArr.size()];
                                for (int i = 0; i < insuranceArr.size(); i++) {
                                    data[i] = insuranceArr.getJSONObject(i).getString("InsuranceName");
                                }
                                initData();
                                break;
                            case 141://出险原因
                                JSONArray reasonArr = json.getJSONArray("data");
                                data = new String[reasonArr.size()];
                                for (int i = 0; i < reasonArr.size(); i++) {
                                    // Labels come from each element's "cxyy" field; no ids are
                                    // stored.
                                    data[i] = reasonArr.getJSONObject(i).getString("cxyy");
                                }
                                initData();
                                break;
                            case 142://故障选择
                                JSONArray chooseArr = json.getJSONArray("data");
                                data = new String[chooseArr.size()];
                                other = new String[chooseArr.size()];
                                for (int i = 0; i < chooseArr.size(); i++) {
                                    // Names become labels and ids go into other, as the
                                    // fault_choose click case expects.
                                    data[i] = chooseArr.getJSONObject(i).getString("name");
                                    other[i] = chooseArr.getJSONObject(i).getString("id");
                                }
                                initData();
                                break;
                            case 147://主要方案类型
                                JSONArray product = dataJson.getJSONArray("product");
                                data = new String[product.size()];
                                other = new String[product.size()];
                                for (int i = 0; i < product.size(); i++) {
                                    // Product names are shown and product codes become the "id"
                                    // returned on click.
                                    data[i] = product.getJSONObject(i).getString("productname");
                                    other[i] = product.getJSONObject(i).get("productcode").toString();
                                }
                                initData();
                                break;
                            case 148://主要方案期限
                                JSONArray periodData = json.getJSONArray("data");
                                // When "data" holds no array, the server's "msg" is shown unless
                                // "flag" is "0", and no list is built.
                                if (null == periodData) {
                                    if (!"0".equals(json.getString("flag"))) {
                                        toMsg(json.getString("msg"));
                                    }
                                    break;
                                }
                                data = new String[periodData.size()];
                                other = new String[periodData.size()];
                                for (int i = 0; i < periodData.size(); i++) {
                                    // Each "period" is shown as sent, with its id kept in other.
                                    data[i] = periodData.getJSONObject(i).getString("period");
                                    other[i] = periodData.getJSONObject(i).get("id").toString();
                                }
                                initData();
                                break;
                        }
                    }
                }
            } else {
                // On a failed call the toast depends on connectivity: a plain request-failed
                // message when connected, otherwise a request to check the network.
                if (CommonUtils.isConnected(Select_Aty.this)) {
                    toMsg("请求失败");
                } else {
                    toMsg("请确保网络状态良好");
                }
            }
        }
    };
}
