/*
 * Tests the training course page, PieXun_Info_Aty. The first test reaches it the way a user does:
 * it opens Home's training tab, waits for a course card, and keeps the card's name and time. It
 * then takes the intent the card's click records and builds the page from that intent, checking
 * the texts and the VideoView's URI and state against the card and the bean the intent carries.
 * The second test builds the page from hand-made TrainListBeans through start. It covers a course
 * with no video URL, and a video whose error listener fires.
 */
package com.ixdarel.chenganyanbao.peixun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.TrainListBean;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.peixun.activity.PieXun_Info_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A course card opens the course's page, which shows it and plays its video. */
@RunWith(RobolectricTestRunner.class)
public class TrainingInfoTest {

    @Before
    public void setUp() {
        // Reached before every test, so the backend exists before any activity is built; openTab
        // and the store lookups reach the same server() again.
        TestBackend.server();
    }

    @Test
    public void card_opensTheCourse_andPlaysItsVideo() throws Exception {
        Home_Aty home = Training.openTab("15600000301");
        // The course cards appear only after the tab's request is answered. Without this wait,
        // getChildAt(0) below would return null.
        TestBackend.idleUntil(() -> home.findViewById(R.id.peiXun_RV) != null
                && ((RecyclerView) home.findViewById(R.id.peiXun_RV)).getChildCount() > 0);
        View card = ((RecyclerView) home.findViewById(R.id.peiXun_RV)).getChildAt(0);
        // Name and time are read from the card itself, so the page is compared with what the user
        // tapped rather than with fixed strings.
        String name = ((TextView) card.findViewById(R.id.pxjj_tv)).getText().toString();
        String time = ((TextView) card.findViewById(R.id.time_tv)).getText().toString();
        card.performClick();
        // Under Robolectric, performClick only records the started intent; the activity is built
        // by hand on the next step with that same intent and its extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PieXun_Info_Aty.class.getName(), intent.getComponent().getClassName());

        PieXun_Info_Aty info = Robolectric.buildActivity(PieXun_Info_Aty.class, intent).setup().get();
        assertEquals(name, ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(time, ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) info.findViewById(R.id.vv_video));
        // The "bean" extra is the serialized TrainListBean the card passed on. The VideoView is
        // expected to have been handed exactly its videoUrl.
        String url = ((TrainListBean) intent.getSerializableExtra("bean")).getVideoUrl();
        assertEquals(url, video.getVideoURIString());
        // START only says that start() was called on the view. The shadow plays nothing.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void courseWithoutVideo_showsTheHint_unplayableVideo_saysSo() {
        // A bean with a name but no video URL. The page should show the hint and hide the
        // VideoView.
        TrainListBean bean = new TrainListBean();
        bean.setCurriculumname("无视频课程");
        PieXun_Info_Aty noVideo = start(bean);
        assertEquals(View.VISIBLE, noVideo.findViewById(R.id.tv_hint_txt).getVisibility());
        assertEquals(View.GONE, noVideo.findViewById(R.id.vv_video).getVisibility());

        bean.setVideoUrl(System.getProperty("chenganyanbao.server") + "/files/none.mp4");
        PieXun_Info_Aty broken = start(bean);
        // The shadow never fails on its own, so the test calls the listener the page registered
        // with an error code of 1.
        shadowOf((VideoView) broken.findViewById(R.id.vv_video)).getOnErrorListener().onError(null, 1, 0);
        // Lets the main looper run the toast the error handler posts.
        TestBackend.idleFor(100);
        assertEquals("视频无法播放", ShadowToast.getTextOfLatestToast());
    }

    private static PieXun_Info_Aty start(TrainListBean bean) {
        // The same extra key a card uses, so the page reads the bean exactly as it does after a
        // tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PieXun_Info_Aty.class).putExtra("bean", bean);
        return Robolectric.buildActivity(PieXun_Info_Aty.class, intent).setup().get();
    }
}
