/*
 * Exercises Map_Aty and AddrSearch_Aty with AMap search types. The fix city and a location error
 * code are set through the amap.city and amap.errorcode system properties, and tearDown clears
 * them so each test starts from the default fix in 长沙. map builds the picker with a type extra and
 * idles the main looper so the fix and the nearby list are in place before the test asserts. The
 * search test chains the two screens by hand: the intent Map_Aty starts builds AddrSearch_Aty,
 * whose result is then delivered back to Map_Aty.
 */
package com.ixdarel.chenganyanbao.common.map;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Screens;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map location picker (Map_Aty) and the address search (AddrSearch_Aty) over the AMap
 * stand-ins: the device fix comes from the amap.* system properties, POIs from assets/amap_poi.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPickerTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so both are removed here; otherwise an empty city or
        // an error code would leak into the next test.
        System.clearProperty("amap.city");
        System.clearProperty("amap.errorcode");
    }

    private static ActivityController<Map_Aty> map(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Map_Aty.class).putExtra("type", type);
        ActivityController<Map_Aty> controller = Robolectric.buildActivity(Map_Aty.class, intent).setup();
        // Idling runs the posted location and search callbacks, so the city view and the list are
        // filled when the controller is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void reportLocationListsNearbyPlacesAndAnswersThePickedOne() {
        Map_Aty map = map("report_location").get();
        assertEquals("故障地址", title(map));
        assertEquals("长沙", ((TextView) map.findViewById(R.id.tv_city)).getText().toString());
        RecyclerView list = (RecyclerView) map.findViewById(R.id.rv_list);
        List<String> names = Screens.rowTexts(list, R.id.tv_name);
        assertEquals("五一广场", names.get(0));
        // The nearby list holds places around the fix only: 橘子洲景区 is present and 天安门广场 is not.
        assertTrue(names.contains("橘子洲景区") && !names.contains("天安门广场"));

        Screens.tapRow(list, 0);

        assertEquals(HttpComment.RESULT_OK, shadowOf(map).getResultCode());
        Intent answer = shadowOf(map).getResultIntent();
        // Coordinates come back as strings, latitude under lat and longitude under long, together
        // with the place's province, city, area and street address.
        assertEquals("28.196", answer.getStringExtra("lat"));
        assertEquals("112.977", answer.getStringExtra("long"));
        assertEquals("湖南省", answer.getStringExtra("province"));
        assertEquals("长沙市", answer.getStringExtra("city"));
        assertEquals("芙蓉区", answer.getStringExtra("area"));
        assertEquals("五一大道与黄兴中路交汇处", answer.getStringExtra("address"));
    }

    @Test
    public void businessLocationIsTitledForTheEnterpriseAndOtherTypesShowTheFixOnly() {
        assertEquals("企业地址", title(map("business_location").get()));

        Map_Aty here = map("show").get();
        // A type other than the two location types hides the search bar and shows only the fix's
        // name and address.
        assertEquals(View.GONE, here.findViewById(R.id.ll_search).getVisibility());
        assertEquals("五一广场", ((TextView) here.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("湖南省长沙市芙蓉区五一大道", ((TextView) here.findViewById(R.id.tv_addr)).getText().toString());
    }

    @Test
    public void searchFromTheMapFindsAnAddressInTheFixCityAndHandsItBack() {
        Map_Aty map = map("report_location").get();
        map.findViewById(R.id.ll_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent searchIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(AddrSearch_Aty.class.getName(), searchIntent.getComponent().getClassName());
        // The map passes its fix city to the search screen as current_city.
        assertEquals("长沙", searchIntent.getStringExtra("current_city"));

        AddrSearch_Aty search = Robolectric.buildActivity(AddrSearch_Aty.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("广场");
        // Setting the text triggers the tip search, and idling delivers its result before the rows
        // are read.
        ShadowLooper.idleMainLooper();
        RecyclerView tips = (RecyclerView) search.findViewById(R.id.rv_content);
        assertEquals(Arrays.asList("五一广场"), Screens.rowTexts(tips, R.id.tv_name));
        Screens.tapRow(tips, 0);
        assertEquals(HttpComment.RESULT_OK, shadowOf(search).getResultCode());

        // The search result is handed to the map with the original request intent, and the map
        // then finishes with the same address fields.
        shadowOf(map).receiveResult(searchIntent, HttpComment.RESULT_OK, shadowOf(search).getResultIntent());

        assertTrue(map.isFinishing());
        Intent answer = shadowOf(map).getResultIntent();
        assertEquals("湖南省", answer.getStringExtra("province"));
        assertEquals("长沙市", answer.getStringExtra("city"));
        assertEquals("芙蓉区", answer.getStringExtra("area"));
        assertEquals("五一大道与黄兴中路交汇处", answer.getStringExtra("address"));
        assertEquals("28.196", answer.getStringExtra("lat"));
    }

    @Test
    public void addressSearchSplitsDistrictsWithoutProvinceOrCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddrSearch_Aty.class)
                .putExtra("current_city", "");
        // Each case is a full district string and its expected province, city and area. 北京市东城区 has
        // no province part, and 湖北省神农架林区 has no city. An autonomous region and an autonomous
        // prefecture split like a province and a city: 广西壮族自治区南宁市青秀区 gives 广西壮族自治区, 南宁市 and 青秀区.
        String[][] cases = {
                {"北京市东城区", "", "北京市", "东城区"},
                {"广西壮族自治区南宁市青秀区", "广西壮族自治区", "南宁市", "青秀区"},
                {"湖北省神农架林区", "湖北省", "", "神农架林区"},
                {"湖南省湘西土家族苗族自治州吉首市", "湖南省", "湘西土家族苗族自治州", "吉首市"}};
        for (String[] c : cases) {
            AddrSearch_Aty search = Robolectric.buildActivity(AddrSearch_Aty.class, intent).setup().get();
            // Calls the tips callback directly with one Tip whose district is the case string, so
            // the split is tested without running a search. 1000 is passed as the code argument.
            search.onGetInputtips(Arrays.asList(new Tip("B0001", new LatLonPoint(30.0, 110.0), "某地", c[0], "某路1号")), 1000);
            Screens.tapRow((RecyclerView) search.findViewById(R.id.rv_content), 0);
            Intent answer = shadowOf(search).getResultIntent();
            assertEquals(c[0], c[1], answer.getStringExtra("province"));
            assertEquals(c[0], c[2], answer.getStringExtra("city"));
            assertEquals(c[0], c[3], answer.getStringExtra("area"));
        }
    }

    @Test
    public void noCityNoFixAndAFailedSearchLeaveTheMapUsable() {
        // An empty amap.city leaves tv_city empty.
        System.setProperty("amap.city", "");
        Map_Aty map = map("report_location").get();
        assertEquals("", ((TextView) map.findViewById(R.id.tv_city)).getText().toString());
        // A null POI result with code 1802 must still leave an adapter in place, with no rows.
        map.onPoiSearched(null, 1802);
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // With amap.errorcode set, the next map gets no fix, and a manual refresh must still end
        // with an empty list.
        System.setProperty("amap.errorcode", "12");
        ActivityController<Map_Aty> noFix = map("report_location");
        ((PullToRefreshLayout) noFix.get().findViewById(R.id.refresh_view)).autoRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) noFix.get().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Location display is switched off before the controller runs pause, stop and destroy on
        // this activity.
        noFix.get().aMap.setMyLocationEnabled(false);
        noFix.pause().stop().destroy();
    }

    @Test
    public void navigationNeedsAMapApp() {
        Map_Aty map = map("report_location").get();
        RecyclerView list = (RecyclerView) map.findViewById(R.id.rv_list);
        Screens.row(list, 0).findViewById(R.id.tv_navigation).performClick();
        // The navigation tap opens a popup. Its tv_gd entry needs the map app, which is not
        // installed here, so a toast asks for it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_gd).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
    }
}
