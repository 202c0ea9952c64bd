/*
 * Checks ContractDetail_Aty's buttons for contracts written straight into the server through
 * Chudan.seed: two audits, preview and pay, refusal and re-edit, and a change request. open builds
 * the detail from the record's id and type, then waits until the shown status equals the record's
 * status. Because of that wait, each reopen after an action depends on the stored record already
 * being updated. The assertions read the object returned by seed again after each action without
 * fetching it, so they rely on it being the stored entry the server changes. setUp adds the
 * chudan-auditor role used by the first two tests; the third signs in as role 2.
 */
package com.ixdarel.chenganyanbao.chudan;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.Customer_fmt;
import com.ixdarel.chenganyanbao.main.login.Agreement_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyQRCode_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract detail, its audit, pay, preview, re-edit and change actions. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailTest {

    @Before
    public void setUp() {
        Chudan.before();
        // The role is added only after Chudan.before, so it lands in the store this test uses;
        // auditorRole skips the add if the role is already there.
        Chudan.auditorRole();
    }

    static ContractDetail_Aty open(JSONObject contract) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetail_Aty.class)
                .putExtra("contract_id", contract.getString("id"))
                .putExtra("contract_type", contract.getString("contracttype"));
        ContractDetail_Aty detail = Robolectric.buildActivity(ContractDetail_Aty.class, intent).setup().get();
        // Waiting for the status text also waits for the detail to finish loading the record from
        // the server.
        Chudan.waitFor(() -> contract.getString("status").equals(text(detail, R.id.tv_status)));
        return detail;
    }

    static String text(ContractDetail_Aty detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** 待审核 with a parked car goes through two audits, then the owner may preview and pay (the QR screen: my/PayQrTest). */
    @Test
    public void auditTwiceThenPreviewAndPay() throws Exception {
        TestBackend.signInAs("19703000001", "chudan-auditor", "QD0001");
        // The extra pair isparkingcar=是 is appended after seed's base fields through its varargs.
        JSONObject contract = Chudan.seed("3", "待审核", "李四", "isparkingcar", "是");
        ContractDetail_Aty detail = open(contract);
        // texts ends each text of the window with "|", so this passes only when 李四 appears as a
        // whole text somewhere on the screen.
        assertEquals("李四", ContractListTest.texts(detail.getWindow().getDecorView()).contains("李四|") ? "李四" : "");
        // For 待审核 the left button is hidden and the right one audits.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_left).getVisibility());
        assertEquals("审核通过", text(detail, R.id.tv_right));
        detail.findViewById(R.id.tv_right).performClick();
        Chudan.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Each audit tap finishes the screen; the first moves the status to 待二次审核 and the second
        // to 待付款.
        assertEquals("待二次审核", contract.getString("status"));

        detail = open(contract);
        detail.findViewById(R.id.tv_right).performClick();
        Chudan.waitFor(detail::isFinishing);
        assertEquals("待付款", contract.getString("status"));

        ContractDetail_Aty paying = open(contract);
        assertEquals("申请变更", text(paying, R.id.tv_middle));
        assertEquals("付款", text(paying, R.id.tv_right));
        // The title-bar area starts the preview screen instead of the bottom buttons.
        paying.findViewById(R.id.right_LLyt).performClick();
        Intent preview = Chudan.started(paying, Agreement_Aty.class);
        assertTrue(preview.getStringExtra("url").endsWith("/data/extension/preview/" + contract.getString("id") + "/延保合同/延保"));
        // the web screen's page: the stored contract as the viewer shows it
        String page = new String(ContractEditorTest.readUrl(new java.net.URI(preview.getStringExtra("url")).toASCIIString()), "UTF-8");
        assertTrue(page, page.contains(contract.getString("contractcode")) && page.contains("李四") && page.contains("延保尊享"));

        // Pay opens a popup; choosing rb_ali and then tv_code starts the QR screen.
        paying.findViewById(R.id.tv_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rb_ali).performClick();
        popup.getContentView().findViewById(R.id.tv_code).performClick();
        Intent pay = Chudan.started(paying, MyQRCode_Aty.class);
        // The QR screen gets mode A01 and the contract code, and the status stays 待付款 because only
        // a code is shown.
        assertEquals("A01", pay.getStringExtra("mode"));
        assertEquals(contract.getString("contractcode"), pay.getStringExtra("contractNo"));
        assertEquals("待付款", contract.getString("status"));
    }

    /** A refused contract goes back to its owner, who re-edits and saves it: the same record, status 新建. */
    @Test
    public void refusedContractIsReEditedAndSaved() throws Exception {
        TestBackend.signInAs("19703000002", "chudan-auditor", "QD0001");
        // Type 2 with address and customer fields, so that saving after re-edit has the data it
        // needs.
        JSONObject contract = Chudan.seed("2", "待审核", "王五", "province", "湖南省", "city", "长沙市",
                "county", "岳麓区", "address", "一号", "customertype", "个人", "idtype", "身份证", "cardid", "1");
        ContractDetail_Aty detail = open(contract);
        // For 待审核 the middle button refuses the contract, moving it to 审核未通过.
        detail.findViewById(R.id.tv_middle).performClick();
        Chudan.waitFor(detail::isFinishing);
        assertEquals("审核未通过", contract.getString("status"));

        detail = open(contract);
        // On a refused contract the right button becomes 重新编辑 and opens the editor on the same
        // record.
        assertEquals("重新编辑", text(detail, R.id.tv_right));
        detail.findViewById(R.id.tv_right).performClick();
        Intent edit = Chudan.started(detail, Contract_Aty.class);
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, edit).setup().get();
        Chudan.waitFor(() -> "王五".equals(Chudan.text(editor, Customer_fmt.class, R.id.et_name_custom)));
        Chudan.type(editor, Customer_fmt.class, R.id.et_name_custom, "王五六");
        editor.findViewById(R.id.tv_save).performClick();
        Chudan.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王五六", contract.getString("customer"));
        assertEquals("新建", contract.getString("status"));
        // Exactly one stored contract carries this code, which shows that the save updated the
        // record rather than adding a new one.
        assertEquals(1, TestBackend.server().store.table("contract").stream()
                .filter(c -> c.getString("contractcode").equals(contract.getString("contractcode"))).count());
    }

    /** A salesperson's contract awaiting payment takes his change request: it needs the ID photo, then records the change. */
    @Test
    public void changeRequestNeedsIdPhotoAndIsRecorded() throws Exception {
        TestBackend.signInAs("19703000003", "2", "QD0001");
        // COMPLETE passes every submit check except attachments, so the first commit stops only at
        // the attachment rule.
        JSONObject contract = Chudan.seed("2", "待付款", "赵六", Chudan.COMPLETE);
        ContractDetail_Aty detail = open(contract);
        assertTrue(detail.findViewById(R.id.tv_middle).isShown());
        assertEquals("申请变更", text(detail, R.id.tv_middle));
        detail.findViewById(R.id.tv_middle).performClick();
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class,
                Chudan.started(detail, Contract_Aty.class)).setup().get();
        Chudan.waitFor(() -> "赵六".equals(Chudan.text(editor, Customer_fmt.class, R.id.et_name_custom)));
        // In change mode the save button is hidden and only commit remains.
        assertEquals(View.GONE, editor.findViewById(R.id.tv_save).getVisibility());
        Chudan.type(editor, Customer_fmt.class, R.id.et_tel_custom, "13911112222");
        editor.findViewById(R.id.tv_commit).performClick();
        Chudan.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("附件->请上传 身份证/营业执照"));

        // Groups 0 and 1 are filled before the second commit; the test expects it to pass only
        // with both uploaded.
        ContractEditorTest.upload(editor, 0);
        ContractEditorTest.upload(editor, 1);
        editor.findViewById(R.id.tv_commit).performClick();
        Chudan.waitFor(() -> "已提交变更申请".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject change = TestBackend.server().store.find("contractChange", "contractid", contract.getString("id"));
        // The change row keeps the new phone number, and the contract itself is updated with the
        // same number.
        assertEquals("13911112222", change.getString("changecustomertel"));
        assertEquals("13911112222", contract.getString("customertel"));
        // An enclosure field holds one uploaded file id followed by a comma.
        assertTrue(contract.getString("cardidenclosure").matches("\\d+,"));
        assertTrue(contract.getString("otherenclosure").matches("\\d+,"));
    }
}
