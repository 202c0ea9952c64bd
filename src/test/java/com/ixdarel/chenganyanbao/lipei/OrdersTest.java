/*
 * Drives the order-taking screen (CommonRecord_Aty in its repair and survey modes) against the
 * TestBackend server. Each test signs in one user to create or dispatch claims through backend
 * posts, then signs in another user to open the screen, taps rows, and checks both the list
 * adapters and the stored claim. Tab 0 holds orders still waiting and tab 1 holds the orders this
 * user has taken. The screen loads its lists asynchronously, so list checks follow a TestBackend
 * wait on the expected row count or text. Claims.confirm is called after each take tap.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.widget.ListView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ixdarel.chenganyanbao.lipei.Claims.confirm;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.row;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Repair and survey orders waiting to be taken, taking them, and the taken lists. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs TestBackend.server() before each test, so the backend that every helper posts to is in
     * place before any sign-in.
     */
    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * Returns the mlv_content list inside the given tab's fragment view; in these tests tab 0 is
     * the waiting list and tab 1 the taken list. The fragment must already have its view, so this
     * is called after start.
     */
    private static ListView list(CommonRecord_Aty screen, int tab) {
        return Claims.fragments(screen).get(tab).getView().findViewById(R.id.mlv_content);
    }

    /** A submitted report pushed to the 别克 repair points within 50 km (QD0002 and QD0003). */
    private static String pushed(String vin) throws Exception {
        // The report is submitted with an empty contract code. The claim number it returns is then
        // distributed with distance 50 around the given coordinates, and the tests later read the
        // claim back by this number.
        String no = Claims.report("提交", vin, "");
        TestBackend.post("/api/reportInput/distributionMaintenancePoint", "token", Claims.token(),
                "theClaimNumber", no, "distance", "50", "evaluate", "", "brand", "别克",
                "latitude", "28.2300", "longitude", "113.0700");
        return no;
    }

    @Test
    public void repairPointGrabsAPushedOrderWhichMovesToTaken() throws Exception {
        // The claim is created on channel QD0001, and the grabber then signs in on QD0003, one of
        // the repair points the order is pushed to.
        TestBackend.signInAs("13800106001", "16", "QD0001");
        String no = pushed("LVSHCAMB1CE106001");
        TestBackend.signInAs("13800106002", "53", "QD0003");
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "维修抢单", "type", "repair");
        ListView waiting = list(screen, 0);
        // The wait looks for this claim number in the last row rather than for a fixed count,
        // since the waiting tab is never asserted to hold only this order.
        TestBackend.idleUntil(() -> waiting.getAdapter().getCount() > 0
                && texts(row(waiting, waiting.getAdapter().getCount() - 1)).contains(no));
        int last = waiting.getAdapter().getCount() - 1;
        assertTrue(texts(row(waiting, last)).contains("发动机异响"));

        // Tapping tv_report and confirming takes the order. The taken tab then holds exactly one
        // row, and the stored claim's status and maintenance point change.
        row(waiting, last).findViewById(R.id.tv_report).performClick();
        confirm();
        ListView taken = list(screen, 1);
        TestBackend.idleUntil(() -> taken.getAdapter().getCount() == 1);
        assertEquals("已接单", Claims.claim(no).getString("status"));
        assertEquals("岳麓汽车快修站", Claims.claim(no).getString("maintenancePoint"));
        assertTrue(texts(row(taken, 0)).contains("测试13800106002"));
        // Tapping the row layout of a taken repair order opens ClaimApplyReport_Aty, with the
        // number passed under claimNum.
        row(taken, 0).findViewById(R.id.ll_layout).performClick();
        Intent claim = next(screen);
        assertEquals(ClaimApplyReport_Aty.class.getName(), claim.getComponent().getClassName());
        assertEquals(no, claim.getStringExtra("claimNum"));
    }

    @Test
    public void anOrderGrabbedElsewhereCannotBeGrabbedAgain() throws Exception {
        TestBackend.signInAs("13800106003", "16", "QD0001");
        String no = pushed("LVSHCAMB1CE106003");
        TestBackend.signInAs("13800106004", "53", "QD0003");
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "维修抢单", "type", "repair");
        ListView waiting = list(screen, 0);
        TestBackend.idleUntil(() -> waiting.getAdapter().getCount() > 0
                && texts(row(waiting, waiting.getAdapter().getCount() - 1)).contains(no));
        // The order is grabbed through the API for QD0002 before the UI tap. The tap therefore
        // meets an order that is already taken: it ends in the already-grabbed toast, and
        // maintenancePointCode stays QD0002.
        TestBackend.post("/api/claim/grabTheOrder", "token", Claims.token(), "theclaimnumber", no,
                "channelcode", "QD0002");
        row(waiting, waiting.getAdapter().getCount() - 1).findViewById(R.id.tv_report).performClick();
        confirm();
        TestBackend.idleUntil(() -> "该订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("QD0002", Claims.claim(no).getString("maintenancePointCode"));
    }

    @Test
    public void surveyorAcceptsADispatchedSurveyInRange() throws Exception {
        TestBackend.signInAs("13800106005", "16", "QD0005");
        // Two applications are dispatched from the same point with different receive radii: 20 km
        // for near and 1 km for far.
        String near = Claims.application("LVSHCAMB1CE106005", "");
        String far = Claims.application("LVSHCAMB1CE106006", "");
        for (String[] d : new String[][]{{near, "20"}, {far, "1"}}) {
            TestBackend.post("/api/report/dispatchOrder", "token", Claims.token(), "theClaimNumber", d[0],
                    "receiveMaxDistance", d[1], "latitude", "28.2300", "longitude", "113.0700");
        }
        TestBackend.signInAs("13800106006", "17", "QD0005");
        // the surveyor stands 5 km away
        Parameter_tools.setPrefFloat(RuntimeEnvironment.getApplication(), "latitude", 28.275f);
        Parameter_tools.setPrefFloat(RuntimeEnvironment.getApplication(), "longitude", 113.07f);
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "现场勘查", "type", "survey");
        ListView waiting = list(screen, 0);
        // Latitude 28.275 against the dispatch point's 28.23, at the same longitude, is 0.045
        // degrees of latitude, about 5.0 km. That is inside near's 20 km and outside far's 1 km,
        // so only near is listed, shown as 5.00 km.
        TestBackend.idleUntil(() -> waiting.getAdapter().getCount() == 1);
        assertTrue(texts(row(waiting, 0)).contains(near));
        assertTrue(texts(row(waiting, 0)).contains("5.00 km"));

        // After the survey is taken, the taken tab gains one row and the waiting tab empties. The
        // claim's sceneReceiveUser is set to the surveyor's display name.
        row(waiting, 0).findViewById(R.id.tv_report).performClick();
        confirm();
        ListView taken = list(screen, 1);
        TestBackend.idleUntil(() -> taken.getAdapter().getCount() == 1);
        TestBackend.idleUntil(() -> waiting.getAdapter().getCount() == 0);
        assertEquals("测试13800106006", Claims.claim(near).getString("sceneReceiveUser"));
        assertTrue(texts(row(taken, 0)).contains("已接单"));
        // A taken survey opens SurveyReportEdit_Aty, with the number passed under claim_number
        // rather than claimNum.
        row(taken, 0).findViewById(R.id.ll_layout).performClick();
        Intent edit = next(screen);
        assertEquals(SurveyReportEdit_Aty.class.getName(), edit.getComponent().getClassName());
        assertEquals(near, edit.getStringExtra("claim_number"));
    }

    @Test
    public void acceptingAnotherSurveyReloadsTheTakenListFromItsFirstPage() throws Exception {
        TestBackend.signInAs("13800106007", "17", "QD0005");
        // me is the signed-in user's id, read from the backend store, so surveys can be dispatched
        // straight to this user.
        String me = TestBackend.server().store.userByToken(Claims.token()).getString("id");
        String first = null;
        // The loop runs for i = 10 to 21, so twelve applications are dispatched straight to this
        // user and start out taken. first keeps the first claim number for the final check.
        for (int i = 10; i < 22; i++) {
            String no = Claims.application("LVSHCAMB1CE1060" + i, "");
            TestBackend.post("/api/report/dispatchOrder", "token", Claims.token(), "theClaimNumber", no,
                    "userId", me, "latitude", "28.2300", "longitude", "113.0700");
            first = first == null ? no : first;
        }
        // One more is dispatched by radius (20 km), and the surveyor then stands at the dispatch
        // point, so it is the single waiting row.
        String next = Claims.application("LVSHCAMB1CE106030", "");
        TestBackend.post("/api/report/dispatchOrder", "token", Claims.token(), "theClaimNumber", next,
                "receiveMaxDistance", "20", "latitude", "28.2300", "longitude", "113.0700");
        Parameter_tools.setPrefFloat(RuntimeEnvironment.getApplication(), "latitude", 28.23f);
        Parameter_tools.setPrefFloat(RuntimeEnvironment.getApplication(), "longitude", 113.07f);
        CommonRecord_Aty screen = start(CommonRecord_Aty.class, "title", "现场勘查", "type", "survey");
        ListView waiting = list(screen, 0);
        ListView taken = list(screen, 1);
        // The taken tab shows its first page of 10 of the 12, and one pull-up brings it to 12.
        TestBackend.idleUntil(() -> taken.getAdapter().getCount() == 10 && waiting.getAdapter().getCount() == 1);
        Claims.loadMore(Claims.fragments(screen).get(1).getView().findViewById(R.id.refresh_view));
        TestBackend.idleUntil(() -> taken.getAdapter().getCount() == 12);

        // taking one more reloads the taken list: from its first page, not only the page reached
        row(waiting, 0).findViewById(R.id.tv_report).performClick();
        confirm();
        // Once the waiting row is gone, idleUntilAnswered lets the reload finish. There are now 13
        // taken orders, yet the list holds 10 rows starting with first, which is page one.
        TestBackend.idleUntil(() -> waiting.getAdapter().getCount() == 0);
        TestBackend.idleUntilAnswered();
        assertEquals(10, taken.getAdapter().getCount());
        assertTrue(texts(row(taken, 0)).contains(first));
    }
}
