/*
 * Tests the car check list, CheLiangJianCeList_Aty. setUp signs in a salesperson and saves two
 * checks through HomeSteps.saveCheck: check A with defaults, then check B with type "1" and
 * assesstype "1". openList starts the screen and waits for rows, and vins reads each row's
 * code_tv, which shows the VIN. The tests cover the search, the scanner result, the new-check
 * dialog, opening and editing a row, and delete. One test covers a delete answered after a search
 * has reloaded the list. The last covers another salesperson's empty list and a refused token.
 */
package com.ixdarel.chenganyanbao.personal_home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.CheLiangJianCeList_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.TestResultInfo_Aty;
import com.yzq.zxinglibrary.android.CaptureActivity;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car check list (CheLiangJianCeList_Aty): list, search, scan, new, open, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CheckListTest {
    /**
     * The VINs of both saved checks, the check number of A and the stored id of B, all set in
     * setUp.
     */
    private String vinA;
    private String vinB;
    private String codeA;
    private String idB;


    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        String stem = HomeSteps.phone("1390");
        // Signs in with the stem's first character replaced by 1, while both VINs embed the whole
        // stem.
        HomeSteps.salesperson("1" + stem.substring(1));
        vinA = "LSVAA" + stem + "00001";
        vinB = "LSVBB" + stem + "00002";
        codeA = HomeSteps.saveCheck(vinA).getString("checkcode");
        // B's type "1" is expected to show as 三大件 and to open with assay_type_car_item.
        idB = HomeSteps.saveCheck(vinB, "type", "1", "assesstype", "1").getString("id");
    }

    private static CheLiangJianCeList_Aty openList(Intent intent) {
        CheLiangJianCeList_Aty list = HomeSteps.start(CheLiangJianCeList_Aty.class, intent);
        ListView rows = list.findViewById(R.id.listView);
        // Waits for the first answer. populateItems makes the ListView create child views, which
        // Robolectric does not lay out by itself.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() > 0);
        shadowOf(rows).populateItems();
        return list;
    }

    private static List<String> vins(Activity list) {
        ListView rows = list.findViewById(R.id.listView);
        // Populates again, since the adapter may have changed since openList.
        shadowOf(rows).populateItems();
        List<String> vins = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // code_tv shows the check's VIN.
            vins.add(((TextView) rows.getChildAt(i).findViewById(R.id.code_tv)).getText().toString());
        }
        return vins;
    }

    // The list shows the user's saved checks, newest first, and the search filters them.
    @Test
    public void listShowsSavedChecksAndTheSearchFiltersThem() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
        // B was saved last and is listed first.
        assertEquals(vinB, vins(list).get(0));
        assertEquals("三大件", ((TextView) rows.getChildAt(0).findViewById(R.id.tag_tv)).getText().toString());
        assertEquals("大众 2019款 1.5L", ((TextView) rows.getChildAt(1).findViewById(R.id.carName_tv)).getText().toString());
        assertEquals("整车", ((TextView) rows.getChildAt(1).findViewById(R.id.tag_tv)).getText().toString());

        ((EditText) list.findViewById(R.id.et_search)).setText(vinA.substring(0, 8));
        // The first eight characters include the LSVAA prefix, which B's VIN (LSVBB…) lacks, so
        // only A matches.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals(vinA, vins(list).get(0));
    }

    // A scanned check code goes into the search box and finds its check.
    @Test
    public void scannedCheckCodeSearchesTheList() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        list.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(list).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(list).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "{\"id\":\"" + codeA + "\",\"type\":\"check\"}"));

        // The code lands in the search box, and the search narrows the list to A.
        assertEquals(codeA, ((EditText) list.findViewById(R.id.et_search)).getText().toString());
        ListView rows = list.findViewById(R.id.listView);
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals(vinA, vins(list).get(0));
    }

    // A scanned code that is not a check's JSON (plain text) leaves the search and the list as they were.
    @Test
    public void scannedPlainTextCodeIsIgnored() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        list.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(list).getNextStartedActivity();

        // Plain text rather than JSON.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "ABC-123"));

        // Waits for any pending reply, then checks that the search stays empty and both rows
        // remain.
        TestBackend.idleUntilAnswered();
        assertEquals("", ((EditText) list.findViewById(R.id.et_search)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
    }

    // "+" asks for the check type and opens a new check of that type.
    @Test
    public void addAsksForTheTypeAndOpensANewCheck() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        list.findViewById(R.id.right_LLyt).performClick();
        // Choosing 三大件 opens an empty editor, with id "" and parent_check.
        HomeSteps.pickInDialog("三大件");

        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(CarCheck_Aty.class.getName(), editor.getComponent().getClassName());
        assertEquals("assay_type_car_item", editor.getStringExtra("type"));
        assertEquals("", editor.getStringExtra("id"));
        assertEquals("parent_check", editor.getStringExtra("parent"));
    }

    // A row opens its result; its edit button opens the editor on it.
    @Test
    public void rowOpensTheResultAndEditOpensTheEditor() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        ListView rows = list.findViewById(R.id.listView);

        // Row 0 is B, so the result page gets B's id and type.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent result = shadowOf(list).getNextStartedActivity();
        assertEquals(TestResultInfo_Aty.class.getName(), result.getComponent().getClassName());
        assertEquals(idB, result.getStringExtra("id"));
        assertEquals("assay_type_car_item", result.getStringExtra("type"));

        // The row's edit button opens the editor on the same check.
        rows.getChildAt(0).findViewById(R.id.edit_tv).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(CarCheck_Aty.class.getName(), editor.getComponent().getClassName());
        assertEquals(idB, editor.getStringExtra("id"));
        assertEquals("assay_type_car_item", editor.getStringExtra("type"));
    }

    // Delete removes the row and the stored check.
    @Test
    public void deleteRemovesTheCheck() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        ListView rows = list.findViewById(R.id.listView);

        // Deletes row 0, which is B.
        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        HomeSteps.waitForToast("删除成功");

        assertEquals(1, rows.getAdapter().getCount());
        synchronized (TestBackend.server().store) {
            // Read under the store's lock, which the backend's writes also take.
            assertNull(TestBackend.server().store.find("carCheck", "id", idB));
        }
    }

    // A delete answered after the list was reloaded by a search removes its own row, not the one
    // now at its old place.
    @Test
    public void deleteAnsweredAfterASearchRemovesOnlyItsRow() {
        CheLiangJianCeList_Aty list = openList(new Intent());
        ListView rows = list.findViewById(R.id.listView);
        Store store = TestBackend.server().store;
        boolean[] released = {false};
        // Holds B's delete request. While it waits, the search for vinA reloads the list so that A
        // sits at position 0, B's old place.
        TestBackend.hold("/api/vehicleDetectionApi/deleteVehicleDetectionApiById", request -> released[0]);
        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        ((EditText) list.findViewById(R.id.et_search)).setText(vinA);
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);

        // The flag is set and notifyAll is called while holding the store's monitor, as
        // Object.notifyAll requires; this wakes threads waiting on the store.
        synchronized (store) {
            released[0] = true;
            store.notifyAll();
        }
        HomeSteps.waitForToast("删除成功");

        // Only A remains: the late reply removed B's row and did not touch A's.
        assertEquals(Arrays.asList(vinA), vins(list));
    }

    // The list shows only the user's own checks, and a refused token ends the session.
    @Test
    public void othersChecksStayHiddenAndARefusedTokenSignsOut() throws Exception {
        // Signs in as another salesperson, who owns none of the saved checks.
        HomeSteps.salesperson(HomeSteps.phone("1391"));
        // Only created here, so the observer is registered before start triggers the load.
        org.robolectric.android.controller.ActivityController<CheLiangJianCeList_Aty> controller =
                org.robolectric.Robolectric.buildActivity(CheLiangJianCeList_Aty.class, new Intent()).create();
        CheLiangJianCeList_Aty list = controller.get();
        // Any change ends the wait, which matters because the answer leaves the list empty and a
        // count > 0 wait would never end.
        boolean[] answered = {false};
        ((ListView) list.findViewById(R.id.listView)).getAdapter().registerDataSetObserver(
                new android.database.DataSetObserver() {
                    @Override
                    public void onChanged() {
                        answered[0] = true;
                    }
                });
        controller.start().resume().visible();
        TestBackend.idleUntil(() -> answered[0]);
        assertEquals(0, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());

        // A token the backend is expected to refuse; typing in the search sends the next request
        // with it.
        com.ixdarel.chenganyanbao.main.Chenganyanbao_App.getInstance().saveToken("refused");
        ((EditText) list.findViewById(R.id.et_search)).setText(vinA);
        // The refusal finishes the screen with the sign-out toast.
        TestBackend.idleUntil(list::isFinishing);
        assertTrue("账号已过时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
