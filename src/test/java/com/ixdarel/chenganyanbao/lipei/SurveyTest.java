/*
 * Covers the surveyor's side of a claim: SurveyReportEdit_Aty for an order dispatched to the
 * signed-in user, with image and video grids whose uploads and deletions land in the backend's
 * claimAttachment table, the task order screen, saving a draft versus submitting, and
 * SurveyReportInfo_Aty for a submitted survey. accepted creates and dispatches an order, and edit
 * opens the editor and waits until it has loaded. add drives a grid's add tile through its picker,
 * and attachments reads back the stored rows for one claim.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.ixdarel.chenganyanbao.lipei.Claims.cell;
import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The surveyor's report with its images and videos, the task order, the read-only report. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /** A claim application whose survey was dispatched straight to the signed-in user. */
    private static String accepted(String vin) throws Exception {
        String no = Claims.application(vin, "");
        String me = TestBackend.server().store.userByToken(Claims.token()).getString("id");
        // The dispatch names userId, so the survey is taken by this user with no grab step.
        TestBackend.post("/api/report/dispatchOrder", "token", Claims.token(), "theClaimNumber", no, "userId", me,
                "latitude", "28.23", "longitude", "113.07");
        return no;
    }

    private static SurveyReportEdit_Aty edit(String no) {
        SurveyReportEdit_Aty screen = start(SurveyReportEdit_Aty.class, "claim_number", no);
        // tv_task becoming visible marks the claim as loaded, and the tests use the screen only
        // after that.
        TestBackend.idleUntil(() -> screen.findViewById(R.id.tv_task).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Collects this claim's attachment rows under the store's lock, in table order, so get(0) is
     * the first stored.
     */
    private static List<JSONObject> attachments(String no) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (TestBackend.server().store) {
            for (JSONObject a : TestBackend.server().store.table("claimAttachment")) {
                if (no.equals(a.getString("theClaimNumber"))) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /** Taps the add tile of a grid and answers the picker it opens with data. */
    private static void add(Activity screen, RecyclerView grid, int resultCode, Intent data) {
        // next returns the next started activity, so intents left by earlier taps are drained
        // first. Otherwise next could return an older intent instead of this picker.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what earlier pickers left
        }
        // The add tile is the grid's last cell, at index itemCount - 1. An empty grid holds only
        // that tile, so one upload makes the count 2.
        cell(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.imageView1).performClick();
        Intent picker = next(screen);
        shadowOf(screen).receiveResult(picker, resultCode, data);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void surveyorAddsAndDeletesAttachmentsThenSubmits() throws Exception {
        TestBackend.signInAs("13800107001", "17", "QD0001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
        String no = accepted("LVSHCAMB1CE107001");
        SurveyReportEdit_Aty screen = edit(no);
        RecyclerView images = screen.findViewById(R.id.rv_img);
        RecyclerView videos = screen.findViewById(R.id.rv_voice);

        // A three-byte temp file is the picked image. After upload, its stored path is fetched
        // over HTTP and must return the same bytes.
        File png = File.createTempFile("survey", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        add(screen, images, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestBackend.idleUntil(() -> images.getAdapter().getItemCount() == 2);
        JSONObject image = attachments(no).get(0);
        assertEquals("图片", image.getString("attachmentType"));
        assertArrayEquals(new byte[]{1, 2, 3}, readAll(image.getString("attachmentPath")));

        VideoInfo video = new VideoInfo();
        video.setFilePath(png.getPath());
        // The video picker answers with a VideoInfo extra pointing at the same file; it becomes
        // the second attachment, typed 视频.
        add(screen, videos, Activity.RESULT_OK, new Intent().putExtra("video", video));
        TestBackend.idleUntil(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals("视频", attachments(no).get(1).getString("attachmentType"));

        // Deleting the first image removes its backend row, and the grid goes back to just the add
        // tile.
        cell(images, 0).findViewById(R.id.iv_del).performClick();
        TestBackend.idleUntil(() -> attachments(no).size() == 1);
        assertEquals(1, images.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_survey_content)).setText("检查发动机");
        ((EditText) screen.findViewById(R.id.et_conclusion)).setText("属保修范围");
        // Commit finishes the screen with a success toast and marks the survey 已勘查. checkMobile is
        // the signed-in user's phone.
        click(screen.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject claim = Claims.claim(no);
        assertEquals("已勘查", claim.getString("sceneCheckStatus"));
        assertEquals("检查发动机", claim.getString("checkContent"));
        assertEquals("13800107001", claim.getString("checkMobile"));
    }

    @Test
    public void draftKeepsTheOrderOpenAndShowsTheTaskOrder() throws Exception {
        TestBackend.signInAs("13800107002", "17", "QD0001");
        String no = accepted("LVSHCAMB1CE107002");
        SurveyReportEdit_Aty screen = edit(no);
        ((EditText) screen.findViewById(R.id.et_curr_mile)).setText("12100");
        // The task order screen is built from the intent tv_task started. It must show the claim
        // number, the VIN and the fault part, and ll_back finishes it.
        click(screen.findViewById(R.id.tv_task));
        Intent task = next(screen);
        TaskOrderInfo_Aty info = Robolectric.buildActivity(TaskOrderInfo_Aty.class, task).setup().get();
        assertEquals("理赔编号：" + no, text(info, R.id.tv_pay_no));
        assertTrue(text(info, R.id.tv_frame_num).contains("LVSHCAMB1CE107002"));
        assertEquals("故障部位：发动机", text(info, R.id.tv_fault_part));
        click(info.findViewById(R.id.ll_back));
        assertTrue(info.isFinishing());

        // Save stores the mileage but keeps sceneCheckStatus at 已接单, and reopening the editor
        // shows the saved 12100.
        click(screen.findViewById(R.id.tv_save));
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("12100", Claims.claim(no).getString("checkMiles"));
        assertEquals("已接单", Claims.claim(no).getString("sceneCheckStatus"));
        SurveyReportEdit_Aty again = edit(no);
        assertEquals("12100", text(again, R.id.et_curr_mile));
    }

    @Test
    public void onlyTheAcceptingSurveyorMaySave() throws Exception {
        TestBackend.signInAs("13800107003", "17", "QD0001");
        String no = accepted("LVSHCAMB1CE107003");
        // A second surveyor opens the order the first one accepted. Commit is refused with a
        // toast, the screen stays open, and the status is unchanged.
        TestBackend.signInAs("13800107004", "17", "QD0001");
        SurveyReportEdit_Aty screen = edit(no);
        click(screen.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(() -> "未找到您接单的勘查".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("已接单", Claims.claim(no).getString("sceneCheckStatus"));
    }

    @Test
    public void submittedSurveyIsShownReadOnly() throws Exception {
        TestBackend.signInAs("13800107005", "17", "QD0001");
        String no = accepted("LVSHCAMB1CE107005");
        // The survey is saved through the API, and one image row is inserted straight into the
        // store with a path under the test server's base URL.
        TestBackend.post("/api/report/saveScene", "token", Claims.token(), "theClaimNumber", no,
                "checkPerson", "测试13800107005", "checkContent", "检查变速箱", "conclusion", "正常磨损", "optype", "1");
        synchronized (TestBackend.server().store) {
            JSONObject a = new JSONObject();
            a.put("theClaimNumber", no);
            a.put("attachmentType", "图片");
            a.put("attachmentPath", System.getProperty("chenganyanbao.server") + "/files/none.png");
            TestBackend.server().store.insert("claimAttachment", a);
        }
        SurveyReportInfo_Aty info = start(SurveyReportInfo_Aty.class, "claim_number", no);
        // The info screen loads asynchronously, so the wait is on the content text. Afterwards the
        // grids hold one image and no video, and tapping the image opens CarPhotoDetail_Aty.
        TestBackend.idleUntil(() -> text(info, R.id.tv_survey_content).contains("检查变速箱"));
        assertEquals("结论：正常磨损", text(info, R.id.tv_conclusion));
        GridView images = info.findViewById(R.id.gv_img);
        assertEquals(1, images.getAdapter().getCount());
        assertEquals(0, ((GridView) info.findViewById(R.id.gv_video)).getAdapter().getCount());
        Claims.clickRow(images, 0);
        assertEquals(CarPhotoDetail_Aty.class.getName(), next(info).getComponent().getClassName());
    }

    /**
     * Downloads the URL with a new OkHttpClient, blocking until the whole body has been read into
     * a byte array.
     */
    private static byte[] readAll(String url) throws Exception {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(new URL(url)).build())
                .execute().body().bytes();
    }
}
