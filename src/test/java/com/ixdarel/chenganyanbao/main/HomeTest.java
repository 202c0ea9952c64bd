/*
 * Checks which of the home screen's bottom tabs are visible for different signed-in users, and
 * that clicking a tab puts the matching fragment in the body. TABS and FRAGMENTS are parallel
 * arrays indexed the same way. The helpers home, shown and current read the activity only after
 * the main looper has run. Each test signs in through TestBackend before building Home_Aty, so the
 * tab set reflects that session.
 */
package com.ixdarel.chenganyanbao.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.business.Manage_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.ChuDan_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.LiPei_fmt;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.fragment.My_fmt;
import com.ixdarel.chenganyanbao.peixun.fragment.PeiXun_fmt;
import com.ixdarel.chenganyanbao.personal_home.fragment.PersonalHome_fmt;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's six tabs, shown by the signed-in user's permission codes and home flag
 * (a new business's tabs and its qualification form: business/ManageTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Index i in TABS is the tab whose click must show FRAGMENTS[i]; shown() and the click loop in
     * the first test both rely on this order.
     */
    private static final int[] TABS = {R.id.home_LLyt, R.id.chuDan_LLyt, R.id.liPei_LLyt,
            R.id.peiXun_LLyt, R.id.ll_manage, R.id.my_LLyt};
    private static final Class<?>[] FRAGMENTS = {PersonalHome_fmt.class, ChuDan_fmt.class,
            LiPei_fmt.class, PeiXun_fmt.class, Manage_fmt.class, My_fmt.class};

    @Before
    public void setUp() {
        TestBackend.server();
    }

    private static Home_Aty home() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs posted work so the first fragment is attached.
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * One flag per TABS entry, true only when that tab view is VISIBLE, so GONE and INVISIBLE both
     * count as hidden.
     */
    private static boolean[] shown(Home_Aty home) {
        boolean[] shown = new boolean[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            shown[i] = home.findViewById(TABS[i]).getVisibility() == View.VISIBLE;
        }
        return shown;
    }

    /** The fragment on show in the body, or null. */
    private static Fragment current(Home_Aty home) {
        // Several fragments can be added to body_fmt at once with all but one hidden, so the
        // current fragment is the one that is added and not hidden.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.body_fmt && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void personalUserSeesFiveTabsAndEachOpensItsFragment() throws Exception {
        TestBackend.register("13800081101", "2", "abc12345");
        TestBackend.signIn("13800081101", "abc12345");
        Home_Aty home = home();

        boolean[] shown = shown(home);
        // Index 4 is the manage tab: it is hidden for this personal user and shown for the
        // approved business further down.
        assertTrue(shown[0] && shown[1] && shown[2] && shown[3] && shown[5]);
        assertFalse(shown[4]);
        assertTrue(current(home) instanceof PersonalHome_fmt);
        assertTrue(home.findViewById(R.id.home_LLyt).isSelected());
        // The contract-add menu is built from the "add" rights of the five contract kinds.
        assertEquals("质保合同,延保合同,在用车合同,重卡合同,轮胎合同（新车）,轮胎合同（售后）,",
                Parameter_tools.getPrefString(home, "contract_manage", null));

        // Visits tabs 1, 2, 3 and 5 and ends on 0, which also checks switching back to the home
        // fragment after it was hidden. The looper is idled after each click so the fragment
        // transaction is applied before the check.
        for (int i : new int[]{1, 2, 3, 5, 0}) {
            home.findViewById(TABS[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(FRAGMENTS[i].getSimpleName(), FRAGMENTS[i].isInstance(current(home)));
            assertNotNull(current(home).getView());
            assertTrue(home.findViewById(TABS[i]).isSelected());
        }

        // Back twice within 2 s leaves.
        home.onBackPressed();
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tabsFollowThePermissionCodes() throws Exception {
        // 维修站: claim codes but no contract list
        TestBackend.signInAs("13800081102", "53", "");
        boolean[] shown = shown(home());
        assertFalse(shown[1]);
        assertTrue(shown[2]);
        assertFalse(shown[4]);
    }

    @Test
    public void approvedBusinessKeepsItsTabsAndManageTab() throws Exception {
        TestBackend.signInAs("13800081104", "3", "QD0001");
        Home_Aty home = home();

        boolean[] shown = shown(home);
        assertTrue(shown[0] && shown[1] && shown[2] && shown[4] && shown[5]);
        assertFalse(shown[3]);
        assertTrue(current(home) instanceof PersonalHome_fmt);
        // Signing in as this business stores its authentication status and business id in
        // preferences, which are read here through Parameter_tools.
        assertEquals("审核通过", Parameter_tools.getPrefString(home, "business_authentication_status", null));
        assertEquals("1", Parameter_tools.getPrefString(home, "business_id", null));
        // Opening home for an approved business starts no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.ll_manage).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(home) instanceof Manage_fmt);
    }

    @Test
    public void unknownTokenSendsTheUserBackToLogin() throws Exception {
        TestBackend.register("13800081105", "2", "abc12345");
        TestBackend.signIn("13800081105", "abc12345");
        // Overwriting the token after sign-in makes the server refuse the home screen's requests.
        Chenganyanbao_App.getInstance().saveToken("unknown-token");
        // The home tab's first request (its banners) is refused.
        Home_Aty home = home();
        TestBackend.idleUntil(home::isFinishing);
        assertEquals("账号已过时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Chenganyanbao_App.getInstance().isLogin());
        // The login screen's Intent is looked up on the application's shadow, not on the
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login_Aty.class.getName(), next.getComponent().getClassName());
    }
}
