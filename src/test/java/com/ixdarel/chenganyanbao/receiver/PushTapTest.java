/*
 * Robolectric tests for the receiver that opens screens from tapped JPush notifications. tap
 * builds the broadcast JPush sends and delivers it through the application. It idles the main
 * looper so the receiver runs, then returns the next activity the application started, or null
 * when none was started. Sign-in state comes from Chenganyanbao_App.logout or from TestBackend
 * register and signIn. Each test then checks which activity and which extras each msgType payload
 * produces.
 */
package com.ixdarel.chenganyanbao.receiver;

import android.app.Application;
import android.content.Intent;

import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.business.qualification.QualifyFail_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyInfo_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.lipei.CommonRecord_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.SystemMsgList_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push notification: JPush broadcasts NOTIFICATION_OPENED with the payload JSON in
 * EXTRA_EXTRA to the manifest's JPushDataReceiver, which opens the screen of the message type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {
    /**
     * The application context both sends the broadcast and records the activities the receiver
     * starts.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Sends the broadcast the JPush client sends when a notification is tapped. */
    private Intent tap(String payload) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Built like the JPush client's broadcast: the opened action, the app's package name as
        // category and the payload string in EXTRA_EXTRA.
        push.addCategory(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_EXTRA, payload);
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // Robolectric returns null here when nothing was started, which the negative tests rely
        // on.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A receiver starts activities from a non-activity context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void loggedOutAnyTapOpensLogin() {
        Chenganyanbao_App.getInstance().logout();
        // Even a contract payload leads to Login_Aty once signed out.
        assertOpens(Login_Aty.class, tap("{\"msgType\":\"8\",\"contractId\":\"3\",\"contractType\":\"2\"}"));
    }

    @Test
    public void loggedInEachMessageTypeOpensItsScreen() throws Exception {
        TestBackend.register("13650000201", "2", "abc12345");
        TestBackend.signIn("13650000201", "abc12345");

        // Indexed by type - 1: msgType "1" expects "系统消息", "3" expects "通知公告". The type arrives as
        // a string but is passed on as the int extra "messageType".
        String[] titles = {"系统消息", "最新活动", "通知公告"};
        for (int type = 1; type <= 3; type++) {
            Intent started = tap("{\"msgType\":\"" + type + "\"}");
            assertOpens(SystemMsgList_Aty.class, started);
            assertEquals(titles[type - 1], started.getStringExtra("title"));
            assertEquals(type, started.getIntExtra("messageType", 0));
        }
        for (String type : new String[]{"4", "5"}) {
            Intent started = tap("{\"msgType\":\"" + type + "\"}");
            assertOpens(CommonRecord_Aty.class, started);
            assertEquals("维修抢单", started.getStringExtra("title"));
            assertEquals("repair", started.getStringExtra("type"));
        }
        // Type 6 chooses its screen by the status field; type 7 always opens QualifyInfo_Aty.
        assertOpens(QualifyInfo_Aty.class, tap("{\"msgType\":\"6\",\"status\":\"成功\"}"));
        assertOpens(QualifyFail_Aty.class, tap("{\"msgType\":\"6\",\"status\":\"失败\"}"));
        assertOpens(QualifyInfo_Aty.class, tap("{\"msgType\":\"7\"}"));
        for (String type : new String[]{"8", "9"}) {
            // contractId and contractType are passed on as string extras renamed to contract_id
            // and contract_type.
            Intent started = tap("{\"msgType\":\"" + type + "\",\"contractId\":\"12\",\"contractType\":\"3\"}");
            assertOpens(ContractDetail_Aty.class, started);
            assertEquals("12", started.getStringExtra("contract_id"));
            assertEquals("3", started.getStringExtra("contract_type"));
        }
    }

    @Test
    public void receivedMessagesAndUnreadablePayloadsOpenNothing() throws Exception {
        TestBackend.register("13650000202", "2", "abc12345");
        TestBackend.signIn("13650000202", "abc12345");
        // A numeric msgType with no status and a payload that is not JSON both open nothing, and
        // no exception reaches the test.
        assertNull(tap("{\"msgType\":6}"));
        assertNull(tap("not json"));

        // The received (not opened) action with a valid payload must open nothing either.
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        received.addCategory(app.getPackageName());
        received.putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":\"1\"}");
        app.sendBroadcast(received);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
