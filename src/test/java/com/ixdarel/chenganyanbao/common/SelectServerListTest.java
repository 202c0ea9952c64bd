/*
 * Checks the Select_Aty types whose rows come from the test server, reading each expected label
 * and id straight from the backend catalogue and comparing them with what the picker shows and
 * answers. load opens a picker and idles until rows appear or a new toast shows. pick taps a row
 * and returns the result intent. signIn registers a user and returns its first channel name for
 * the types filtered by channel. The car test chains three pickers, feeding each answer into the
 * next one's extras, and the last test covers an unknown filter, an empty period list and a token
 * the server refuses.
 */
package com.ixdarel.chenganyanbao.common;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Select_Aty's server lists: the car catalogue chain, the lists of other shapes (top-level data
 * arrays, ids, composed labels) and the reply rules (refused token, no data, empty data).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectServerListTest {
    /**
     * The server-side catalogue taken in setUp, used by the tests as the source of the expected
     * rows.
     */
    private Catalog catalog;

    @Before
    public void setUp() {
        catalog = TestBackend.server().store.catalog;
    }

    /** Opens the picker as its callers do and waits for the server's answer. */
    private static Select_Aty load(String type, String... extras) {
        // The count is taken before opening, so only a toast raised by this load ends the wait; an
        // earlier toast would otherwise end it at once.
        int toasts = ShadowToast.shownToastCount();
        Select_Aty picker = SelectPickerTest.open(type, "", extras);
        RecyclerView list = SelectPickerTest.list(picker);
        // Waits for either outcome: a non-empty adapter on success, or a new toast on a refusal or
        // empty reply. This lets the error cases return instead of waiting on rows that never
        // come.
        TestBackend.idleUntil(() -> (list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                || ShadowToast.shownToastCount() > toasts);
        return picker;
    }

    /** Taps the row and returns the picker's answer. */
    private static Intent pick(Select_Aty picker, int row) {
        Screens.tapRow(SelectPickerTest.list(picker), row);
        // Asserts the result code before returning, so a tap that did not finish the picker with
        // RESULT_OK fails here rather than as a missing extra later.
        assertEquals(HttpComment.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private String signIn(String phone) throws Exception {
        TestBackend.register(phone, "2", "abc12345");
        // Only the first channel of the reply is used; the tests pass it as the channel extra.
        return TestBackend.signIn(phone, "abc12345").getJSONObject("data")
                .getJSONArray("channelManageVoList").getJSONObject(0).getString("channelname");
    }

    @Test
    public void carBrandSeriesAndModelComeFromOneCatalogue() throws Exception {
        String channel = signIn("13650000501");
        List<String> brands = new ArrayList<>();
        JSONObject car = null;
        // Expected brands are the contractCars entries whose types include 延保, in catalogue order.
        // car keeps the first such entry, so its first series and first model drive the chained
        // pickers.
        for (Object o : catalog.array("contractCars")) {
            JSONObject c = (JSONObject) o;
            if (c.getJSONArray("types").contains("延保")) {
                brands.add(c.getString("brand"));
                car = car == null ? c : car;
            }
        }
        Select_Aty brandPicker = load("car_brand", "channel", channel, "car_type", "延保");
        assertEquals(brands, SelectPickerTest.labels(brandPicker));
        String brand = pick(brandPicker, 0).getStringExtra("value");
        assertEquals(car.getString("brand"), brand);

        JSONObject series = car.getJSONArray("series").getJSONObject(0);
        Select_Aty seriesPicker = load("car_series", "brand", brand);
        assertEquals(series.getString("carseries"), SelectPickerTest.labels(seriesPicker).get(0));
        String seriesName = pick(seriesPicker, 0).getStringExtra("value");

        JSONObject model = series.getJSONArray("models").getJSONObject(0);
        // The model answer carries the picked model's classification fields under their own extra
        // keys, and each is checked against the same catalogue entry.
        Intent answer = pick(load("car_model", "brand", brand, "series", seriesName), 0);
        assertEquals(model.getString("carsmodel"), answer.getStringExtra("value"));
        assertEquals(model.getString("carclassify"), answer.getStringExtra("type_car"));
        assertEquals(model.getString("fuelclassify"), answer.getStringExtra("type_rl"));
        assertEquals(model.getString("enginetype"), answer.getStringExtra("type_fdj"));
        assertEquals(model.getString("gearboxclassify"), answer.getStringExtra("type_bsx"));
        assertEquals(model.getString("drivemode"), answer.getStringExtra("mode"));
    }

    @Test
    public void listsOfOtherShapesShowTheirLabelsAndAnswerTheirIds() throws Exception {
        String channel = signIn("13650000502");
        JSONObject tyre = catalog.array("contractTyreProducts").getJSONObject(0);
        JSONObject tyrePeriod = tyre.getJSONArray("periods").getJSONObject(0);
        JSONObject plan = catalog.object("contractProducts").getJSONArray("延保").getJSONObject(0);
        JSONObject planPeriod = plan.getJSONArray("periods").getJSONObject(0);
        JSONObject product = catalog.object("homeQuoteProducts").getJSONArray("延保").getJSONObject(0);
        JSONObject period = catalog.object("homeQuotePeriods").getJSONArray(product.getString("productcode")).getJSONObject(0);
        JSONObject part = catalog.array("claimFaultParts").getJSONObject(0);
        JSONObject fault = catalog.array("claimFaultChoices").getJSONObject(0);
        JSONObject role = catalog.role(catalog.array("staffRoles").getString(0));
        String token = Chenganyanbao_App.getInstance().getToken();
        // Binds one bank card for this user by calling sendMsg and then addBankCard with the code
        // the store holds pending for that phone, so my_bank_card_list has a row to show.
        TestBackend.post("/api/person/sendMsg", "token", token, "userName", "张三", "cardType", "0",
                "cardNumber", "430102199001011234", "bankNumber", "6222020000365502", "bankName", "中国工商银行",
                "bankCode", "ICBC", "accountAttribute", "0", "phoneNumber", "13650000502");
        TestBackend.post("/api/person/addBankCard", "token", token, "bankNumber", "6222020000365502",
                "code", TestBackend.server().store.pendingCode("13650000502"));
        // The card's id is read back from the store so the picker's answered id can be matched.
        String cardId = TestBackend.server().store.find("bankCard", "bankNumber", "6222020000365502").getString("id");
        // Composed labels join catalogue fields. A period with time 12 and kilometre 5 shows as
        // 12个月/5万公里. The card shows bank name plus the last four digits, so 6222020000365502 gives
        // 中国工商银行(5502).
        Object[][] cases = {
                // type, extras, first label, id it answers (null: none)
                {"tyre_product", new String[]{"channel", channel}, tyre.getString("name"), tyre.getString("id")},
                {"tyre_term", new String[]{"id", tyre.getString("id")}, tyrePeriod.getString("time") + "个月/"
                        + tyrePeriod.getString("kilometre") + "万公里", tyrePeriod.getString("id")},
                {"contract_product", new String[]{"channel", channel, "car_type", "延保"}, plan.getString("name"), plan.getString("productid")},
                {"contract_term", new String[]{"product", plan.getString("name"), "car_type", "延保"}, planPeriod.getString("time")
                        + "个月/" + planPeriod.getString("kilometre") + "万公里", planPeriod.getString("id")},
                {"cjyb_term", new String[0], catalog.array("contractExtensionPeriods").getString(0) + "个月", null},
                {"cjyb_mile", new String[0], catalog.array("contractExtensionMileages").getString(0) + "万公里", null},
                {"invoice_rise", new String[0], catalog.array("contractInvoiceTitles").getString(0), null},
                {"product_program", new String[]{"car_type", "延保"}, product.getString("productname"), product.getString("productcode")},
                {"viability", new String[]{"productId", product.getString("productcode")}, period.getString("period"), period.getString("id")},
                {"my_bank_card_list", new String[0], "中国工商银行(5502)", cardId},
                {"staff_level", new String[0], role.getString("appRoleName"), role.getString("id")},
                {"fault_part", new String[0], part.getString("partsname"), part.getString("id")},
                {"fault_choose", new String[0], fault.getString("name"), fault.getString("id")},
                {"danger_reason", new String[0], catalog.array("claimDangerReasons").getJSONObject(0).getString("cxyy"), null},
                {"insurance_company", new String[0], catalog.array("claimInsuranceCompanies").getJSONObject(0).getString("InsuranceName"), null}};
        for (Object[] c : cases) {
            String type = (String) c[0];
            Select_Aty picker = load(type, (String[]) c[1]);
            // The type is the assertion message, so a failing case names itself. The first row's
            // label must match, and the tap must answer that same label as value.
            assertEquals(type, c[2], SelectPickerTest.labels(picker).get(0));
            Intent answer = pick(picker, 0);
            assertEquals(type, c[2], answer.getStringExtra("value"));
            // A null expectation also checks that the types with no id leave the id extra unset.
            assertEquals(type, c[3], answer.getStringExtra("id"));
        }
    }

    @Test
    public void refusedTokenNoDataAndEmptyDataAnswerWithAMessage() throws Exception {
        signIn("13650000503");
        // A channel that does not exist yields no brands, which shows the no-data message.
        load("car_brand", "channel", "没有这个渠道", "car_type", "延保");
        assertEquals("没有相关数据", ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        // An unknown productId gives no periods: the adapter is never set and exactly one new
        // toast is shown.
        Select_Aty noPeriods = load("viability", "productId", "NO-SUCH");
        assertNull(SelectPickerTest.list(noPeriods).getAdapter());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // A token the server does not know makes the next request refused. This shows the relogin
        // message and starts Login_Aty, read here from the application's started activities.
        Chenganyanbao_App.getInstance().saveToken("expired-token");
        load("fault_part");
        assertEquals("账号已过时，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login_Aty.class.getName(), login.getComponent().getClassName());
    }
}
