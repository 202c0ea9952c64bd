/*
 * Exercises Login_Aty for password and SMS-code sign-in against users registered through
 * TestBackend. The login helper fills the phone and password fields and presses the button. next
 * waits for a started Intent, requires the login screen to be finishing, and consumes that Intent.
 * On the weak-password path the test stops at a dialog whose two buttons either continue to
 * Home_Aty or reach it with a toChange extra, and that extra makes Home start the password screen.
 */
package com.ixdarel.chenganyanbao.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.Modify_dlmm_Aty;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in by password or by SMS code, the weak-password dialog, the push alias.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestBackend.server();
        // Location permission is granted to the application before any Login_Aty is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.LOCATION);
    }

    private static Login_Aty login(String phone, String password) {
        Login_Aty login = Robolectric.buildActivity(Login_Aty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static Intent next(Login_Aty login) {
        // peek leaves the Intent in place so the wait can poll it. The get below removes it, so a
        // second call to next would wait for a new start.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Every successful path must also close the login screen.
        assertTrue(login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void passwordLoginOpensHomeAndSetsThePushAlias() throws Exception {
        TestBackend.register("13800081301", "2", "abc12345");
        Login_Aty login = login("13800081301", "abc12345");

        Intent home = next(login);
        assertEquals(Home_Aty.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("toChange", false));
        Chenganyanbao_App app = Chenganyanbao_App.getInstance();
        assertTrue(app.isLogin());
        assertEquals("13800081301", app.getUser_2().getPhone());
        assertEquals("2", app.getUser_2().getRoleId());
        // The app keeps the permission codes from the sign-in response, and one code expected for
        // this user is checked by its string.
        assertTrue(app.getPermission().contains("wGZP28"));
        // Login sets the push alias to the user's phone number.
        assertEquals("13800081301", JPushInterface.getAlias(app));
        // After a successful login, the button's text changes away from its idle label.
        assertEquals("登录成功", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void shortOrWrongPasswordIsRefused() throws Exception {
        TestBackend.register("13800081302", "2", "abc12345");
        Login_Aty login = login("13800081302", "abc12");
        // A five-character password is refused on the device: the toast is checked before any
        // idling, so no request was involved.
        assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);

        ((EditText) login.findViewById(R.id.et_password)).setText("abc123456");
        login.findViewById(R.id.btn_login).performClick();
        // A long enough but wrong password reaches the server, and the refusal arrives in the
        // background.
        TestBackend.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        TextView button = login.findViewById(R.id.btn_login);
        // The button's text and enabled state are restored after the refusal, so the user can
        // retry.
        assertEquals("登录", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(Chenganyanbao_App.getInstance().isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** Logs in with 123456 and checks the dialog it raises; returns the login screen. */
    private static Login_Aty weakPasswordLogin(String phone) throws Exception {
        // 123456 is registered as the real password, so the login succeeds and still raises the
        // weak-password dialog.
        TestBackend.register(phone, "2", "123456");
        Login_Aty login = login(phone, "123456");
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("您的密码过于简单，请及时更换密码！", shadowOf(dialog).getMessage().toString());
        // The session already exists while the dialog is up; only the move to the next screen
        // waits for the choice.
        assertTrue(Chenganyanbao_App.getInstance().isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
        return login;
    }

    @Test
    public void weakPasswordContinueOpensHome() throws Exception {
        Login_Aty login = weakPasswordLogin("13800081303");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("继续访问", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button is the continue choice, and it leads to Home without toChange.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Intent home = next(login);
        assertEquals(Home_Aty.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("toChange", false));
    }

    @Test
    public void weakPasswordChangeOpensThePasswordScreenOverHome() throws Exception {
        Login_Aty login = weakPasswordLogin("13800081304");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更换密码", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = next(login);
        assertTrue(intent.getBooleanExtra("toChange", false));
        // Building Home from the Intent with toChange set to true makes it start Modify_dlmm_Aty
        // at once.
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class, intent).setup().get();
        assertEquals(Modify_dlmm_Aty.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        TestBackend.register("13800081305", "2", "abc12345");
        Login_Aty login = Robolectric.buildActivity(Login_Aty.class).setup().get();
        // tv_login_type switches to code login: the password field hides, the code row shows, and
        // the toggle's text becomes the password-login label.
        login.findViewById(R.id.tv_login_type).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        assertEquals(login.getString(R.string.login_pwd),
                ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());
        TestBackend.idleFor(100);

        ((EditText) login.findViewById(R.id.et_tel)).setText("13800081305");
        login.findViewById(R.id.tv_code).performClick();
        // tv_code is disabled as soon as it is clicked, before any response arrives.
        assertFalse(login.findViewById(R.id.tv_code).isEnabled());
        TestBackend.idleUntil(() -> "已发送验证码，请注意接收！".equals(ShadowToast.getTextOfLatestToast()));
        // pendingCode reads from the backend store the code issued for that phone.
        String code = TestBackend.server().store.pendingCode("13800081305");
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(Home_Aty.class.getName(), next(login).getComponent().getClassName());
        assertEquals("13800081305", Chenganyanbao_App.getInstance().getUser_2().getPhone());
    }

    @Test
    public void smsCodeIsOnlySentToARegisteredPhone() {
        Login_Aty login = Robolectric.buildActivity(Login_Aty.class).setup().get();
        login.findViewById(R.id.tv_login_type).performClick();
        TestBackend.idleFor(100);
        login.findViewById(R.id.tv_code).performClick();
        // With the phone field empty, the request is refused on the device with an immediate
        // toast.
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);

        ((EditText) login.findViewById(R.id.et_tel)).setText("13800081306");
        login.findViewById(R.id.tv_code).performClick();
        TestBackend.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered phone is refused, and no code is stored for it.
        assertNull(TestBackend.server().store.pendingCode("13800081306"));
    }
}
