/*
 * Drives the My tab inside the home screen and the settings screen under Robolectric. The first
 * test opens the tab and idles until the header shows the new user's name and role. It then clicks
 * each row on that same home activity and checks which screen each row starts. The second test
 * flips the message switch and checks that the application object follows it.
 */
package com.ixdarel.chenganyanbao.my;

import android.widget.CheckBox;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.my.activity.GeRenZhongXin_Aty;
import com.ixdarel.chenganyanbao.my.activity.MsgCenter_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyPurse_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyTeam;
import com.ixdarel.chenganyanbao.my.activity.Set_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab's header and rows, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void tabShowsTheProfileAndOpensEachRow() throws Exception {
        My.personal("17710000001");
        // setup() creates, starts and resumes the home activity, so its views exist before the tab
        // is clicked.
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        My.click(home, R.id.my_LLyt);
        // The expected header is "测试" plus the phone, a hyphen and the role "个人". The row clicks
        // wait for it so they act on a loaded tab.
        TestBackend.idleUntil(() -> "测试17710000001-个人".equals(My.text(home, R.id.tv_name_post)));

        My.click(home, R.id.head_iv);
        My.started(home, GeRenZhongXin_Aty.class);
        My.click(home, R.id.rl_my_team);
        My.started(home, MyTeam.class);
        My.click(home, R.id.rl_my_account);
        My.started(home, MyPurse_Aty.class);
        My.click(home, R.id.msgCenter_RLyt);
        My.started(home, MsgCenter_Aty.class);
        My.click(home, R.id.rl_setting);
        My.started(home, Set_Aty.class);
    }

    @Test
    public void settingsKeepTheMessageSwitchAndShowTheVersion() throws Exception {
        My.personal("17710000002");
        Set_Aty set = My.start(Set_Aty.class);
        CheckBox sound = set.findViewById(R.id.msgSwith_cb);
        // The switch's starting state is read, not assumed, so the assertion holds whichever way
        // the switch starts.
        boolean was = sound.isChecked();
        sound.performClick();
        assertEquals(!was, Chenganyanbao_App.getInstance().getMsgStatu());
        assertTrue(My.text(set, R.id.version_tv).startsWith("V"));
    }
}
