/*
 * Walks the business qualification flow: filling and saving the edit form, uploading and deleting
 * pictures, submitting for review, viewing an approved record and asking for a change, and
 * resubmitting after a refusal. newForm and reviewed seed a business and put its channelId under
 * business_id in preferences, where the screens look for it. fill then supplies the required text
 * and a location result. Uploads are held by holdUploads and released by adding a picture's marker
 * byte to a set under the store lock and calling notifyAll, so tests decide the order replies come
 * back. Results are checked on screen, in the stored channel and file records, and in preferences.
 */
package com.ixdarel.chenganyanbao.business;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.AttachData;
import com.ixdarel.chenganyanbao.business.qualification.QualifyEdit_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyFail_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyInfo_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.map.Map_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The qualification form, its pickers, images, draft and submit; viewing, change, failure. */
@RunWith(RobolectricTestRunner.class)
public class QualifyTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    private static QualifyEdit_Aty newForm(String phone) throws Exception {
        // Creates the business with an empty status, stores its channelId for the form, and opens
        // the form as a new entry with isCommit false.
        JSONObject channel = Biz.business(phone, "");
        Parameter_tools.setPrefString(RuntimeEnvironment.getApplication(), "business_id", channel.getString("channelId"));
        return Biz.start(QualifyEdit_Aty.class, new Intent().putExtra("isCommit", false));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the three text fields, then answers the map picker. Clicking the location starts an
     * activity for result, and that queued intent gets RESULT_OK with coordinates and region
     * extras.
     */
    private static void fill(Activity form) {
        type(form, R.id.et_company, "星沙汽修");
        type(form, R.id.et_contacts, "张三");
        type(form, R.id.et_account, "6222020000001234");
        Intent map = new Intent().putExtra("lat", "28.2").putExtra("long", "113.0")
                .putExtra("province", "湖南省").putExtra("city", "长沙市").putExtra("area", "长沙县");
        Biz.click(form, R.id.tv_location);
        // getNextStartedActivityForResult takes the oldest queued start, so a start only peeked
        // earlier is the one answered here.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, HttpComment.RESULT_OK, map);
    }

