/*
 * Robolectric tests that drive the check-result screen end to end. setUp signs in a salesperson,
 * stores one photo record and one voice record, and saves a whole-vehicle check whose answers
 * point at those records by id. openResult starts TestResultInfo_Aty for that check and waits
 * until the abnormal count has loaded, and both tests need that wait before they read any view.
 * One test reads the summary and follows the car row to the basic-info screen. The other opens the
 * attachments, taps a photo and a recording, and reads the fragment's player by reflection to
 * check that back releases it.
 */
package com.ixdarel.chenganyanbao.personal_home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.ResultCarInfo_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.TestResultInfo_Aty;
import com.ixdarel.chenganyanbao.personal_home.fragment.AttachmentResult_fmt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A check's result (TestResultInfo_Aty): assessment, basic info and attachments. */
@RunWith(RobolectricTestRunner.class)
public class CheckResultTest {
    /**
     * The saved check as read back from the store; its id goes into the intent and its checkcode
     * goes into the basic-info assertion.
     */
    private JSONObject check;
    /**
     * File record for the photo; its id is read back from this same object after the insert.
     */
    private JSONObject photo;
    private JSONObject voice;


    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        String phone = HomeSteps.phone("1393");
        HomeSteps.salesperson(phone);
        photo = new JSONObject();
        photo.put("url", "http://127.0.0.1:1/files/licence.png");
        voice = new JSONObject();
        voice.put("url", "http://127.0.0.1:1/files/engine.amr");
        // Both inserts run while holding the store's lock.
        synchronized (TestBackend.server().store) {
            TestBackend.server().store.insert("carCheckFile", photo);
            TestBackend.server().store.insert("carCheckFile", voice);
        }
        // The VIN is "LSVRES" plus the phone number without its first digit, so it differs per
        // test (phone "13930001" gives "LSVRES3930001"). The extra pairs answer oilleakage with 否,
        // which is the one abnormal answer. They also attach the photo and voice ids as
        // comma-terminated id lists.
        check = HomeSteps.saveCheck("LSVRES" + phone.substring(1), "oilleakage", "否",
                "drivinglicense", photo.getString("id") + ",", "engineacceptance", voice.getString("id") + ",");
    }

    private TestResultInfo_Aty openResult() {
        // The id, type and tag extras select the whole-car result for this check.
        Intent intent = new Intent().putExtra("id", check.getString("id")).putExtra("type", "assay_type_car")
                .putExtra("tag", "CheLiangJianCeList_Aty");
        TestResultInfo_Aty result = HomeSteps.start(TestResultInfo_Aty.class, intent);
        // The first check covers the time before the label view exists. Waiting for the label to
        // read one abnormal item means the check detail has arrived, which is why callers can
        // assert straight away.
        TestBackend.idleUntil(() -> result.findViewById(R.id.tv_num_abnormal) != null && "异常项（1）".equals(
                ((TextView) result.findViewById(R.id.tv_num_abnormal)).getText().toString()));
        return result;
    }

    // The result shows the car, the overall result and the abnormal answer; the car
    // row opens the basic info.
    @Test
    public void resultShowsTheAssessmentAndOpensTheBasicInfo() {
        TestResultInfo_Aty result = openResult();
        // Brand and model come from the values saveCheck sends ("大众" and "2019款 1.5L").
        assertEquals("大众 2019款 1.5L", ((TextView) result.findViewById(R.id.tv_car_model)).getText().toString());
        assertEquals("异常", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("正常项（7）", ((TextView) result.findViewById(R.id.tv_num_normal)).getText().toString());

        result.findViewById(R.id.ll_car).performClick();
        // follow fails unless the last started intent targets ResultCarInfo_Aty, then it starts
        // that screen with the intent.
        ResultCarInfo_Aty info = HomeSteps.follow(result, ResultCarInfo_Aty.class);
        assertEquals("检测编号：" + check.getString("checkcode"), ((TextView) info.findViewById(R.id.tv_test_no)).getText().toString());
        assertEquals("检测类型：整车", ((TextView) info.findViewById(R.id.tv_test_type)).getText().toString());
        // 32000 is the currentkilmetr value that saveCheck sends.
        assertEquals("当前公里数：32000km", ((TextView) info.findViewById(R.id.tv_curr_mile)).getText().toString());
    }

    // A photo opens the photo viewer with the group's photos; a recording plays and the
    // title-bar back stops it.
    @Test
    public void attachmentsShowPhotosAndPlayRecordings() throws Exception {
        // The media info gives the voice URL a duration of 1000 ms and no preparation delay.
        // ShadowMediaPlayer only plays data sources it has been told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getString("url")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestResultInfo_Aty result = openResult();
        result.findViewById(R.id.ll_attach).performClick();
        // Runs the posted work so the attachment fragment is attached and its list is filled
        // before it is read.
        ShadowLooper.idleMainLooper();
        ExpandableListView groups = result.findViewById(R.id.elv_attach);

        // Builds the grid of group 0, child 0 with no convertView. The photo saved as
        // drivinglicense is expected here.
        GridView photos = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.gv_child);
        photos.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(result).getNextStartedActivity();
        assertEquals(CarPhotoDetail_Aty.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the group's photo URLs, which here is only the one photo.
        assertEquals(Arrays.asList(photo.getString("url")), viewer.getStringArrayListExtra("list"));

        // In this list the recording group is at index 16 among the adapter's groups.
        int voiceGroup = 16;
        GridView voices = groups.getExpandableListAdapter().getChildView(voiceGroup, 0, true, null, groups)
                .findViewById(R.id.gv_child);
        voices.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        AttachmentResult_fmt attach = null;
        // Scans the support fragments for the attachment fragment; if there are several, the last
        // match is kept.
        for (android.support.v4.app.Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentResult_fmt) {
                attach = (AttachmentResult_fmt) f;
            }
        }
        // mediaPlayer is a private field, so it is read by reflection and the test depends on that
        // exact field name.
        java.lang.reflect.Field kept = AttachmentResult_fmt.class.getDeclaredField("mediaPlayer");
        kept.setAccessible(true);
        assertTrue(((MediaPlayer) kept.get(attach)).isPlaying());

        // The title-bar back must both clear the player field and finish the activity.
        result.findViewById(R.id.left_LLyt).performClick();
        assertEquals(null, kept.get(attach));
        assertTrue(result.isFinishing());
    }
}
