/*
 * Drives Select_Aty through Robolectric for the picker types that need no server list: fixed
 * arrays, production years, the signed-in user's channels and the three-level region table. Each
 * test builds the picker with open and reads the visible row labels with labels. The tap tests
 * then check the result code and intent the activity finished with. setUp prepares TestBackend
 * before anything else. The channel test also needs a registered sign-in first, and the region
 * test needs Welcome_Aty set up before the picker opens.
 */
package com.ixdarel.chenganyanbao.common;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Welcome_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Select_Aty, the app's generic picker: lists from arrays, years, the login's channels and the
 * region table; a tap answers 6666 with the caller's intent and the picked value.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPickerTest {

    @Before
    public void setUp() {
        // Called only for its effect on TestBackend before any activity is built; its return value
        // is ignored here.
        TestBackend.server();
    }

    /**
     * Builds a picker with the extras its callers send: a fixed title, the type that selects the
     * list, and choose, the label to mark as current. extras are read as key, value pairs, so
     * open(t, "", "sale_type", "2") adds the single extra sale_type=2. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key. SelectServerListTest reuses this helper.
     */
    static Select_Aty open(String type, String choose, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Select_Aty.class);
        intent.putExtra("title", "选择");
        intent.putExtra("type", type);
        intent.putExtra("choose", choose);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() drives the activity through create, start and resume before it is returned to
        // the test.
        return Robolectric.buildActivity(Select_Aty.class, intent).setup().get();
    }

    static RecyclerView list(Activity picker) {
        return (RecyclerView) picker.findViewById(R.id.rv_content);
    }

    /**
     * Collects the tv_title text of each row of rv_content through the shared Screens helper, in
     * display order.
     */
    static List<String> labels(Activity picker) {
        return Screens.rowTexts(list(picker), R.id.tv_title);
    }

    @Test
    public void arrayPickerMarksTheChoiceAndAnswersTheTappedLabel() {
        Select_Aty picker = open("yes_or_no", "否");
        assertEquals(Arrays.asList("是", "否"), labels(picker));
        // Only the row whose label equals choose shows the iv_choose mark, here row 1 "否". Other
        // rows keep it INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, Screens.row(list(picker), 0).findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(list(picker), 1).findViewById(R.id.iv_choose).getVisibility());

        Screens.tapRow(list(picker), 0);

        assertTrue(picker.isFinishing());
        assertEquals(HttpComment.RESULT_OK, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals("是", answer.getStringExtra("value"));
        assertEquals("yes_or_no", answer.getStringExtra("type"));
        // Array types carry no id extra, so the answer holds only value and the echoed type.
        assertNull(answer.getStringExtra("id"));
    }

    @Test
    public void everyArrayTypeOfTheCallersListsItsLabels() {
        String[] types = {"repair_level", "idcard_type", "account_property", "order_type", "order_status",
                "buy_type", "customer_type", "car_type", "job_status", "car_status", "fault_rate"};
        for (String type : types) {
            // The type name is the assertion message, so a failing type names itself. Each type
            // must show more than one row.
            assertTrue(type, labels(open(type, "")).size() > 1);
        }
        assertEquals("身份证", labels(open("idcard_type", "")).get(0));
        assertEquals("全部类型", labels(open("order_type", "")).get(0));
    }

    @Test
    public void productionYearsCountDownThirtyYearsFromThisYear() {
        List<String> years = labels(open("car_produce_year", ""));
        int now = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, the list holds Y down to Y - 29: row 0 is Y and row 29 is Y -
        // 29, thirty rows in all.
        assertEquals(30, years.size());
        assertEquals(String.valueOf(now), years.get(0));
        assertEquals(String.valueOf(now - 29), years.get(29));
    }

    @Test
    public void channelPickerListsTheLoginChannelsOfTheSaleType() throws Exception {
        TestBackend.register("13650000101", "2", "abc12345");
        // The expected lists come from the same sign-in reply that holds channelManageVoList.
        JSONArray channels = TestBackend.signIn("13650000101", "abc12345")
                .getJSONObject("data").getJSONArray("channelManageVoList");
        List<String> all = new ArrayList<>();
        List<String> tyre = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            all.add(channel.getString("channelname"));
            // A channel counts for sale type "2" when its saleFlags string contains "2". contains
            // is a substring test, and the expectation applies the same rule.
            if (channel.getString("saleFlags").contains("2")) {
                tyre.add(channel.getString("channelname"));
            }
        }
        // Guards the test itself: the filter must drop some channels but keep at least one, or the
        // two list assertions below could not tell the full list from the filtered one.
        assertTrue(all.size() > tyre.size() && !tyre.isEmpty());

        assertEquals(all, labels(open("channel_business", "", "sale_type", "all")));
        Select_Aty picker = open("channel_business", "", "sale_type", "2");
        assertEquals(tyre, labels(picker));
        Screens.tapRow(list(picker), 0);
        assertEquals(tyre.get(0), shadowOf(picker).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void regionPickerWalksProvinceCityAreaFromTheTableTheSplashFilled() {
        // Welcome_Aty is set up first so that the region table the picker reads is filled.
        Robolectric.buildActivity(Welcome_Aty.class).setup();

        Select_Aty picker = open("address_choose", "");
        List<String> provinces = labels(picker);
        assertTrue(provinces.contains("湖南省") && provinces.contains("北京市"));

        // Timing starts before the first tap, so the one-second bound covers all three levels
        // together.
        long before = SystemClock.uptimeMillis();
        Screens.tapRow(list(picker), provinces.indexOf("湖南省"));
        List<String> cities = labels(picker);
        // The city rows show short names without 市, yet the final answer carries 长沙市, so the shown
        // labels and the answered values differ.
        assertEquals(Arrays.asList("长沙", "株洲", "湘潭"), cities);
        Screens.tapRow(list(picker), 0);
        List<String> areas = labels(picker);
        assertTrue(areas.contains("芙蓉区"));
        // The area tap is the last level, so it finishes the picker with the whole province, city
        // and area path instead of loading another list.
        Screens.tapRow(list(picker), areas.indexOf("芙蓉区"));
        assertTrue("each level answers at once", SystemClock.uptimeMillis() - before < 1000);

        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals(HttpComment.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("湖南省", answer.getStringExtra("province"));
        assertEquals("长沙市", answer.getStringExtra("city"));
        assertEquals("芙蓉区", answer.getStringExtra("area"));
    }
}
