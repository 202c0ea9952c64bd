/*
 * Drives the claim allotment screens under Robolectric against TestBackend. Each test signs in
 * with its own phone number and opens a screen with intent extras: the PLACE pairs first, then its
 * own pairs. It then types or clicks, and waits with idleUntil for the backend's answer. Last, it
 * checks the next started intent, the latest toast, or the claim record read back from the
 * server's store. The Claims helpers idle the main looper after each click or start, so a screen's
 * reaction can be seen before the assertion runs.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.confirm;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.text;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sending a claim to surveyors or repair points, by range or by choice. */
@RunWith(RobolectricTestRunner.class)
public class AllotTest {

    /** The fault place of Claims.report, a kilometre from station QD0001 and 45 km from QD0002. */
    private static final String[] PLACE = {"latitude", "28.2300", "longitude", "113.0700",
            "province", "湖南省", "city", "长沙市", "area", "长沙县"};

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * The PLACE pairs go first, so every screen gets the fault location. Claims.start reads the
     * extras two at a time, so more must also hold name/value pairs. For example, extras("type",
     * "survey") gives 12 entries, with "type" at index 10.
     */
    private static String[] extras(String... more) {
        String[] all = new String[PLACE.length + more.length];
        System.arraycopy(PLACE, 0, all, 0, PLACE.length);
        System.arraycopy(more, 0, all, PLACE.length, more.length);
        return all;
    }

