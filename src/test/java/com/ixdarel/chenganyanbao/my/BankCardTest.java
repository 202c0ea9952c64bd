/*
 * Drives the card screens against the test backend and then checks both the UI and the backend's
 * stored records. Each test registers a fresh personal user through My.personal and builds a
 * screen with extras such as realFlag and isChangName. It follows the intents that screen starts
 * with My.next or My.started, then reads bankCard and user rows from My.store(). Cards come from
 * My.cardNumber, so they pass the Luhn check, and their prefix decides which bank the lookup
 * returns.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.my.activity.AddBankCard_Aty;
import com.ixdarel.chenganyanbao.my.activity.AddFail_Aty;
import com.ixdarel.chenganyanbao.my.activity.Modify_zfmm_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyBankCard_Aty;
import com.ixdarel.chenganyanbao.my.activity.ShenFenYanZheng_zf_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards — list, unbind, add in two steps with SMS, lookup, pickers, add failed (the withdrawal card picker: common/SelectServerListTest). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Every test that calls this passes the bank name field, which only fills once a card is
     * typed, so callers then wait for yhmc_et to show the expected bank.
     */
    private static void fill(AddBankCard_Aty add, String card, String phone) {
        My.type(add, R.id.xm_et, "王五");
        My.type(add, R.id.zjhm_et, "430102199202021234");
        My.type(add, R.id.yhzh_et, card);
        My.type(add, R.id.phone_et, phone);
    }

    @Test
    public void addTheFirstCardInTwoStepsWithSms() throws Exception {
        My.personal("17740000001");
        MyBankCard_Aty cards = My.start(MyBankCard_Aty.class, "realFlag", "0");
        My.click(cards, R.id.add_ll);
        // With realFlag 0, adding a card first asks for the account password on
        // ShenFenYanZheng_zf_Aty.
        ShenFenYanZheng_zf_Aty verify = My.next(cards, ShenFenYanZheng_zf_Aty.class);
        My.type(verify, R.id.password_et, My.PASSWORD);
        My.click(verify, R.id.confirm_tv);
        AddBankCard_Aty add = My.next(verify, AddBankCard_Aty.class);
        // The test waits for iv_explain to become GONE before typing; in
        // cardHolderExplanationLeadsToChangingTheRealName the same icon turns VISIBLE for a user
        // who already has a card.
        TestBackend.idleUntil(() -> add.findViewById(R.id.iv_explain).getVisibility() == View.GONE);

        // cardNumber("621700", "1") gives 6217001000000000003, which the lookup names as the
        // construction bank.
        String card = My.cardNumber("621700", "1");
        fill(add, card, "17740000011");
        TestBackend.idleUntil(() -> "中国建设银行".equals(My.text(add, R.id.yhmc_et)));
        My.click(add, R.id.submit_tv);
        // started is used rather than next so the intent can be built by hand and the SMS title
        // checked on it.
        Intent step2 = My.started(add, ShenFenYanZheng_zf_Aty.class);
        ShenFenYanZheng_zf_Aty confirm = My.start(ShenFenYanZheng_zf_Aty.class, step2);
        assertEquals("请输入17740000011收到的校验码", My.text(confirm, R.id.tv_input_title));
        // The correct code is read from the backend's pending code for the card's phone, not from
        // any SMS.
        My.typeCode(confirm, My.store().pendingCode("17740000011"));
        My.click(confirm, R.id.confirm_tv);
        Intent setPay = My.started(confirm, Modify_zfmm_Aty.class);
        // After the card is confirmed, the flow moves on to setting a payment password, with
        // pay_code_type 1.
        assertEquals(1, setPay.getIntExtra("pay_code_type", -1));

        JSONObject saved = My.store().find("bankCard", "bankNumber", card);
        assertEquals("CCB", saved.getString("bankCode"));
        // Adding the first card also records the typed name as the user's real name, as the
        // assertions below show.
        assertEquals("0", saved.getString("cardType"));
        JSONObject user = My.user("17740000001");
        assertEquals(1, user.getIntValue("realNameFlag"));
        assertEquals("王五", user.getString("realName"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void inputChecksAndPickers() throws Exception {
        My.personal("17740000002");
        AddBankCard_Aty add = My.start(AddBankCard_Aty.class, "realFlag", "0");
        // With the form empty, the name check comes first; the later steps show the order name,
        // card number, bank name, phone.
        My.click(add, R.id.submit_tv);
        My.waitToast("请输入姓名");
        // The body 622202000000000000 has Luhn check digit 0, so the trailing 1 fails the check,
        // and the app answers with the wrong-number toast.
        fill(add, "6222020000000000001", "17740000002");
        My.click(add, R.id.submit_tv);
        My.waitToast("请输入正确的银行卡号");
        // The prefix 999999 gets the unsupported-card toast from the lookup and leaves the bank
        // name empty, so submit then stops at the bank name check.
        My.type(add, R.id.yhzh_et, My.cardNumber("999999", "2"));
        TestBackend.idleUntil(() -> "暂不支持该银行卡".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        My.click(add, R.id.submit_tv);
        My.waitToast("银行名称为空");
        // The 7-digit phone is set before a valid card is typed, so once the bank resolves, the
        // phone length is the only check left to fail.
        My.type(add, R.id.phone_et, "1384000");
        My.type(add, R.id.yhzh_et, My.cardNumber("622848", "2"));
        TestBackend.idleUntil(() -> "中国农业银行".equals(My.text(add, R.id.yhmc_et)));
        My.click(add, R.id.submit_tv);
        My.waitToast("请输入长度为11位的手机号！");

        // Both pickers start for a result with a type extra; answering them with RESULT_OK and a
        // value extra puts that value in the matching text view.
        My.click(add, R.id.zjlx_ll);
        ShadowActivity.IntentForResult idType = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("idcard_type", idType.intent.getStringExtra("type"));
        shadowOf(add).receiveResult(idType.intent, HttpComment.RESULT_OK, new Intent().putExtra("value", "护照"));
        assertEquals("护照", My.text(add, R.id.zjlx_tv));
        My.click(add, R.id.zhsx_ll);
        ShadowActivity.IntentForResult property = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("account_property", property.intent.getStringExtra("type"));
        shadowOf(add).receiveResult(property.intent, HttpComment.RESULT_OK, new Intent().putExtra("value", "对公卡"));
        assertEquals("对公卡", My.text(add, R.id.zhsx_tv));
    }

    @Test
    public void refusedCardOpensTheFailurePage() throws Exception {
        String token = My.personal("17740000003");
        String card = My.cardNumber("622202", "3");
        // The card is bound through the API first, so adding the same number from the screen is
        // refused as a duplicate.
        My.bindCard(token, "17740000003", card);
        // With realFlag 1 and isChangName 0, the screen fills the holder name, ID type and number
        // that bindCard stored, and locks the name field.
        AddBankCard_Aty add = My.start(AddBankCard_Aty.class, "realFlag", "1", "isChangName", "0");
        TestBackend.idleUntil(() -> "张三".equals(My.text(add, R.id.xm_et)));
        assertFalse(add.findViewById(R.id.xm_et).isEnabled());
        assertEquals("身份证", My.text(add, R.id.zjlx_tv));
        assertEquals("430102199001011234", My.text(add, R.id.zjhm_et));

        My.type(add, R.id.yhzh_et, card);
        My.type(add, R.id.phone_et, "17740000003");
        TestBackend.idleUntil(() -> "中国工商银行".equals(My.text(add, R.id.yhmc_et)));
        My.click(add, R.id.submit_tv);
        My.waitToast("该银行卡已绑定");
        AddFail_Aty fail = My.next(add, AddFail_Aty.class);
        // imageView2 on the failure page closes it.
        My.click(fail, R.id.imageView2);
        assertTrue(fail.isFinishing());
    }

    @Test
    public void wrongSmsCodeAddsNoCard() throws Exception {
        My.personal("17740000004");
        AddBankCard_Aty add = My.start(AddBankCard_Aty.class, "realFlag", "0");
        String card = My.cardNumber("622580", "4");
        fill(add, card, "17740000004");
        TestBackend.idleUntil(() -> "招商银行".equals(My.text(add, R.id.yhmc_et)));
        My.click(add, R.id.submit_tv);
        ShenFenYanZheng_zf_Aty confirm = My.next(add, ShenFenYanZheng_zf_Aty.class);
        // Types a code that always differs from the pending one: 111111 if the pending code is
        // 000000, otherwise 000000.
        My.typeCode(confirm, "000000".equals(My.store().pendingCode("17740000004")) ? "111111" : "000000");
        My.click(confirm, R.id.confirm_tv);
        My.waitToast("验证码错误");
        My.started(confirm, AddFail_Aty.class);
        // A wrong code must leave no card record behind, on top of the failure page.
        assertNull(My.store().find("bankCard", "bankNumber", card));
    }

    @Test
    public void cardNumberWithTrailingSpacesIsAddedTrimmed() throws Exception {
        My.personal("17740000007");
        AddBankCard_Aty add = My.start(AddBankCard_Aty.class, "realFlag", "0");
        String card = My.cardNumber("621700", "7");
        // Two spaces are appended to the typed number; the record is later found under the bare
        // number, so the stored value was trimmed.
        fill(add, card + "  ", "17740000007");
        TestBackend.idleUntil(() -> "中国建设银行".equals(My.text(add, R.id.yhmc_et)));
        My.click(add, R.id.submit_tv);
        ShenFenYanZheng_zf_Aty confirm = My.next(add, ShenFenYanZheng_zf_Aty.class);
        My.typeCode(confirm, My.store().pendingCode("17740000007"));
        My.click(confirm, R.id.confirm_tv);
        My.started(confirm, Modify_zfmm_Aty.class);
        assertEquals("CCB", My.store().find("bankCard", "bankNumber", card).getString("bankCode"));
    }

    @Test
    public void cardHolderExplanationLeadsToChangingTheRealName() throws Exception {
        String token = My.personal("17740000005");
        // A bound card is what makes the explanation icon appear, which the test waits for below.
        My.bindCard(token, "17740000005", My.cardNumber("622202", "5"));
        AddBankCard_Aty add = My.start(AddBankCard_Aty.class, "realFlag", "1", "isChangName", "0");
        TestBackend.idleUntil(() -> add.findViewById(R.id.iv_explain).getVisibility() == View.VISIBLE);
        My.click(add, R.id.iv_explain);
        // The negative button of this dialog leads to the identity check tagged with pagename
        // AddBankCard_Aty, and the add screen closes itself.
        My.press("为了资金安全，只能绑定当前持卡人的银行卡，如需绑定其他人的银行卡，请更换实名信息", DialogInterface.BUTTON_NEGATIVE);
        Intent verify = My.started(add, ShenFenYanZheng_zf_Aty.class);
        assertEquals("AddBankCard_Aty", verify.getStringExtra("pagename"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void listAndUnbindCards() throws Exception {
        String token = My.personal("17740000006");
        My.bindCard(token, "17740000006", My.cardNumber("622202", "61"));
        String second = My.cardNumber("622202", "62");
        My.bindCard(token, "17740000006", second);
        MyBankCard_Aty cards = My.start(MyBankCard_Aty.class, "realFlag", "1");
        ListView list = cards.findViewById(R.id.bankcard_lv);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 2);
        // Without an explicit measure and layout, the ListView creates no child rows and
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("中国工商银行", ((android.widget.TextView) row.findViewById(R.id.yhmc_tv)).getText().toString());
        // The second card number has 19 digits, so substring(15) is its last four, shown after the
        // masked groups.
        assertEquals("**** **** ****  " + second.substring(15),
                ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tv_cardno)).getText().toString());

        row.findViewById(R.id.tv_del).performClick();
        My.press("确定要解除绑定此银行卡吗？", DialogInterface.BUTTON_POSITIVE);
        My.waitToast("解除绑定成功");
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        // Only one of this user's two cards is left in the store after the unbind.
        assertEquals(1, My.store().table("bankCard").stream()
                .filter(c -> c.getInteger("userId").equals(My.user("17740000006").getInteger("id"))).count());

        My.click(cards, R.id.add_ll);
        Intent add = My.started(cards, AddBankCard_Aty.class);
        // Opening add from the list passes isChangName as "0".
        assertEquals("0", add.getStringExtra("isChangName"));
    }
}
