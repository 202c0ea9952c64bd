/*
 * Tests the course list of one training type, PieXun_Aty. It is opened with a "title" extra,
 * either from a tap on a type on Home or through open, which signs a salesperson in first. The
 * tests seed courses into the backend store with Training.addCourse. Each uses its own type name
 * so courses from other tests do not mix in. Paging is driven by pullUp, which scrolls the list's
 * ScrollView to the bottom and drags the pull layout upward. Results are read through the grid's
 * adapter with names, and compared with the store.
 */
package com.ixdarel.chenganyanbao.peixun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.TrainListBean;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.peixun.activity.PieXun_Aty;
import com.ixdarel.chenganyanbao.peixun.activity.PieXun_Info_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The courses of one training type, paged by pull to refresh and pull to load more. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTypeListTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    @Test
    public void typeTap_listsThatTypesCourses_cardOpensTheCourse() throws Exception {
        Home_Aty home = Training.openTab("15600000201");
        // The third type row is tapped next, so all three must be present first.
        TestBackend.idleUntil(() -> home.findViewById(R.id.rv_type) != null
                && ((RecyclerView) home.findViewById(R.id.rv_type)).getChildCount() == 3);
        ((RecyclerView) home.findViewById(R.id.rv_type)).getChildAt(2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PieXun_Aty.class.getName(), intent.getComponent().getClassName());
        // The third row carries 理赔培训; its name goes to the list screen as the "title" extra.
        assertEquals("理赔培训", intent.getStringExtra("title"));

        PieXun_Aty list = Robolectric.buildActivity(PieXun_Aty.class, intent).setup().get();
        GridView grid = list.findViewById(R.id.lv_train_list);
        // The grid's adapter fills only once the list request is answered.
        TestBackend.idleUntil(() -> grid.getAdapter().getCount() > 0);
        List<String> expected = new ArrayList<>();
        // Builds the expected order from the store. Each matching course is inserted at the front,
        // so store rows A, B, C become C, B, A: the screen is expected to list the newest first.
        for (JSONObject course : TestBackend.server().store.table("trainingCourse")) {
            if ("理赔培训".equals(course.getString("trainingtypename"))) {
                expected.add(0, course.getString("curriculumname"));
            }
        }
        assertEquals(expected, names(grid));
        // The type name passed as "title" is expected to appear in the title bar.
        assertTrue(Training.texts(list.findViewById(R.id.titleBar)).contains("理赔培训"));

        // The second card is opened, and its bean must be the second expected course, which proves
        // card positions map to adapter items.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PieXun_Info_Aty.class.getName(), open.getComponent().getClassName());
        assertEquals(expected.get(1), ((TrainListBean) open.getSerializableExtra("bean")).getCurriculumname());
    }

    @Test
    public void loadMore_appendsTheNextPage_untilAShortPageEndsIt() throws Exception {
        // Eleven courses dated 2001-01-01 to 2001-01-11 (the %02d pads the day). One page holds
        // ten, so the second page has a single course.
        for (int i = 1; i <= 11; i++) {
            Training.addCourse("分页培训一", "课程" + i, String.format("2001-01-%02d", i));
        }
        PieXun_Aty list = open("15600000202", "分页培训一");
        GridView grid = list.findViewById(R.id.lv_train_list);
        // The first page stops at ten, with 课程11, the newest, on top.
        TestBackend.idleUntil(() -> grid.getAdapter().getCount() == 10);
        assertEquals("课程11", names(grid).get(0));

        pullUp(list);
        // The second pull appends the one remaining course at index 10, after the first page.
        TestBackend.idleUntil(() -> grid.getAdapter().getCount() == 11);
        assertEquals("课程1", names(grid).get(10));

        pullUp(list);
        // The third pull gets no more rows; the foot shows 没有更多数据了. Half a second later the count
        // is still 11, so nothing was appended.
        assertTrue(Training.texts(list.findViewById(R.id.refresh_view)).contains("没有更多数据了"));
        TestBackend.idleFor(500);
        assertEquals(11, grid.getAdapter().getCount());
    }

    @Test
    public void emptyPage_showsTheHintOnlyWhenNothingIsLoaded() throws Exception {
        // Exactly one full page, so the load-more request that follows returns an empty page.
        for (int i = 1; i <= 10; i++) {
            Training.addCourse("分页培训二", "课程" + i, "2001-02-01");
        }
        PieXun_Aty full = open("15600000203", "分页培训二");
        GridView grid = full.findViewById(R.id.lv_train_list);
        TestBackend.idleUntil(() -> grid.getAdapter().getCount() == 10);
        pullUp(full);
        // Waits for the empty load-more reply. Since ten rows are already shown, the grid must
        // stay visible and the hint hidden.
        TestBackend.idleUntilAnswered();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.tv_hint_txt).getVisibility());
        assertEquals(10, grid.getAdapter().getCount());

        // A type with no courses at all: the first page is empty, so the hint shows and the grid
        // is hidden.
        PieXun_Aty none = open("15600000204", "无课程培训");
        TestBackend.idleUntil(() -> none.findViewById(R.id.tv_hint_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.lv_train_list).getVisibility());
    }

    @Test
    public void refusedToken_signsOut() throws Exception {
        TestBackend.register("15600000205", "2", "abc12345");
        TestBackend.signIn("15600000205", "abc12345");
        // Overwrites the signed-in token with one the test expects the backend to refuse.
        Chenganyanbao_App.getInstance().saveToken("refused");
        PieXun_Aty list = Robolectric.buildActivity(PieXun_Aty.class, typeIntent("营销培训")).setup().get();
        TestBackend.idleUntil(list::isFinishing);
        assertEquals("账号已过时，请重新登录", ShadowToast.getTextOfLatestToast());
        // Login is started from the application context, not from the list activity, so the
        // application's shadow is asked.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login_Aty.class.getName(), login.getComponent().getClassName());
    }

    /** Signs in and opens the list of one type, as a tap on the type does. */
    private static PieXun_Aty open(String phone, String type) throws Exception {
        // Role "2", as in Training.openTab.
        TestBackend.register(phone, "2", "abc12345");
        TestBackend.signIn(phone, "abc12345");
        return Robolectric.buildActivity(PieXun_Aty.class, typeIntent(type)).setup().get();
    }

    private static Intent typeIntent(String type) {
        // The "title" extra is the only input the list screen is given.
        return new Intent(RuntimeEnvironment.getApplication(), PieXun_Aty.class).putExtra("title", type);
    }

    /** Scrolls to the end of the list and pulls it up past the foot, then lets the foot settle. */
    private static void pullUp(PieXun_Aty list) {
        // Runs 1.5 seconds of looper time first, so a pull that follows another begins after the
        // previous one has had time to finish.
        TestBackend.idleFor(1500);
        // The grid sits inside a ScrollView. Scrolling to its child's full height puts the list at
        // its bottom, where an upward drag counts as a pull up.
        ScrollView scroll = (ScrollView) list.findViewById(R.id.lv_train_list).getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Moves the finger from y 400 to y 50, 350 pixels upward in ten steps.
        Training.drag(list.findViewById(R.id.refresh_view), 400, 50);
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Reads adapter items rather than child views, so rows that were never laid out are
        // counted too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TrainListBean) grid.getAdapter().getItem(i)).getCurriculumname());
        }
        return names;
    }
}
