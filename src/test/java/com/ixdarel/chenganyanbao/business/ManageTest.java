/*
 * Checks the Manage tab of the home screen for a business in each qualification state. Each test
 * creates a business with a status through Biz.business and opens the tab with manageTab. It then
 * reads the status label, which rows and tabs are visible, and which activity each row starts.
 * Where the status has to be fetched again, the test waits through TestBackend before asserting.
 */
package com.ixdarel.chenganyanbao.business;

import android.content.Intent;
import android.view.View;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.business.qualification.QualifyEdit_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyFail_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyInfo_Aty;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Manage tab of a business's home, its status label and its rows. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    private static Home_Aty manageTab() {
        // Starts the home screen with an empty intent and switches to the manage tab; callers
        // create the business first so the tab reads that account.
        Home_Aty home = Biz.start(Home_Aty.class, new Intent());
        Biz.click(home, R.id.ll_manage);
        return home;
    }

    @Test
    public void newBusinessIsSentToTheQualificationFormAndSeesNotSubmitted() throws Exception {
        // An empty status is the not-submitted case; opening the tab is expected to start the
        // qualification form right away.
        Biz.business("15510000001", "");
        Home_Aty home = manageTab();
        Biz.next(home, QualifyEdit_Aty.class);
        // until qualified, a business has only the home, manage and my tabs
        assertEquals(View.GONE, home.findViewById(R.id.chuDan_LLyt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.liPei_LLyt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.peiXun_LLyt).getVisibility());
        assertEquals("待提交", Biz.text(home, R.id.tv_status));
        assertEquals(View.GONE, home.findViewById(R.id.ll_staff).getVisibility());
        // The qualify row opens the same form for editing, so isCommit must arrive as false; the
        // default of true makes a missing extra fail the check.
        Biz.click(home, R.id.ll_qualify);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(QualifyEdit_Aty.class.getName(), edit.getComponent().getClassName());
        assertFalse(edit.getBooleanExtra("isCommit", true));
    }

    @Test
    public void pendingStatusIsAskedAgainAndApprovalOpensTheStaffRow() throws Exception {
        Biz.business("15510000002", "待审核");
        // The stored status is changed after the business is set up, so the label only reaches
        // 认证通过 if the tab asks the backend again.
        Biz.channel("15510000002").put("status", "审核通过");
        Home_Aty home = manageTab();
        TestBackend.idleUntil(() -> "认证通过".equals(Biz.text(home, R.id.tv_status)));
        // The staff row is expected only once approval has arrived.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_staff).getVisibility());
        Biz.click(home, R.id.ll_qualify);
        Biz.next(home, QualifyInfo_Aty.class);
        Biz.click(home, R.id.ll_staff);
        // The staff row passes type staff, the extra PersonChoose_Aty takes in StaffTest.
        assertEquals("staff", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void pendingStaysUnderReviewAndFailedOpensTheFailurePage() throws Exception {
        Biz.business("15510000003", "待审核");
        Home_Aty home = manageTab();
        // The backend still answers 待审核, so the label settles on 审核中.
        TestBackend.idleUntilAnswered();
        assertEquals("审核中", Biz.text(home, R.id.tv_status));
        Biz.click(home, R.id.ll_qualify);
        Biz.next(home, QualifyInfo_Aty.class);

        // A second business in the same test; a failed status is shown without waiting, and its
        // row opens the failure page.
        Biz.business("15510000004", "审核未通过");
        Home_Aty failed = manageTab();
        assertEquals("认证失败", Biz.text(failed, R.id.tv_status));
        Biz.click(failed, R.id.ll_qualify);
        Biz.next(failed, QualifyFail_Aty.class);
    }

    @Test
    public void incomeRowsOpenTheIncomePages() throws Exception {
        Biz.business("15510000005", "审核通过");
        Home_Aty home = manageTab();
        // Each income row starts IncomeDetail_Aty with its own type extra, the values IncomeTest
        // passes.
        Biz.click(home, R.id.ll_repair);
        assertEquals("repair", Biz.next(home, IncomeDetail_Aty.class).getIntent().getStringExtra("type"));
        Biz.click(home, R.id.ll_insurance);
        assertEquals("insurance", Biz.next(home, IncomeDetail_Aty.class).getIntent().getStringExtra("type"));
    }
}
