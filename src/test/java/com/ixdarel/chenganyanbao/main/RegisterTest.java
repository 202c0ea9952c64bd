/*
 * Covers registration that starts from the login screen's register link. setUp builds Login_Aty,
 * clicks tv_register and builds RegisterRole_Aty from the started Intent, keeping it in role so
 * tests can check that it closes. choose clicks a role view and builds Register_Aty from the
 * resulting Intent after checking its type extra; sendCode asks for an SMS code and reads it back
 * from the backend store. Personal registration runs in two steps on one screen, first the code
 * and then name and passwords, while business registration submits everything at once. Results are
 * checked against the stored user record, which is read under the store's lock.
 */
package com.ixdarel.chenganyanbao.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.login.Agreement_Aty;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.main.login.RegisterRole_Aty;
import com.ixdarel.chenganyanbao.main.login.Register_Aty;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login screen to a registered user, personal (two steps) or business; the
 * user agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept for the whole test so each test can assert that the chooser finishes when registration
     * succeeds.
     */
    private RegisterRole_Aty role;

    @Before
    public void setUp() {
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.LOCATION);
        Login_Aty login = Robolectric.buildActivity(Login_Aty.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        role = Robolectric.buildActivity(RegisterRole_Aty.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Picks a role on the chooser and opens the registration screen it starts. */
    private ActivityController<Register_Aty> choose(int roleView, String type) {
        role.findViewById(roleView).performClick();
        TestBackend.idleFor(100);
        Intent intent = shadowOf(role).getNextStartedActivity();
        assertEquals(Register_Aty.class.getName(), intent.getComponent().getClassName());
        // The type extra, person_register or business_register, decides which form and title
        // Register_Aty shows.
        assertEquals(type, intent.getStringExtra("type"));
        // Returns the controller rather than the activity, so a test can drive lifecycle steps
        // such as pause and resume.
        return Robolectric.buildActivity(Register_Aty.class, intent).setup();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
    }

    /** Asks for a code for the phone and returns the code the stand-in issued. */
    private static String sendCode(Register_Aty register, String phone) {
        type(register, R.id.et_tel, phone);
        register.findViewById(R.id.tv_code).performClick();
        // Waits for the sent toast so the code is in the store before it is read.
        TestBackend.idleUntil(() -> "已发送验证码，请注意接收！".equals(ShadowToast.getTextOfLatestToast()));
        return TestBackend.server().store.pendingCode(phone);
    }

    private static void clickRegister(Register_Aty register) {
        register.findViewById(R.id.btn_register).performClick();
    }

    private static JSONObject user(String phone) {
        synchronized (TestBackend.server().store) {
            return TestBackend.server().store.userByPhone(phone);
        }
    }

    @Test
    public void personalRegistrationInTwoSteps() throws Exception {
        Register_Aty register = choose(R.id.ll_person, "person_register").get();
        assertEquals("用户注册", title(register));
        // The password row is hidden during the first personal step.
        assertEquals(View.GONE, register.findViewById(R.id.ll_password).getVisibility());

        type(register, R.id.et_code, sendCode(register, "13800081401"));
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        clickRegister(register);
        // Step one has succeeded once the name row appears; the title, the hidden phone row and
        // the button text change along with it.
        TestBackend.idleUntil(() -> register.findViewById(R.id.ll_name).getVisibility() == View.VISIBLE);
        assertEquals("个人信息", title(register));
        assertEquals(View.GONE, register.findViewById(R.id.ll_tel).getVisibility());
        assertEquals("完成", ((TextView) register.findViewById(R.id.btn_register)).getText().toString());

        type(register, R.id.et_name, "张三");
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_password_again, "abc12345");
        clickRegister(register);
        TestBackend.idleUntil(register::isFinishing);
        assertEquals("注册成功！请登录", ShadowToast.getTextOfLatestToast());
        // The chooser closes with it, back to the login screen.
        assertTrue(role.isFinishing());

        JSONObject user = user("13800081401");
        assertEquals("张三", user.getString("nickname"));
        assertEquals("2", user.getString("userType"));
        // The store keeps the password as typed, and a later sign-in with it returns this phone.
        assertEquals("abc12345", user.getString("password"));
        assertEquals("13800081401", TestBackend.signIn("13800081401", "abc12345")
                .getJSONObject("data").getJSONObject("userInfo").getString("phone"));
    }

    @Test
    public void personalStepsCheckAgreementCodeAndPasswords() throws Exception {
        Register_Aty register = choose(R.id.ll_person, "person_register").get();
        String code = sendCode(register, "13800081402");
        type(register, R.id.et_code, code);
        clickRegister(register);
        // The agreement check comes first: the toast is there at once, before any request.
        assertEquals("请阅读用户协议并同意！", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);

        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // Picks a six-digit code certain to differ from the issued one: "000000", or "111111" when
        // "000000" is the one that was issued.
        type(register, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        clickRegister(register);
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the button enabled and leaves the form on step one.
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        assertEquals(View.GONE, register.findViewById(R.id.ll_name).getVisibility());

        type(register, R.id.et_code, code);
        clickRegister(register);
        TestBackend.idleUntil(() -> register.findViewById(R.id.ll_name).getVisibility() == View.VISIBLE);
        type(register, R.id.et_name, "李四");
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_password_again, "abc12346");
        clickRegister(register);
        // Mismatched passwords are refused on the device with an immediate toast.
        assertEquals("两次密码不相等！", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);

        // Refused by the server at the last step: the button offers the same step again.
        TestBackend.register("13800081402", "2", "xyz12345");
        // The phone is now already registered, so the final submit is refused by the server.
        type(register, R.id.et_password_again, "abc12345");
        clickRegister(register);
        TestBackend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("完成", ((TextView) register.findViewById(R.id.btn_register)).getText().toString());
        assertFalse(register.isFinishing());
        // The earlier registration's password is still the stored one, so the refused submit
        // changed nothing.
        assertEquals("xyz12345", user("13800081402").getString("password"));
    }

    @Test
    public void businessRegistrationInOneStep() {
        ActivityController<Register_Aty> controller = choose(R.id.ll_business, "business_register");
        Register_Aty register = controller.get();
        assertEquals("企业注册", title(register));
        sendCode(register, "13800081403");
        // The user reads the SMS in another app, then types a wrong code.
        controller.pause().resume();
        type(register, R.id.et_code, "wrong");
        type(register, R.id.et_password, "abc12345");
        // "abc1234" differs from "abc12345", so the local password check fires before the wrong
        // code is ever sent.
        type(register, R.id.et_password_again, "abc1234");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        clickRegister(register);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);
        type(register, R.id.et_password_again, "abc12345");
        clickRegister(register);
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A new code can be asked for, and it registers the business.
        assertTrue(register.findViewById(R.id.tv_code).isEnabled());
        // A second sendCode issues a fresh code for the same phone, and that code then completes
        // the registration.
        type(register, R.id.et_code, sendCode(register, "13800081403"));
        clickRegister(register);
        TestBackend.idleUntil(register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(role.isFinishing());

        JSONObject user = user("13800081403");
        assertEquals("3", user.getString("userType"));
        assertEquals(1, user.getIntValue("appHomepageFlag"));
        // The user's affiliatedEnterprises value is the channelcode of a channel record that was
        // created with an empty status.
        JSONObject channel = TestBackend.server().store.find("channel", "channelcode",
                user.getString("affiliatedEnterprises"));
        assertEquals("", channel.getString("status"));
    }

    @Test
    public void agreementPageShowsTheProtocol() throws Exception {
        Register_Aty register = choose(R.id.ll_person, "person_register").get();
        register.findViewById(R.id.tv_agreement).performClick();
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(Agreement_Aty.class.getName(), intent.getComponent().getClassName());

        Agreement_Aty agreement = Robolectric.buildActivity(Agreement_Aty.class, intent).setup().get();
        assertEquals("用户协议", title(agreement));
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page is a bundled asset loaded into the WebView. Its first byte must read above
        // zero, so the file exists and does not start empty.
        assertEquals("file:///android_asset/protocol.html", url);
        try (InputStream page = agreement.getAssets().open("protocol.html")) {
            assertNotNull(page);
            assertTrue(page.read() > 0);
        }
        // No share button on the agreement (only on contract previews).
        assertEquals(View.GONE, agreement.findViewById(R.id.right_LLyt).getVisibility());
    }
}
