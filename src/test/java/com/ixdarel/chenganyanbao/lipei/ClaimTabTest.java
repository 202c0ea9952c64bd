/*
 * Checks the claims tab of Home_Aty and the record screen its tiles open. Each test signs in with
 * a role, builds a fresh Home_Aty, and opens the claims tab. It then reads the tiles, drawn
 * through the grid's adapter, for their labels and counts. One test clicks every tile and matches
 * the started screen and its "type" extra. Another starts CommonRecord_Aty directly and checks its
 * two pager fragments, the tab labels, and the search it opens.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.common.Search_Aty;
import com.ixdarel.chenganyanbao.lipei.fragment.RepairOrderTake_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.RepairOrderWait_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.ReportList_fmt;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ixdarel.chenganyanbao.lipei.Claims.cell;
import static com.ixdarel.chenganyanbao.lipei.Claims.click;
import static com.ixdarel.chenganyanbao.lipei.Claims.next;
import static com.ixdarel.chenganyanbao.lipei.Claims.start;
import static com.ixdarel.chenganyanbao.lipei.Claims.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The claims tab's tiles and counts, and the two-tab record screen they open. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTabTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * A new Home_Aty is built on each call, so the grid reflects whoever is signed in at that
     * moment. The looper is idled before the claims tab is clicked.
     */
    private static RecyclerView grid() {
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(home.findViewById(R.id.liPei_LLyt));
        return (RecyclerView) home.findViewById(R.id.rv_content);
    }

    @Test
    public void tilesFollowPermissionsAndShowTheCounts() throws Exception {
        // This user has one report with status 提交 and one with 新建.
        TestBackend.signInAs("13800101001", "3", "QD0001");
        Claims.report("提交", "LVSHCAMB1CE101001", "");
        Claims.report("新建", "LVSHCAMB1CE101002", "");
        RecyclerView grid = grid();
        // Tile 1, 报案记录, counts both reports. The count arrives from the backend, hence the wait.
        TestBackend.idleUntil(() -> texts(cell(grid, 1)).contains("2"));

        // Role "3" gets 6 tiles. Tile 1 shows its count, while tile 2 keeps its count view
        // INVISIBLE.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(texts(cell(grid, 0)).contains("报案"));
        assertTrue(texts(cell(grid, 1)).contains("报案记录"));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.tv_num).getVisibility());
        assertEquals(View.INVISIBLE, cell(grid, 2).findViewById(R.id.tv_num).getVisibility());

        // 维修站: only the repair-order tile
        TestBackend.signInAs("13800101002", "53", "QD0002");
        RecyclerView repair = grid();
        // Role "53" gets 3 tiles, with 维修抢单 at position 2.
        assertEquals(3, repair.getAdapter().getItemCount());
        assertTrue(texts(cell(repair, 2)).contains("维修抢单"));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        TestBackend.signInAs("13800101003", "3", "QD0001");
        RecyclerView grid = grid();
        // For each tile, the expected type extra and screen. A null entry means the started intent
        // carries no type.
        String[] types = {null, "report", "claim", null, "survey", "repair"};
        Class<?>[] screens = {Report_Aty.class, CommonRecord_Aty.class, CommonRecord_Aty.class,
                ClaimWork_Aty.class, CommonRecord_Aty.class, CommonRecord_Aty.class};
        for (int i = 0; i < 6; i++) {
            // cell binds a fresh holder that is not on screen. Its click still starts the screen
            // from the grid's context, which is the Home_Aty.
            cell(grid, i).findViewById(R.id.rl_pay).performClick();
            Intent started = next((android.app.Activity) grid.getContext());
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("type"));
        }
    }

    @Test
    public void recordScreenHasTwoTabsByType() throws Exception {
        TestBackend.signInAs("13800101004", "3", "QD0001");
        // The report type gives two ReportList_fmt pages. The ll_all tab moves the pager to page
        // 1.
        CommonRecord_Aty reports = start(CommonRecord_Aty.class, "title", "报案记录", "type", "report");
        assertTrue(Claims.fragments(reports).get(0) instanceof ReportList_fmt);
        assertTrue(Claims.fragments(reports).get(1) instanceof ReportList_fmt);
        click(reports.findViewById(R.id.ll_all));
        assertEquals(1, ((android.support.v4.view.ViewPager) reports.findViewById(R.id.vp_content)).getCurrentItem());
        reports.findViewById(R.id.titleBar).findViewById(R.id.right_LLyt).performClick();
        Intent search = next(reports);
        assertEquals(Search_Aty.class.getName(), search.getComponent().getClassName());
        assertEquals("report", search.getStringExtra("type"));
        // The extra is read with a default of true, so false shows that the search was given
        // is_all false.
        assertFalse(search.getBooleanExtra("is_all", true));

        // The repair type labels its tabs 待抢单 and 已抢单, backed by the wait and take fragments.
        CommonRecord_Aty repair = start(CommonRecord_Aty.class, "title", "维修抢单", "type", "repair");
        assertEquals("待抢单", Claims.text(repair, R.id.tv_wait));
        assertEquals("已抢单", Claims.text(repair, R.id.tv_all));
        assertTrue(Claims.fragments(repair).get(0) instanceof RepairOrderWait_fmt);
        assertTrue(Claims.fragments(repair).get(1) instanceof RepairOrderTake_fmt);
    }
}
