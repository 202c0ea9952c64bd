/*
 * Covers the staff screens of an approved business: the list in PersonChoose_Aty with type staff,
 * adding by phone in StaffAdd_Aty, and the detail page StaffInfo_Aty. member seeds an employee by
 * posting to the employee add and list endpoints with the current token, without going through the
 * screens. It returns the listed record as a PersonInfo for the detail page. Outcomes are read
 * from toasts, dialogs and user records in the backend, and toast polls because messages follow
 * asynchronous replies.
 */
package com.ixdarel.chenganyanbao.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.PersonInfo;
import com.ixdarel.chenganyanbao.lipei.PersonChoose_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff list, adding (new account, invitation, refusal), detail and its changes. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    private static void toast(String text) {
        // Only the most recent toast is compared, so an earlier toast with this text no longer
        // counts once another follows.
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A member added through the stand-in, as the list gives it. */
    private static PersonInfo member(String phone, String name) throws Exception {
        // Uses the logged-in business's token so the member joins that business; roleVars 17 is
        // the value the add test expects after picking 理赔员.
        String token = Chenganyanbao_App.getInstance().getToken();
        TestBackend.post("/api/employee/add", "token", token, "phone", phone, "nickname", name, "roleVars", "17", "opUserId", "");
        // Scans the list for the phone; if it is missing the test fails with an AssertionError
        // naming it.
        for (Object row : TestBackend.post("/api/employee/list", "token", token).getJSONArray("data")) {
            if (phone.equals(((JSONObject) row).getString("phone"))) {
                return JSON.toJavaObject((JSONObject) row, PersonInfo.class);
            }
        }
        throw new AssertionError("not listed: " + phone);
    }

    @Test
    public void listShowsTheEnterpriseStaffFiltersAndOpensThem() throws Exception {
        Biz.business("15530000001", "审核通过");
        member("15530000011", "赵一");
        member("15530000012", "钱二");
        PersonChoose_Aty list = Biz.start(PersonChoose_Aty.class, new Intent().putExtra("type", "staff"));
        ListView rows = list.findViewById(R.id.lv_content);
        // Both members are expected, first in the order added; the role line joins position and
        // status with a middle dot.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("赵一", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("理赔员 · 启用", ((TextView) first.findViewById(R.id.tv_role)).getText().toString());

        // Searching the fragment 0012 leaves only the second member, checked without waiting, so
        // the filter applies at once.
        type(list, R.id.et_search, "0012");
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        StaffInfo_Aty info = Biz.next(list, StaffInfo_Aty.class);
        assertEquals("钱二", Biz.text(info, R.id.et_name));
        assertEquals("15530000012", Biz.text(info, R.id.et_tel));
        assertEquals("理赔员", Biz.text(info, R.id.et_level));
        assertEquals("启用", Biz.text(info, R.id.et_status));

        // The right title button opens the add screen.
        Biz.click(list, R.id.right_LLyt);
        Biz.next(list, StaffAdd_Aty.class);
    }

    @Test
    public void newStaffIsCreatedWithTheChosenPositionThenAnotherIsAdded() throws Exception {
        Biz.business("15530000002", "审核通过");
        StaffAdd_Aty add = Biz.start(StaffAdd_Aty.class, new Intent());
        // A seven-digit number is refused by a toast.
        type(add, R.id.et_tel, "1383000");
        Biz.click(add, R.id.tv_next);
        toast("请输入正确的手机号码");

        type(add, R.id.et_tel, "15530000021");
        Biz.click(add, R.id.tv_next);
        // A valid new phone shows the info section once the lookup answers.
        TestBackend.idleUntil(() -> add.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        // Save-and-add checks the name first, then the position, one toast at a time.
        Biz.click(add, R.id.tv_save_add);
        toast("请输入员工姓名");
        type(add, R.id.et_name, "孙三");
        Biz.click(add, R.id.tv_save_add);
        toast("请选择员工职位");

        Biz.click(add, R.id.ll_level);
        Biz.pick(add, "理赔员");
        Biz.click(add, R.id.tv_save_add);
        // The account gets password 123456, roleId 17 and the enterprise code QY plus the business
        // phone. The form then returns to an empty phone step for another entry.
        Biz.pressOk("创建成功！新员工可使用手机号登录，初始密码为123456");
        JSONObject staff = Biz.user("15530000021");
        assertEquals("孙三", staff.getString("nickname"));
        assertEquals("123456", staff.getString("password"));
        assertEquals("17", staff.getString("roleId"));
        assertEquals("QY15530000002", staff.getString("affiliatedEnterprises"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_tel).getVisibility());
        assertEquals("", Biz.text(add, R.id.et_tel));

        type(add, R.id.et_tel, "15530000022");
        Biz.click(add, R.id.tv_next);
        TestBackend.idleUntil(() -> add.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        type(add, R.id.et_name, "李四");
        Biz.click(add, R.id.ll_level);
        Biz.pick(add, "维修站");
        // Plain save waits for the user to exist before the dialog; this position stores 53 and
        // the screen finishes.
        Biz.click(add, R.id.tv_save);
        TestBackend.idleUntil(() -> Biz.user("15530000022") != null);
        Biz.pressOk("创建成功！新员工可使用手机号登录，初始密码为123456");
        assertEquals("53", Biz.user("15530000022").getString("roleId"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void existingUserIsInvitedAndOneBoundElsewhereIsRefused() throws Exception {
        // Two existing users: the second is expected to be refused as bound elsewhere, the first
        // to be invited.
        TestBackend.register("15530000031", "2", "abc12345");
        TestBackend.register("15530000032", "3", "abc12345");
        Biz.business("15530000003", "审核通过");
        StaffAdd_Aty add = Biz.start(StaffAdd_Aty.class, new Intent());
        type(add, R.id.et_tel, "15530000032");
        Biz.click(add, R.id.tv_next);
        Biz.dialog("该用户已与其它企业绑定，需解绑后才可加入新企业");

        type(add, R.id.et_tel, "15530000031");
        Biz.click(add, R.id.tv_next);
        // For a free existing user the save button becomes the invitation, the name row hides and
        // save-and-add disappears.
        TestBackend.idleUntil(() -> "邀请加入".equals(Biz.text(add, R.id.tv_save)));
        assertEquals(View.GONE, add.findViewById(R.id.ll_name).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_regist).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.tv_save_add).getVisibility());
        Biz.click(add, R.id.tv_save);
        toast("请选择员工职位");
        Biz.click(add, R.id.et_level);
        Biz.pick(add, "销售维修");
        Biz.click(add, R.id.tv_save);
        toast("已向该用户发送邀请");
        assertTrue(add.isFinishing());
        // Inviting stores a message for that user with isInvite 1 and the enterprise code but does
        // not bind them, so affiliatedEnterprises stays empty.
        JSONObject invite = TestBackend.server().store.find("message", "userId", Biz.user("15530000031").get("id"));
        assertNotNull(invite);
        assertEquals("1", invite.getString("isInvite"));
        assertEquals("QY15530000003", invite.getString("channelcode"));
        assertEquals("", Biz.user("15530000031").getString("affiliatedEnterprises"));
    }

    @Test
    public void detailChangesPositionAndStatusAndDeletes() throws Exception {
        Biz.business("15530000004", "审核通过");
        PersonInfo person = member("15530000041", "周五");
        StaffInfo_Aty info = Biz.start(StaffInfo_Aty.class, new Intent().putExtra("staff", person));

        // Each pick is sent at once and confirmed by a toast: this position stores roleId 16 and
        // stopping stores status 0.
        Biz.click(info, R.id.ll_level);
        Biz.pick(info, "理赔主管");
        toast("职位修改成功");
        assertEquals("16", Biz.user("15530000041").getString("roleId"));

        Biz.click(info, R.id.et_status);
        Biz.pick(info, "停用");
        toast("状态修改成功");
        assertEquals("0", Biz.user("15530000041").getString("status"));

        // Deleting unbinds the member rather than removing the user, emptying
        // affiliatedEnterprises, and the page finishes.
        Biz.click(info, R.id.tv_del);
        Biz.press(Biz.dialog("确定要删除 周五 吗？"), DialogInterface.BUTTON_POSITIVE);
        toast("已删除 周五");
        assertTrue(info.isFinishing());
        assertEquals("", Biz.user("15530000041").getString("affiliatedEnterprises"));
    }

    @Test
    public void refusedTokenOnTheDetailSendsTheUserToLogIn() throws Exception {
        Biz.business("15530000005", "审核通过");
        PersonInfo person = member("15530000051", "吴六");
        StaffInfo_Aty info = Biz.start(StaffInfo_Aty.class, new Intent().putExtra("staff", person));
        // With an expired token, delete shows the relogin toast and starts login, and the member
        // stays bound.
        Chenganyanbao_App.getInstance().saveToken("expired");
        Biz.click(info, R.id.tv_del);
        Biz.press(Biz.dialog("确定要删除 吴六 吗？"), DialogInterface.BUTTON_POSITIVE);
        toast("账号已过时，请重新登录");
        assertEquals("com.ixdarel.chenganyanbao.main.login.Login_Aty",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("QY15530000005", Biz.user("15530000051").getString("affiliatedEnterprises"));
    }
}
