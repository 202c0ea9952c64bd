/*
 * Fills Contract_Aty from empty to submitted for extended-warranty and tyre contracts, then checks
 * what the server stored. The editor's pages are fragments that share view ids, so each field is
 * reached through Chudan.view with its page class. Pickers are answered by Chudan.pick and dates
 * by Chudan.date. upload taps a group's last grid tile, answers the picker by hand with a temp
 * file holding PNG-bytes, and waits for the grid to grow by one. Each submit is judged by the
 * latest toast, and the saved contract is then found in TestBackend's store by customer name.
 */
package com.ixdarel.chenganyanbao.chudan;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.Attachment_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Car_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Customer_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Info_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Product_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Tyre_fmt;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new contract filled in the editor, saved and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ContractEditorTest {

    @Before
    public void setUp() {
        // Every test starts from the setup that Chudan.before gives.
        Chudan.before();
    }

    /** From the tab's add menu to an extended-warranty contract submitted for audit. */
    @Test
    public void newExtendedWarrantyIsFilledAndSubmitted() throws Exception {
        // openTab signs in as role 2 and waits for the tab's list before the add button is used.
        Home_Aty home = Chudan.openTab("19702000001", "2");
        Contract_Aty editor = openNew(home, "延保合同");
        // The menu item for 延保合同 starts the editor with type "3".
        assertEquals("3", editor.getIntent().getStringExtra("type"));

        // Info: salesperson, default channel and the first invoice title
        Chudan.waitFor(() -> "车主".equals(Chudan.text(editor, Info_fmt.class, R.id.et_invoice_rise)));
        // Before any input, the info page already shows the default channel and the signed-in
        // user's nickname.
        assertEquals(Chudan.CHANNEL, Chudan.text(editor, Info_fmt.class, R.id.et_qds));
        assertEquals("测试19702000001", Chudan.text(editor, Info_fmt.class, R.id.et_sale_person));

        // submitting an empty contract stops at the first missing field
        editor.findViewById(R.id.tv_commit).performClick();
        // An empty contract is refused at the VIN, the first check the submit runs.
        Chudan.waitFor(() -> "车辆->请输入车架号".equals(ShadowToast.getTextOfLatestToast()));

        // Car: the VIN fills brand and series, the model comes from the picker
        Chudan.type(editor, Car_fmt.class, R.id.et_num_cj, "LSVAU2180N2183456");
        // The VIN lookup fills both series and brand, so the model picker can be opened next.
        Chudan.waitFor(() -> "朗逸".equals(Chudan.text(editor, Car_fmt.class, R.id.et_type)));
        assertEquals("大众", Chudan.text(editor, Car_fmt.class, R.id.et_brand));
        Chudan.view(editor, Car_fmt.class, R.id.ll_model).performClick();
        Chudan.pick(editor, "朗逸 1.5L 自动舒适版");
        // Picking the model also fills the gearbox field.
        assertEquals("自动", Chudan.text(editor, Car_fmt.class, R.id.et_type_bsx));
        Chudan.type(editor, Car_fmt.class, R.id.et_num_fdj, "EA211A0001");
        Chudan.type(editor, Car_fmt.class, R.id.et_curr_mile, "20000");
        Chudan.view(editor, Car_fmt.class, R.id.ll_invoice_date).performClick();
        LocalDate invoice = LocalDate.now().minusMonths(6);
        Chudan.date(invoice.getYear(), invoice.getMonthValue(), invoice.getDayOfMonth());

        // Product: plan and term pickers, then the server's advice price and the start/end dates
        Chudan.view(editor, Product_fmt.class, R.id.ll_plan).performClick();
        Chudan.pick(editor, "延保尊享");
        Chudan.view(editor, Product_fmt.class, R.id.ll_term).performClick();
        Chudan.pick(editor, "12个月/3万公里");
        // The advice price comes from the server once both plan and term are chosen.
        Chudan.waitFor(() -> "1800.00".equals(Chudan.text(editor, Product_fmt.class, R.id.et_price_advice)));
        Chudan.waitFor(() -> !Chudan.text(editor, Info_fmt.class, R.id.tv_time_start).isEmpty());
        // The start date is the invoice date plus 36 months, and the end is 12 months after the
        // start less one day.
        LocalDate start = invoice.plusMonths(36);
        assertEquals(start.toString(), Chudan.text(editor, Info_fmt.class, R.id.tv_time_start));
        assertEquals(start.plusMonths(12).minusDays(1).toString(), Chudan.text(editor, Info_fmt.class, R.id.tv_time_end));
        Chudan.type(editor, Product_fmt.class, R.id.et_price_sign, "1750");

        // Customer
        assertEquals("个人", Chudan.text(editor, Customer_fmt.class, R.id.et_type_customer));
        Chudan.type(editor, Customer_fmt.class, R.id.et_num_idcard, "430104199001011234");
        Chudan.type(editor, Customer_fmt.class, R.id.et_name_custom, "张三");
        Chudan.type(editor, Customer_fmt.class, R.id.et_tel_custom, "13900001111");
        Chudan.view(editor, Customer_fmt.class, R.id.ll_area).performClick();
        Intent area = Chudan.started(editor, Select_Aty.class);
        // The area picker is not run; its result is handed back with province, city and area
        // extras, as Select_Aty would return.
        shadowOf(editor).receiveResult(area, HttpComment.RESULT_OK, new Intent().putExtra("province", "湖南省")
                .putExtra("city", "长沙市").putExtra("area", "岳麓区"));
        Chudan.type(editor, Customer_fmt.class, R.id.et_addr, "麓山南路1号");

        // over the plan's mileage cap the server refuses the contract
        Chudan.type(editor, Car_fmt.class, R.id.et_curr_mile, "120000");
        Chudan.idleAWhile();
        editor.findViewById(R.id.tv_commit).performClick();
        Chudan.waitFor(() -> "超出保险上线，不允许提交合同".equals(ShadowToast.getTextOfLatestToast()));
        Chudan.type(editor, Car_fmt.class, R.id.et_curr_mile, "20000");
        Chudan.idleAWhile();

        // the required attachments are missing
        editor.findViewById(R.id.tv_commit).performClick();
        // With the mileage restored, the next missing item is the ID-photo attachment group.
        Chudan.waitFor(() -> "附件->请上传 身份证/营业执照 照片".equals(ShadowToast.getTextOfLatestToast()));
        // three car-check photos already in the store: the delete below must still find the contract's own photo
        for (int i = 0; i < 3; i++) {
            // Rows are inserted under the store's lock because the server thread reads the same
            // store.
            synchronized (TestBackend.server().store) {
                TestBackend.server().store.insert("carCheckFile", new JSONObject().fluentPut("url", "http://127.0.0.1/files/check.png"));
            }
        }
        // Group 0 takes the ID photo and group 2 takes two photos, so contractFile holds three
        // rows before the delete.
        upload(editor, 0);
        upload(editor, 2);
        upload(editor, 2);
        // the x on the newest photo deletes it on the server and from the group, and no car-check photo
        ExpandableListView groups = Chudan.view(editor, Attachment_fmt.class, R.id.elv_attach);
        GridView photos = groups.getExpandableListAdapter().getChildView(2, 0, true, null, groups).findViewById(R.id.gv_child);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_del).performClick();
        // The delete removes one contractFile row, leaving two.
        Chudan.waitFor(() -> TestBackend.server().store.table("contractFile").size() == 2);
        TestBackend.idleUntilAnswered();
        // The three carCheckFile rows are untouched by the delete.
        assertEquals(3, TestBackend.server().store.table("carCheckFile").size());
        // Group 9 is the check-video group that the detail later shows; upload's VideoInfo extra
        // answers its picker.
        upload(editor, 9);

        editor.findViewById(R.id.tv_commit).performClick();
        Chudan.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit finishes the editor and stores the contract as 待审核.
        assertTrue(editor.isFinishing());
        JSONObject saved = TestBackend.server().store.find("contract", "customer", "张三");
        assertEquals("待审核", saved.getString("status"));
        assertEquals("3", saved.getString("contracttype"));
        assertEquals("延保尊享", saved.getString("product"));
        assertEquals("12个月/3万公里", saved.getString("period"));
        assertEquals("LSVAU2180N2183456", saved.getString("carframecode"));
        assertEquals("长沙市", saved.getString("city"));
        assertTrue(saved.getString("cardidenclosure").matches("\\d+,"));
        assertTrue(saved.getString("buycarenclosure").matches("\\d+,"));
        // the uploaded file is served back
        JSONObject file = TestBackend.server().store.find("contractFile", "id",
                saved.getString("buycarenclosure").replace(",", ""));
        assertTrue(new String(readUrl(file.getString("url")), "UTF-8").startsWith("PNG-bytes"));
        // the detail shows the check video in its group and plays it from the server
        ContractDetail_Aty detail = ContractDetailTest.open(saved);
        ExpandableListView shown = detail.findViewById(R.id.expand_accessory);
        // Group 9 on the detail holds the one uploaded video. Tapping it starts ACTION_VIEW, whose
        // data URL serves back the uploaded bytes.
        GridView videos = shown.getExpandableListAdapter().getChildView(9, 0, true, null, shown).findViewById(R.id.gv_child);
        assertEquals(1, videos.getAdapter().getCount());
        videos.performItemClick(null, 0, 0);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(new String(readUrl(play.getDataString()), "UTF-8").startsWith("PNG-bytes"));
    }

    /** An after-sales tyre contract: per-axle limits from the server, advice price from the checked wheels. */
    @Test
    public void afterSalesTyreContractIsPricedAndSubmitted() throws Exception {
        TestBackend.signInAs("19702000004", "2", "QD0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "轮胎合同").putExtra("type", "售后").putExtra("status", "新建");
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        Chudan.waitFor(() -> "车主".equals(Chudan.text(editor, Info_fmt.class, R.id.et_invoice_rise)));
        // This type hides the engine-number row on the car page.
        assertEquals(View.GONE, Chudan.view(editor, Car_fmt.class, R.id.ll_num_fdj).getVisibility());

        Chudan.type(editor, Car_fmt.class, R.id.et_num_cj, "LSVAU2180N2189999");
        Chudan.waitFor(() -> "朗逸".equals(Chudan.text(editor, Car_fmt.class, R.id.et_type)));
        Chudan.view(editor, Car_fmt.class, R.id.ll_model).performClick();
        Chudan.pick(editor, "朗逸 1.4T 自动豪华版");
        Chudan.view(editor, Car_fmt.class, R.id.ll_date_cd).performClick();
        Chudan.date(2025, 3, 1);
        Chudan.type(editor, Customer_fmt.class, R.id.et_num_idcard, "430104199001015678");
        Chudan.type(editor, Customer_fmt.class, R.id.et_name_custom, "轮胎客户");
        Chudan.type(editor, Customer_fmt.class, R.id.et_tel_custom, "13900003333");

        Chudan.type(editor, Tyre_fmt.class, R.id.ltpp_et, "米其林");
        // The tyre page's size and price fields are filled before the plan and term are picked.
        Chudan.type(editor, Tyre_fmt.class, R.id.ql1_et, "55");
        Chudan.type(editor, Tyre_fmt.class, R.id.ql2_et, "205");
        Chudan.type(editor, Tyre_fmt.class, R.id.qlscj_et, "1000");
        Chudan.view(editor, Product_fmt.class, R.id.ll_plan).performClick();
        Chudan.pick(editor, "轮胎无忧");
        Chudan.view(editor, Product_fmt.class, R.id.ll_term).performClick();
        Chudan.pick(editor, "12个月/5万公里");
        // idleAWhile lets the server's per-axle limits arrive before the wheel boxes are checked.
        Chudan.idleAWhile();
        ((android.widget.CheckBox) Chudan.view(editor, Tyre_fmt.class, R.id.cb_tyre_lb)).setChecked(true);
        ((android.widget.CheckBox) Chudan.view(editor, Tyre_fmt.class, R.id.cb_tyre_rb)).setChecked(true);
        // Checking two wheels moves qlbzed_et to 1600, and the advice price follows it.
        Chudan.waitFor(() -> Chudan.text(editor, Tyre_fmt.class, R.id.qlbzed_et).startsWith("1600"));
        assertTrue(Chudan.text(editor, Product_fmt.class, R.id.et_price_advice).startsWith("1600"));
        Chudan.type(editor, Product_fmt.class, R.id.et_price_sign, "1500");
        upload(editor, 0);

        editor.findViewById(R.id.tv_commit).performClick();
        Chudan.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = TestBackend.server().store.find("contract", "customer", "轮胎客户");
        assertEquals("1", saved.getString("contracttype"));
        assertEquals("售后", saved.getString("tiretype"));
        assertEquals("轮胎无忧", saved.getString("product"));
        assertEquals("1", saved.getString("contractleftfrontwheel"));
        assertEquals("", saved.getString("contractleftrearwheel"));
        // The stored amount is the advice 1600, not the signed 1500.
        assertEquals(1600.0, saved.getDoubleValue("amount"), 0.01);
        assertEquals("待审核", saved.getString("status"));
    }

    /** A tyre size or price begun with a lone point or minus sign waits for the number that follows. */
    @Test
    public void tyreFieldTakesANumberBegunWithAPoint() throws Exception {
        TestBackend.signInAs("19702000005", "2", "QD0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "轮胎合同").putExtra("type", "售后").putExtra("status", "新建");
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        Chudan.waitFor(() -> "车主".equals(Chudan.text(editor, Info_fmt.class, R.id.et_invoice_rise)));
        // A lone "." or "-" is accepted without error. The value is then replaced by ".5", which
        // the contract data keeps as typed.
        Chudan.type(editor, Tyre_fmt.class, R.id.ql1_et, ".");
        Chudan.type(editor, Tyre_fmt.class, R.id.hlscj_et, "-");
        Chudan.type(editor, Tyre_fmt.class, R.id.ql1_et, ".5");
        assertEquals(".5", editor.getContractData().getTyre().getQlHeight());
    }

    /** One photo of a batch refused by the server: the photos that did upload still go into the group's ids. */
    @Test
    public void batchWithARefusedPhotoKeepsTheOthers() throws Exception {
        TestBackend.signInAs("19702000006", "2", "QD0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "延保合同").putExtra("type", "3").putExtra("status", "新建");
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        Chudan.waitFor(() -> "车主".equals(Chudan.text(editor, Info_fmt.class, R.id.et_invoice_rise)));
        ExpandableListView list = Chudan.view(editor, Attachment_fmt.class, R.id.elv_attach);
        GridView grid = list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.gv_child);
        // Item 0 of group 0's grid is the add tile while the group is empty.
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        File empty = File.createTempFile("attach", ".png");
        File picture = File.createTempFile("attach", ".png");
        Files.write(picture.toPath(), "PNG-bytes".getBytes("UTF-8"));
        // The clip holds an empty file first and the PNG-bytes file second, so one upload fails
        // and one succeeds.
        android.content.ClipData clip = android.content.ClipData.newRawUri("", Uri.fromFile(empty));
        clip.addItem(new android.content.ClipData.Item(Uri.fromFile(picture)));
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, chosen);
        // The empty file gives the 请选择要上传的文件 toast, while the second file still uploads.
        Chudan.waitFor(() -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.idleUntil(() -> TestBackend.server().store.table("contractFile").size() == 1);
        TestBackend.idleUntilAnswered();
        String id = TestBackend.server().store.table("contractFile").get(0).getString("id");
        // The group's ids hold only the stored file's id plus a comma.
        assertEquals(id + ",", editor.getContractData().getAttach().get(0).getIds());
    }

    /** The add menu lists the types the role may add; tyre contracts open with their tyre type. */
    @Test
    public void addMenuOpensEachType() throws Exception {
        Home_Aty home = Chudan.openTab("19702000002", "56");
        Chudan.addButton(home).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_items);
        // Role 56's menu has two items; the 质保 editor opens as type 2 with the attachment tab
        // hidden.
        assertEquals(2, items.getAdapter().getCount());
        Contract_Aty editor = openNew(home, "质保合同");
        assertEquals("2", editor.getIntent().getStringExtra("type"));
        assertEquals(View.GONE, editor.findViewById(R.id.ll_attach).getVisibility());

        Home_Aty all = Chudan.openTab("19702000003", "2");
        Contract_Aty tyre = openNew(all, "轮胎合同（售后）");
        // For role 2 the after-sales tyre item opens the editor with type 售后 and a visible save
        // button.
        assertEquals("售后", tyre.getIntent().getStringExtra("type"));
        assertEquals(View.VISIBLE, tyre.findViewById(R.id.tv_save).getVisibility());
    }

    /** Taps the add menu item and starts the editor it opens. */
    static Contract_Aty openNew(Home_Aty home, String label) {
        Chudan.addButton(home).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_items);
        // If the label is in the menu more than once, the last matching position is taken.
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                position = i;
            }
        }
        items.performItemClick(null, position, position);
        Intent intent = Chudan.started(home, Contract_Aty.class);
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        // The condition holds at once, so this only idles the main looper once before returning.
        Chudan.waitFor(() -> true);
        return editor;
    }

    /** Taps the add tile of an attachment group and answers its picker (photos, or 检测视频's video list) with one file. */
    static void upload(Contract_Aty editor, int group) throws Exception {
        ExpandableListView list = Chudan.view(editor, Attachment_fmt.class, R.id.elv_attach);
        View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        GridView grid = child.findViewById(R.id.gv_child);
        // The last tile is the add tile. After a successful upload the grid has last + 2 items:
        // the old photos, the new one and the add tile.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("attach", ".png");
        Files.write(picture.toPath(), "PNG-bytes".getBytes("UTF-8"));
        VideoInfo video = new VideoInfo();
        video.setFilePath(picture.getPath());
        // The result carries both a data Uri and a VideoInfo extra, so the same answer fits the
        // photo pickers and the video list.
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)).putExtra("video", video));
        String before = String.valueOf(ShadowToast.getTextOfLatestToast());
        Chudan.waitFor(() -> {
            View again = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
            return ((GridView) again.findViewById(R.id.gv_child)).getAdapter().getCount() == last + 2;
        });
    }

    static byte[] readUrl(String url) throws Exception {
        // The stream is read in 4 KB chunks until read returns no more bytes, and
        // try-with-resources closes it.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
