/*
 * Walks the password screens. The personal centre opens the password menu, which leads through an
 * identity check (login password, pay password or an SMS code) to the screen that sets a new login
 * or pay password. Each test signs up its own phone. After the final toast it reads the stored
 * password back from the backend's store to show that the change reached it. Validation is
 * exercised one rule at a time, and each wrong input is followed by the toast it should raise.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.Intent;
import android.view.View;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.my.activity.GeRenZhongXin_Aty;
import com.ixdarel.chenganyanbao.my.activity.ModifyPassword_Aty;
import com.ixdarel.chenganyanbao.my.activity.Modify_dlmm_Aty;
import com.ixdarel.chenganyanbao.my.activity.Modify_zfmm_Aty;
import com.ixdarel.chenganyanbao.my.activity.ShenFenYanZheng_zf_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Verify by login or pay password, forgot password by SMS, set login and pay passwords. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static String payPass(String phone) {
        // Reads the payPass column of the payPass row whose userId is the id of the user with this
        // phone.
        return My.store().find("payPass", "userId", My.user(phone).getInteger("id")).getString("payPass");
    }

    @Test
    public void changeLoginPasswordAfterVerifying() throws Exception {
        My.personal("17730000001");
        GeRenZhongXin_Aty centre = My.start(GeRenZhongXin_Aty.class);
        // An empty name field means the profile has not arrived yet. Clicking before that would
        // act on an unloaded centre.
        TestBackend.idleUntil(() -> !My.text(centre, R.id.xm_tv).isEmpty());
        My.click(centre, R.id.xgmm_LLyt);
        ModifyPassword_Aty modify = My.next(centre, ModifyPassword_Aty.class);
        // With no pay password set, the pay password row of the menu stays hidden. The second test
        // sees it visible once a pay password exists.
        assertEquals(View.GONE, modify.findViewById(R.id.xgzfmm_ll).getVisibility());
        My.click(modify, R.id.xgdlmm_ll);
        ShenFenYanZheng_zf_Aty verify = My.next(modify, ShenFenYanZheng_zf_Aty.class);
        My.type(verify, R.id.password_et, My.PASSWORD);
        My.click(verify, R.id.confirm_tv);
        Modify_dlmm_Aty set = My.next(verify, Modify_dlmm_Aty.class);

        // The screen checks in a fixed order: length first (at least 6), then a missing
        // confirmation, then a mismatch, and only then does it accept the change.
        My.type(set, R.id.newPassword_et, "12345");
        My.click(set, R.id.confirm_tv);
        My.waitToast("密码至少为6位");
        My.type(set, R.id.newPassword_et, "newpass1");
        My.click(set, R.id.confirm_tv);
        My.waitToast("请确认密码");
        My.type(set, R.id.newPassword1_et, "newpass2");
        My.click(set, R.id.confirm_tv);
        My.waitToast("请保证两次输入的密码一致");
        My.type(set, R.id.newPassword1_et, "newpass1");
        My.click(set, R.id.confirm_tv);
        My.waitToast("修改密码成功");
        assertEquals("newpass1", My.user("17730000001").getString("password"));
    }

    @Test
    public void setThenVerifyThePayPassword() throws Exception {
        My.personal("17730000002");
        // pay_code_type 1 is the first-time path, and its success toast says the password was set.
        // The change path further down carries 0, and its toast says the password was modified.
        Modify_zfmm_Aty first = My.start(Modify_zfmm_Aty.class, new Intent().putExtra("pay_code_type", 1));
        // Five digits fail because the pay password must have exactly six.
        My.type(first, R.id.newPassword_et, "12345");
        My.click(first, R.id.confirm_tv);
        My.waitToast("请设置6位支付密码");
        My.type(first, R.id.newPassword_et, "135790");
        My.type(first, R.id.newPassword1_et, "135791");
        My.click(first, R.id.confirm_tv);
        My.waitToast("请保证两次输入的支付密码一致");
        My.type(first, R.id.newPassword1_et, "135790");
        My.click(first, R.id.confirm_tv);
        My.waitToast("设置支付密码成功");
        assertEquals("135790", payPass("17730000002"));

        GeRenZhongXin_Aty centre = My.start(GeRenZhongXin_Aty.class);
        TestBackend.idleUntil(() -> !My.text(centre, R.id.xm_tv).isEmpty());
        My.click(centre, R.id.xgmm_LLyt);
        ModifyPassword_Aty modify = My.next(centre, ModifyPassword_Aty.class);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.xgzfmm_ll).getVisibility());
        My.click(modify, R.id.xgzfmm_ll);
        ShenFenYanZheng_zf_Aty verify = My.next(modify, ShenFenYanZheng_zf_Aty.class);
        // An empty code raises the "enter pay password" toast before any check against the stored
        // value.
        My.click(verify, R.id.confirm_tv);
        My.waitToast("请输入支付密码");
        My.typeCode(verify, "135791");
        My.click(verify, R.id.confirm_tv);
        My.waitToast("支付密码错误");
        My.typeCode(verify, "135790");
        My.click(verify, R.id.confirm_tv);
        // After a correct pay password, the verify screen hands over to the pay password editor
        // with type 0. The test then starts that editor itself from the same intent.
        Intent change = My.started(verify, Modify_zfmm_Aty.class);
        assertEquals(0, change.getIntExtra("pay_code_type", -1));

        Modify_zfmm_Aty edit = My.start(Modify_zfmm_Aty.class, change);
        My.type(edit, R.id.newPassword_et, "246800");
        My.type(edit, R.id.newPassword1_et, "246800");
        My.click(edit, R.id.confirm_tv);
        My.waitToast("修改支付密码成功");
        assertEquals("246800", payPass("17730000002"));
    }

    @Test
    public void forgotPasswordBySmsToOwnPhone() throws Exception {
        My.personal("17730000003");
        ShenFenYanZheng_zf_Aty verify = My.start(ShenFenYanZheng_zf_Aty.class, new Intent()
                .putExtra("pagename", "ModifyPassword_Aty").putExtra("isPage", 3));
        My.click(verify, R.id.wjmm_tv);
        My.waitToast("发送短信验证码成功");
        assertEquals(View.GONE, verify.findViewById(R.id.password_et).getVisibility());
        assertEquals("请输入17730000003收到的校验码", My.text(verify, R.id.tv_input_title));

        // Picks a code that is sure to differ from the pending one: if the pending code is 000000
        // it types 111111, otherwise it types 000000.
        My.typeCode(verify, "000000".equals(My.store().pendingCode("17730000003")) ? "111111" : "000000");
        My.click(verify, R.id.confirm_tv);
        My.waitToast("验证码错误");
        My.typeCode(verify, My.store().pendingCode("17730000003"));
        My.click(verify, R.id.confirm_tv);
        My.started(verify, Modify_dlmm_Aty.class);
    }
}
