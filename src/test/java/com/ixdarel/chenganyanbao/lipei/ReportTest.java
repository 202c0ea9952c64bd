/*
 * Exercises the contract search screen (Report_Aty) and the report editor (ReportEdit_Aty) against
 * TestBackend. Search results page by ten in lv_report, and each row leads to the report editor,
 * the contract's claim history, the contract detail and the report info screen. In the editor,
 * pick answers each picker's intent with chosen extras instead of running the picker. The save,
 * commit and refuse buttons write to the backend's claim table, and lastClaimOf reads the result
 * back by VIN. Field validation is checked through the toast each commit tap leaves.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.map.Map_Aty;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.row;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a contract to report on, and saving, refusing and submitting a report (the report pickers' lists: common/SelectServerListTest). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * Sets the text of the view with the given id; a view there that is not an EditText fails with
     * ClassCastException.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Starts the picker behind a field and hands its answer back as Select_Aty / Map_Aty do. */
    private static Intent pick(ReportEdit_Aty screen, int id, String... result) {
        // Tapping the field starts its picker, and next returns that intent. The result extras
        // come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // result[i + 1].
        click(screen.findViewById(id));
        Intent picker = next(screen);
        Intent data = new Intent();
        for (int i = 0; i < result.length; i += 2) {
            data.putExtra(result[i], result[i + 1]);
        }
        // The result returns to the editor as HttpComment.RESULT_OK. Idling the main looper lets
        // the editor apply it before the caller checks or saves anything.
        shadowOf(screen).receiveResult(picker, HttpComment.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
        return picker;
    }

    /**
     * Scans the whole claim table under the store's lock and keeps the last match in table order.
     * It returns null when no claim has this VIN.
     */
    private static JSONObject lastClaimOf(String vin) {
        JSONObject found = null;
        synchronized (TestBackend.server().store) {
            for (JSONObject c : TestBackend.server().store.table("claim")) {
                if (vin.equals(c.getString("carframeCode"))) {
                    found = c;
                }
            }
        }
        return found;
    }

    @Test
    public void searchFindsContractsAndRowsLeadOn() throws Exception {
        TestBackend.signInAs("13800103001", "3", "QD0001");
        JSONObject contract = Claims.contract("HT103001", "LVSHCAMB1CE103001");
        Claims.report("提交", "LVSHCAMB1CE103001", "HT103001");
        Report_Aty screen = start(Report_Aty.class);
        // The search button stays invisible until text is typed, so its visibility is checked
        // before and after typing.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_search).getVisibility());
        type(screen, R.id.et_search, "LVSHCAMB1CE103001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_search).getVisibility());
        click(screen.findViewById(R.id.tv_search));
        ListView list = screen.findViewById(R.id.lv_report);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);

        View row = row(list, 0);
        String texts = texts(row);
        // The claim count of 1 comes from the report filed on this contract above.
        assertTrue(texts, texts.contains("合同编号：HT103001") && texts.contains("延保·发动机延保")
                && texts.contains("理赔次数：1"));
        // The three row buttons each start a screen: tv_report opens the editor with a contract,
        // tv_history passes the contract code, and tv_contract opens the contract detail by id.
        row.findViewById(R.id.tv_report).performClick();
        Intent report = next(screen);
        assertEquals(ReportEdit_Aty.class.getName(), report.getComponent().getClassName());
        assertEquals("yes", report.getStringExtra("report_has_contract"));
        assertEquals("HT103001", report.getStringExtra("contract_no"));
        row.findViewById(R.id.tv_history).performClick();
        assertEquals("HT103001", next(screen).getStringExtra("contract_code"));
        row.findViewById(R.id.tv_contract).performClick();
        Intent detail = next(screen);
        assertEquals(ContractDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + contract.getIntValue("id"), detail.getStringExtra("contract_id"));
        Claims.clickRow(list, 0);
        // The info screen is built from the intent the row click started, so its fields can be
        // read.
        ReportInfo_Aty info = org.robolectric.Robolectric.buildActivity(ReportInfo_Aty.class, next(screen)).setup().get();
        assertEquals("HT103001", Claims.text(info, R.id.tv_contract_no));
        assertEquals("延保·发动机延保", Claims.text(info, R.id.tv_plan));

        // The title bar's right button starts a report without a contract.
        screen.findViewById(R.id.titleBar).findViewById(R.id.right_LLyt).performClick();
        assertEquals("no", next(screen).getStringExtra("report_has_contract"));

        // A VIN with no match leaves the not-found toast and shows ll_key.
        type(screen, R.id.et_search, "NOSUCHVIN");
        click(screen.findViewById(R.id.tv_search));
        TestBackend.idleUntil(() -> "未找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_key).getVisibility());
    }

    @Test
    public void aNewSearchPagesFromItsOwnFirstPage() throws Exception {
        TestBackend.signInAs("13800103005", "3", "QD0001");
        // Twenty-four contracts are created, twelve with VINs starting LVSHCAMB1CE1031 and twelve
        // starting LVSHCAMB1CE1032, so each search matches twelve.
        for (int i = 10; i < 22; i++) {
            Claims.contract("HT1031" + i, "LVSHCAMB1CE1031" + i);
            Claims.contract("HT1032" + i, "LVSHCAMB1CE1032" + i);
        }
        Report_Aty screen = start(Report_Aty.class);
        ListView list = screen.findViewById(R.id.lv_report);
        com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout pull = screen.findViewById(R.id.refresh_view);
        type(screen, R.id.et_search, "LVSHCAMB1CE1031");
        click(screen.findViewById(R.id.tv_search));
        // The first search loads 10 rows, and one pull-up makes it 12.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 10);
        Claims.loadMore(pull);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 12);

        // the second search's last two rows come with its own second page
        type(screen, R.id.et_search, "LVSHCAMB1CE1032");
        click(screen.findViewById(R.id.tv_search));
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 10 && texts(row(list, 0)).contains("HT103210"));
        Claims.loadMore(pull);
        // idleUntilAnswered waits for the pull-up's reply before the count is read. Page 2 of the
        // new search must add HT103220 and HT103221, leaving HT103221 in row 11.
        TestBackend.idleUntilAnswered();
        assertEquals(12, list.getAdapter().getCount());
        assertTrue(texts(row(list, 11)).contains("HT103221"));
    }

    @Test
    public void reportOnAContractIsSavedThenSubmitted() throws Exception {
        TestBackend.signInAs("13800103002", "3", "QD0001");
        // The permission is granted before start, so it is already in place when the editor is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.LOCATION);
        ReportEdit_Aty screen = start(ReportEdit_Aty.class, "report_has_contract", "yes",
                "vin", "LVSHCAMB1CE103002", "brand", "大众", "series", "朗逸", "model", "1.5L",
                "contract_no", "HT103002", "company", "");
        // When a contract is given, the no-contract fields in ll_no_contract are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_contract).getVisibility());
        // The fault part picker is Select_Aty, opened with type fault_part. The chosen id 2, not
        // the label, is what ends up in faultParts.
        Intent part = pick(screen, R.id.ll_fault_part, "value", "变速箱", "id", "2");
        assertEquals("fault_part", part.getStringExtra("type"));
        assertEquals(Select_Aty.class.getName(), part.getComponent().getClassName());
        Intent map = pick(screen, R.id.ll_fault_addr, "lat", "28.2", "long", "113.0", "province", "湖南省",
                "city", "长沙市", "area", "长沙县", "address", "星沙大道9号");
        assertEquals(Map_Aty.class.getName(), map.getComponent().getClassName());
        type(screen, R.id.et_contacts, "李四");

        // Saving with only the part, address and contact filled already succeeds. It creates a
        // claim with status 新建, and reportPerson is taken from the signed-in user.
        click(screen.findViewById(R.id.tv_save));
        TestBackend.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = lastClaimOf("LVSHCAMB1CE103002");
        assertEquals("新建", saved.getString("status"));
        assertEquals("HT103002", saved.getString("contractCode"));
        assertEquals("2", saved.getString("faultParts"));
        assertEquals("测试13800103002", saved.getString("reportPerson"));

        type(screen, R.id.et_tel, "13700000001");
        type(screen, R.id.et_mile_report, "15000");
        type(screen, R.id.et_fault_describe, "换挡顿挫");
        // Commit updates the same claim rather than adding one. saved is read again after commit
        // for the new status, and lastClaimOf still returns that same object.
        click(screen.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("提交", saved.getString("status"));
        assertEquals("湖南省", saved.getString("province"));
        assertEquals(saved, lastClaimOf("LVSHCAMB1CE103002"));
    }

    @Test
    public void submitWithoutContractChecksEachFieldInTurn() throws Exception {
        TestBackend.signInAs("13800103003", "3", "QD0001");
        ReportEdit_Aty screen = start(ReportEdit_Aty.class, "report_has_contract", "no");
        // Each step fills one field, taps commit and expects the toast for the next missing field.
        // The first VIN has 16 characters and is rejected; the 17-character one passes.
        String[][] steps = {{"et_vin", "LVSHCAMB1CE10300", "请输入正确的VIN号"},
                {"et_vin", "LVSHCAMB1CE103003", "请选择车辆品牌"}, {"et_brand", "大众", "请选择车系"},
                {"et_type", "朗逸", "请选择车型"}, {"et_model", "1.5L", "请输入联系人"},
                {"et_contacts", "李四", "请输入联系电话"}, {"et_tel", "137", "请输入报案里程数"},
                {"et_mile_report", "100", "请选择故障地址"}, {"et_fault_addr", "长沙", "请输入故障描述"}};
        for (String[] step : steps) {
            type(screen, screen.getResources().getIdentifier(step[0], "id", screen.getPackageName()), step[1]);
            click(screen.findViewById(R.id.tv_commit));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // After any pending request is answered, no claim exists for this VIN, because the last
        // step still lacks a fault description.
        TestBackend.idleUntilAnswered();
        assertNull(lastClaimOf("LVSHCAMB1CE103003"));
    }

    @Test
    public void refusingAsksFirstThenStoresTheRefusal() throws Exception {
        TestBackend.signInAs("13800103004", "3", "QD0001");
        ReportEdit_Aty screen = start(ReportEdit_Aty.class, "report_has_contract", "no");
        type(screen, R.id.et_vin, "LVSHCAMB1CE103004");
        type(screen, R.id.et_reason, "人为损坏");
        // Refuse asks first. Only the dialog's positive button stores status 拒赔 with the typed
        // reason and finishes the editor.
        click(screen.findViewById(R.id.tv_refuse));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要拒赔吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("拒赔", lastClaimOf("LVSHCAMB1CE103004").getString("status"));
        assertEquals("人为损坏", lastClaimOf("LVSHCAMB1CE103004").getString("refusalReason"));
    }
}
