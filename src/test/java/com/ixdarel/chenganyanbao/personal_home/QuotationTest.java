/*
 * Robolectric tests for BaoJiaDan_Aty running against TestBackend. setUp starts a fresh form for
 * each test. To pick a value, a test clicks a row and follows the picker activity the form
 * started. It then taps a labelled row in the picker's list and feeds the picker's result code and
 * intent back through receiveResult, the way a real activity result would arrive. Lists and fields
 * that depend on backend replies are awaited with TestBackend.idleUntil on a condition. Toasts,
 * dialogs and text fields are read right after an idled click.
 */
package com.ixdarel.chenganyanbao.personal_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.scan.VehicleOCRActivity;
import com.ixdarel.chenganyanbao.personal_home.activity.BaoJiaDan_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.BaoJiaDan_Result_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.CarModelSelect_Aty;
import com.ym.cc.vehicle.vo.VehicleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotation form (BaoJiaDan_Aty), its pickers and its result (BaoJiaDan_Result_Aty). */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {
    /**
     * The activity under test, shared by every helper; choose and pickDate always act on it, never
     * on the picker or result screens.
     */
    private BaoJiaDan_Aty form;


    @Before
    public void setUp() throws Exception {
        // Done before the form is started, so the form is only created once the backend and the
        // salesperson session from the next line exist.
        TestBackend.server();
        HomeSteps.salesperson(HomeSteps.phone("1394"));
        form = HomeSteps.start(BaoJiaDan_Aty.class, new Intent());
    }

    /**
     * Casts the found view to TextView, so an id that is missing gives a NullPointerException and
     * one that is not a text view gives a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper before the click so earlier posted work has run. It idles again after
     * it, so toasts, dialogs and activity starts caused by the click exist before the caller
     * asserts.
     */
    private static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row of the picker the form opened (once it shows the row) and hands its answer back. */
    private void choose(int row, Class<? extends Activity> picker, String label) {
        click(form, row);
        // getNextStartedActivity removes the intent from the shadow's queue, so each start must be
        // read exactly once or later reads see a stale intent.
        Intent asked = shadowOf(form).getNextStartedActivity();
        Activity screen = HomeSteps.follow(form, picker, asked);
        // Select_Aty lists its rows in rv_content; any other picker (CarModelSelect_Aty here) is
        // read from car_RV.
        int list = picker == Select_Aty.class ? R.id.rv_content : R.id.car_RV;
        // The rows come from the backend, so the tap waits until a row with this exact label is
        // shown.
        TestBackend.idleUntil(() -> HomeSteps.withText(screen.findViewById(list), label) != null);
        HomeSteps.tap(screen.findViewById(list), label);
        // The picker must close itself on the tap; otherwise the result code and intent read next
        // would not be final.
        assertTrue(screen.isFinishing());
        // Robolectric does not return results on its own; this hands the picker's code and data to
        // the form's result handling.
        shadowOf(form).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Takes a 1-based month while DatePicker.updateDate expects 0-based, hence month - 1:
     * pickDate(2018, 6, 1) calls updateDate(2018, 5, 1) and the form shows "2018-06-01".
     */
    private void pickDate(int year, int month, int day) {
        click(form, R.id.cdrq_ll);
        // The dialog opened by the click on cdrq_ll; ok is pressed without idling, and the caller
        // reads cdrq_tv straight after.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.custom_date_picker_date)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.custom_date_picker_ok).performClick();
    }

    // BJ-01, BJ-02, BJ-05, BJ-06: the type, plan and period come from their pickers; the plans and
    // periods are those of the catalogue for the type and plan.
    @Test
    public void typePlanAndPeriodComeFromTheirPickers() {
        // Before any choice fwqx_tv already shows "全部".
        assertEquals("全部", text(form, R.id.fwqx_tv));
        choose(R.id.carType_ll, Select_Aty.class, "延保");
        assertEquals("延保", text(form, R.id.carType_tv));

        choose(R.id.cpfa_ll, Select_Aty.class, "延保银牌方案");
        assertEquals("延保银牌方案", text(form, R.id.cpfa_tv));
        choose(R.id.fwqx_ll, Select_Aty.class, "24个月/6万公里");
        assertEquals("24个月/6万公里", text(form, R.id.fwqx_tv));

        // Choosing another value in cpfa_ll resets fwqx_tv to "全部", so a period picked for the
        // earlier value does not carry over.
        choose(R.id.cpfa_ll, Select_Aty.class, "延保金牌方案");
        assertEquals("全部", text(form, R.id.fwqx_tv));
    }

    // BJ-03: the car model picker lists the type's models, filters them as typed and returns one.
    @Test
    public void carModelIsSearchedAndPicked() {
        choose(R.id.carType_ll, Select_Aty.class, "延保");
        click(form, R.id.carModel_ll);
        Intent asked = shadowOf(form).getNextStartedActivity();
        // The chosen type reaches the model picker as the "carType" string extra.
        assertEquals("延保", asked.getStringExtra("carType"));
        CarModelSelect_Aty picker = HomeSteps.follow(form, CarModelSelect_Aty.class, asked);
        RecyclerView models = picker.findViewById(R.id.car_RV);
        // The adapter can still be null while the models load, hence the null check before
        // counting the two expected rows.
        TestBackend.idleUntil(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 2);

        ((EditText) picker.findViewById(R.id.et_search_car)).setText("雅阁");
        // Typing the search text narrows the list to one row; the row's label need not contain the
        // typed text, and it is matched with its two spaces.
        TestBackend.idleUntil(() -> models.getAdapter().getItemCount() == 1);
        HomeSteps.tap(models, "本田  2018款 260TURBO 精英版");
        // Unlike choose, this path does not check that the picker finished before its result is
        // handed back.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("本田  2018款 260TURBO 精英版", text(form, R.id.carModel_tv));
    }

    // BJ-04, BJ-08, BJ-09: the registration date is picked, the query needs every field and the
    // result lists the plan's price per period; 重新查询 goes back to the filled form.
    @Test
    public void queryNeedsEveryFieldAndShowsThePrices() {
        // The toasts below show the order of checks: type, then registration date, then mileage,
        // then the cpfa_ll value, each only after the earlier ones pass.
        click(form, R.id.query_tv);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        // Opening the fwqx_ll picker before a cpfa_ll value is chosen gives a toast instead of a
        // picker.
        click(form, R.id.fwqx_ll);
        assertEquals("请先选择产品方案", ShadowToast.getTextOfLatestToast());
        choose(R.id.carType_ll, Select_Aty.class, "质保");
        choose(R.id.carModel_ll, CarModelSelect_Aty.class, "大众  2019款 1.5L 自动舒适版");
        click(form, R.id.query_tv);
        assertEquals("请选择初登日期", ShadowToast.getTextOfLatestToast());
        pickDate(2018, 6, 1);
        assertEquals("2018-06-01", text(form, R.id.cdrq_tv));
        click(form, R.id.query_tv);
        assertEquals("请填写公里数", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.km_et)).setText("30000");
        click(form, R.id.query_tv);
        assertEquals("请选择产品方案", ShadowToast.getTextOfLatestToast());
        choose(R.id.cpfa_ll, Select_Aty.class, "质保基础方案");

        click(form, R.id.query_tv);
        // The query waits for a backend reply, so the result screen is awaited by peeking without
        // consuming the intent that follow then uses.
        TestBackend.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        BaoJiaDan_Result_Aty result = HomeSteps.follow(form, BaoJiaDan_Result_Aty.class);
        assertEquals("大众  2019款 1.5L 自动舒适版", text(result, R.id.tv_car_model));
        // Mileage is shown as the typed number, two spaces and "km".
        assertEquals("30000  km", text(result, R.id.tv_total_mileage));
        // No period was picked, so the result keeps the default "全部".
        assertEquals("全部", text(result, R.id.tv_deadline));
        List<String> rows = HomeSteps.texts(result.findViewById(R.id.rv_result));
        // Passing the rows as the message shows every row text when the check fails.
        assertTrue(rows.toString(), rows.contains("12个月/3万公里") && rows.contains("¥1680"));

        // Requery only finishes the result screen, which uncovers the form underneath with its
        // fields still filled.
        click(result, R.id.tv_requery);
        assertTrue(result.isFinishing());
    }

    // The driving licence fills the registration date and, by its VIN, the car model (from the
    // outside lookup, or from the local library where it holds the VIN); an unreadable one says so.
    @Test
    public void drivingLicenceFillsTheRegistrationDate() throws Exception {
        // Camera permission is granted up front; the next click is then expected to start
        // VehicleOCRActivity directly.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                com.ixdarel.chenganyanbao.utils.Permission.CAMERA);
        click(form, R.id.titlebar_next_button);
        Intent ocr = shadowOf(form).getNextStartedActivity();
        assertEquals(VehicleOCRActivity.class.getName(), ocr.getComponent().getClassName());
        VehicleInfo info = new VehicleInfo();
        // The recognised text is supplied as GBK bytes holding a VIN line and a registration date
        // line; the same info and ocr intent are reused for all three results.
        info.setCharInfo("车辆识别代码：LSVAB2BR5JN123456\n注册日期：2018-03-15".getBytes("GBK"));
        shadowOf(form).receiveResult(ocr, HttpComment.RESULT_OK, new Intent().putExtra("vehicle_info", info));
        // The date is filled synchronously while the result is handled, but the model comes from a
        // lookup and is awaited.
        assertEquals("2018-03-15", text(form, R.id.cdrq_tv));
        TestBackend.idleUntil(() -> "大众  朗逸 1.5L 自动舒适版".equals(text(form, R.id.carModel_tv)));

        // a VIN the local library holds takes the car of its stored contract
        JSONObject known = new JSONObject().fluentPut("carframecode", "LSVAB2BR5JN654321")
                .fluentPut("brandcar", "丰田").fluentPut("carseries", "卡罗拉").fluentPut("carmodel", "1.2T 先锋版");
        // Inserted under the store's lock once the first lookup is done. Only this second VIN is
        // then found in the local contract.
        synchronized (TestBackend.server().store) {
            TestBackend.server().store.insert("contract", known);
        }
        info.setCharInfo("车辆识别代码：LSVAB2BR5JN654321\n注册日期：2019-05-20".getBytes("GBK"));
        shadowOf(form).receiveResult(ocr, HttpComment.RESULT_OK, new Intent().putExtra("vehicle_info", info));
        // The shown model joins brandcar and carmodel with two spaces; carseries does not appear.
        TestBackend.idleUntil(() -> "丰田  1.2T 先锋版".equals(text(form, R.id.carModel_tv)));

        // Text without the expected lines makes the form show the failure toast at once, with no
        // idling needed.
        info.setCharInfo("无法识别".getBytes("GBK"));
        shadowOf(form).receiveResult(ocr, HttpComment.RESULT_OK, new Intent().putExtra("vehicle_info", info));
        assertEquals("行驶证识别失败", ShadowToast.getTextOfLatestToast());
    }
}
