/*
 * Tests the check editor, CarCheck_Aty, by starting it through HomeSteps.start with "type", "id"
 * and "parent" extras, after setUp has signed in a fresh salesperson. The helpers act as the user.
 * pick answers picker screens by handing back result intents. addPhoto feeds a temp file to an
 * attachment group's add cell and waits until the store's carCheckFile table grows.
 * toLastPageAndSubmit taps the bottom button through the pages. The tests check outcomes against
 * the backend store's carCheck and carCheckFile tables. They use the app's "attachment" asset to
 * learn which groups need a photo.
 */
package com.ixdarel.chenganyanbao.personal_home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check editor (CarCheck_Aty with its basic info, assessment and attachment pages). */
@RunWith(RobolectricTestRunner.class)
public class CheckEditorTest {
    /**
     * The bytes written into every picked photo and recording file. The first test compares the
     * file the server serves back against them byte for byte.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    /**
     * The signed-in salesperson's phone. VINs are built from phone.substring(1) so each run's
     * checks have their own VINs.
     */
    private String phone;


    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        // The new-check test expects the inspector field to read 测试 followed by this phone.
        phone = HomeSteps.phone("1392");
        HomeSteps.salesperson(phone);
    }

    /**
     * The type selects the check kind: assay_type_car shows 整车 and assay_type_car_item shows 三大件.
     * An empty id means a new check. The parent is parent_check or parent_contract.
     */
    private static CarCheck_Aty open(String type, String id, String parent) {
        Intent intent = new Intent().putExtra("type", type).putExtra("id", id).putExtra("parent", parent);
        return HomeSteps.start(CarCheck_Aty.class, intent);
    }

    private static void click(Activity screen, int id) {
        // Idles before the tap so pending page switches and layout have run. It idles again
        // afterwards so the work the tap posts is done before the caller looks.
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a picker row of the basic info page and answers for the picker screen. */
    private static void pick(Activity screen, int row, String value) {
        click(screen, row);
        // The picker activity is never run. Its result is delivered directly, with the chosen text
        // in the "value" extra.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, HttpComment.RESULT_OK, new Intent().putExtra("value", value));
    }

    /**
     * Fills the four picker rows, the VIN and a 32000 mileage. Passing "" as the VIN leaves that
     * field empty for the validation test.
     */
    private static void fillBasicInfo(CarCheck_Aty screen, String vin) {
        pick(screen, R.id.qds_ll, "长沙星沙汽车销售服务店");
        pick(screen, R.id.carBrand_ll, "大众");
        pick(screen, R.id.carSeries_ll, "朗逸");
        pick(screen, R.id.carModel_ll, "2019款 1.5L 自动舒适版");
        ((EditText) screen.findViewById(R.id.vin_et)).setText(vin);
        ((EditText) screen.findViewById(R.id.dqgls_et)).setText("32000");
    }

    /** Picks a photo for the attachment group through its add cell and waits for the upload. */
    private static void addPhoto(CarCheck_Aty screen, int group) throws Exception {
        ExpandableListView groups = screen.findViewById(R.id.elv_attach);
        // Builds the group's child view straight from the adapter instead of expanding the list.
        // Child 0 holds that group's photo grid.
        View child = groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups);
        GridView grid = child.findViewById(R.id.gv_child);
        ShadowLooper.idleMainLooper();
        // The last cell of the grid is the add cell, and clicking it starts the picker.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), PHOTO);
        // The carCheckFile size is taken before the result arrives, so the wait ends only when
        // this upload has added its row.
        int before = TestBackend.server().store.table("carCheckFile").size();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.idleUntil(() -> TestBackend.server().store.table("carCheckFile").size() > before);
        // The row can exist before the upload reply reaches the screen, so this waits for that
        // reply too.
        TestBackend.idleUntilAnswered();
    }

    /** Whether the answer page shows 否 picked in the row of the title. */
    private static boolean answeredNo(CarCheck_Aty screen, String title) {
        // Finds the view with the title's text, then climbs its parents until one contains the 否
        // button, which is the answer row. It returns false when no parent has one.
        View row = HomeSteps.withText(screen.findViewById(R.id.lv_list), title);
        while (row != null && row.findViewById(R.id.rb1_n_rb) == null) {
            row = (View) row.getParent();
        }
        return row != null && ((RadioButton) row.findViewById(R.id.rb1_n_rb)).isChecked();
    }

    private static JSONArray groups(String name) throws java.io.IOException {
        // Reads the whole "attachment" asset as one string (the \\A delimiter) and returns the
        // named array. Its entries carry the need and partTitle fields used below.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("attachment")) {
            return JSON.parseObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(name);
        }
    }

    private static void toLastPageAndSubmit(CarCheck_Aty screen) {
        // Two taps move from the basic info page past the assessment page. On the last page the
        // button reads 保存并提交, and the third tap submits. This only holds when the screen starts on
        // its first page.
        click(screen, R.id.tv_bottom_btn);
        click(screen, R.id.tv_bottom_btn);
        assertEquals("保存并提交", ((TextView) screen.findViewById(R.id.tv_bottom_btn)).getText().toString());
        click(screen, R.id.tv_bottom_btn);
    }

    // A new whole-vehicle check gets its number, takes the basic info, the default
    // answers and a photo for every required group, and is stored with its photos linked.
    @Test
    public void newCheckIsSubmittedWithItsPhotos() throws Exception {
        CarCheck_Aty screen = open("assay_type_car", "", "parent_check");
        TextView code = screen.findViewById(R.id.jcbh_tv);
        // The check number comes from the backend; the screen has it once it starts with JC.
        TestBackend.idleUntil(() -> code.getText().toString().startsWith("JC"));
        assertEquals("整车", ((TextView) screen.findViewById(R.id.jclx_tv)).getText().toString());
        assertEquals("测试" + phone, ((TextView) screen.findViewById(R.id.jcy_tv)).getText().toString());
        String vin = "LSVNEW" + phone.substring(1) + "01";
        fillBasicInfo(screen, vin);
        click(screen, R.id.ll_accessory);
        JSONArray groups = groups("check_all");
        // Group index i is used as the list position, which relies on the asset's order matching
        // the screen's groups. A photo is added only where need is true.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.getJSONObject(i).getBooleanValue("need")) {
                addPhoto(screen, i);
            }
        }

        // The attachment page is already the last page, so one tap submits.
        click(screen, R.id.tv_bottom_btn);
        HomeSteps.waitForToast("提交成功");

        assertTrue(screen.isFinishing());
        // Finds the stored check by the number the screen showed.
        JSONObject check = TestBackend.server().store.find("carCheck", "checkcode", code.getText().toString());
        assertEquals(vin, check.getString("vin"));
        // 整车 is stored as type "2", while 三大件 rows were saved with type "1".
        assertEquals("2", check.getString("type"));
        assertEquals("朗逸", check.getString("carseries"));
        // The assessment page was never opened, so these are the default answers.
        assertEquals("是", check.getString("isdisassembly"));
        assertEquals("正常", check.getString("isnormal"));
        // Photo fields hold comma-separated file ids. The first one is the uploaded photo's row.
        String photoId = check.getString("drivinglicense").split(",")[0];
        String url = TestBackend.server().store.find("carCheckFile", "id", photoId).getString("url");
        // ISO-8859-1 maps each byte to one char and back, so the served bytes survive the round
        // trip exactly.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertTrue(Arrays.equals(PHOTO, new java.util.Scanner(served, "ISO-8859-1").useDelimiter("\\A").next()
                    .getBytes("ISO-8859-1")));
        }
    }

    // A recording of the engine is uploaded as a file of its group.
    @Test
    public void recordingIsUploadedForItsGroup() throws Exception {
        // Grants the microphone so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                com.ixdarel.chenganyanbao.utils.Permission.MICROPHONE);
        CarCheck_Aty screen = open("assay_type_car", "", "parent_check");
        click(screen, R.id.ll_accessory);
        ExpandableListView groups = screen.findViewById(R.id.elv_attach);
        // Group 16 of check_all is checked against its asset title, so a reordered asset fails
        // here and not at the upload.
        int voice = 16;
        assertEquals("发动机录音（启动后）", groups("check_all").getJSONObject(voice).getString("partTitle"));
        GridView grid = groups.getExpandableListAdapter().getChildView(voice, 0, true, null, groups)
                .findViewById(R.id.gv_child);
        grid.performItemClick(groups, grid.getAdapter().getCount() - 1, 0);

        // Fragment 2 is taken as the attachment page. Its recorder's private filePath is read by
        // reflection, and PHOTO is written there as the recording's content.
        Object fragment = screen.getSupportFragmentManager().getFragments().get(2);
        java.lang.reflect.Field recorder = fragment.getClass().getDeclaredField("audioRecorderUtil");
        recorder.setAccessible(true);
        java.lang.reflect.Field path = recorder.get(fragment).getClass().getDeclaredField("filePath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(recorder.get(fragment))).toPath(), PHOTO);
        // Waits more than a second of wall-clock time before tapping finish, so the recording does
        // not end the moment it starts.
        Thread.sleep(1100);
        int before = TestBackend.server().store.table("carCheckFile").size();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_recording_finish).performClick();
        TestBackend.idleUntil(() -> TestBackend.server().store.table("carCheckFile").size() > before);

        // The row added at index before is this upload. It is named after the group's title, and
        // its url ends in .amr.
        JSONObject file = TestBackend.server().store.table("carCheckFile").get(before);
        assertEquals("发动机录音（启动后）", file.getString("file"));
        assertTrue(file.getString("url").endsWith(".amr"));
    }

    // An existing check opens with its stored values and answers and is updated in place.
    @Test
    public void existingCheckIsEditedInPlace() throws Exception {
        // A file row inserted under the store's lock. The insert gives it the id read below.
        JSONObject file = new JSONObject();
        file.put("url", "http://127.0.0.1/files/x.png");
        synchronized (TestBackend.server().store) {
            TestBackend.server().store.insert("carCheckFile", file);
        }
        // The "id," form, with a trailing comma, is how the photo fields list their ids.
        String ids = file.getString("id") + ",";
        String vin = "LSVOLD" + phone.substring(1) + "02";
        // One answer of 否 is enough for the saved check to be rated 异常.
        JSONObject saved = HomeSteps.saveCheck(vin, "oilleakage", "否", "drivinglicense", ids,
                "vehiclenameplate", ids, "leftfrontvehicle", ids, "rightfrontvehicle", ids,
                "instrumentkilometres", ids, "leftfrontengine", ids, "rightfrontengine", ids);
        assertEquals("异常", saved.getString("isnormal"));
        // The count before editing, to show that the submit updates the check rather than adding
        // one.
        int count = TestBackend.server().store.table("carCheck").size();

        CarCheck_Aty screen = open("assay_type_car", saved.getString("id"), "parent_check");
        // Waits until the stored VIN has been loaded into the form.
        TestBackend.idleUntil(() -> screen.findViewById(R.id.vin_et) != null
                && vin.equals(((EditText) screen.findViewById(R.id.vin_et)).getText().toString()));
        // the answer page lists its rows once its own request has brought the stored answers
        TestBackend.idleUntil(() -> screen.findViewById(R.id.lv_list) != null
                && ((RecyclerView) screen.findViewById(R.id.lv_list)).getChildCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.lv_list)).scrollToPosition(3);
        // Row 4 is scrolled into view first. This waits until its stored 否 answer shows as
        // checked.
        TestBackend.idleUntil(() -> answeredNo(screen, "4.发动机、变速箱无渗漏油"));
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.dqgls_et)).setText("45000");
        toLastPageAndSubmit(screen);
        HomeSteps.waitForToast("提交成功");

        assertEquals(count, TestBackend.server().store.table("carCheck").size());
        // saved is read again after the submit, and the stored check is expected to carry the new
        // mileage while keeping its answer and photo ids.
        assertEquals("45000", saved.getString("currentkilmetr"));
        assertEquals("否", saved.getString("oilleakage"));
        assertEquals(ids, saved.getString("drivinglicense"));
    }

    // Submit stops at the first missing basic field, then at the first required photo.
    @Test
    public void submitNamesTheFirstMissingItem() throws Exception {
        // The carCheck count, to prove later that a refused submit stored nothing.
        int count = TestBackend.server().store.table("carCheck").size();
        CarCheck_Aty screen = open("assay_type_car_item", "", "parent_check");
        TextView code = screen.findViewById(R.id.jcbh_tv);
        TestBackend.idleUntil(() -> code.getText().toString().startsWith("JC"));
        assertEquals("三大件", ((TextView) screen.findViewById(R.id.jclx_tv)).getText().toString());

        // Submitting with nothing filled names the first missing field, the 渠道商.
        toLastPageAndSubmit(screen);
        assertEquals("基本信息->请选择渠道商", ShadowToast.getTextOfLatestToast());

        // The VIN is left empty so it becomes the next missing field.
        fillBasicInfo(screen, "");
        click(screen, R.id.tv_bottom_btn);
        assertEquals("基本信息->请输入车架号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.vin_et)).setText("LSVMISS" + phone.substring(1));
        click(screen, R.id.tv_bottom_btn);
        // With the basic info complete, the first required photo, 行驶证, is named. The screen stays
        // open.
        assertEquals("附件->请上传 行驶证 照片", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(count, TestBackend.server().store.table("carCheck").size());
    }

    // Contract mode: only the assessment and attachment pages; 保存 keeps the answers, a remark
    // as typed, for the contract in the pref car_check_result and stores nothing.
    @Test
    public void contractModeKeepsTheResultForTheContract() {
        // The count before saving; contract mode must not add a check.
        int count = TestBackend.server().store.table("carCheck").size();
        CarCheck_Aty screen = open("assay_type_car", "", "parent_contract");
        // In contract mode the first tab reads 评估结果, so the screen opens without the basic info
        // page.
        assertEquals("评估结果", ((TextView) screen.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_save).getVisibility());

        // Climbs from the question text to the row holding the remark field e2_3_et.
        View row = HomeSteps.withText(screen.findViewById(R.id.lv_list), "2.车辆按厂家规定的时间和里程保养");
        while (row.findViewById(R.id.e2_3_et) == null) {
            row = (View) row.getParent();
        }
        ((EditText) row.findViewById(R.id.e2_3_et)).setText("{机油\"5W-30\"}\n逾期");
        // 保存 finishes the screen and does not submit.
        click(screen, R.id.tv_save);

        assertTrue(screen.isFinishing());
        // Braces, quotes and the newline in the remark must survive the JSON kept in the pref.
        JSONObject result = JSON.parseObject(Parameter_tools.getPrefString(screen, "car_check_result", ""));
        assertEquals("是", result.getString("mileagenormal"));
        assertEquals("{机油\"5W-30\"}\n逾期", result.getString("maintainexplain"));
        // The photo key is present in the result even though no photo was added.
        assertNotNull(result.getString("drivinglicense"));
        assertEquals(count, TestBackend.server().store.table("carCheck").size());
    }

    // The saved answers' request: a lost connection still lists the rows and says so; a reply
    // that arrives as the screen is left is dropped.
    @Test
    public void answerPageOutlivesALostOrLateReply() throws Exception {
        JSONObject saved = HomeSteps.saveCheck("LSVLOST" + phone.substring(1) + "03");
        // One-element arrays let the lambdas read flags the test changes later.
        boolean[] lost = {true};
        // Requests to the answers path fail while lost[0] is true.
        TestBackend.drop("/api/vehicleDetectionApi/findVehicleDetectionAssess", () -> lost[0]);
        CarCheck_Aty screen = open("assay_type_car", saved.getString("id"), "parent_check");
        TestBackend.idleUntil(() -> screen.findViewById(R.id.lv_list) != null
                && ((RecyclerView) screen.findViewById(R.id.lv_list)).getChildCount() > 0);
        // The rows still list despite the failure, and the failure shows as a toast.
        HomeSteps.waitForToast("请求失败");

        lost[0] = false;
        boolean[] released = {false};
        // The answers request is held until released[0] turns true.
        TestBackend.hold("/api/vehicleDetectionApi/findVehicleDetectionAssess", request -> released[0]);
        Intent intent = new Intent().putExtra("type", "assay_type_car").putExtra("id", saved.getString("id"))
                .putExtra("parent", "parent_check");
        ActivityController<CarCheck_Aty> left = Robolectric.buildActivity(CarCheck_Aty.class, intent).setup();
        // Waits until the answer page exists, so the held request has been sent.
        TestBackend.idleUntil(() -> left.get().findViewById(R.id.lv_list) != null);
        // Releases the held reply, then polls OkHttp's dispatcher until no call is running or
        // queued. Only then is the screen destroyed, so the reply's main-thread work runs after
        // destroy. The test passes if nothing throws.
        released[0] = true;
        okhttp3.Dispatcher calls = TestBackend.calls();
        while (calls.runningCallsCount() > 0 || calls.queuedCallsCount() > 0) {
            Thread.sleep(20);
        }
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
