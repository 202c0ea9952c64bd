/*
 * Exercises the personal centre and the rows that lead off it: name, avatar, phone and enterprise.
 * Each test signs up or signs in with its own phone and opens the centre through a helper that
 * idles until the expected name is shown. It then follows a row to its screen, feeds that screen
 * input one validation at a time, and checks both the toast and the stored user. A user with a
 * bound card reaches a different name flow from the others.
 */
package com.ixdarel.chenganyanbao.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.AddBankCard_Aty;
import com.ixdarel.chenganyanbao.my.activity.ChangPhoneActivity;
import com.ixdarel.chenganyanbao.my.activity.ChangeName_Aty;
import com.ixdarel.chenganyanbao.my.activity.GeRenZhongXin_Aty;
import com.ixdarel.chenganyanbao.my.activity.OutCompanyActivity;
import com.ixdarel.chenganyanbao.my.activity.ShenFenYanZheng_zf_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and its name, phone, enterprise and avatar rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Idles until the name field equals the given value. Unchanged users show "测试" plus their
     * phone, while the user whose card is bound shows 张三 here.
     */
    private static GeRenZhongXin_Aty centre(String name) {
        GeRenZhongXin_Aty centre = My.start(GeRenZhongXin_Aty.class);
        TestBackend.idleUntil(() -> name.equals(My.text(centre, R.id.xm_tv)));
        return centre;
    }

    @Test
    public void changeNameWhileNotRealNamed() throws Exception {
        My.personal("17720000001");
        GeRenZhongXin_Aty centre = centre("测试17720000001");
        assertEquals("未认证", My.text(centre, R.id.yyz_tv));
        assertEquals("个人", My.text(centre, R.id.qdjs_tv));
        assertEquals("17720000001", My.text(centre, R.id.phone_tv));

        My.click(centre, R.id.xm_LLyt);
        ChangeName_Aty change = My.next(centre, ChangeName_Aty.class);
        // The edit field starts out filled with the current name.
        assertEquals("测试17720000001", My.text(change, R.id.et_new_name));
        My.type(change, R.id.et_new_name, "李四");
        My.click(change, R.id.bt_save);
        My.waitToast("更换姓名成功");
        assertEquals("李四", My.user("17720000001").getString("nickname"));
        // The centre shows the new name only after the editor is done, so the test waits for it
        // instead of asserting at once.
        TestBackend.idleUntil(() -> "李四".equals(My.text(centre, R.id.xm_tv)));
    }

    @Test
    public void avatarRowPicksOneImageAndShowsIt() throws Exception {
        My.personal("17720000006");
        GeRenZhongXin_Aty centre = centre("测试17720000006");
        My.click(centre, R.id.tx_LLyt);
        // The picker intent must ask for images of any type and must not allow several.
        // Robolectric records the intent instead of starting a real picker.
        Intent picker = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        assertFalse(picker.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        File png = File.createTempFile("head", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The result is delivered straight to the centre, as if the picker had returned the
        // temporary file's URI. The test passes once the avatar view holds a bitmap.
        shadowOf(centre).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView head = centre.findViewById(R.id.rv_head);
        TestBackend.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void realNamedNameRowGoesThroughVerificationToANewCard() throws Exception {
        String token = My.personal("17720000002");
        // After the card is bound, the centre shows the card holder's name and "已认证".
        My.bindCard(token, "17720000002", My.cardNumber("622202", "2"));
        GeRenZhongXin_Aty centre = centre("张三");
        assertEquals("已认证", My.text(centre, R.id.yyz_tv));
        My.click(centre, R.id.xm_LLyt);
        // Accepts the warning that the identity is tied to the bank card, which lets the
        // verification screen open.
        My.press("您的身份信息已与银行卡绑定，如需更换需重新绑定银行卡，是否继续？", DialogInterface.BUTTON_POSITIVE);
        ShenFenYanZheng_zf_Aty verify = My.next(centre, ShenFenYanZheng_zf_Aty.class);
        My.type(verify, R.id.password_et, My.PASSWORD);
        My.click(verify, R.id.confirm_tv);
        Intent add = My.started(verify, AddBankCard_Aty.class);
        // Both extras are the string "1", not an integer, so getStringExtra is the right reader.
        assertEquals("1", add.getStringExtra("isChangName"));
        assertEquals("1", add.getStringExtra("realFlag"));
    }

    @Test
    public void changePhoneWithLoginPasswordAndSmsCode() throws Exception {
        My.personal("17720000003");
        GeRenZhongXin_Aty centre = centre("测试17720000003");
        My.click(centre, R.id.phone_LLyt);
        ShenFenYanZheng_zf_Aty verify = My.next(centre, ShenFenYanZheng_zf_Aty.class);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.password_et).getVisibility());

        // The checks run in order: empty password, shorter than 6, wrong password, then success.
        // Each one needs its own toast before the next input is typed.
        My.click(verify, R.id.confirm_tv);
        My.waitToast("请输入登录密码");
        My.type(verify, R.id.password_et, "abc");
        My.click(verify, R.id.confirm_tv);
        My.waitToast("请输入至少6位的登录密码");
        My.type(verify, R.id.password_et, "wrong123");
        My.click(verify, R.id.confirm_tv);
        My.waitToast("登录密码错误");
        My.type(verify, R.id.password_et, My.PASSWORD);
        My.click(verify, R.id.confirm_tv);
        ChangPhoneActivity phone = My.next(verify, ChangPhoneActivity.class);

        My.click(phone, R.id.bt_sure);
        My.waitToast("请输入手机号");
        // Seven digits fail the 11-digit length rule. An empty field fails one step earlier with
        // its own toast.
        My.type(phone, R.id.et_new_pone, "1382000");
        My.click(phone, R.id.bt_sure);
        My.waitToast("请输入长度为11位的手机号！");
        My.type(phone, R.id.et_new_pone, "17720000033");
        My.click(phone, R.id.bt_sure);
        ShenFenYanZheng_zf_Aty code = My.next(phone, ShenFenYanZheng_zf_Aty.class);
        assertEquals("请输入17720000033收到的校验码", My.text(code, R.id.tv_input_title));

        // Five digits fail the six-digit rule before the code is ever compared with the pending
        // one.
        My.typeCode(code, "12345");
        My.click(code, R.id.confirm_tv);
        My.waitToast("请输入6位校验码");
        My.typeCode(code, TestBackend.server().store.pendingCode("17720000033"));
        My.click(code, R.id.confirm_tv);
        My.waitToast("更换手机号成功");
        // The account is now found by the new phone and still carries the old nickname. The app's
        // cached user follows the new phone too.
        assertEquals("测试17720000003", My.user("17720000033").getString("nickname"));
        assertEquals("17720000033", Chenganyanbao_App.getInstance().getUser_2().getPhone());
        assertTrue(code.isFinishing());
    }

    @Test
    public void wrongSmsCodeKeepsThePhone() throws Exception {
        My.personal("17720000004");
        ShenFenYanZheng_zf_Aty code = My.start(ShenFenYanZheng_zf_Aty.class, new Intent()
                .putExtra("pagename", "ChangPhoneActivity").putExtra("isPage", 2).putExtra("phone", "17720000044"));
        My.typeCode(code, "000000");
        My.click(code, R.id.confirm_tv);
        My.waitToast("更换手机号失败");
        // After the failed code, the stored phone is still the old one.
        assertEquals("17720000004", My.user("17720000004").getString("phone"));
    }

    @Test
    public void staffLeavesTheEnterprise() throws Exception {
        TestBackend.server();
        // Signs in as an enterprise staff member instead of a personal user, so the centre shows
        // an enterprise and a role.
        TestBackend.signInAs("17720000005", "56", "QD0001");
        GeRenZhongXin_Aty centre = centre("测试17720000005");
        assertEquals("长沙星沙汽车销售服务店", My.text(centre, R.id.ssqy_tv));
        assertEquals("销售维修", My.text(centre, R.id.qdjs_tv));
        My.click(centre, R.id.ssqy_LLyt);
        OutCompanyActivity out = My.next(centre, OutCompanyActivity.class);
        assertEquals("长沙星沙汽车销售服务店", My.text(out, R.id.tv_company));
        My.click(out, R.id.bt_out);
        My.press("您确定退出该企业", DialogInterface.BUTTON_POSITIVE);
        My.waitToast("退出企业成功,请重新登录!");
        // Leaving sets affiliatedEnterprises to an empty string.
        assertEquals("", My.user("17720000005").getString("affiliatedEnterprises"));
        // The login screen is looked for on the application's shadow, not on the centre's.
        TestBackend.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Login_Aty.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
