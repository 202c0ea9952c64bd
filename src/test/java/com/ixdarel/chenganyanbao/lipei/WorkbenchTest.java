/*
 * Drives the claim workbench screens under Robolectric. Each test signs in, seeds contracts and
 * claim reports through the Claims helpers, starts an activity, and waits with
 * TestBackend.idleUntil until data loaded in the background shows up in views before it asserts
 * anything. Later screens are reached by taking the Intent the previous screen started (next) and
 * building the target activity from it. That way the extras contract_code, contract_id and
 * claimNum are checked as they pass between screens. Two tests hold one backend path behind a
 * predicate over a one-element flag and release it under the store's lock, which fixes the order
 * in which responses arrive.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.ReportDetail;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Store;

import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.confirm;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.row;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.text;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench, a claim's detail, its history and report record. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    @Before
    public void setUp() {
        // Runs before every test; later steps reach the same server's store through this call.
        TestBackend.server();
    }

    @Test
    public void workbenchListsClaimsNewestFirstAndOpensTheirDetail() throws Exception {
        TestBackend.signInAs("13800108001", "16", "QD0001");
        JSONObject contract = Claims.contract("HT108001", "LVSHCAMB1CE108001");
        // The red colour asserted for tv_contract further down depends on this termination date.
        contract.put("terminationdate", "2026-11-30");
        // Only the first report's number is kept; the second report, with no contract and a
        // different VIN, is created as a competing row.
        String no = Claims.report("提交", "LVSHCAMB1CE108001", "HT108001");
        Claims.report("新建", "LVSHCAMB1CE108009", "");
        ClaimWork_Aty work = start(ClaimWork_Aty.class);
        ListView list = work.findViewById(R.id.mlv_content);
        // The list loads in the background, so reading row 0 before this wait would hit an empty
        // adapter.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);
        // texts gathers the row's visible text, so one contains check covers both the claim number
        // and the VIN, and the same string serves as the failure message.
        String first = texts(row(list, 0));
        assertTrue(first, first.contains(no) && first.contains("LVSHCAMB1CE108001"));
        // The click is performed on the row's ll_layout child, not on the list item itself.
        row(list, 0).findViewById(R.id.ll_layout).performClick();
        Intent detail = next(work);
        assertEquals(ClaimWorkInfo_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals("HT108001", detail.getStringExtra("contract_code"));

        // Builds the detail screen from the exact Intent the workbench started, so it reads the
        // extras the workbench actually put in.
        ClaimWorkInfo_Aty info = Robolectric.buildActivity(ClaimWorkInfo_Aty.class, detail).setup().get();
        // tv_pay holds the claim number once the detail has loaded, so this wait gates every
        // assertion that follows.
        TestBackend.idleUntil(() -> no.equals(text(info, R.id.tv_pay)));
        assertEquals("HT108001", text(info, R.id.tv_contract));
        // the contract ended before the fault: shown red
        assertEquals(info.getResources().getColor(R.color.bg_ff0000),
                ((android.widget.TextView) info.findViewById(R.id.tv_contract)).getCurrentTextColor());
        assertTrue(text(info, R.id.tv_plan).startsWith("发动机延保·"));
        assertEquals("11900 km", text(info, R.id.tv_fault_mile));

        // opens and buttons are parallel arrays: clicking buttons[i] must start the activity at
        // opens[i].
        Class<?>[] opens = {ReportRecordDetail_Aty.class, ContractDetail_Aty.class, HistoryReportRecord_Aty.class,
                ClaimApplyReport_Aty.class};
        int[] buttons = {R.id.btn_report_record, R.id.btn_contract_info, R.id.btn_history_pay, R.id.btn_claim_apply};
        for (int i = 0; i < buttons.length; i++) {
            click(info.findViewById(buttons[i]));
            Intent opened = next(info);
            assertEquals(opens[i].getName(), opened.getComponent().getClassName());
            // Only the first two targets, the report record and the contract info, are checked for
            // contract_id. It must be the contract's numeric id as a string; for example, id 7
            // gives "7".
            if (i < 2) {
                assertEquals("" + contract.getIntValue("id"), opened.getStringExtra("contract_id"));
            }
        }
    }

    @Test
    public void claimWithoutContractHidesTheContractRows() throws Exception {
        TestBackend.signInAs("13800108002", "16", "QD0001");
        String no = Claims.report("提交", "LVSHCAMB1CE108002", "");
        // Opens the detail directly with an empty contract_code, the same extras shape the
        // workbench sends for a claim without a contract.
        ClaimWorkInfo_Aty info = start(ClaimWorkInfo_Aty.class, "claimNum", no, "contract_code", "");
        TestBackend.idleUntil(() -> no.equals(text(info, R.id.tv_pay)));
        assertEquals(View.GONE, info.findViewById(R.id.ll_contract_no).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_history_pay).getVisibility());
        click(info.findViewById(R.id.btn_report_record));
        // With no contract, the report-record screen still receives a contract_id, and it is the
        // string "0".
        assertEquals("0", next(info).getStringExtra("contract_id"));
    }

    @Test
    public void buttonsTappedBeforeTheDetailLoadsOpenNothing() throws Exception {
        TestBackend.signInAs("13800108007", "16", "QD0001");
        String no = Claims.report("提交", "LVSHCAMB1CE108007", "");
        // Captured so that the release below locks and notifies the same store object.
        Store store = TestBackend.server().store;
        // A one-element array lets the lambda given to hold read a flag that the test flips later.
        boolean[] released = {false};
        // While the predicate reads false, the workbench info request is held, so the screen stays
        // unloaded during the first click.
        TestBackend.hold("/api/claim/queryClaimWorkbenchInfo", request -> released[0]);
        ClaimWorkInfo_Aty info = start(ClaimWorkInfo_Aty.class, "claimNum", no, "contract_code", "");
        click(info.findViewById(R.id.btn_claim_apply));
        // next gives null when nothing was started: the apply button does nothing before the
        // detail arrives.
        assertNull(next(info));
        // The flag is set and notifyAll is called while the store's monitor is held, which wakes
        // anything waiting on that monitor so the held request sees the predicate turn true.
        synchronized (store) {
            released[0] = true;
            store.notifyAll();
        }
        TestBackend.idleUntil(() -> no.equals(text(info, R.id.tv_pay)));
        click(info.findViewById(R.id.btn_claim_apply));
        // Once the detail has loaded, the same button opens the apply screen and passes the claim
        // number.
        assertEquals(no, next(info).getStringExtra("claimNum"));
    }

    @Test
    public void historyListsTheClaimsOfAContract() throws Exception {
        TestBackend.signInAs("13800108003", "16", "QD0001");
        Claims.contract("HT108003", "LVSHCAMB1CE108003");
        String one = Claims.report("提交", "LVSHCAMB1CE108003", "HT108003");
        Claims.report("提交", "LVSHCAMB1CE108003", "HT108003");
        // This report has a different VIN and no contract, so it must not appear; the wait below
        // therefore asks for exactly two rows.
        Claims.report("提交", "LVSHCAMB1CE108004", "");
        HistoryReportRecord_Aty history = start(HistoryReportRecord_Aty.class, "contract_code", "HT108003");
        ListView list = history.findViewById(R.id.lv_content);
        // The adapter can still be null before the first response arrives, hence the null check
        // ahead of the count.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(texts(row(list, 0)).contains(one));
        Claims.clickRow(list, 0);
        assertEquals(one, next(history).getStringExtra("claimNum"));
    }

    @Test
    public void reportRecordShowsTheReportAndItsContractAndCloses() throws Exception {
        TestBackend.signInAs("13800108004", "16", "QD0001");
        JSONObject contract = Claims.contract("HT108004", "LVSHCAMB1CE108004");
        // The url is built from the chenganyanbao.server system property, and the list extra
        // asserted at the end must equal this exact string.
        JSONObject picture = new JSONObject().fluentPut("url", System.getProperty("chenganyanbao.server") + "/files/id.png");
        synchronized (TestBackend.server().store) {
            // The contract's cardidenclosure field gets the id of the new contractFile record,
            // giving the contract tab a picture id to map to this url.
            contract.put("cardidenclosure", TestBackend.server().store.insert("contractFile", picture).getString("id"));
        }
        String no = Claims.report("提交", "LVSHCAMB1CE108004", "HT108004");
        // the picture list answers after every other call: the contract tab turns the detail's
        // picture ids into urls from it
        Store store = TestBackend.server().store;
        boolean[] released = {false};
        // The picture-list request is held until the flag turns true.
        TestBackend.hold("/api/contract/queryEnclosures", request -> released[0]);
        ReportRecordDetail_Aty detail = start(ReportRecordDetail_Aty.class, "status", "提交", "claimNum", no,
                "contract_id", "" + contract.getIntValue("id"), "contract_type", "3");
        // Fragment 1 is the contract tab and fragment 0 the report tab, as the texts asserted on
        // each view show.
        View contractTab = Claims.fragments(detail).get(1).getView();
        okhttp3.Dispatcher calls = TestBackend.calls();
        // Waits until the only call still running is the held one, nothing is queued and the main
        // looper is idle. At that point every other response has been applied before the picture
        // list is released.
        TestBackend.idleUntil(() -> calls.runningCallsCount() == 1 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        synchronized (store) {
            released[0] = true;
            store.notifyAll();
        }
        TestBackend.idleUntil(() -> texts(contractTab).contains("HT108004"));
        View report = Claims.fragments(detail).get(0).getView();
        TestBackend.idleUntil(() -> texts(report).contains("理赔编号：" + no));
        assertTrue(texts(report).contains("故障部位：发动机"));
        assertTrue(texts(report).contains("有合同"));
        // Takes group 0's first child view and clicks its grid's first cell. The Intent this
        // starts must carry the picture urls, here the single url inserted above.
        ExpandableListView groups = contractTab.findViewById(R.id.expand_accessory);
        ((GridView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.gv_child)).performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(picture.getString("url")), next(detail).getStringArrayListExtra("list"));

        // 理赔主管 may edit and close
        TestBackend.idleUntil(() -> detail.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_edit).getVisibility());
        // confirm() answers the dialog that the close button raises; the stored claim's status
        // then changes to 关闭.
        click(detail.findViewById(R.id.tv_close));
        confirm();
        TestBackend.idleUntil(() -> "关闭".equals(Claims.claim(no).getString("status")));
    }

    @Test
    public void editedReportKeepsItsContractAndCompany() throws Exception {
        TestBackend.signInAs("13800108005", "16", "QD0001");
        Claims.contract("HT108005", "LVSHCAMB1CE108005");
        String no = Claims.report("提交", "LVSHCAMB1CE108005", "HT108005");
        // The company is set on the claim after the report is created, so the value the edit
        // screen shows can only come from the loaded detail.
        Claims.claim(no).put("company", "中国人民财产保险");
        // contract_id is "0" and contract_type is empty, yet the saved claim must still keep its
        // contractCode.
        ReportRecordDetail_Aty detail = start(ReportRecordDetail_Aty.class, "status", "提交", "claimNum", no,
                "contract_id", "0", "contract_type", "");
        TestBackend.idleUntil(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_edit));
        Intent edit = next(detail);
        // The edit Intent carries the whole ReportDetail as a Serializable extra.
        assertTrue(edit.getSerializableExtra("report_detail") instanceof ReportDetail);
        ReportEdit_Aty screen = Robolectric.buildActivity(ReportEdit_Aty.class, edit).setup().get();
        assertEquals("中国人民财产保险", text(screen, R.id.et_company));
        ((android.widget.EditText) screen.findViewById(R.id.et_contacts)).setText("赵六");
        click(screen.findViewById(R.id.tv_save));
        // The edit screen finishes once the save completes, so waiting for that comes before
        // reading the stored claim.
        TestBackend.idleUntil(screen::isFinishing);
        JSONObject claim = Claims.claim(no);
        // Only the contact field was edited; contractCode and company must come through the save
        // unchanged.
        assertEquals("赵六", claim.getString("contactPerson"));
        assertEquals("HT108005", claim.getString("contractCode"));
        assertEquals("中国人民财产保险", claim.getString("company"));
    }

    @Test
    public void refusedTokenSignsOut() throws Exception {
        TestBackend.signInAs("13800108006", "16", "QD0001");
        // Replacing the saved token after sign-in makes the workbench's first request be refused,
        // which must show the sign-out toast and finish the screen.
        com.ixdarel.chenganyanbao.main.Chenganyanbao_App.getInstance().saveToken("expired");
        ClaimWork_Aty work = start(ClaimWork_Aty.class);
        TestBackend.idleUntil(() -> "账号已过时，请重新登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(work.isFinishing());
    }
}
