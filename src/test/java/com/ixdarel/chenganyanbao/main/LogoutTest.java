/*
 * Walks a signed-in personal user to the settings screen's log out. Each next screen is built from
 * the Intent the previous one started, and the main looper is idled after each click so fragment
 * switches and dialogs take effect. After the confirmation dialog's positive button is pressed,
 * the test checks that the Intent to Login_Aty clears the task and that the app's login state,
 * stored phone and push alias are all gone.
 */
package com.ixdarel.chenganyanbao.main;

import android.app.AlertDialog;
import android.content.Intent;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.Set_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen's log out: home → 我的 → 设置 → 退出登录 → login, session and
 * push alias cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndAlias() throws Exception {
        TestBackend.register("13800081501", "2", "abc12345");
        TestBackend.signIn("13800081501", "abc12345");
        Chenganyanbao_App app = Chenganyanbao_App.getInstance();
        // The alias is set and checked first, so its being null at the end shows that log out
        // cleared it.
        app.setJPushAlias();
        assertEquals("13800081501", JPushInterface.getAlias(app));

        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        home.findViewById(R.id.my_LLyt).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.rl_setting).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Set_Aty.class.getName(), intent.getComponent().getClassName());
        Set_Aty set = Robolectric.buildActivity(Set_Aty.class, intent).setup().get();

        set.findViewById(R.id.exit_tv).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the exit confirmation raised by exit_tv.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(Login_Aty.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the login Intent removes the earlier screens, home included,
        // from the task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(set.isFinishing());
        assertFalse(app.isLogin());
        assertNull(app.getUser_2().getPhone());
        assertNull(JPushInterface.getAlias(app));
    }
}
