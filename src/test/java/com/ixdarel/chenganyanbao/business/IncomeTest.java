/*
 * Exercises the income detail screen under Robolectric against the test backend. Each test seeds
 * rows into the backend store, opens IncomeDetail_Aty with a type extra, and waits for the
 * asynchronous load. It then checks the count, the total, the list rows and where a row click
 * leads. insert writes the records under the store's lock, and row renders one adapter item to
 * read its text.
 */
package com.ixdarel.chenganyanbao.business;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The income pages count what was paid to the enterprise in the month. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /**
     * Read once when the class loads, so every seeded row dated with it falls in the month the
     * screen counts.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() {
        // Called for its effect on the test backend before any screen is opened; the returned
        // instance is dropped here.
        TestBackend.server();
    }

    /**
     * Arguments are read as key, value pairs: ("status","已付款","signdate",TODAY) puts two fields.
     * An odd count reads past the array and throws ArrayIndexOutOfBoundsException.
     */
    private static void insert(String table, String... keyValues) {
        JSONObject record = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        // Inserted under the store's monitor, the same lock the tests hold when releasing held
        // requests, so the write is serialized with them.
        synchronized (TestBackend.server().store) {
            TestBackend.server().store.insert(table, record);
        }
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view with no convert view and reads one TextView from it; a
        // non-TextView id throws ClassCastException.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void insuranceIncomeListsThePaidContractsOfTheMonth() throws Exception {
        Biz.business("15540000001", "审核通过");
        String name = "测试企业15540000001";
        // Of the three contracts only the first is paid and signed today, so the pending one and
        // the 2001 one are left out: count 1, total ¥1200.00.
        insert("contract", "channelname", name, "status", "已付款", "signdate", TODAY, "contracttype", "3",
                "contractcode", "HT-INCOME-1", "contractprice", "1200", "salesperson", "孙三");
        insert("contract", "channelname", name, "status", "待付款", "signdate", TODAY, "contracttype", "3",
                "contractcode", "HT-INCOME-2", "contractprice", "800");
        insert("contract", "channelname", name, "status", "已付款", "signdate", "2001-01-05", "contracttype", "3",
                "contractcode", "HT-INCOME-3", "contractprice", "500");
        IncomeDetail_Aty income = Biz.start(IncomeDetail_Aty.class, new Intent().putExtra("type", "insurance"));
        ListView list = income.findViewById(R.id.mlv_content);
        // Waits on both the adapter count and the count label so no assertion runs before both are
        // filled.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1 && "1".equals(Biz.text(income, R.id.tv_num_price)));
        assertEquals("¥1200.00", Biz.text(income, R.id.tv_total));
        assertEquals("合同号：HT-INCOME-1", row(list, 0, R.id.tv_code));
        assertEquals("来源：孙三", row(list, 0, R.id.tv_source));
        // Position 0 must open the contract detail carrying the seeded contracttype 3.
        list.performItemClick(null, 0, 0);
        Intent detail = org.robolectric.Shadows.shadowOf(income).getNextStartedActivity();
        assertEquals(ContractDetail_Aty.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("contract_type"));
    }

    @Test
    public void repairIncomeListsThePaidClaimsOrShowsNoData() throws Exception {
        Biz.business("15540000002", "审核通过");
        IncomeDetail_Aty empty = Biz.start(IncomeDetail_Aty.class, new Intent().putExtra("type", "repair"));
        // With no claims yet, the page shows its no-data view instead of rows.
        TestBackend.idleUntil(() -> empty.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        // The claim is matched by maintenancePointCode, QY followed by the business phone. 350.5
        // shows as ¥350.50 in the total but ¥350.5 on the row.
        insert("claim", "theClaimNumber", "BA-INCOME-1", "maintenancePointCode", "QY15540000002",
                "dateOfPayment", TODAY, "actualPayment", "350.5");
        // A new activity is started because the first one loaded before the claim existed.
        IncomeDetail_Aty income = Biz.start(IncomeDetail_Aty.class, new Intent().putExtra("type", "repair"));
        ListView list = income.findViewById(R.id.mlv_content);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1 && "1".equals(Biz.text(income, R.id.tv_num_price)));
        assertEquals("维修收入", Biz.text(income, R.id.title_tv));
        assertEquals("理赔单数", Biz.text(income, R.id.tv_num_title));
        assertEquals("¥350.50", Biz.text(income, R.id.tv_total));
        assertEquals("保单号：BA-INCOME-1", row(list, 0, R.id.tv_code));
        assertEquals("实际付款：¥350.5", row(list, 0, R.id.tv_amount));
    }
}
