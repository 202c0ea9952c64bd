/*
 * Checks the payment QR page of a contract. A contract row with a chosen status is placed straight
 * into the backend store, and the page is opened with the payment extras. The test then looks at
 * the QR image and at the payment row the backend records. A contract awaiting payment yields an
 * image, while the already-effective one ends in a toast and an empty image.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.my.activity.MyQRCode_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The payment QR code of a contract awaiting payment (the payment stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayQrTest {

    private static MyQRCode_Aty pay(String contractCode) {
        return My.start(MyQRCode_Aty.class, new Intent().putExtra("type", "pay").putExtra("mode", "A01")
                .putExtra("contractNo", contractCode).putExtra("customer", "赵六").putExtra("price", "1200"));
    }

    /**
     * Builds the row from just a code and a status. It inserts the row while holding the store's
     * monitor, so the insert cannot interleave with other code that synchronizes on the same store
     * object.
     */
    private static void contract(String code, String status) {
        JSONObject contract = new JSONObject();
        contract.put("contractcode", code);
        contract.put("status", status);
        synchronized (My.store()) {
            My.store().insert("contract", contract);
        }
    }

    @Test
    public void showsTheQrCodeOfAnUnpaidContract() throws Exception {
        My.personal("17780000001");
        contract("YB17780000001", "待付款");
        MyQRCode_Aty qr = pay("YB17780000001");
        assertEquals(View.GONE, qr.findViewById(R.id.ll_person).getVisibility());
        assertEquals("支付宝付款二维码", My.text(qr, R.id.tv_explain));
        ImageView code = qr.findViewById(R.id.iv_qrcode);
        TestBackend.idleUntil(() -> code.getDrawable() != null);
        JSONObject payment = My.store().find("contractPayment", "tireOrderNo", "YB17780000001");
        // Showing the code leaves the payment unpaid, and the payment is recorded against the
        // signed-in phone.
        assertEquals("未支付", payment.getString("status"));
        assertEquals("17780000001", payment.getString("paymentPhone"));
    }

    @Test
    public void refusesAContractNotAwaitingPayment() throws Exception {
        My.personal("17780000002");
        contract("YB17780000002", "已生效");
        MyQRCode_Aty qr = pay("YB17780000002");
        My.waitToast("该合同不是待付款状态");
        // The drawable stays null because the refusal toast comes instead of a code.
        assertNull(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());
    }
}
