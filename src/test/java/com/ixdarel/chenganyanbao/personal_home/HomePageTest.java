/*
 * Robolectric tests of the home tab of Home_Aty for a salesperson and for a franchise sign-in.
 * Each test creates users and records through the test server, builds Home_Aty with openHome, and
 * idles until asynchronously loaded texts show before it asserts. tile finds a menu tile by its
 * title in either menu list and climbs to the tile's container, so clicks and counts act on the
 * whole tile. count reads that tile's number badge. Navigation is checked through the intents
 * Robolectric records, and scanner results are fed back with receiveResult as if the scanner had
 * returned.
 */
package com.ixdarel.chenganyanbao.personal_home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.business.IncomeDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.lipei.PersonChoose_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.my.activity.MsgCenter_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyTeam;
import com.ixdarel.chenganyanbao.personal_home.activity.BaoJiaDan_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.CheLiangJianCeList_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.PersonalHomeWebActivity;
import com.ixdarel.chenganyanbao.widget.ImageCycleView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (PersonalHome_fmt) of Home_Aty: banner, badge, pending lines, scan and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {


    @Before
    public void setUp() {
        TestBackend.server();
    }

    private static Home_Aty openHome() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs the work those steps posted.
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static View tile(Activity home, String title) {
        // Looks in the first menu list first and falls back to the second.
        View tile = HomeSteps.withText(home.findViewById(R.id.oneMenu_RV), title);
        if (tile == null) {
            tile = HomeSteps.withText(home.findViewById(R.id.twoMenu_RV), title);
        }
        // Climbs from the matching text to the ancestor with id rl_pay or rl_content, which is the
        // tile container. A title found in neither list gives null.
        while (tile != null && tile.getId() != R.id.rl_pay && tile.getId() != R.id.rl_content) {
            tile = (View) tile.getParent();
        }
        return tile;
    }

    /** The count a home tile shows, "" when none. */
    private static String count(Activity home, String title) {
        TextView num = tile(home, title).findViewById(R.id.tv_num);
        // A hidden badge reads as "", so a tile without a count compares equal to "".
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    // The salesperson's home shows the banners with their pictures, his tiles and his
    // unfinished contracts and claims counted from the store; the pending lines open the contract and
    // claim tabs.
    @Test
    public void salespersonHomeShowsBannersTilesAndPendingWork() throws Exception {
        String phone = HomeSteps.phone("1381");
        HomeSteps.salesperson(phone);
        String me = TestBackend.server().store.userByPhone(phone).getString("id");
        synchronized (TestBackend.server().store) {
            // Two contracts with different statuses are stored for this salesperson. The pending
            // line waits for a count of 1, so only one of these statuses is counted as pending.
            for (String status : new String[]{"审核未通过", "待付款"}) {
                // The contract code joins the user id and the status, so the two codes differ.
                TestBackend.server().store.insert("contract", new JSONObject().fluentPut("salesid", me)
                        .fluentPut("status", status).fluentPut("contracttype", "3").fluentPut("contractcode", "YB" + me + status));
            }
        }
        // Two claims with status 新建 are saved through the API under the signed-in salesperson's
        // token. The claims line later expects 2.
        for (int i = 0; i < 2; i++) {
            TestBackend.post("/api/claim/saveClaim", "token", HomeSteps.token(), "reportStr", "{\"status\":\"新建\"}");
        }
        Home_Aty home = openHome();
        TextView pending = home.findViewById(R.id.tv_pending_contract);
        // The counts come from network calls, so the test idles until the text matches instead of
        // asserting at once.
        TestBackend.idleUntil(() -> "您有1条待处理的合同".equals(pending.getText().toString()));
        // The ViewPager is the first child of ImageCycleView.
        ViewPager banner = (ViewPager) ((ImageCycleView) home.findViewById(R.id.img_icv)).getChildAt(0);
        // Waits for two banner pages and then for a drawable on the first page.
        TestBackend.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        TestBackend.idleUntil(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // the banner's own picture, not the app's stand-in for one that can't be fetched
        assertNotEquals(R.mipmap.banner, shadowOf(((ImageView) banner.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // All three salesperson tiles must be found in one of the two menu lists.
        assertTrue(tile(home, "合同查询") != null && tile(home, "报价单查询") != null && tile(home, "车辆检测") != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_myteam_layout).getVisibility());
        assertEquals("您有2条待处理的理赔", ((TextView) home.findViewById(R.id.tv_claims_pending)).getText().toString());

        // The pending contract line switches the bottom tab to the contract (chuDan) tab instead
        // of starting an activity. Idling lets that settle before the claims line is tapped.
        pending.performClick();
        assertTrue(home.findViewById(R.id.chuDan_LLyt).isSelected());
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_claims_pending).performClick();
        assertTrue(home.findViewById(R.id.liPei_LLyt).isSelected());
    }

    // A banner opens its HTML detail.
    @Test
    public void bannerOpensItsPage() throws Exception {
        HomeSteps.salesperson(HomeSteps.phone("1382"));
        Home_Aty home = openHome();
        ViewPager banner = (ViewPager) ((ImageCycleView) home.findViewById(R.id.img_icv)).getChildAt(0);
        TestBackend.idleUntil(() -> banner.getChildCount() > 0);

        banner.getChildAt(0).performClick();

        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalHomeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("延保服务介绍", web.getStringExtra("title"));
        // The url extra carries HTML content that starts with <h3>, not a web address.
        assertTrue(web.getStringExtra("url").startsWith("<h3>"));
    }

    // The scan opens the scanner; a team code joins the scanned user to the team and opens
    // my team (one's own code is refused); a check code opens the car check list searching for it.
    @Test
    public void scannedCodesJoinTheTeamOrOpenTheCheckList() throws Exception {
        // phone increments a shared counter, so the two calls with the same prefix give different
        // numbers. The first user is only registered and never signs in.
        String other = HomeSteps.phone("1383");
        TestBackend.register(other, "2", "abc12345");
        String phone = HomeSteps.phone("1383");
        HomeSteps.salesperson(phone);
        JSONObject me = TestBackend.server().store.userByPhone(phone);
        Home_Aty home = openHome();

        // The left title button starts the scanner.
        home.findViewById(R.id.left_LLyt).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A code of type "add" carrying the signed-in user's own id is refused with a toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                "{\"id\":\"" + me.getString("id") + "\",\"type\":\"add\"}"));
        HomeSteps.waitForToast("不能加入自己的团队");
        // Idles between scans so the previous result has been handled.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.left_LLyt).performClick();
        scan = shadowOf(home).getNextStartedActivity();
        // A code of type "join" carrying the other user's id adds that user to the team. The
        // expected results are a toast, MyTeam opening, and the other user's superiorId becoming
        // the signed-in user's id.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                "{\"id\":\"" + TestBackend.server().store.userByPhone(other).getString("id") + "\",\"type\":\"join\"}"));
        HomeSteps.waitForToast("添加成功");
        assertEquals(MyTeam.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.getInteger("id"), TestBackend.server().store.userByPhone(other).getInteger("superiorId"));
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.left_LLyt).performClick();
        scan = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "{\"id\":\"JC202612170001\",\"type\":\"check\"}"));

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(CheLiangJianCeList_Aty.class.getName(), list.getComponent().getClassName());
        assertEquals("JC202612170001", list.getStringExtra("searchContent"));
    }

    // A scanned code that is not one of the app's (plain text) is ignored: nothing opens.
    @Test
    public void scannedPlainTextCodeIsIgnored() throws Exception {
        HomeSteps.salesperson(HomeSteps.phone("1383"));
        Home_Aty home = openHome();
        home.findViewById(R.id.left_LLyt).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // Plain text that is not JSON.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "ABC-123"));

        // Idling first gives any late reaction the chance to start an activity before the null
        // check.
        TestBackend.idleUntilAnswered();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // The message centre and my team open; the badge follows the read count.
    @Test
    public void messageCentreAndTeamOpenAndTheBadgeFollowsTheCount() throws Exception {
        HomeSteps.salesperson(HomeSteps.phone("1384"));
        Home_Aty home = openHome();

        // The right title button opens the message centre.
        home.findViewById(R.id.right_LLyt).performClick();
        assertEquals(MsgCenter_Aty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.ll_myteam).performClick();
        assertEquals(MyTeam.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TextView badge = home.findViewById(R.id.tv_message);
        // The badge is asserted right after post, so the home updates it from the saved count
        // while the event is delivered. A count of "0" hides the badge.
        Chenganyanbao_App.getInstance().saveMessageCount("5");
        EventBus.getDefault().post(new MsgEvent("message_set_read"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        Chenganyanbao_App.getInstance().saveMessageCount("0");
        EventBus.getDefault().post(new MsgEvent("message_set_read"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    // The salesperson's tiles open their screens; 合同新增 asks for the contract type first.
    @Test
    public void salespersonTilesOpenTheirScreens() throws Exception {
        HomeSteps.salesperson(HomeSteps.phone("1385"));
        Home_Aty home = openHome();

        tile(home, "车辆检测").performClick();
        assertEquals(CheLiangJianCeList_Aty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        tile(home, "报价单查询").performClick();
        assertEquals(BaoJiaDan_Aty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        // This tile opens a list dialog instead of a screen. Picking 延保合同 starts Contract_Aty with
        // type "3" and status "新建".
        tile(home, "合同新增").performClick();
        HomeSteps.pickInDialog("延保合同");
        Intent contract = shadowOf(home).getNextStartedActivity();
        assertEquals(Contract_Aty.class.getName(), contract.getComponent().getClassName());
        assertEquals("3", contract.getStringExtra("type"));
        assertEquals("新建", contract.getStringExtra("status"));
        ShadowLooper.idleMainLooper();
        // Like the pending line, this tile switches to the contract tab instead of starting an
        // activity.
        tile(home, "合同查询").performClick();
        assertTrue(home.findViewById(R.id.chuDan_LLyt).isSelected());
    }

    // A franchise sees the management tiles, counting the contracts it has to audit, its claims
    // under way and its staff; no pending bar and no team row.
    @Test
    public void franchiseTilesOpenTheirScreens() throws Exception {
        // Claims with statuses 提交 and 新建 are saved under the first sign-in. The test then signs in
        // again with role "3" under the same phone and channel code before opening the home. The
        // claims tile later expects 1.
        TestBackend.signInAs(HomeSteps.phone("1386"), "17", "QD0001");
        for (String status : new String[]{"提交", "新建"}) {
            TestBackend.post("/api/claim/saveClaim", "token", HomeSteps.token(), "reportStr", "{\"status\":\"" + status + "\"}");
        }
        TestBackend.signInAs(HomeSteps.phone("1386"), "3", "QD0001");
        // Four contracts spread over two channel names and several statuses. The contract tile
        // expects 2, so the count depends on both status and channel.
        String[][] contracts = {{"待审核", "长沙星沙汽车销售服务店"}, {"待二次审核", "长沙星沙汽车销售服务店"},
                {"新建", "长沙星沙汽车销售服务店"}, {"待审核", "株洲河西汽车维修中心"}};
        synchronized (TestBackend.server().store) {
            for (String[] contract : contracts) {
                TestBackend.server().store.insert("contract", new JSONObject().fluentPut("status", contract[0])
                        .fluentPut("channelname", contract[1]));
            }
        }
        Home_Aty home = openHome();
        // Only the contract count is waited for; the claim and staff counts are asserted as soon
        // as it shows.
        TestBackend.idleUntil(() -> "2".equals(count(home, "合同管理")));
        assertEquals("1", count(home, "理赔管理"));
        assertEquals("1", count(home, "员工管理"));

        List<String> tiles = HomeSteps.texts(home.findViewById(R.id.oneMenu_RV));
        // The tile list is the failure message, so a missing tile shows what was there instead.
        assertTrue(tiles.toString(), tiles.containsAll(java.util.Arrays.asList("合同管理", "理赔管理", "员工管理", "延保收入查询", "维修收入查询")));
        // This sign-in shows neither the pending bar nor the team row.
        assertEquals(View.GONE, home.findViewById(R.id.ll_notify).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_myteam_layout).getVisibility());

        tile(home, "员工管理").performClick();
        Intent staff = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonChoose_Aty.class.getName(), staff.getComponent().getClassName());
        // The staff tile reuses PersonChoose_Aty and selects its staff mode through the type
        // extra; income uses "insurance" the same way.
        assertEquals("staff", staff.getStringExtra("type"));
        ShadowLooper.idleMainLooper();
        tile(home, "延保收入查询").performClick();
        Intent income = shadowOf(home).getNextStartedActivity();
        assertEquals(IncomeDetail_Aty.class.getName(), income.getComponent().getClassName());
        assertEquals("insurance", income.getStringExtra("type"));
    }
}
