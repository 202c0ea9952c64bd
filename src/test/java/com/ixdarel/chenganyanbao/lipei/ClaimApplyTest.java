/*
 * Exercises the claim application report screen, ClaimApplyReport_Aty. Each test signs in as a
 * role, creates an application through Claims.application, and sets its status through
 * updateTheReport. It then opens the report, waiting until the action buttons show the labels that
 * role and status give. Clicking a button either finishes the screen after a status change, or
 * starts a child screen. Child screens are built from the captured intent, and their saved values
 * are read back from the backend store or from the result handed to the report.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.HttpComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The claim application report, its audits, repair information and confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ClaimApplyTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * The test waits for both the label and VISIBLE, because the buttons only reach that state
     * once the report has loaded.
     */
    private static ClaimApplyReport_Aty open(String no, int button, String label) {
        ClaimApplyReport_Aty screen = start(ClaimApplyReport_Aty.class, "claimNum", no);
        TestBackend.idleUntil(() -> label.equals(text(screen, button))
                && screen.findViewById(button).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Puts the claim straight into a status, so that a test starts at the audit step it checks.
     */
    private static void status(String no, String status) throws Exception {
        TestBackend.post("/api/claim/updateTheReport", "token", Claims.token(), "theclaimnumber", no, "status", status);
    }

    @Test
    public void repairPointReportsRepairDone() throws Exception {
        TestBackend.signInAs("13800104001", "53", "QD0002");
        String no = Claims.application("LVSHCAMB1CE104001", "");
        // A repair point user (role "53" at QD0002, the point the application assigns) at status
        // 初检通过 is offered 维修完成 on tv_three, with tv_one hidden.
        status(no, "初检通过");
        ClaimApplyReport_Aty screen = open(no, R.id.tv_three, "维修完成");
        assertTrue(text(screen, R.id.tv_vin).contains("LVSHCAMB1CE104001"));
        assertTrue(text(screen, R.id.tv_repair_name).contains("株洲河西汽车维修中心"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_one).getVisibility());

        // This claim list is opened before the click, to check that it reloads when the status
        // changes.
        CommonRecord_Aty claims = start(CommonRecord_Aty.class, "title", "索赔申请报告", "type", "claim");
        // The list is in the pager's first fragment.
        android.widget.ListView list = Claims.fragments(claims).get(0).getView().findViewById(R.id.list_view);
        TestBackend.idleUntil(() -> rowOf(list, no).contains("初检通过"));
        click(screen.findViewById(R.id.tv_three));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("维修方案已提交", Claims.claim(no).getString("status"));
        // the claim list behind reloads
        TestBackend.idleUntil(() -> rowOf(list, no).contains("维修方案已提交"));
    }

    /**
     * Returns the texts of the first row holding the claim number, or "" if none does. With "",
     * the contains checks simply fail and idleUntil keeps waiting.
     */
    private static String rowOf(android.widget.ListView list, String no) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = Claims.texts(Claims.row(list, i));
            if (row.contains(no)) {
                return row;
            }
        }
        return "";
    }

    @Test
    public void repairInfoIsEditedAndSaved() throws Exception {
        TestBackend.signInAs("13800104002", "53", "QD0002");
        String no = Claims.application("LVSHCAMB1CE104002", "");
        // saveWarrantyInfo seeds the repair fields, so the report shows a fault code and the edit
        // screen starts filled in.
        TestBackend.post("/api/claimInput/saveWarrantyInfo", "token", Claims.token(), "theclaimnumber", no,
                "currentkm", "12000", "faultcode", "P0301", "technician", "赵工");
        status(no, "维修方案已提交");
        // At status 维修方案已提交, tv_one offers 编辑保修信息.
        ClaimApplyReport_Aty screen = open(no, R.id.tv_one, "编辑保修信息");
        assertEquals("P0301", text(screen, R.id.tv_fault_code));

        click(screen.findViewById(R.id.tv_one));
        Intent edit = next(screen);
        assertEquals(RepairInfo_Aty.class.getName(), edit.getComponent().getClassName());
        // data_repair is a string array. It carries the technician at index 7 and the fault
        // phenomenon at index 2.
        assertEquals("赵工", edit.getStringArrayExtra("data_repair")[7]);

        // The edit screen is built from the captured intent, as if the report had started it.
        RepairInfo_Aty info = org.robolectric.Robolectric.buildActivity(RepairInfo_Aty.class, edit).setup().get();
        ((EditText) info.findViewById(R.id.et_fault_phenomenon)).setText("缺缸");
        ((EditText) info.findViewById(R.id.et_start_date)).setText("2026-12-05");
        ((EditText) info.findViewById(R.id.et_take_date)).setText("2026-12-03");
        // A take date of 12-03 is before the start date of 12-05, so saving is refused with a
        // toast.
        click(info.findViewById(R.id.tv_save));
        assertEquals("提车时间要晚于维修开始时间", ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.et_take_date)).setText("2026-12-08");
        // With 12-08 the save goes through. The stored completeTime is the take date, and
        // currentkm keeps the earlier 12000.
        click(info.findViewById(R.id.tv_save));
        TestBackend.idleUntil(info::isFinishing);
        JSONObject claim = Claims.claim(no);
        assertEquals("缺缸", claim.getString("faultPhenomenon"));
        assertEquals("2026-12-08", claim.getString("completeTime"));
        assertEquals(12000.0, claim.getDoubleValue("currentkm"), 0.001);
        // The result intent returns the edited array, so the report can show the change.
        assertEquals(HttpComment.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("缺缸", shadowOf(info).getResultIntent().getStringArrayExtra("data_repair")[2]);
    }

    @Test
    public void claimMemberConfirmsSendsToSurveyAndPassesFirstCheck() throws Exception {
        // Claims.signInAs replaces code nGjzQG with perms "survey,surveyAudit" for this user.
        Claims.signInAs("13800104003", "17", "QD0001", "nGjzQG", "survey,surveyAudit");
        String no = Claims.application("LVSHCAMB1CE104003", "");
        // chooseClaimsMember makes this user the claim's claim member.
        TestBackend.post("/api/reportInput/chooseClaimsMember", "token", Claims.token(), "theclaimnumber", no,
                "claimsmember", "测试13800104003");
        status(no, "完成初检");
        // At status 完成初检 this user gets 初检通过 on tv_three, 拒赔 on tv_one, and the tv_edit_sure
        // button.
        ClaimApplyReport_Aty screen = open(no, R.id.tv_three, "初检通过");
        assertEquals("拒赔", text(screen, R.id.tv_one));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_edit_sure).getVisibility());

        // Sending the claim to survey starts StationAllot_Aty in survey mode. It carries the
        // report's latitude, 28.2300.
        click(screen.findViewById(R.id.tv_two));
        Intent survey = next(screen);
        assertEquals(StationAllot_Aty.class.getName(), survey.getComponent().getClassName());
        assertEquals("survey", survey.getStringExtra("type"));
        assertEquals("28.2300", survey.getStringExtra("latitude"));

        click(screen.findViewById(R.id.tv_edit_sure));
        Intent ensure = next(screen);
        // The confirmation screen is built from the captured intent. Saving it stores the advice
        // as claimsComments.
        CAEnsure_Aty ca = org.robolectric.Robolectric.buildActivity(CAEnsure_Aty.class, ensure).setup().get();
        ((EditText) ca.findViewById(R.id.et_spb_sure)).setText("同意");
        ((EditText) ca.findViewById(R.id.et_spb_advise)).setText("按方案维修");
        click(ca.findViewById(R.id.tv_save));
        TestBackend.idleUntil(ca::isFinishing);
        assertEquals("按方案维修", Claims.claim(no).getString("claimsComments"));
        // Robolectric does not carry results between activities built separately, so the result is
        // fed back by hand.
        shadowOf(screen).receiveResult(ensure, shadowOf(ca).getResultCode(), shadowOf(ca).getResultIntent());
        assertEquals("同意", text(screen, R.id.tv_spb_sure));

        // Passing the first check sets the status and finishes the screen.
        click(screen.findViewById(R.id.tv_three));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("初检通过", Claims.claim(no).getString("status"));
    }

    @Test
    public void supervisorPassesSecondAuditAndViewsASurvey() throws Exception {
        TestBackend.signInAs("13800104004", "16", "QD0001");
        String no = Claims.application("LVSHCAMB1CE104004", "");
        // At 一审通过, role "16" is offered 二审通过 on tv_three and 拒赔 on tv_two.
        status(no, "一审通过");
        ClaimApplyReport_Aty screen = open(no, R.id.tv_three, "二审通过");
        assertEquals("拒赔", text(screen, R.id.tv_two));
        click(screen.findViewById(R.id.tv_three));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("二审通过", Claims.claim(no).getString("status"));

        // Marking the claim as surveyed in the store makes a reopened report offer 查看现场勘查 on
        // tv_one.
        synchronized (TestBackend.server().store) {
            Claims.claim(no).put("sceneReceiveUser", "勘查员");
            Claims.claim(no).put("sceneCheckStatus", "已勘查");
        }
        ClaimApplyReport_Aty surveyed = open(no, R.id.tv_one, "查看现场勘查");
        click(surveyed.findViewById(R.id.tv_one));
        Intent info = next(surveyed);
        assertEquals(SurveyReportInfo_Aty.class.getName(), info.getComponent().getClassName());
        // The survey screen receives the claim number as claim_number.
        assertEquals(no, info.getStringExtra("claim_number"));
    }

    @Test
    public void auditOfAVanishedClaimFails() throws Exception {
        TestBackend.signInAs("13800104005", "16", "QD0001");
        String no = Claims.application("LVSHCAMB1CE104005", "");
        status(no, "一审通过");
        ClaimApplyReport_Aty screen = open(no, R.id.tv_three, "二审通过");
        // Removing the record under the store's lock makes the audit request fail. The screen then
        // shows 操作失敗 and stays open.
        synchronized (TestBackend.server().store) {
            TestBackend.server().store.table("claim").remove(Claims.claim(no));
        }
        click(screen.findViewById(R.id.tv_three));
        TestBackend.idleUntil(() -> "操作失敗".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