    @Test
    public void formStartsFromTheUserAndItsPickersAndRadiosFillIt() throws Exception {
        QualifyEdit_Aty form = newForm("15520000001");
        assertEquals("15520000001", Biz.text(form, R.id.et_tel));
        assertEquals("未定位", Biz.text(form, R.id.tv_location));

        form.findViewById(R.id.tv_location).performClick();
        // Peeked, not taken, so the start stays queued for fill to answer.
        Intent map = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(Map_Aty.class.getName(), map.getComponent().getClassName());
        assertEquals("business_location", map.getStringExtra("type"));
        TestBackend.idleFor(0);
        fill(form);
        assertEquals("已定位", Biz.text(form, R.id.tv_location));

        // The level field opens a picker, and Biz.pick chooses the entry by its text.
        Biz.click(form, R.id.et_level);
        Biz.pick(form, "二类");
        assertEquals("二类", Biz.text(form, R.id.et_level));

        // Answering no for the repair shop hides both repair sections; yes brings the workshop
        // section back.
        Biz.click(form, R.id.rb_wxd_no);
        assertEquals(View.GONE, form.findViewById(R.id.ll_repair_quality).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_wxcj).getVisibility());
        Biz.click(form, R.id.rb_wxd_yes);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_wxcj).getVisibility());
        Biz.click(form, R.id.rb_jxs_no);

        // Saving keeps status 新建, stores the map's area extra as county and the dealer radio as 否,
        // and writes the status to preferences before the form finishes.
        Biz.click(form, R.id.tv_save);
        Biz.pressOk("保存成功！");
        JSONObject channel = Biz.channel("15520000001");
        assertEquals("新建", channel.getString("status"));
        assertEquals("星沙汽修", channel.getString("channelname"));
        assertEquals("长沙县", channel.getString("county"));
        assertEquals("二类", channel.getString("qualifications"));
        assertEquals("否", channel.getString("isdealer"));
        assertEquals("新建", Parameter_tools.getPrefString(form, "business_authentication_status", ""));
        assertTrue(form.isFinishing());
    }

    /** Holds each upload at the stand-in until its picture (the file's fifth byte) is released. */
    private static Set<Integer> holdUploads() {
        Set<Integer> released = new HashSet<>();
        // The predicate reads index 4 of the uploaded mFile bytes. Callers must add to the
        // returned set while holding the store lock and then call notifyAll, as the tests do.
        TestBackend.hold("/api/contract/uploadImg", request -> released.contains((int) request.files.get("mFile").bytes[4]));
        return released;
    }

    @Test
    public void imagesAreUploadedSavedAndDeleted() throws Exception {
        QualifyEdit_Aty form = newForm("15520000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
        Store store = TestBackend.server().store;
        Set<Integer> released = holdUploads();
        // Three small files starting like a PNG, with byte 4 holding the loop index 0, 1 or 2 so
        // each upload can be released alone.
        Uri[] uris = new Uri[3];
        for (int i = 0; i < uris.length; i++) {
            File png = File.createTempFile("shop", ".png");
            Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i, 2, 3});
            uris[i] = Uri.fromFile(png);
        }
        // All three come back in one ClipData, as from a picker returning several items.
        ClipData pictures = new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(uris[0]));
        pictures.addItem(new ClipData.Item(uris[1]));
        pictures.addItem(new ClipData.Item(uris[2]));
        GridView grid = form.findViewById(R.id.gv_wxcj);
        // Clicking item 0 opens the picker for a result.
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(pictures);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, picked);
        // the second picture answers first, then the first, then the third
        int[] replies = {1, 0, 2};
        for (int k = 0; k < replies.length; k++) {
            // The set change and notifyAll happen under the store monitor so a held request
            // waiting on it sees the new entry.
            synchronized (store) {
                released.add(replies[k]);
                store.notifyAll();
            }
            // Copied to an effectively final local because the lambda cannot capture the loop
            // variable k.
            int cells = k + 2;
            TestBackend.idleUntil(() -> grid.getAdapter().getCount() == cells);
        }
        String ids = "";
        for (int k = 0; k < replies.length; k++) {
            // Grid item k must be picture replies[k], and contractFile row k the k-th stored file,
            // so ids lists file ids in reply order, each followed by a comma, e.g. "a,b,c,".
            assertEquals(uris[replies[k]], ((AttachData) grid.getAdapter().getItem(k)).getUris());
            ids += store.table("contractFile").get(k).getString("id") + ",";
        }
        // Index 3 is the extra cell, which carries an empty id.
        assertEquals("", ((AttachData) grid.getAdapter().getItem(3)).getId());
        // The last stored file belongs to the third reply, picture 2, shown at grid index 2.
        String id = lastFileId();
        assertEquals("维修车间照片", store.find("contractFile", "id", id).getString("part"));

        fill(form);
        Biz.click(form, R.id.tv_save);
        Biz.pressOk("保存成功！");
        // The saved channel lists the workshop file ids in grid order, each followed by a comma.
        assertEquals(ids, Biz.channel("15520000002").getString("maintenanceworkshopenclosure"));

        // Deleting grid item 2 removes its stored file, and the grid drops back to three cells.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_del).performClick();
        TestBackend.idleUntil(() -> store.find("contractFile", "id", id) == null);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void picturesPickedForTwoGroupsGoToTheirOwnGroups() throws Exception {
        QualifyEdit_Aty form = newForm("15520000007");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
        Store store = TestBackend.server().store;
        Set<Integer> released = holdUploads();
        // Group 0 is expected to hold licence pictures and group 1 shop pictures, each group's
        // child 0 being its grid.
        ExpandableListView groups = form.findViewById(R.id.elv_img);
        // a picture for the licence group, then one for the shop group while the first is still sent
        for (int g = 0; g < 2; g++) {
            File png = File.createTempFile("shop", ".png");
            Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) g, 2, 3});
            // A fresh child view is built per group so the click reaches that group's own grid;
            // both uploads stay held until after the loop.
            GridView grid = groups.getExpandableListAdapter().getChildView(g, 0, true, null, groups).findViewById(R.id.gv_child);
            grid.performItemClick(null, 0, 0);
            Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
            Intent picked = new Intent();
            picked.setClipData(new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(png))));
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, picked);
        }
        // Both are released together, so the checks show each reply went to the group that asked,
        // not the group picked last.
        synchronized (store) {
            released.add(0);
            released.add(1);
            store.notifyAll();
        }
        TestBackend.idleUntilAnswered();
        String licence = store.find("contractFile", "part", "营业执照").getString("id");
        String shop = store.find("contractFile", "part", "门店照片").getString("id");
        // Group 0's list holds the licence picture plus its extra cell, two entries, the first
        // carrying the licence file id.
        assertEquals(2, ((java.util.List<?>) groups.getExpandableListAdapter().getChild(0, 0)).size());
        assertEquals(licence, ((AttachData) ((java.util.List<?>) groups.getExpandableListAdapter().getChild(0, 0)).get(0)).getId());

        fill(form);
        Biz.click(form, R.id.tv_save);
        Biz.pressOk("保存成功！");
        assertEquals(licence + ",", Biz.channel("15520000007").getString("businesslicenseenclosure"));
        assertEquals(shop + ",", Biz.channel("15520000007").getString("storeenclosure"));
    }

    private static String lastFileId() {
        // Returns the id of the most recently inserted contractFile row; an empty table makes
        // get(-1) throw.
        java.util.List<JSONObject> files = TestBackend.server().store.table("contractFile");
        return files.get(files.size() - 1).getString("id");
    }

    @Test
    public void submitWarnsOfMissingFieldsAndSendsForReview() throws Exception {
        QualifyEdit_Aty form = newForm("15520000003");
        Biz.click(form, R.id.tv_commit);
        // On an empty form the positive button is expected to send nothing, so the stored status
        // stays empty.
        Biz.press(Biz.dialog("有必填信息尚未录入，确定要提交吗？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", Biz.channel("15520000003").getString("status"));

        fill(form);
        Biz.click(form, R.id.tv_commit);
        // With the form filled, the warning still appears, and the negative button leads to the
        // success message and 待审核 in both the store and preferences.
        Biz.press(Biz.dialog("有必填信息尚未录入，确定要提交吗？"), DialogInterface.BUTTON_NEGATIVE);
        Biz.pressOk("提交成功！工作人员将在1-3个工作日内与您联系，请保持手机畅通！");
        assertEquals("待审核", Biz.channel("15520000003").getString("status"));
        assertEquals("待审核", Parameter_tools.getPrefString(form, "business_authentication_status", ""));
    }

    private static JSONObject reviewed(String phone, String status) throws Exception {
        // Seeds a reviewed business with the contact, account, flags, refusal reason and an empty
        // licence field that the view, fail and edit screens read. It stores channelId as
        // business_id and returns the stored channel, so fields put on it later are served to the
        // screens.
        JSONObject channel = Biz.business(phone, status);
        channel.put("contactman", "李四");
        channel.put("accountname", "6222020000005678");
        channel.put("isdealer", "是");
        channel.put("ismaintenancepoint", "否");
        channel.put("reason", "营业执照不清晰");
        channel.put("businesslicenseenclosure", "");
        Parameter_tools.setPrefString(RuntimeEnvironment.getApplication(), "business_id", channel.getString("channelId"));
        return channel;
    }

    @Test
    public void viewShowsTheStoredQualificationAndRequestsAChange() throws Exception {
        // The file is inserted first so its generated id, set on the same object, can be written
        // into businesslicenseenclosure.
        JSONObject file = new JSONObject();
        file.put("url", "http://127.0.0.1/files/licence.png");
        TestBackend.server().store.insert("contractFile", file);
        reviewed("15520000004", "审核通过").put("businesslicenseenclosure", file.getString("id") + ",");
        QualifyInfo_Aty info = Biz.start(QualifyInfo_Aty.class, new Intent());
        TestBackend.idleUntil(() -> "认证通过".equals(Biz.text(info, R.id.tv_status)));
        ExpandableListView images = info.findViewById(R.id.expand_img);
        // Four image groups; child 0 of group 0 is an array of URLs whose first entry is the
        // seeded file's url.
        assertEquals(4, images.getExpandableListAdapter().getGroupCount());
        assertEquals("http://127.0.0.1/files/licence.png", ((String[]) images.getExpandableListAdapter().getChild(0, 0))[0]);
        assertEquals("企业名称：测试企业15520000004", Biz.text(info, R.id.tv_company));
        // The 16-digit account shows only its first and last characters around six asterisks.
        assertEquals("账号：6******8", Biz.text(info, R.id.tv_account));
        // ismaintenancepoint is 否, so the repair section is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_repair).getVisibility());
        assertEquals("申请变更", Biz.text(info, R.id.right_tv));

        // The title's right button opens the form prefilled for a change, with save hidden.
        Biz.click(info, R.id.right_LLyt);
        QualifyEdit_Aty form = Biz.next(info, QualifyEdit_Aty.class);
        assertEquals("李四", Biz.text(form, R.id.et_contacts));
        assertEquals(View.GONE, form.findViewById(R.id.tv_save).getVisibility());
        type(form, R.id.et_contacts, "王五");
        Biz.click(form, R.id.tv_commit);
        Biz.press(Biz.dialog("有必填信息尚未录入，确定要提交吗？"), DialogInterface.BUTTON_NEGATIVE);
        Biz.pressOk("提交成功！工作人员将在1-3个工作日内与您联系，请保持手机畅通！");
        JSONObject channel = Biz.channel("15520000004");
        // A change to an approved record keeps status 审核通过, sets changestatus to 待审核, and stores
        // the new contact.
        assertEquals("审核通过", channel.getString("status"));
        assertEquals("待审核", channel.getString("changestatus"));
        assertEquals("王五", channel.getString("contactman"));

        QualifyInfo_Aty again = Biz.start(QualifyInfo_Aty.class, new Intent());
        TestBackend.idleUntil(() -> "联系人：王五".equals(Biz.text(again, R.id.tv_contacts)));
        // While a change is pending the view no longer offers the change button.
        assertEquals(View.GONE, again.findViewById(R.id.right_LLyt).getVisibility());
    }

    @Test
    public void failedQualificationShowsItsReasonCallsServiceAndIsResubmittedForReview() throws Exception {
        reviewed("15520000005", "审核未通过");
        QualifyFail_Aty fail = Biz.start(QualifyFail_Aty.class, new Intent());
        TestBackend.idleUntil(() -> "失败原因：营业执照不清晰".equals(Biz.text(fail, R.id.tv_reason)));

        Biz.click(fail, R.id.tv_service);
        // Confirming the service dialog starts a tel: intent for the number it shows.
        Biz.press(Biz.dialog("4000000000"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:4000000000", shadowOf(fail).getNextStartedActivity().getDataString());

        Biz.click(fail, R.id.tv_commit);
        QualifyEdit_Aty form = Biz.next(fail, QualifyEdit_Aty.class);
        // Unlike the change flow, resubmitting after a refusal shows save, and submit puts the
        // status back to 待审核.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_save).getVisibility());
        assertEquals(4, ((ExpandableListView) form.findViewById(R.id.elv_img)).getExpandableListAdapter().getGroupCount());
        Biz.click(form, R.id.tv_commit);
        Biz.press(Biz.dialog("有必填信息尚未录入，确定要提交吗？"), DialogInterface.BUTTON_NEGATIVE);
        Biz.pressOk("提交成功！工作人员将在1-3个工作日内与您联系，请保持手机畅通！");
        assertEquals("待审核", Biz.channel("15520000005").getString("status"));
        assertEquals("待审核", Parameter_tools.getPrefString(form, "business_authentication_status", ""));
    }

    @Test
    public void editLinkWaitsForTheFailedQualificationToLoad() throws Exception {
        reviewed("15520000008", "审核未通过");
        // One-element array so the lambda can read a flag the test sets later.
        boolean[] loaded = {false};
        // Holds the channel view request so the failure page stays unloaded.
        TestBackend.hold("/api/channel/view", request -> loaded[0]);
        QualifyFail_Aty fail = Biz.start(QualifyFail_Aty.class, new Intent());
        fail.findViewById(R.id.tv_commit).performClick();
        // Before the record loads, the edit link neither starts the form nor finishes the page.
        assertNull(shadowOf(fail).getNextStartedActivity());
        assertFalse(fail.isFinishing());

        // Flag set and notifyAll under the store lock to let the held view request through.
        synchronized (TestBackend.server().store) {
            loaded[0] = true;
            TestBackend.server().store.notifyAll();
        }
        TestBackend.idleUntil(() -> "失败原因：营业执照不清晰".equals(Biz.text(fail, R.id.tv_reason)));
        Biz.click(fail, R.id.tv_commit);
        assertEquals("李四", Biz.text(Biz.next(fail, QualifyEdit_Aty.class), R.id.et_contacts));
    }

    @Test
    public void refusedTokenSendsTheUserToLogIn() throws Exception {
        QualifyEdit_Aty form = newForm("15520000006");
        // The backend refuses this token, so save is expected to start login from the application
        // context, while the channel record remains.
        Chenganyanbao_App.getInstance().saveToken("expired");
        Biz.click(form, R.id.tv_save);
        // Peeked, so the get below reads the same start.
        TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.ixdarel.chenganyanbao.main.login.Login_Aty",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Biz.channel("15520000006"));
    }
}