    /**
     * Setting the text is enough to make the screen react, with no button press. The range counts
     * and the input clamping below depend on this.
     */
    private static void type(StationPush_Aty screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void allotScreenOpensThePushAndChoiceScreensByMode() throws Exception {
        // In survey mode, the distance tile hands type "distance_survey" and the claim number to
        // the push screen. The assign tile opens PersonChoose_Aty instead.
        TestBackend.signInAs("13800105001", "16", "QD0001");
        StationAllot_Aty survey = start(StationAllot_Aty.class, extras("type", "survey", "claimNum", "LP1",
                "brand", "大众"));
        click(survey.findViewById(R.id.ll_distance));
        // next idles the looper, then takes the next started intent. Each call takes one intent,
        // so clicks and next calls must alternate as they do here.
        Intent push = next(survey);
        assertEquals("distance_survey", push.getStringExtra("type"));
        assertEquals("LP1", push.getStringExtra("claimNum"));
        click(survey.findViewById(R.id.ll_assign));
        assertEquals(PersonChoose_Aty.class.getName(), next(survey).getComponent().getClassName());

        // In station mode, the assess tile sends type "assess". The assign tile opens
        // StationChoose_Aty and passes the brand on.
        StationAllot_Aty station = start(StationAllot_Aty.class, extras("type", "station", "claimNum", "LP1",
                "brand", "大众"));
        click(station.findViewById(R.id.ll_assess));
        assertEquals("assess", next(station).getStringExtra("type"));
        click(station.findViewById(R.id.ll_assign));
        Intent choose = next(station);
        assertEquals(StationChoose_Aty.class.getName(), choose.getComponent().getClassName());
        assertEquals("大众", choose.getStringExtra("brand"));
    }

    @Test
    public void repairPointsInRangeAreCountedAndTheClaimPushedToThem() throws Exception {
        TestBackend.signInAs("13800105002", "16", "QD0001");
        // Claims.report saves a submitted report at PLACE's coordinates with no contract, and
        // returns its claim number.
        String no = Claims.report("提交", "LVSHCAMB1CE105002", "");
        StationPush_Aty screen = start(StationPush_Aty.class, extras("type", "distance_station", "brand", "大众",
                "claimNum", no));
        // At 5 km only QD0001, about a kilometre away, is counted. At 50 km QD0002, 45 km away,
        // joins it, so tv_num goes from 1 to 2.
        type(screen, R.id.et_distance, "5");
        // The count comes back from the backend after the typing, so the test waits rather than
        // asserting right after setText.
        TestBackend.idleUntil(() -> "1".equals(text(screen, R.id.tv_num)));
        type(screen, R.id.et_distance, "50");
        TestBackend.idleUntil(() -> "2".equals(text(screen, R.id.tv_num)));

        // Allotting asks for confirmation first. confirm presses the positive button of the latest
        // dialog.
        click(screen.findViewById(R.id.tv_allot));
        confirm();
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        JSONObject claim = Claims.claim(no);
        assertEquals("待接单", claim.getString("status"));
        // Pushing at the last range, 50 km, sends the claim to both stations and leaves it waiting
        // to be taken.
        assertEquals("[\"QD0001\",\"QD0002\"]", claim.getJSONArray("pushedTo").toJSONString());
    }

    @Test
    public void pushInputsAreKeptInRange() throws Exception {
        TestBackend.signInAs("13800105003", "16", "QD0001");
        StationPush_Aty screen = start(StationPush_Aty.class, extras("type", "assess", "brand", "丰田", "claimNum", "LP1"));
        // Each case is a field id name, the text typed, and the text the screen leaves. A distance
        // of 0 becomes 3.00, 1.234 is cut to two decimals as 1.23, and a rating of 7 is held to
        // 5.00.
        String[][] cases = {{"et_distance", "0", "3.00"}, {"et_distance", "1.234", "1.23"},
                {"et_assess", "7", "5.00"}};
        for (String[] c : cases) {
            // The id is looked up from its name at run time, so the case table can hold plain
            // strings.
            int id = screen.getResources().getIdentifier(c[0], "id", screen.getPackageName());
            type(screen, id, c[1]);
            assertEquals(c[2], text(screen, id));
        }
        // rating mode counts only stations rated at least the rating: QD0003 (4.9) serves 丰田 within 30 km
        type(screen, R.id.et_assess, "");
        // The rating is left empty while the 30 km range is set. The existing comment below
        // explains the wait.
        type(screen, R.id.et_distance, "30");
        TestBackend.idleUntilAnswered(); // the answers of the typing above arrive first
        // A rating of 4.8 still counts QD0003 at 4.9, giving 1. A rating of 5 leaves it out,
        // giving 0.
        type(screen, R.id.et_assess, "4.8");
        TestBackend.idleUntil(() -> "1".equals(text(screen, R.id.tv_num)));
        type(screen, R.id.et_assess, "5");
        TestBackend.idleUntil(() -> "0".equals(text(screen, R.id.tv_num)));
    }

    @Test
    public void surveyIsDispatchedByRangeOrToAChosenSurveyor() throws Exception {
        // channel QD0003 keeps the surveyor count to this test's users
        TestBackend.signInAs("13800105004", "17", "QD0003");
        // Both users belong to QD0003. The later sign-in is the one whose token the screens use.
        TestBackend.signInAs("13800105005", "16", "QD0003");
        // Claims.application is a submitted report that is then assigned to repair point QD0002.
        String ranged = Claims.application("LVSHCAMB1CE105004", "");
        StationPush_Aty push = start(StationPush_Aty.class, extras("type", "distance_survey", "claimNum", ranged));
        type(push, R.id.et_distance, "30");
        // At 30 km both surveyors are counted, and at 10 km none are. Allotting at 10 km still
        // goes through.
        TestBackend.idleUntil(() -> "2".equals(text(push, R.id.tv_num)));
        type(push, R.id.et_distance, "10");
        TestBackend.idleUntil(() -> "0".equals(text(push, R.id.tv_num)));
        click(push.findViewById(R.id.tv_allot));
        confirm();
        TestBackend.idleUntil(push::isFinishing);
        // The stored range is the last one typed, 10 km, and it is stored with the signed-in
        // channel.
        assertEquals(10.0, Claims.claim(ranged).getDoubleValue("sceneReceiveMaxDistance"), 0.001);
        assertEquals("QD0003", Claims.claim(ranged).getString("sceneChannelCode"));

        String chosen = Claims.application("LVSHCAMB1CE105005", "");
        PersonChoose_Aty people = start(PersonChoose_Aty.class, extras("type", "survey", "claimNum", chosen));
        ListView list = people.findViewById(R.id.lv_content);
        // The test waits for both surveyors of the channel to load before it searches.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 2);
        ((EditText) people.findViewById(R.id.et_search)).setText("13800105004");
        // The count is checked with no idling after the search text is set. So the filter works on
        // the rows already loaded, without a request.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(Claims.row(list, 0)).contains("理赔员"));
        // clickRow draws row 0 through the adapter, clicks it as an item, and idles. The choice
        // then asks for confirmation.
        Claims.clickRow(list, 0);
        confirm();
        TestBackend.idleUntil(people::isFinishing);
        // The chosen surveyor is stored by the display name "测试" plus the phone number, and the
        // survey is marked as taken.
        assertEquals("测试13800105004", Claims.claim(chosen).getString("sceneReceiveUser"));
        assertEquals("已接单", Claims.claim(chosen).getString("sceneCheckStatus"));
    }

    @Test
    public void claimMemberIsChosenForAReport() throws Exception {
        TestBackend.signInAs("13800105006", "17", "QD0004");
        TestBackend.signInAs("13800105007", "16", "QD0004");
        String no = Claims.report("提交", "LVSHCAMB1CE105006", "");
        // These plain pairs carry no PLACE extras.
        PersonChoose_Aty people = start(PersonChoose_Aty.class, "type", "claim", "claimNum", no);
        ListView list = people.findViewById(R.id.lv_content);
        // Only one of the two QD0004 users is listed. The asserts below show it is the role "17"
        // user.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        Claims.clickRow(list, 0);
        confirm();
        TestBackend.idleUntil(people::isFinishing);
        assertEquals("测试13800105006", Claims.claim(no).getString("claimsMember"));
        // The customer personnel field holds the user who reported, which is the later sign-in.
        assertEquals("测试13800105007", Claims.claim(no).getString("customerPersonnel"));
    }

    @Test
    public void repairPointIsChosenFromTheNearestOfTheBrand() throws Exception {
        TestBackend.signInAs("13800105008", "16", "QD0001");
        String no = Claims.report("提交", "LVSHCAMB1CE105008", "");
        StationChoose_Aty screen = start(StationChoose_Aty.class, extras("claimNum", no, "brand", "大众"));
        ListView list = screen.findViewById(R.id.mlv_content);
        // Two repair points serve 大众. Row 0 is 长沙星沙汽车销售服务店, and the test picks row 1.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(Claims.row(list, 0)).contains("长沙星沙汽车销售服务店"));
        Claims.clickRow(list, 1);
        confirm();
        TestBackend.idleUntil(screen::isFinishing);
        JSONObject claim = Claims.claim(no);
        assertEquals("株洲河西汽车维修中心", claim.getString("maintenancePoint"));
        // Choosing a point directly stores allocation method "1" and marks the claim as taken.
        assertEquals("1", claim.getString("maintenancePointAllocationMethod"));
        assertEquals("已接单", claim.getString("status"));
    }

    @Test
    public void repairPointPageLostToTheNetworkIsAskedForAgain() throws Exception {
        TestBackend.signInAs("13800105009", "16", "QD0001");
        // Nine copies of station 1 get the new codes QD90 to QD98, making 11 stations. The first
        // load shows 10, and loading more should add the last one. The store is changed under its
        // lock, as every other store access in these tests is.
        com.alibaba.fastjson.JSONArray stations = TestBackend.server().store.catalog.array("claimStations");
        synchronized (TestBackend.server().store) {
            for (int i = 0; i < 9; i++) {
                // Each copy is a clone, so the new codes and names do not overwrite station 1.
                // fluentPut returns the object, which lets the two puts chain.
                stations.add(((JSONObject) stations.getJSONObject(1).clone())
                        .fluentPut("ChannelCode", "QD9" + i).fluentPut("ChannelName", "维修点" + i));
            }
        }
        // A one-element array lets the drop condition below read a value that the test changes
        // later.
        boolean[] lost = {false};
        // Requests to queryMaintenancePoint are dropped while lost[0] is true.
        TestBackend.drop("/api/reportInput/queryMaintenancePoint", () -> lost[0]);
        // The empty claim number is enough here, because the test only lists the points.
        StationChoose_Aty screen = start(StationChoose_Aty.class, extras("claimNum", "", "brand", "大众"));
        ListView list = screen.findViewById(R.id.mlv_content);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 10);

        lost[0] = true;
        // loadMore calls the layout's own listener by reflection, as a pull past the list's foot
        // would.
        Claims.loadMore(screen.findViewById(R.id.refresh_view));
        TestBackend.idleUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        lost[0] = false;
        // The list reaches 11 only if the failed page is asked for again rather than skipped.
        Claims.loadMore(screen.findViewById(R.id.refresh_view));
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 11);
    }
}
