/*
 * Checks how a vehicle check order gets attached to a used-car contract, driving the editor under
 * Robolectric against TestBackend. Each test signs in and posts one or two check orders for a VIN
 * through the detection-picture endpoint. fillUsedCar then opens Contract_Aty as type 4 and fills
 * the car and product pages until the dates appear. With two orders the check page offers a list
 * to pick from. With one order it fills the field by itself. After saving, the test reads the
 * contract back from the server store by its carframecode.
 */
package com.ixdarel.chenganyanbao.chudan;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.SelectCheckOrder_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.Car_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Check_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Info_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Product_fmt;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The detection rule and a used-car contract's check order (the check pages: personal_home/CheckEditorTest). */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderTest {
    /**
     * The two tests use different VINs so that each finds its own saved contract, since store.find
     * looks records up by carframecode.
     */
    private static final String VIN = "LVGBE40K8NG123456";
    private static final String VIN2 = "LVGBE40K8NG120002";

    @Before
    public void setUp() {
        // This runs before any sign-in, so each test starts on the server state and permissions
        // that before sets up.
        Chudan.before();
    }

    /** The used-car rule asks for a check; the user picks one of the VIN's two check orders and saves. */
    @Test
    public void usedCarContractPicksACheckOrder() throws Exception {
        // The token read next belongs to this sign-in, and the check orders are posted with it.
        TestBackend.signInAs("19704000001", "2", "QD0001");
        String token = Chenganyanbao_App.getInstance().getToken();
        // Two orders for one VIN make the check page show a list rather than take an order by
        // itself.
        for (String code : new String[]{"JC-A", "JC-B"}) {
            TestBackend.post("/api/vehicleDetectionApi/saveAppVehicleDetectionPicture", "token", token, "id", "",
                    "checkcode", code, "vin", VIN, "type", "1", "checkdate", "2026-12-01", "channelname", Chudan.CHANNEL);
        }
        Contract_Aty editor = fillUsedCar(VIN);

        // the check tab lists the VIN's orders; the user picks the second
        Chudan.waitFor(() -> Chudan.view(editor, Check_fmt.class, R.id.ll_check_list).getVisibility() == View.VISIBLE);
        Chudan.view(editor, Check_fmt.class, R.id.ll_check_list).performClick();
        // started drains the editor's started intents, skipping any other screen, until it finds
        // SelectCheckOrder_Aty.
        Intent select = Chudan.started(editor, SelectCheckOrder_Aty.class);
        SelectCheckOrder_Aty orders = Robolectric.buildActivity(SelectCheckOrder_Aty.class, select).setup().get();
        ListView list = orders.findViewById(R.id.lv_check);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row, which the later wait expects to be JC-B, the second order
        // posted.
        list.performItemClick(null, 1, 1);
        // The selection's result code and intent are handed back to the editor by hand, because
        // the two activities are built separately.
        shadowOf(editor).receiveResult(select, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        Chudan.waitFor(() -> "JC-B".equals(Chudan.text(editor, Check_fmt.class, R.id.et_check_no)));

        editor.findViewById(R.id.tv_save).performClick();
        Chudan.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = TestBackend.server().store.find("contract", "carframecode", VIN);
        // The saved contract records the detection flag taken from the chosen plan, with the
        // picked order as the first vehicleDetection entry.
        assertEquals("三大件", saved.getString("isvehicledetection"));
        assertEquals("JC-B", saved.getJSONArray("vehicleDetection").getJSONObject(0).getString("checkcode"));
    }

    /** A used-car contract filled up to its dates (the used-car rule always asks for a check). */
    private static Contract_Aty fillUsedCar(String vin) {
        // Type "4" with status 新建 opens the editor on a new used-car contract.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "在用车合同").putExtra("type", "4").putExtra("status", "新建");
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        // A non-empty invoice title shows that the editor has finished its first load, so the
        // pages can be filled.
        Chudan.waitFor(() -> !Chudan.text(editor, Info_fmt.class, R.id.et_invoice_rise).isEmpty());
        assertEquals("检测", ((android.widget.TextView) editor.findViewById(R.id.tv_attach)).getText().toString());

        Chudan.type(editor, Car_fmt.class, R.id.et_num_cj, vin);
        // Typing the VIN starts a lookup, and the model picker is opened only after the series
        // field has filled from it.
        Chudan.waitFor(() -> "凯美瑞".equals(Chudan.text(editor, Car_fmt.class, R.id.et_type)));
        Chudan.view(editor, Car_fmt.class, R.id.ll_model).performClick();
        Chudan.pick(editor, "凯美瑞 2.5L 豪华版");
        Chudan.type(editor, Car_fmt.class, R.id.et_curr_mile, "60000");
        Chudan.view(editor, Car_fmt.class, R.id.ll_invoice_date).performClick();
        // Chudan.date subtracts one before calling updateDate, because DatePickerDialog months
        // count from zero, so 5 becomes 4.
        Chudan.date(2022, 5, 1);
        Chudan.view(editor, Product_fmt.class, R.id.ll_plan).performClick();
        Chudan.pick(editor, "在用车三大件");
        Chudan.view(editor, Product_fmt.class, R.id.ll_term).performClick();
        Chudan.pick(editor, "12个月/2万公里");
        // The start date appears only after the term is picked and the dates are worked out, so
        // the form is returned complete.
        Chudan.waitFor(() -> !Chudan.text(editor, Info_fmt.class, R.id.tv_time_start).isEmpty());

        return editor;
    }

    /** With a single check order for the VIN it is taken without asking, and saved with the contract. */
    @Test
    public void singleCheckOrderIsTakenAutomatically() throws Exception {
        TestBackend.signInAs("19704000003", "2", "QD0001");
        // This post has no date or channel fields, only the code, VIN and type.
        TestBackend.post("/api/vehicleDetectionApi/saveAppVehicleDetectionPicture", "token",
                Chenganyanbao_App.getInstance().getToken(), "id", "", "checkcode", "JC-ONE", "vin", VIN2, "type", "1");
        Contract_Aty editor = fillUsedCar(VIN2);
        // No selection screen is started here: the check number field fills without any click.
        Chudan.waitFor(() -> "JC-ONE".equals(Chudan.text(editor, Check_fmt.class, R.id.et_check_no)));
        editor.findViewById(R.id.tv_save).performClick();
        Chudan.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = TestBackend.server().store.find("contract", "carframecode", VIN2);
        assertEquals("JC-ONE", saved.getJSONArray("vehicleDetection").getJSONObject(0).getString("checkcode"));
    }
}
