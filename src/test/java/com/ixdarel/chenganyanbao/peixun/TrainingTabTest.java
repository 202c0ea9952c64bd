/*
 * Tests the training tab on Home. After Training.openTab signs in and opens the tab, it waits
 * until the type list has three rows and the course list six. It checks the type labels in order
 * with Training.texts. It then inserts a course directly into the backend's store and fires the
 * pull-to-refresh listener by reflection. The new course must end up as the first of still six
 * cards, with the spinner stopped.
 */
package com.ixdarel.chenganyanbao.peixun;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The training tab of Home shows the types and the latest courses, and refreshes (no tab for a business: main/HomeTest). */
@RunWith(RobolectricTestRunner.class)
public class TrainingTabTest {

    @Before
    public void setUp() {
        // Obtains the test backend before each test; openTab calls it again.
        TestBackend.server();
    }

    @Test
    public void tab_showsTypesAndLatestSixCourses_refreshShowsANewCourse() throws Exception {
        Home_Aty home = Training.openTab("15600000101");
        // rv_type exists only once the tab's content is in place, so the lookup on the next line
        // waits for it.
        TestBackend.idleUntil(() -> home.findViewById(R.id.rv_type) != null);
        RecyclerView types = home.findViewById(R.id.rv_type);
        RecyclerView courses = home.findViewById(R.id.peiXun_RV);
        // Both lists fill from the backend's answers; the test needs three types and six course
        // cards before asserting.
        TestBackend.idleUntil(() -> types.getChildCount() == 3 && courses.getChildCount() == 6);
        assertEquals("[延保产品培训][营销培训][理赔培训]", Training.texts(types));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_new_peixun).getVisibility());

        Training.addCourse("营销培训", "新课程上线", "2099-12-31");
        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        // Marked refreshing by hand so the final isRefreshing() false proves the screen cleared it
        // after reloading.
        refresh.setRefreshing(true);
        // What the layout does at the end of a swipe (its spinner animation only ends when drawn).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so access has to be opened before reading
        // the screen's listener.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The card must read exactly name then date. The 2099-12-31 course is expected to sort to
        // the top as the newest.
        TestBackend.idleUntil(() -> Training.texts(courses.getChildAt(0)).equals("[新课程上线][2099-12-31]"));
        // Six cards again, not seven: the new course pushes one out instead of lengthening the
        // list.
        assertEquals(6, courses.getChildCount());
        assertFalse(refresh.isRefreshing());
    }
}
