/*
 * Shows an AMap map that follows the device's live location and lets the user pick an address,
 * which is returned to the calling screen. When the "type" extra is "report_location" or
 * "business_location", the first successful fix starts a pull-to-refresh. That refresh runs a
 * paged nearby POI search around the fix and fills a list, and tapping an item returns its
 * coordinates and address parts as the result. Otherwise only the current place name and address
 * are shown. The location fix (mLocationInfo), the page counter, the gesture flags and addrList
 * are shared between the location callback, the pull listener and the search callback.
 */
package com.ixdarel.chenganyanbao.common.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.NearAddrAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MapUtil;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;
import com.ixdarel.chenganyanbao.widget.pull.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives location fixes from the client created in the map's LocationSource, and receives nearby
 * search results from initAddrData's async PoiSearch.
 */
public class Map_Aty extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapView)
    MapView mMapView = null;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.mScrollView)
    PullableScrollView mScrollView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;

    private NearAddrAdapter addrAdapter;
    private String type;
    /**
     * One-based page number. The pull listener sets it, and onPoiSearched reads it to decide
     * whether to clear the list.
     */
    private int page = 1;
    /**
     * Both flags record which pull gesture is pending, so onPoiSearched finishes only that one.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Stays true until the first successful fix in list mode, so autoRefresh fires only once.
     */
    private boolean isFriseLoc = true;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    //声明mListener对象，定位监听器
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Last successful fix. It is null until then, and initAddrData takes the city code and search
     * centre from it.
     */
    private AMapLocation mLocationInfo;
    /**
     * The adapter receives this same list through setList, so click positions index directly into
     * it.
     */
    List<PoiItem> addrList = new ArrayList<PoiItem>();

    AMap aMap;
    /**
     * 当前所在位置坐标
     **/
    private LatLng point = null;
    /**
     * Created on the first fix and only moved after that.
     */
    private Marker locationMarker; //定位图标

    /**
     * Rebuilt by popUpWindows on each navigation tap while none is showing. Cancel sets it back to
     * null.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        // Binding must come before mMapView.onCreate, because the MapView field is filled by
        // ButterKnife.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        initView();
        // Runs after mMapView.onCreate, because getMap is used inside it.
        initMap(savedInstanceState);
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // A missing "type" (null) falls into the else branch, since equals is called on the
        // literal. The title is then 故障地址 and the screen runs in plain-location mode.
        titleBar.setTitle("business_location".equals(type) ? "企业地址" : "故障地址");
        titleBar.setLeftText("关闭");

        if ("report_location".equals(type) || "business_location".equals(type)) {//附近地址列表，可搜索
            refreshLayout.setOnRefreshListener(new PullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    super.onRefresh(pullToRefreshLayout);
                    // A refresh resets to page 1 and empties the list before searching. The search
                    // then repopulates it.
                    isRefreshing = true;
                    page = 1;
                    addrList.clear();
                    initAddrData(page);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    super.onLoadMore(pullToRefreshLayout);
                    isLoading = true;
                    // Load-more asks for the next page. onPoiSearched appends that page because
                    // page is no longer 1.
                    page++;
                    initAddrData(page);
                }
            });
            refreshLayout.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.GONE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            addrAdapter = new NearAddrAdapter(this);
            recyclerView.setAdapter(addrAdapter);

            addrAdapter.setOnItemClickListener(new NearAddrAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position must match addrList, which is the list handed to the adapter.
                    LatLonPoint latLonPoint = addrList.get(position).getLatLonPoint();

                    Bundle bundle = new Bundle();
                    // Coordinates are sent as strings. These six keys are the same ones forwarded
                    // from the search screen in onActivityResult.
                    bundle.putString("lat", "" + latLonPoint.getLatitude());
                    bundle.putString("long", "" + latLonPoint.getLongitude());
                    bundle.putString("province", addrList.get(position).getProvinceName());
                    bundle.putString("city", addrList.get(position).getCityName());
                    bundle.putString("area", addrList.get(position).getAdName());
                    bundle.putString("address", addrList.get(position).getSnippet());

                    // Returns the launching intent with the extras added, then closes the map.
                    setResult(HttpComment.RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                }
            });

            addrAdapter.setOnNaviClickListener(new NearAddrAdapter.OnNaviClickListener() {
                @Override
                public void onNaviClick(View view, int position) {
                    // Taps toggle the chooser. A popup is built and shown whenever none is
                    // currently showing.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // popUpWindows assigns popupWindow, so the showAtLocation call below shows
                        // the newly built window.
                        popUpWindows(addrList.get(position).getLatLonPoint().getLatitude(),
                                addrList.get(position).getLatLonPoint().getLongitude(),
                                addrList.get(position).getTitle());
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                }
            });
        } else {//只显示当前位置，不用搜索
            llSearch.setVisibility(View.GONE);
            rlLocation.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a full-screen, focusable chooser without showing it. The Baidu and Gaode options
     * start navigation from 0,0 labelled "我的位置" to the given point and title, or show a toast if
     * that app is missing.
     */
    private void popUpWindows(final double lati, final double longi, final String title) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_map_select, null, false);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvBD = (TextView) popupWindow_view.findViewById(R.id.tv_bd);
        TextView tvGD = (TextView) popupWindow_view.findViewById(R.id.tv_gd);
        TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);
        tvBD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(Map_Aty.this, 0, 0, "我的位置", lati, longi, title);
                } else {
                    toMsg("请先安装百度地图");
                }

            }
        });
        tvGD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(Map_Aty.this, 0, 0, "我的位置", lati, longi, title);
                } else {
                    toMsg("请先安装高德地图");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * initLocation installs the source before my-location is enabled, because enabling it makes
     * the map call the source's activate and start the client.
     */
    private void initMap(Bundle savedInstanceState) {
        aMap = mMapView.getMap();

        initLocation();
        //隐藏定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //不显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //指南针
        aMap.getUiSettings().setCompassEnabled(true);
        //显示自己位置
        aMap.setMyLocationEnabled(true);
        //路况
        aMap.setTrafficEnabled(true);
        //设置定位蓝点的Style
        aMap.setMyLocationType(1);
        //指定放大倍数
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
    }

    private void initLocation() {
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // Creates a client only when none exists, so a repeated activate does not start a
                // second client.
                mListener = onLocationChangedListener;
                if (mLocationClient == null) {
                    //初始化定位
                    mLocationClient = new AMapLocationClient(Map_Aty.this);
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位回调监听
                    mLocationClient.setLocationListener(Map_Aty.this);
                    //设置为高精度定位模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    // With a one-second interval, onLocationChanged is called repeatedly. Asking
                    // for the address fills in the city, POI name and address used there.
                    mLocationOption.setInterval(1000);//设置定位间隔(毫秒)
                    mLocationOption.setNeedAddress(true);//获取地址
                    mLocationClient.setLocationOption(mLocationOption);
                    //启动定位
                    mLocationClient.startLocation();
                }
            }

            @Override
            public void deactivate() {
                // Stops and destroys the client and then clears the field. This is why onDestroy
                // checks for null.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
                mLocationClient = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning off my-location afterwards lets the map deactivate the source. The MapView is
        // then destroyed and released.
        if (mLocationClient != null) {//定位源已被地图停用时客户端已销毁
            mLocationClient.stopLocation();
        }
        aMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and save-state calls forwarded to it.
        // onResume, onPause and onSaveInstanceState each do that.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.ll_search)
    public void onSearchClick() {
        Bundle bundle = new Bundle();
        // Sends the city as shown, with a trailing 市 removed. Before the first fix this text is
        // whatever the layout holds.
        bundle.putString("current_city", tvCity.getText().toString().trim());
        // Request code 134 is the one matched in onActivityResult.
        ActivitySkipUtil.skipActivityForResult(this, AddrSearch_Aty.class, 134, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries data is handled. Other request codes fall through
        // the switch and are ignored.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            Bundle bundle = new Bundle();
            switch (requestCode) {
                case 134:
                    bundle.putString("lat", data.getStringExtra("lat"));
                    bundle.putString("long", data.getStringExtra("long"));
                    bundle.putString("province", data.getStringExtra("province"));
                    bundle.putString("city", data.getStringExtra("city"));
                    bundle.putString("area", data.getStringExtra("area"));
                    bundle.putString("address", data.getStringExtra("address"));

                    // Copies the search screen's six fields, so the caller gets the same result
                    // shape as from a list tap.
                    setResult(HttpComment.RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a successful fix. Any other code is only logged, and point, the
            // marker and the list are left unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                MyLog.i("map", "定位成功--------------");
                //定位成功回调信息，设置相关消息
                point = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mLocationInfo = aMapLocation;

                // The camera recentres on every successful fix, so it follows the device.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(point));
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
                } else {
                    locationMarker.setPosition(point);
                }

                // Drops a trailing "市", so "长沙市" becomes "长沙"; an empty city stays empty.
                // onSearchClick sends this text as "current_city".
                String city = CommonUtils.getStr(aMapLocation.getCity());
                tvCity.setText(city.endsWith("市") ? city.substring(0, city.length() - 1) : city);//城市

                if ("report_location".equals(type) || "business_location".equals(type)) {//附近地址
                    // Later fixes still update mLocationInfo, so each later manual refresh
                    // searches around the newest position.
                    if (isFriseLoc) {
                        refreshLayout.autoRefresh();
                        isFriseLoc = false;
                    }
                } else {
                    // In plain mode the name and address are rewritten on every fix.
                    tvName.setText(aMapLocation.getPoiName());//地址名
                    tvAddr.setText(aMapLocation.getAddress());//详细地址
                }
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                MyLog.i("======map", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    /**
     * Needs mLocationInfo, which is set only by a successful fix: a pull before that ends the
     * gesture with an empty list. The first call comes from the autoRefresh triggered in
     * onLocationChanged. It searches with an empty keyword and type
     * in the fix's city code, 20 items per page and 1-based pages, within 10000 m (10 km) of the
     * last fix.
     */
    private void initAddrData(int page) {
        if (mLocationInfo == null) {
            onPoiSearched(null, 0);
            return;
        }
        // Every shown call passes the field page, so this parameter equals the field.
        PoiSearch.Query query = new PoiSearch.Query("", "", mLocationInfo.getCityCode());
        // keyWord表示搜索字符串，
        // cityCode 表示POI搜索区域
        query.setPageSize(20);
        query.setPageNum(page);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLocationInfo.getLatitude(),
                mLocationInfo.getLongitude()), 10000));//设置周边搜索的中心点以及区域 10公里
        poiSearch.setOnPoiSearchListener(this);
        // Asynchronous: results arrive in onPoiSearched, where the field page decides whether to
        // clear or append.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Uses the field page rather than the request's page. On a refresh, the list was already
        // cleared in onRefresh, so clearing again changes nothing.
        if (page == 1) {
            addrList.clear();
        }

        // The result code i is not checked. A null result or a null POI list adds nothing, so a
        // failed page-2 load leaves page 1's items in place.
        if (poiResult != null && poiResult.getPois() != null) {//搜索失败时没有结果
            // For example, a refresh that returns 20 items followed by a load-more that returns 20
            // more leaves 40 entries.
            addrList.addAll(poiResult.getPois());
        }

        // Ends whichever gesture is pending, passing 0 to refreshFinish or loadmoreFinish, and
        // clears its flag so a later result does not finish it again.
        if (isRefreshing) {
            refreshLayout.refreshFinish(0);
            isRefreshing = false;
        }
        if (isLoading) {
            refreshLayout.loadmoreFinish(0);
            isLoading = false;
        }

        // Hands over the same list instance and redraws everything, not just the new rows.
        addrAdapter.setList(addrList);
        addrAdapter.notifyDataSetChanged();
    }

    /**
     * Single POI lookups are not started anywhere in this class, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
