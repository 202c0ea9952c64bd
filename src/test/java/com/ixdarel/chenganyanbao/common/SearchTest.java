/*
 * Robolectric tests of Search_Aty in each mode against TestBackend. Data is first written through
 * the backend API or store. Then the screen that opens search is built and its search control
 * tapped. search() runs the started Search_Aty, types a key, taps 搜索 and idles until the no-data
 * view, a row or a new toast appears. rows() counts whichever result list is visible. The tests
 * then tap a row and check which detail screen starts and with which extras. The last test repeats
 * a refused-token search in all four modes and expects Login_Aty, an emptied token and a finishing
 * search screen.
 */
package com.ixdarel.chenganyanbao.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.ChuDan_fmt;
import com.ixdarel.chenganyanbao.lipei.ClaimApplyReport_Aty;
import com.ixdarel.chenganyanbao.lipei.ClaimWorkInfo_Aty;
import com.ixdarel.chenganyanbao.lipei.ClaimWork_Aty;
import com.ixdarel.chenganyanbao.lipei.CommonRecord_Aty;
import com.ixdarel.chenganyanbao.lipei.ReportRecordDetail_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search_Aty: contracts (from the contract tab), report records and claim reports (from their
 * record lists) and the claim workbench, each against what the stand-in stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * The looper is idled first, so a click that posts its startActivity has run; the recorded
     * intent is consumed, and a missing one fails here instead of returning null.
     */
    private static Intent next(Activity from) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return intent;
    }

    /** Opens the search screen the caller started, types the key, taps 搜索 and waits for the answer. */
    private static Search_Aty search(Intent started, String key) {
        assertEquals(Search_Aty.class.getName(), started.getComponent().getClassName());
        Search_Aty search = Robolectric.buildActivity(Search_Aty.class, started).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        TextView button = (TextView) search.findViewById(R.id.tv_search);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The toast shown before the tap is kept, so the wait below can tell when the search
        // raised a new one.
        String toast = ShadowToast.getTextOfLatestToast();
        button.performClick();
        // The wait ends on whichever comes first: the no-data view showing, at least one row, or a
        // change of the latest toast.
        TestBackend.idleUntil(() -> search.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE
                || rows(search) > 0 || ShadowToast.getTextOfLatestToast() != toast);
        return search;
    }

    /**
     * The screen has two result views: the ListView, used by the record modes here, and a
     * RecyclerView, used by contracts. A visible ListView wins; otherwise the RecyclerView counts
     * only if it is visible and has an adapter, else 0.
     */
    private static int rows(Search_Aty search) {
        ListView list = (ListView) search.findViewById(R.id.list_view);
        RecyclerView contracts = (RecyclerView) search.findViewById(R.id.rv_content);
        if (list.getVisibility() == View.VISIBLE) {
            return list.getAdapter().getCount();
        }
        return contracts.getVisibility() == View.VISIBLE && contracts.getAdapter() != null
                ? contracts.getAdapter().getItemCount() : 0;
    }

    private static View listRow(Search_Aty search, int i) {
        ListView list = (ListView) search.findViewById(R.id.list_view);
        // getView with no recycled view builds a fresh row from the adapter, so rows can be read
        // without laying the ListView out.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Saves a 新建 contract of the given type and VIN through the API, then looks up the contract
     * code the server assigned, by VIN.
     */
    private static String saveContract(String token, String type, String vin) throws Exception {
        TestBackend.post("/api/contract/saveContract", "token", token, "contracttype", type, "status", "新建",
                "carframecode", vin, "brandcar", "大众", "carseries", "朗逸", "carmodel", "朗逸 1.5L",
                "customer", "李四", "signdate", "2026-12-01");
        // The store is read under its own lock so the lookup does not interleave with the
        // backend's writes to it.
        synchronized (TestBackend.server().store) {
            return TestBackend.server().store.find("contract", "carframecode", vin).getString("contractcode");
        }
    }

    /**
     * Submits a claim report for the VIN and returns the claim number from the save call's data
     * field.
     */
    private static String report(String token, String vin) throws Exception {
        JSONObject report = new JSONObject();
        report.put("status", "提交");
        report.put("carframecode", vin);
        report.put("brandcar", "丰田");
        report.put("carmodel", "卡罗拉");
        report.put("faultdescription", "发动机异响");
        report.put("address", "湖南省长沙市芙蓉区五一大道");
        report.put("reportperson", "王五");
        report.put("reportingtime", "2026-12-10");
        return TestBackend.post("/api/claim/saveClaim", "token", token, "reportStr", report.toJSONString())
                .getString("data");
    }

    @Test
    public void contractSearchFromTheContractTabFindsTheStoredContractByCode() throws Exception {
        TestBackend.register("13650000401", "2", "abc12345");
        String token = TestBackend.signIn("13650000401", "abc12345").getString("token");
        // A second contract of another type is stored, so finding exactly one row proves the code
        // narrows the search.
        saveContract(token, "3", "LSVSEARCH00000001");
        String code = saveContract(token, "2", "LSVSEARCH00000002");

        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        home.findViewById(R.id.chuDan_LLyt).performClick();
        ShadowLooper.idleMainLooper();
        View tab = null;
        // The tab is found by scanning fragments; with several ChuDan_fmt the last wins, and with
        // none tab stays null and the next line throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChuDan_fmt) {
                tab = fragment.getView();
            }
        }
        tab.findViewById(R.id.tv_search).performClick();
        Search_Aty search = search(next(home), code);

        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_content);
        // rowTexts lays the RecyclerView out first so its view holders exist before their text is
        // read.
        List<String> codes = Screens.rowTexts(list, R.id.code_tv);
        assertEquals(1, codes.size());
        assertTrue(codes.get(0).contains(code));
        // The tap goes to the row's maiItem_LLyt view, the one whose click opens the detail.
        Screens.row(list, 0).findViewById(R.id.maiItem_LLyt).performClick();
        Intent detail = next(search);
        assertEquals(ContractDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("contract_type"));
        synchronized (TestBackend.server().store) {
            assertEquals(TestBackend.server().store.find("contract", "contractcode", code).getString("id"),
                    detail.getStringExtra("contract_id"));
        }

        // A copy of the search screen's own intent reopens search in the contract mode for a code
        // that matches nothing.
        Search_Aty none = search(new Intent(search.getIntent()), "HT-NO-SUCH");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void reportAndClaimSearchesFindStoredReportsByVin() throws Exception {
        String token = TestBackend.signInAs("13650000402", "16", "").getString("token");
        // The key LFVREPORT0000000 is a prefix of both VINs, so report mode returns both rows on a
        // partial match.
        String reported = report(token, "LFVREPORT00000001");
        String claimed = report(token, "LFVREPORT00000002");
        // Only the second report gets a maintenance point, which is why claim mode below lists one
        // row, not two.
        TestBackend.post("/api/reportInput/assignMaintenancePoint", "token", token,
                "theclaimnumber", claimed, "channelcode", "QD0001");

        Intent records = new Intent(RuntimeEnvironment.getApplication(), CommonRecord_Aty.class)
                .putExtra("title", "报案记录").putExtra("type", "report");
        CommonRecord_Aty list = Robolectric.buildActivity(CommonRecord_Aty.class, records).setup().get();
        list.findViewById(R.id.right_LLyt).performClick();
        Search_Aty search = search(next(list), "LFVREPORT0000000");
        assertEquals(2, rows(search));
        View row = listRow(search, 0);
        // Row 0 is the report saved first, so these checks also fix the list order.
        assertEquals("丰田 卡罗拉", text(row, R.id.tv_car));
        assertEquals("VIN号：LFVREPORT00000001", text(row, R.id.tv_title1));
        assertEquals("理赔编号：" + reported, text(row, R.id.tv_title2));
        assertEquals("发动机异响", text(row, R.id.tv_plan));
        assertEquals("王五", text(row, R.id.tv_num));
        row.findViewById(R.id.ll_layout).performClick();
        Intent detail = next(search);
        assertEquals(ReportRecordDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals(reported, detail.getStringExtra("claimNum"));
        assertEquals("提交", detail.getStringExtra("status"));

        // The same intent is reused; putExtra replaces the earlier title and type, switching the
        // record list to claim mode.
        records.putExtra("title", "索赔申请报告").putExtra("type", "claim");
        list = Robolectric.buildActivity(CommonRecord_Aty.class, records).setup().get();
        list.findViewById(R.id.right_LLyt).performClick();
        search = search(next(list), "LFVREPORT0000000");
        assertEquals(1, rows(search));
        row = listRow(search, 0);
        // In claim mode tv_plan shows the point assigned through channel QD0001, not the fault
        // text.
        assertEquals("长沙星沙汽车销售服务店", text(row, R.id.tv_plan));
        row.findViewById(R.id.ll_layout).performClick();
        detail = next(search);
        assertEquals(ClaimApplyReport_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals(claimed, detail.getStringExtra("claimNum"));
    }

    @Test
    public void workbenchSearchFindsSubmittedClaims() throws Exception {
        String token = TestBackend.signInAs("13650000403", "16", "").getString("token");
        String number = report(token, "LFVWORKBENCH00001");

        ClaimWork_Aty workbench = Robolectric.buildActivity(ClaimWork_Aty.class).setup().get();
        workbench.findViewById(R.id.right_LLyt).performClick();
        Search_Aty search = search(next(workbench), number);
        assertEquals(1, rows(search));
        View row = listRow(search, 0);
        assertEquals("理赔编号：" + number, text(row, R.id.tv_title2));
        assertEquals("2026-12-10", text(row, R.id.tv_total));
        row.findViewById(R.id.ll_layout).performClick();
        Intent info = next(search);
        assertEquals(ClaimWorkInfo_Aty.class.getName(), info.getComponent().getClassName());
        assertEquals(number, info.getStringExtra("claimNum"));
    }

    @Test
    public void aRefusedTokenEndsTheSessionInEveryMode() throws Exception {
        int n = 0;
        // Each mode signs in as a new number, n running 0 to 3 so phones 13650000410 to
        // 13650000413 are used, and no session carries over.
        for (String type : new String[]{"search_contract", "report", "claim", "claim_work"}) {
            TestBackend.signInAs("1365000041" + n++, "16", "");
            // Overwriting the saved token after sign-in makes the backend refuse the next search.
            Chenganyanbao_App.getInstance().saveToken("expired-token");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search_Aty.class).putExtra("type", type);
            Search_Aty search = Robolectric.buildActivity(Search_Aty.class, intent).setup().get();
            ((EditText) search.findViewById(R.id.et_search)).setText("LSV");
            search.findViewById(R.id.tv_search).performClick();
            // Waits on the application's record of started screens until any start is logged, then
            // reads it below.
            TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The mode string is the assertion message, so a failure names the mode that broke.
            assertEquals(type, Login_Aty.class.getName(), login.getComponent().getClassName());
            assertTrue(type, Chenganyanbao_App.getInstance().getToken().isEmpty());
            assertTrue(type, search.isFinishing());
        }
    }
}
