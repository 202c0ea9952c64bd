/*
 * Lets the user search for a fault address through AMap input tips and returns the chosen place to
 * the caller. Each edit of the search box starts an asynchronous tip request scoped to the city
 * passed in the current_city extra. A reply is applied only if the box still holds the same text,
 * and only tips with both a POI id and a point are listed. Tapping a result splits its district
 * into province, city and area and finishes with those, the coordinates and the address. The
 * navigation button instead opens a popup that launches Baidu or Gaode navigation to that tip.
 */
package com.ixdarel.chenganyanbao.common.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.SearchAddrAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MapUtil;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddrSearch_Aty extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private SearchAddrAdapter addrAdapter;
    /**
     * Backing list for the shown tips. Positions reported by the adapter index into it, so it must
     * stay in step with what the adapter displays.
     */
    List<Tip> addrList = new ArrayList<>();
    /**
     * Scopes every tip query; filled from the current_city extra in initView.
     */
    String city = "";
    /**
     * Non-null only while the navigation popup exists. The dismiss listener resets it so that the
     * next tap builds a fresh popup.
     */
    private PopupWindow popupWindow;
    private static final Pattern DISTRICT = Pattern.compile("(.*?(?:省|自治区|特别行政区))?(.*?(?:市|自治州|地区|盟))?(.*)");

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.common_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("故障地址");
        etSearch.setHint(R.string.search_addr);
        // getStringExtra gives null when the caller passed no current_city, and that null then
        // goes into each query.
        city = getIntent().getStringExtra("current_city");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        etSearch.addTextChangedListener(this);
        addrAdapter = new SearchAddrAdapter(this);
        rvContent.setAdapter(addrAdapter);
        addrAdapter.setOnItemClickListener(new SearchAddrAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LatLonPoint latLonPoint = addrList.get(position).getPoint();
                String str = addrList.get(position).getDistrict();
                // Province ends at the first 省/自治区/特别行政区, city at the next 市/自治州/地区/盟, the
                // rest is the area. "广东省深圳市南山区" gives "广东省", "深圳市" and "南山区"; "北京市朝阳区"
                // gives "", "北京市", "朝阳区"; "湖北省神农架林区" gives "湖北省", "", "神农架林区".
                Matcher m = DISTRICT.matcher(str);
                // matches() must run before group() can be read. Every part except the trailing
                // (.*) is optional, so it succeeds for any single-line district string.
                m.matches();
                Bundle bundle = new Bundle();
                bundle.putString("lat", latLonPoint.getLatitude() + "");
                bundle.putString("long", latLonPoint.getLongitude() + "");
                // Groups 1 and 2 are null when no province or city marker was found, which is why
                // they pass through CommonUtils.getStr; group 3 always matches, even as an empty
                // string.
                bundle.putString("province", CommonUtils.getStr(m.group(1)));
                bundle.putString("city", CommonUtils.getStr(m.group(2)));
                bundle.putString("area", m.group(3));
                bundle.putString("address", addrList.get(position).getAddress());
                // The launching intent is reused as the result, so these extras travel back to the
                // caller with whatever it already carried.
                setResult(HttpComment.RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });
        addrAdapter.setOnNaviClickListener(new SearchAddrAdapter.OnNaviClickListener() {
            @Override
            public void onNaviClick(View view, final int position) {
                // The button toggles: a tap while the popup exists dismisses it, and onDismiss
                // then clears the field.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_map_select, null, false);
                    // -1 is MATCH_PARENT for both width and height, so the popup covers the
                    // window; true makes it focusable.
                    popupWindow = new PopupWindow(popupWindow_view, -1, -1, true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupWindow = null;
                        }
                    });
                    TextView tvBD = (TextView) popupWindow_view.findViewById(R.id.tv_bd);
                    TextView tvGD = (TextView) popupWindow_view.findViewById(R.id.tv_gd);
                    TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);

                    tvBD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tip is read from addrList when this button is clicked, using the
                            // position captured when the popup was opened.
                            if (MapUtil.isBaiduMapInstalled())
                                MapUtil.openBaiDuNavi(AddrSearch_Aty.this,
                                        0, 0, "我的位置",
                                        addrList.get(position).getPoint().getLatitude(),
                                        addrList.get(position).getPoint().getLongitude(),
                                        addrList.get(position).getName() );
                            else
                                toMsg("请先安装百度地图");
                        }
                    });
                    tvGD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MapUtil.isGdMapInstalled())
                                MapUtil.openGaoDeNavi(AddrSearch_Aty.this,
                                        0, 0, "我的位置",
                                        addrList.get(position).getPoint().getLatitude(),
                                        addrList.get(position).getPoint().getLongitude(),
                                        addrList.get(position).getName());
                            else
                                toMsg("请先安装高德地图");
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                // Clearing the field here as well as in onDismiss leaves it null
                                // whichever path closes the popup.
                                popupWindow = null;
                            }
                        }
                    });
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The trimmed text is both the query and the key that later decides whether a reply is
        // still current.
        final String str = charSequence.toString().trim();
        addrList.clear();
        InputtipsQuery inputquery = new InputtipsQuery(str, city);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // Replies arrive asynchronously and may come back out of order. One is applied
                // only if the box still holds the text it was requested for, so fast typing cannot
                // leave results for an older query on screen.
                if (str.equals(etSearch.getText().toString().trim()))
                    AddrSearch_Aty.this.onGetInputtips(list, rCode);
            }
        });
        inputTips.requestInputtipsAsyn();
        // Hands the adapter the current query text at once, before the reply for it arrives.
        addrAdapter.setcFont(str);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        MyLog.i("===onGetInputtips", "list.size()=" + list.size());
        // 1000 is AMap's success code. On any other code the list stays as onTextChanged left it,
        // already cleared, and the adapter is not updated.
        if (rCode == 1000) {
            MyLog.i("===onGetInputtips", list.toString());
            addrList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Tips without a POI id or a point are skipped, because both item click and
                // navigation call getPoint() on whichever tip is tapped.
                if (list.get(i).getPoiID() != null && list.get(i).getPoint() != null)
                    addrList.add(list.get(i));
            }
            addrAdapter.setList(addrList);
        }
    }
}
