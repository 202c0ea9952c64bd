/*
 * Builds small teams through the backend's HTTP endpoints, then checks how the team screens
 * present them. A helper registers three users and links them so that the leader has b on the
 * first tier and c on the second. The tests then sign in as the leader or a member and open the
 * team list, a member's info page or the QR pages. Pages of the team pager are forced into
 * existence and laid out by hand so their rows can be read.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.MyTeamBean;
import com.ixdarel.chenganyanbao.my.activity.MemberInfo_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyQRCode_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My team's tiers, the superior, a member's info, the QR codes to add a member or join a team. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Registers the phone with the shared test password, logs in, and returns the token from the
     * login reply.
     */
    private static String token(String phone) throws Exception {
        TestBackend.register(phone, "2", My.PASSWORD);
        return TestBackend.post("/loginapp", "username", phone, "password", My.PASSWORD).getString("token");
    }

    /** Leader with member b (who scanned the leader's "add" code) and b's member c (scanned by b as "join"). */
    private static void team(String leader, String b, String c) throws Exception {
        TestBackend.server();
        token(leader);
        String bToken = token(b);
        token(c);
        // Both calls use b's token: addMember takes the leader's id as pid, and joinTeam takes c's
        // id as cid. A flag of "0" is treated as success.
        assertEquals("0", TestBackend.post("/api/person/addMember", "token", bToken,
                "pid", My.user(leader).getString("id")).getString("flag"));
        assertEquals("0", TestBackend.post("/api/person/joinTeam", "token", bToken,
                "cid", My.user(c).getString("id")).getString("flag"));
    }

    /**
     * instantiateItem is followed by finishUpdate so the adapter completes the item. The idle then
     * lets the fragment's views and data arrive.
     */
    private static ListView page(MyTeam team, int index) {
        ViewPager pager = team.findViewById(R.id.vp_content);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        pager.getAdapter().finishUpdate(pager);
        TestBackend.idleFor(0);
        ListView list = fragment.getView().findViewById(R.id.lv_member);
        // A ListView has no child rows until it is measured and laid out, so without these two
        // steps getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tiersAndRemovingAMember() throws Exception {
        team("17770000001", "17770000002", "17770000003");
        TestBackend.signIn("17770000001", My.PASSWORD);
        MyTeam team = My.start(MyTeam.class);
        // The total counts both tiers: b directly, and c through b.
        TestBackend.idleUntil(() -> "2".equals(My.text(team, R.id.tv_total)));
        // Page 0 holds the first tier (b) and page 1 the second (c).
        assertEquals("测试17770000002", name(page(team, 0), 0));
        assertEquals("测试17770000003", name(page(team, 1), 0));
        My.click(team, R.id.ll_two);
        assertEquals(1, ((ViewPager) team.findViewById(R.id.vp_content)).getCurrentItem());
        // Selecting the second tier moves the pager to item 1 and makes that tier's label bold.
        assertEquals(Typeface.BOLD, ((TextView) team.findViewById(R.id.tv_two)).getTypeface().getStyle());

        ListView first = page(team, 0);
        first.performItemClick(first.getChildAt(0), 0, 0);
        MemberInfo_Aty info = My.next(team, MemberInfo_Aty.class);
        assertEquals("一级成员", My.text(info, R.id.tv_level));
        My.click(info, R.id.right_LLyt);
        My.press("确定要将该成员移出团队吗？", DialogInterface.BUTTON_POSITIVE);
        My.waitToast("移出团队成功");
        // Removal clears the member's superiorId. After that the leader's total is expected to
        // fall to 0, with c gone as well.
        assertNull(My.user("17770000002").get("superiorId"));
        TestBackend.idleUntil(() -> "0".equals(My.text(team, R.id.tv_total)));
        ListView reloaded = page(team, 0);
        assertEquals(0, reloaded.getAdapter().getCount());
    }

    @Test
    public void memberInfoShowsWhatTheMemberEarnedMe() throws Exception {
        team("17770000011", "17770000012", "17770000013");
        TestBackend.signIn("17770000011", My.PASSWORD);
        My.commission("17770000011", 12.5, My.user("17770000012").getString("id"));
        MyTeamBean member = new MyTeamBean();
        member.setId(My.user("17770000012").getIntValue("id"));
        member.setNickname("测试17770000012");
        MemberInfo_Aty info = My.start(MemberInfo_Aty.class, new Intent().putExtra("type", "member")
                .putExtra("tier", "1").putExtra("memberData", member));
        // The commission of 12.5 credited from the member is shown with two decimals as ¥12.50,
        // and the income list holds that single record.
        TestBackend.idleUntil(() -> "¥12.50".equals(My.text(info, R.id.tv_income)));
        assertEquals(1, ((ListView) info.findViewById(R.id.lv_income)).getAdapter().getCount());
    }

    @Test
    public void memberSeesAndLeavesHisSuperior() throws Exception {
        team("17770000021", "17770000022", "17770000023");
        TestBackend.signIn("17770000022", My.PASSWORD);
        MyTeam team = My.start(MyTeam.class);
        // the superior comes with its own reply (the join button is hidden either way until then)
        TestBackend.idleUntil(() -> {
            // Clicking again until a start is recorded covers the case where the superior has not
            // yet arrived when the first click lands.
            team.findViewById(R.id.tv_my_superior).performClick();
            return shadowOf(team).peekNextStartedActivity() != null;
        });
        Intent open = My.started(team, MemberInfo_Aty.class);
        MemberInfo_Aty superior = My.start(MemberInfo_Aty.class, open);
        assertEquals("测试17770000021", My.text(superior, R.id.tv_name));
        // The initial shown is the first character of the superior's name.
        assertEquals("测", My.text(superior, R.id.tv_first_name));
        My.click(superior, R.id.right_LLyt);
        My.press("确定要退出该团队吗？", DialogInterface.BUTTON_POSITIVE);
        My.waitToast("退出团队成功");
        assertNull(My.user("17770000022").get("superiorId"));
        // Once the superior is gone, the join button becomes visible and the superior button
        // answers with the "no superior" toast.
        TestBackend.idleUntil(() -> team.findViewById(R.id.tv_join_team).getVisibility() == View.VISIBLE);
        My.click(team, R.id.tv_my_superior);
        My.waitToast("您暂无上级");
    }

    @Test
    public void qrCodesToJoinATeamOrAddAMember() throws Exception {
        My.personal("17770000031");
        MyTeam team = My.start(MyTeam.class);
        TestBackend.idleUntil(() -> team.findViewById(R.id.tv_join_team).getVisibility() == View.VISIBLE);
        My.click(team, R.id.tv_join_team);
        MyQRCode_Aty join = My.next(team, MyQRCode_Aty.class);
        assertEquals("测试17770000031", My.text(join, R.id.tv_name));
        // The join button's page carries the qr_add text, and the add-member button's page carries
        // the qr_join text.
        assertEquals(join.getString(R.string.qr_add), My.text(join, R.id.tv_explain));
        assertNotNull(((ImageView) join.findViewById(R.id.iv_qrcode)).getDrawable());

        // The second button is clicked on the same team screen after the first QR page has opened.
        My.click(team, R.id.tv_add_member);
        MyQRCode_Aty add = My.next(team, MyQRCode_Aty.class);
        assertEquals(add.getString(R.string.qr_join), My.text(add, R.id.tv_explain));
    }
}
