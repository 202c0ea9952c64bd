/*
 * Covers the wallet: its balances, the withdrawal form and its checks, the pay password step, the
 * income and expense list, and the two detail screens a row opens. The main test seeds a card, a
 * pay password and a commission of 100, then withdraws 30.5. It follows that amount through the
 * store, the wallet balances, the list and the withdrawal progress page. The smaller tests open
 * the form or the detail screen directly with chosen extras to reach edge cases.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.MyBankCardListBean;
import com.ixdarel.chenganyanbao.my.activity.MyPurse_Aty;
import com.ixdarel.chenganyanbao.my.activity.ShenFenYanZheng_zf_Aty;
import com.ixdarel.chenganyanbao.my.activity.ShouZhiMingXi_Aty;
import com.ixdarel.chenganyanbao.my.activity.TiXianJinDu_Aty;
import com.ixdarel.chenganyanbao.my.activity.TiXianShenQing_Aty;
import com.ixdarel.chenganyanbao.my.activity.YongJinShouRu_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet, the income and expense list, details, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Idles until the withdrawable balance equals the given text, the point at which the wallet's
     * figures have loaded.
     */
    private static MyPurse_Aty wallet(String withdrawable) {
        MyPurse_Aty purse = My.start(MyPurse_Aty.class);
        TestBackend.idleUntil(() -> withdrawable.equals(My.text(purse, R.id.tv_withdraw_price)));
        return purse;
    }

    private static RecyclerView rows(ShouZhiMingXi_Aty list, int count) {
        RecyclerView rows = list.findViewById(R.id.rv_revenue_expend);
        // Waits for the expected item count, then lays the list out at a fixed size so getChildAt
        // has rows to return.
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void withdrawPartOfTheCommissions() throws Exception {
        String token = My.personal("17750000001");
        JSONObject card = My.bindCard(token, "17750000001", My.cardNumber("622202", "8"));
        TestBackend.post("/api/person/setPayPass", "token", token, "payPass", "112233");
        My.commission("17750000001", 100, "");
        MyPurse_Aty purse = wallet("100.00");
        assertEquals("100.00", My.text(purse, R.id.tv_earnings));
        // Nothing is under review yet, so the audit figure is zero.
        assertEquals("0.00", My.text(purse, R.id.tv_audit_price));

        My.click(purse, R.id.wytx_tv);
        TiXianShenQing_Aty form = My.next(purse, TiXianShenQing_Aty.class);
        assertEquals("100.00", My.text(form, R.id.ktx_tv));
        // The bank label is the bank name followed by the card number from index 15 on, in
        // brackets.
        assertEquals("中国工商银行(" + card.getString("bankNumber").substring(15) + ")", My.text(form, R.id.bank_tv));
        My.click(form, R.id.confirm_tv);
        My.waitToast("请输入提现金额");
        // A zero amount is refused with its own toast, separate from the one for an empty field.
        My.type(form, R.id.txje_et, "0");
        My.click(form, R.id.confirm_tv);
        My.waitToast("提现金额不能为0");
        My.type(form, R.id.txje_et, "30.456");
        // Input is cut to two decimals, not rounded: 30.456 becomes 30.45, not 30.46.
        assertEquals("30.45", My.text(form, R.id.txje_et));
        My.type(form, R.id.txje_et, "150");
        My.click(form, R.id.confirm_tv);
        My.waitToast("可提现金额不足!");
        // Clicking qbtx_tv fills in the full withdrawable amount, 100.00.
        My.click(form, R.id.qbtx_tv);
        assertEquals("100.00", My.text(form, R.id.txje_et));
        My.type(form, R.id.txje_et, "30.5");
        My.click(form, R.id.confirm_tv);
        ShenFenYanZheng_zf_Aty verify = My.next(form, ShenFenYanZheng_zf_Aty.class);
        My.typeCode(verify, "112233");
        My.click(verify, R.id.confirm_tv);
        // The verify screen finishing marks the end of the request, so the store can be read after
        // this point.
        TestBackend.idleUntil(verify::isFinishing);

        List<JSONObject> withdrawals = My.store().table("budget").stream()
                .filter(r -> r.getIntValue("budgetType") == 2 && r.getInteger("userId").equals(card.getInteger("userId")))
                .collect(Collectors.toList());
        assertEquals(1, withdrawals.size());
        // compareTo ignores scale, so a stored value of 30.50 or 30.5 matches either way.
        assertEquals(0, withdrawals.get(0).getBigDecimal("commission").compareTo(new java.math.BigDecimal("30.5")));
        My.waitToast("提现申请已提交");
        assertTrue(form.isFinishing());
        // 100.00 minus the 30.50 under review leaves 69.50 withdrawable, and the 30.50 moves to
        // the audit figure.
        TestBackend.idleUntil(() -> "69.50".equals(My.text(purse, R.id.tv_withdraw_price)));
        assertEquals("30.50", My.text(purse, R.id.tv_audit_price));

        My.click(purse, R.id.szmx_tv);
        ShouZhiMingXi_Aty list = My.next(purse, ShouZhiMingXi_Aty.class);
        RecyclerView rows = rows(list, 2);
        // Row 0 is the withdrawal, shown as -30.5, and row 1 is the commission, shown as +100.0.
        assertEquals("提现", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_budget_title)).getText().toString());
        assertEquals("-30.5", ((TextView) rows.getChildAt(0).findViewById(R.id.yjsy_tv)).getText().toString());
        assertEquals("+100.0", ((TextView) rows.getChildAt(1).findViewById(R.id.yjsy_tv)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.xgdlmm_ll).performClick();
        TiXianJinDu_Aty progress = My.next(list, TiXianJinDu_Aty.class);
        TestBackend.idleUntil(() -> "审核中".equals(My.text(progress, R.id.tv_auditing)));
        assertEquals("¥30.5", My.text(progress, R.id.txje_tv));
        assertEquals("提现申请", My.text(progress, R.id.tv_apply));
        assertEquals("中国工商银行(" + card.getString("bankNumber").substring(15) + ")", My.text(progress, R.id.txzh_tv));
        // The transaction number shown is the distributionCode of the stored withdrawal row.
        assertEquals(withdrawals.get(0).getString("distributionCode"), My.text(progress, R.id.jybh_tv));

        rows.getChildAt(1).findViewById(R.id.xgdlmm_ll).performClick();
        YongJinShouRu_Aty detail = My.next(list, YongJinShouRu_Aty.class);
        TestBackend.idleUntil(() -> "¥100.0".equals(My.text(detail, R.id.tv_price)));
        assertEquals("佣金收入", My.text(detail, R.id.tv_from));
        assertEquals("HT17750000001", My.text(detail, R.id.tv_contract_no));
        assertEquals("1级", My.text(detail, R.id.tv_tier));
    }

    @Test
    public void newWalletIsEmptyAndAsksForACard() throws Exception {
        My.personal("17750000002");
        MyPurse_Aty purse = wallet("0.00");
        My.click(purse, R.id.wytx_tv);
        // With no card bound, withdrawing raises a dialog. Its positive button opens verification,
        // with the wallet named as the calling page.
        My.press("您尚未进行银行卡绑定，请先绑定银行卡", DialogInterface.BUTTON_POSITIVE);
        Intent verify = My.started(purse, ShenFenYanZheng_zf_Aty.class);
        assertEquals("MyPurse_Aty", verify.getStringExtra("pagename"));

        My.click(purse, R.id.szmx_tv);
        ShouZhiMingXi_Aty list = My.next(purse, ShouZhiMingXi_Aty.class);
        // An empty list shows the hint text instead of rows.
        TestBackend.idleUntil(() -> list.findViewById(R.id.tv_hint_txt).getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", My.text(list, R.id.tv_hint_txt));
    }

    /**
     * Builds the form's intent from one hand-made card. The withdrawable extra is added only when
     * a value is given, so null leaves it out.
     */
    private static TiXianShenQing_Aty withdrawalForm(String withdrawable) {
        MyBankCardListBean card = new MyBankCardListBean();
        card.setId(1);
        card.setBankName("中国工商银行");
        card.setBankNumber(My.cardNumber("622202", "9"));
        Intent intent = new Intent().putExtra("bankCardList", new ArrayList<>(Collections.singletonList(card)));
        if (withdrawable != null) {
            intent.putExtra("withdrawable", withdrawable);
        }
        return My.start(TiXianShenQing_Aty.class, intent);
    }

    @Test
    public void pastedAmountWithFourDecimalsIsCutToTwo() throws Exception {
        My.personal("17750000004");
        TiXianShenQing_Aty form = withdrawalForm("100.00");
        My.type(form, R.id.txje_et, "30.4567");
        // The four-decimal input is cut to 30.45, the same cut seen in the main test.
        assertEquals("30.45", My.text(form, R.id.txje_et));
    }

    @Test
    public void withoutTheWithdrawableExtraTheAmountIsTooHigh() throws Exception {
        My.personal("17750000005");
        TiXianShenQing_Aty form = withdrawalForm(null);
        // Without the extra the form shows 0, so an amount of 5 already exceeds what can be
        // withdrawn.
        assertEquals("0", My.text(form, R.id.ktx_tv));
        My.type(form, R.id.txje_et, "5");
        My.click(form, R.id.confirm_tv);
        My.waitToast("可提现金额不足!");
    }

    @Test
    public void anotherUsersRecordIsRefused() throws Exception {
        My.personal("17750000033");
        // The record belongs to 17750000033, while the detail screen is opened after 17750000003
        // has been set up.
        My.personal("17750000003");
        JSONObject other = My.commission("17750000033", 5, "");
        YongJinShouRu_Aty detail = My.start(YongJinShouRu_Aty.class, new Intent().putExtra("id", other.getIntValue("id")));
        My.waitToast("记录不存在");
        // The price stays empty because the refused record is never shown.
        assertEquals("", My.text(detail, R.id.tv_price));
    }
}
