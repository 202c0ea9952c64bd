/*
 * Checks the list tabs of CommonRecord_Aty in its report and claim modes. Reports and applications
 * are created through Claims helpers as the signed-in user, the screen is started, and each test
 * waits on adapter counts before reading rows. Every tab is a ReportList_fmt: the waiting tab's
 * list is list_view, and the all tab's list is mlv_content inside refresh_view. Reloads are
 * triggered by posting MsgEvent("report_update") on the default EventBus, and the tests check that
 * a reload starts again from the first page of ten.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.Search_Aty;
import com.ixdarel.chenganyanbao.lipei.fragment.ReportList_fmt;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.clickRow;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.row;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Report-record and claim-application lists, their paging, reload and search. */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * Casts the fragment at index i, so a fragment of another class there fails with
     * ClassCastException.
     */
    private static ReportList_fmt tab(CommonRecord_Aty screen, int i) {
        return (ReportList_fmt) Claims.fragments(screen).get(i);
    }

    @Test
    public void waitingTabListsOwnReportsAndOpensTheDetail() throws Exception {
        TestBackend.signInAs("13800102001", "17", "QD0001");
        // The contract is created first so that the detail intent can be checked against its id.
        int contractId = Claims.contract("HT102001", "LVSHCAMB1CE102001").getIntValue("id");
        String no = Claims.report("提交", "LVSHCAMB1CE102001", "HT102001");
        // An application for another vehicle is also created, yet the waiting tab still shows
        // exactly one row, the submitted report.
        Claims.application("LVSHCAMB1CE102002", "");
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "报案记录", "type", "report");
        ListView list = tab(screen, 0).getView().findViewById(R.id.list_view);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        String row = texts(row(list, 0));
        assertTrue(row, row.contains("LVSHCAMB1CE102001") && row.contains(no) && row.contains("发动机异响"));
        clickRow(list, 0);
        Intent detail = next(screen);
        assertEquals(ReportRecordDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals(no, detail.getStringExtra("claimNum"));
        assertEquals("" + contractId, detail.getStringExtra("contract_id"));
        assertEquals("3", detail.getStringExtra("contract_type"));
    }

    @Test
    public void allTabPagesByTen() throws Exception {
        TestBackend.signInAs("13800102002", "17", "QD0001");
        // Twelve reports with status 新建 are created, with VINs ending 102110 to 102121, to fill
        // more than one page.
        for (int i = 0; i < 12; i++) {
            Claims.report("新建", "LVSHCAMB1CE1021" + (10 + i), "");
        }
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "报案记录", "type", "report");
        ListView list = tab(screen, 1).getView().findViewById(R.id.mlv_content);
        PullToRefreshLayout pull = tab(screen, 1).getView().findViewById(R.id.refresh_view);
        // Pages hold ten rows: the first load shows 10 of 12, one pull-up adds the last 2, and a
        // second pull-up leaves the count at 12 after 300 ms idle.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 10);
        Claims.loadMore(pull);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 12);
        Claims.loadMore(pull);
        TestBackend.idleFor(300);
        assertEquals(12, list.getAdapter().getCount());

        // a report saved after the pull-up reloads the list from page 1, and pulling up loads on
        Claims.report("新建", "LVSHCAMB1CE102122", "");
        EventBus.getDefault().post(new MsgEvent("report_update"));
        // With 13 reports stored, the reload shows page 1 only (10 rows), and a single pull-up
        // then reaches 13.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 10);
        Claims.loadMore(pull);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void claimListShowsApplicationsAndReloadsThemOnReportUpdate() throws Exception {
        TestBackend.signInAs("13800102003", "17", "QD0001");
        Claims.application("LVSHCAMB1CE102003", "");
        // The plain submitted report is not listed; the claim tab shows only the one application.
        Claims.report("提交", "LVSHCAMB1CE102004", "");
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "索赔申请报告", "type", "claim");
        ListView list = tab(screen, 0).getView().findViewById(R.id.list_view);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(row(list, 0)).contains("株洲河西汽车维修中心"));

        String second = Claims.application("LVSHCAMB1CE102005", "");
        // The event reloads the claim tab, which now holds both applications. Row 0 must not show
        // the plain report's VIN, and row 1 opens the second application by claimNum.
        EventBus.getDefault().post(new MsgEvent("report_update"));
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertFalse(texts(row(list, 0)).contains("LVSHCAMB1CE102004"));
        clickRow(list, 1);
        assertEquals(second, next(screen).getStringExtra("claimNum"));
    }
}
