package com.ixdarel.chenganyanbao.lipei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Claims test steps: contracts and reports in the stand-in, screens, rows and texts. */
final class Claims {
    private Claims() {
    }

    static String token() {
        return Chenganyanbao_App.getInstance().getToken();
    }

    /**
     * Signs in as a user of the role, then widens one permission code as the backend's role
     * settings may (the catalogue's roles lack some audit actions the claim screens offer).
     */
    static void signInAs(String phone, String roleId, String channel, String code, String perms)
            throws IOException {
        JSONArray perJson = TestBackend.signInAs(phone, roleId, channel).getJSONObject("data").getJSONArray("perJson");
        JSONObject entry = new JSONObject();
        entry.put("code", code);
        entry.put("perms", perms);
        entry.put("readSelf", 1);
        perJson.removeIf(o -> code.equals(((JSONObject) o).getString("code")));
        perJson.add(entry);
        Chenganyanbao_App.getInstance().savePermission(perJson.toJSONString());
    }

    /** A contract record as the contract screens store it ("contract" table of ContractApi). */
    static JSONObject contract(String code, String vin) {
        JSONObject c = new JSONObject();
        c.put("contractcode", code);
        c.put("contracttype", "3");
        c.put("status", "已生效");
        c.put("carframecode", vin);
        c.put("brandcar", "大众");
        c.put("carseries", "朗逸");
        c.put("carmodel", "1.5L 自动舒适版");
        c.put("product", "发动机延保");
        c.put("period", "24个月");
        c.put("takeeffectdate", "2026-01-01");
        c.put("terminationdate", "2027-12-31");
        c.put("enginecode", "E" + vin.substring(vin.length() - 6));
        c.put("customer", "王五");
        synchronized (TestBackend.server().store) {
            return TestBackend.server().store.insert("contract", c);
        }
    }

    /** Saves a report through saveClaim as the signed-in user and returns its claim number. */
    static String report(String status, String vin, String contractCode) throws IOException {
        JSONObject r = new JSONObject();
        r.put("status", status);
        r.put("reportingtime", "2026-12-01 09:00:00");
        r.put("reportperson", "报案人");
        r.put("carframecode", vin);
        r.put("brandcar", "大众");
        r.put("carseries", "朗逸");
        r.put("carmodel", "1.5L 自动舒适版");
        r.put("contractcode", contractCode);
        r.put("contactperson", "张三");
        r.put("contactnumber", "13700000000");
        r.put("reportmiles", "12000");
        r.put("faultmileage", "11900");
        r.put("faultparts", "1");
        r.put("faultselected", "2");
        r.put("faultdescription", "发动机异响");
        r.put("province", "湖南省");
        r.put("city", "长沙市");
        r.put("country", "长沙县");
        r.put("address", "星沙大道1号");
        r.put("latitude", "28.2300");
        r.put("longitude", "113.0700");
        return TestBackend.post("/api/claim/saveClaim", "token", token(), "reportStr", r.toJSONString())
                .getString("data");
    }

    /** A submitted report assigned to repair point QD0002, i.e. a claim application. */
    static String application(String vin, String contractCode) throws IOException {
        String no = report("提交", vin, contractCode);
        TestBackend.post("/api/reportInput/assignMaintenancePoint", "token", token(),
                "theclaimnumber", no, "channelcode", "QD0002", "id", "2");
        return no;
    }

    static JSONObject claim(String no) {
        synchronized (TestBackend.server().store) {
            return TestBackend.server().store.find("claim", "theClaimNumber", no);
        }
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity from) {
        ShadowLooper.idleMainLooper();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Row i of a list, drawn by its adapter. */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Cell i of a RecyclerView, drawn by its adapter. */
    @SuppressWarnings("unchecked")
    static View cell(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static void clickRow(AdapterView<?> list, int i) {
        View row = row(list, i);
        list.performItemClick(row, i, i);
        ShadowLooper.idleMainLooper();
    }

    /** Presses the positive button of the dialog on show. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Pulls a list up past its foot, as a finger would: the layout's listener loads more. */
    static void loadMore(PullToRefreshLayout layout) {
        try {
            Field field = PullToRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((PullListener) field.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All texts of a view tree, joined by "|". */
    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragments of a screen's pager, in order. */
    static List<Fragment> fragments(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments();
    }
}
