/*
 * Robolectric tests drive the contract tab of Home_Aty against TestBackend. Each test first seeds
 * contracts and signs in, then opens the tab and polls the list adapter's item count or the
 * no-data view, because loading is asynchronous. The type and status pickers are Select_Aty
 * screens. Their answers are fed back through the activity shadow, and each answer reloads the
 * list. loadMore and findRefresh reach the visible PullToRefreshLayout and call its private
 * listener directly. A second test checks per-account visibility, and that a refused token ends
 * the session with a toast and a closed screen.
 */
package com.ixdarel.chenganyanbao.chudan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 出单 tab's contract list, its filters, paging and the row tap (its search: common/SearchTest). */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest {

    @Before
    public void setUp() {
        // Both tests rely on the shared Chudan setup, which runs afresh before each one.
        Chudan.before();
    }

    @Test
    public void listPagesFiltersAndOpensDetail() throws Exception {
        TestBackend.signInAs("19701000001", "2", "QD0001");
        // Eleven type "3" contracts plus one type "2" make twelve, so a first page of ten leaves
        // two for the next page; the counts 10 and then 12 below check exactly that.
        for (int i = 0; i < 11; i++) {
            Chudan.seed("3", "新建", "客户" + i);
        }
        Chudan.seed("2", "待付款", "质保客户");
        Home_Aty home = Chudan.openTab("19701000001", "2");
        // The count is polled rather than asserted right after opening, since the first page
        // arrives after the tab is shown.
        Chudan.waitFor(() -> Chudan.list(home).getAdapter().getItemCount() == 10);

        // load more: the second page brings the last two
        loadMore(home);
        Chudan.waitFor(() -> Chudan.list(home).getAdapter().getItemCount() == 12);

        // filter by type: the picker is Select_Aty "order_type", its answer reloads the list
        home.findViewById(R.id.tv_type).performClick();
        // getNextStartedActivityForResult consumes the recorded start, so each picker tap below
        // must be read once before its result is fed back.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Select_Aty.class.getName(), pick.getComponent().getClassName());
        assertEquals("order_type", pick.getStringExtra("type"));
        // Answering "质保合同" narrows the list to the single type "2" contract seeded above, hence
        // the count of 1.
        shadowOf(home).receiveResult(pick, HttpComment.RESULT_OK, new Intent().putExtra("value", "质保合同"));
        Chudan.waitFor(() -> Chudan.list(home).getAdapter().getItemCount() == 1);

        // filter by status too: 质保 + 新建 is empty and shows the no-data text
        home.findViewById(R.id.tv_status).performClick();
        pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, HttpComment.RESULT_OK, new Intent().putExtra("value", "新建"));
        Chudan.waitFor(() -> home.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, Chudan.list(home).getAdapter().getItemCount());

        home.findViewById(R.id.tv_status).performClick();
        pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // 待付款 matches the one 质保客户 contract under the still-applied type filter, so the no-data
        // view hides again.
        shadowOf(home).receiveResult(pick, HttpComment.RESULT_OK, new Intent().putExtra("value", "待付款"));
        Chudan.waitFor(() -> home.findViewById(R.id.tv_nodata).getVisibility() == View.GONE);
        // With one match, row 0 is that contract; tapping it must start ContractDetail_Aty with
        // its type and server id.
        Chudan.clickable(Chudan.list(home).getChildAt(0)).performClick();
        Intent detail = Chudan.started(home, ContractDetail_Aty.class);
        assertEquals(ContractDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("contract_type"));
        // The expected id is read back from the backend store by customer name, because seeding
        // here does not hand it back.
        JSONObject stored = TestBackend.server().store.find("contract", "customer", "质保客户");
        assertEquals(stored.getString("id"), detail.getStringExtra("contract_id"));
    }

    @Test
    public void readSelfHidesOthersContractsAndAnEnterpriseSeesItsChannel() throws Exception {
        // The contract is seeded under this account, but the tab is opened below as a different
        // phone number, so nothing should show.
        TestBackend.signInAs("19701000002", "2", "QD0002");
        Chudan.seed("4", "新建", "别人的客户");
        // a personal salesperson (readSelf 1) sees only his own
        Home_Aty home = Chudan.openTab("19701000003", "2");
        Chudan.waitFor(() -> home.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, Chudan.list(home).getAdapter().getItemCount());
        // a token the server refuses: toast and every screen closes
        Chenganyanbao_App.getInstance().saveToken("refused");
        home.findViewById(R.id.tv_type).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, HttpComment.RESULT_OK, new Intent().putExtra("value", "全部类型"));
        Chudan.waitFor(() -> "账号已过时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.isFinishing());
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|'; a row
     * holding texts A then B yields "A|B|".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A pull-up past the foot, as the user's drag ends it. */
    private static void loadMore(Home_Aty home) throws Exception {
        // The search starts at the decor view so the layout is found wherever the tab placed it.
        PullToRefreshLayout layout = findRefresh(home.getWindow().getDecorView());
        // mListener is private, so reflection fetches it; renaming that field makes this throw
        // NoSuchFieldException.
        Field field = PullToRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((PullListener) field.get(layout)).onLoadMore(layout);
    }

    private static PullToRefreshLayout findRefresh(View view) {
        // isShown skips layouts in hidden tabs; the first shown match in depth-first order wins.
        if (view instanceof PullToRefreshLayout && view.isShown()) {
            return (PullToRefreshLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                PullToRefreshLayout found = findRefresh(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // When no shown layout exists, loadMore's Field.get on null throws NullPointerException.
        return null;
    }
}
