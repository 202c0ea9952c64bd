/*
 * Tests of the message centre, a category's message list and the message detail, run against the
 * test backend. Invitations are produced by a business user calling the staff endpoint in invited,
 * after which the invited user is signed in. The tests then check badges, rows and detail state on
 * screen, and the message's readStatus and agreeFlag and the user's affiliation in the store.
 * Lists are laid out by rows so that their children can be clicked.
 */
package com.ixdarel.chenganyanbao.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.MsgCenter_Aty;
import com.ixdarel.chenganyanbao.my.activity.SystemMsgInfo_Aty;
import com.ixdarel.chenganyanbao.my.activity.SystemMsgList_Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, a category's list, reading, the detail, answering an invitation. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** A business invites the user through the staff screen's endpoint; the user is signed in after. */
    private static void invited(String phone, String business) throws Exception {
        TestBackend.server();
        TestBackend.register(phone, "2", My.PASSWORD);
        TestBackend.register(business, "3", My.PASSWORD);
        String token = TestBackend.signIn(business, My.PASSWORD).getString("token");
        // roleVars 56 is the role the accept test later finds on the invited user.
        JSONObject reply = TestBackend.post("/api/employee/add", "token", token, "phone", phone, "nickname", "",
                "roleVars", "56", "opUserId", "");
        // The backend's msg is the assertion message, so a failed invitation shows the server's
        // reason.
        assertEquals(reply.getString("msg"), "0", reply.getString("flag"));
        // The invited user is signed in last, so the screens opened afterwards act as that user
        // and not as the business.
        TestBackend.signIn(phone, My.PASSWORD);
    }

    private static RecyclerView rows(SystemMsgList_Aty list, int count) {
        RecyclerView rows = list.findViewById(R.id.msg_rv);
        // Waits until the adapter holds exactly count items, then measures and lays out the list,
        // because a RecyclerView creates no child views until it is laid out.
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == count);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void acceptAnInvitationFromTheMessageCentre() throws Exception {
        invited("17760000001", "17760000011");
        MsgCenter_Aty centre = My.start(MsgCenter_Aty.class);
        // One unread invitation shows as 1 on the system message badge, while the other category's
        // badge stays hidden.
        TestBackend.idleUntil(() -> "1".equals(My.text(centre, R.id.xtxxNum_tv)));
        assertEquals(View.GONE, centre.findViewById(R.id.zxhdNum_tv).getVisibility());

        My.click(centre, R.id.xtxx_LLyt);
        SystemMsgList_Aty list = My.next(centre, SystemMsgList_Aty.class);
        RecyclerView rows = rows(list, 1);
        View row = rows.getChildAt(0);
        assertEquals("企业邀请", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        // The unread marker is visible before the message is opened; opening it sets readStatus to
        // 1 in the store, which the test waits for below.
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_read_view).getVisibility());
        row.findViewById(R.id.maiItem_LLyt).performClick();
        SystemMsgInfo_Aty info = My.next(list, SystemMsgInfo_Aty.class);
        // Invitations show the yes and no button row; a plain message hides it, as the last test
        // checks.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_ll).getVisibility());
        assertTrue(My.text(info, R.id.content_tv).contains("邀请您加入企业"));
        JSONObject message = My.store().find("message", "userId", My.user("17760000001").getInteger("id"));
        TestBackend.idleUntil(() -> message.getIntValue("readStatus") == 1);

        My.click(info, R.id.yes_tv);
        My.waitToast("加入成功，请重新登录!");
        JSONObject user = My.user("17760000001");
        // Accepting ties the user to the enterprise code QY plus the business's phone, gives the
        // invited role 56 and sets agreeFlag to 1.
        assertEquals("QY17760000011", user.getString("affiliatedEnterprises"));
        assertEquals("56", user.getString("roleId"));
        assertEquals("1", message.getString("agreeFlag"));
        // The login screen is started through the application, not the detail activity, so its
        // intent is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login_Aty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declineAnInvitationAndStaffCannotAnswer() throws Exception {
        invited("17760000002", "17760000012");
        JSONObject message = My.store().find("message", "userId", My.user("17760000002").getInteger("id"));
        // Builds by hand the extras the list passes to the detail; isInvite "1" marks the message
        // as an invitation.
        Intent open = new Intent().putExtra("titles", "企业邀请").putExtra("id", message.getIntValue("id"))
                .putExtra("isInvite", "1").putExtra("msgContent", message.getString("msgContent"));
        SystemMsgInfo_Aty info = My.start(SystemMsgInfo_Aty.class, open);
        My.click(info, R.id.no_tv);
        My.waitToast("拒绝成功");
        // After a decline the accept button is disabled, and the user's affiliation stays empty.
        assertFalse(info.findViewById(R.id.yes_tv).isEnabled());
        assertEquals("0", message.getString("agreeFlag"));
        assertEquals("", My.user("17760000002").getString("affiliatedEnterprises"));

        // A user who already belongs to enterprise QD0001 is refused when opening the same
        // invitation.
        TestBackend.signInAs("17760000003", "56", "QD0001");
        SystemMsgInfo_Aty staff = My.start(SystemMsgInfo_Aty.class, open);
        My.click(staff, R.id.yes_tv);
        My.waitToast("您已加入企业，不可重复添加");
    }

    @Test
    public void leavingTheListMarksTheCategoryRead() throws Exception {
        invited("17760000004", "17760000014");
        SystemMsgList_Aty list = My.start(SystemMsgList_Aty.class,
                new Intent().putExtra("title", "系统消息").putExtra("messageType", 1));
        rows(list, 1);
        // The back key is handled by the list itself, which returns true and finishes only after
        // marking its category read.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestBackend.idleUntil(list::isFinishing);
        JSONObject message = My.store().find("message", "userId", My.user("17760000004").getInteger("id"));
        assertEquals(1, message.getIntValue("readStatus"));

        MsgCenter_Aty centre = My.start(MsgCenter_Aty.class);
        // The badge is checked only after the centre's requests have been answered, so a hidden
        // badge is not just a screen that has not loaded yet.
        TestBackend.idleUntilAnswered();
        assertEquals(View.GONE, centre.findViewById(R.id.xtxxNum_tv).getVisibility());
        My.click(centre, R.id.tzgg_LLyt);
        SystemMsgList_Aty notices = My.next(centre, SystemMsgList_Aty.class);
        // The notices category has no messages for this user, so the empty hint shows.
        TestBackend.idleUntil(() -> notices.findViewById(R.id.tv_hint_txt).getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", My.text(notices, R.id.tv_hint_txt));
        centre.findViewById(R.id.left_LLyt).performClick();
        // Leaving the centre resets the app-wide message count to "0".
        assertEquals("0", Chenganyanbao_App.getInstance().getMessageCount());
    }

    @Test
    public void openingAMessageShowsItsDetailAndMarksItRead() throws Exception {
        String token = My.personal("17760000005");
        JSONObject card = My.bindCard(token, "17760000005", My.cardNumber("622202", "9"));
        // A commission of 10 funds the withdrawal of 10 below, which leaves the one type-1 message
        // the list shows.
        My.commission("17760000005", 10, "");
        TestBackend.post("/api/person/withdrawalApplication", "token", token, "bankCardId", card.getString("id"),
                "cashAmount", "10");
        SystemMsgList_Aty list = My.start(SystemMsgList_Aty.class, new Intent().putExtra("messageType", 1));
        RecyclerView rows = rows(list, 1);
        assertEquals("提现申请", My.text(list, R.id.title_tv));
        rows.getChildAt(0).findViewById(R.id.maiItem_LLyt).performClick();
        SystemMsgInfo_Aty info = My.next(list, SystemMsgInfo_Aty.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.wv_msg).getVisibility());
        // A message that is not an invitation shows its web view and hides the answer buttons.
        assertEquals(View.GONE, info.findViewById(R.id.btn_ll).getVisibility());
        JSONObject message = My.store().find("message", "userId", My.user("17760000005").getInteger("id"));
        TestBackend.idleUntil(() -> message.getIntValue("readStatus") == 1);
    }
}
