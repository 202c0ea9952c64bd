package com.ixdarel.chenganyanbao.chudan;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.common.Select_Aty;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the contract tests: sign in, open the 出单 tab, seed contracts through the save endpoint. */
final class Chudan {
    static final String CHANNEL = "长沙星沙汽车销售服务店";

    private Chudan() {
    }

    /** Signs in a user of the catalogue role selling for channel QD0001 and opens Home's 出单 tab. */
    /** Every test's start: the stand-in (fresh store, clicks on, new event bus), camera and storage granted. */
    static void before() {
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Home_Aty openTab(String phone, String roleId) throws Exception {
        TestBackend.signInAs(phone, roleId, "QD0001");
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        home.findViewById(R.id.chuDan_LLyt).performClick();
        waitFor(() -> list(home) != null);
        return home;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.chuDan_RV);
    }

    /** The first view in the tree that has a click listener. */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The 出单 tab's title-bar add button. */
    static View addButton(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.ixdarel.chenganyanbao.chudan.fragment.ChuDan_fmt) {
                return fragment.getView().findViewById(R.id.right_LLyt);
            }
        }
        throw new AssertionError("出单 tab not open");
    }

    /** Runs the main looper, letting its clock move (animations, posted delays), until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app (last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending replies arrive (no visible state to wait on). */
    static void idleAWhile() {
        TestBackend.idleUntilAnswered();
    }

    /** Saves a contract of type 2-5 as the signed-in user, through the save endpoint; returns the stored record. */
    static JSONObject seed(String type, String status, String customer, String... more) throws IOException {
        String[] base = {"token", Chenganyanbao_App.getInstance().getToken(), "id", "", "contractcode", "",
                "salesid", "" + Chenganyanbao_App.getInstance().getUser_2().getId(),
                "salesperson", Chenganyanbao_App.getInstance().getUser_2().getNickname(),
                "contracttype", type, "status", status, "channelname", CHANNEL, "customer", customer,
                "brandcar", "大众", "carseries", "朗逸", "carmodel", "朗逸 1.5L 自动舒适版", "productid", "301",
                "periodid", "3011", "signdate", "2026-12-17", "amount", "1800.00", "contractprice", "1800",
                "isvehicledetection", "否", "vehicleDetectionJson", ""};
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        JSONObject reply = TestBackend.post("/api/contract/saveContract", all);
        if (!"0".equals(reply.getString("flag"))) {
            throw new AssertionError(reply.toJSONString());
        }
        synchronized (TestBackend.server().store) {
            java.util.List<JSONObject> table = TestBackend.server().store.table("contract");
            return table.get(table.size() - 1);
        }
    }

    /** The next screen the activity started (for a result or not) of the class, skipping the others. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
    }

    /** Runs the Select_Aty the host started, taps the row showing the text, and hands its answer back. */
    static void pick(Activity host, String text) {
        Intent intent = started(host, Select_Aty.class);
        Select_Aty select = Robolectric.buildActivity(Select_Aty.class, intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv_content);
        waitFor(() -> row(rows, text) != null);
        clickable(row(rows, text)).performClick();
        waitFor(select::isFinishing);
        shadowOf(host).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ContractListTest.texts(rows.getChildAt(i)).contains(text + "|")) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A view of one of the editor's pages (several pages share ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (T) fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    static String text(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        return ((TextView) view(activity, page, id)).getText().toString();
    }

    static void type(FragmentActivity activity, Class<? extends Fragment> page, int id, String text) {
        ((TextView) view(activity, page, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date in the DatePickerDialog just shown and confirms it. */
    static void date(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fields of a 质保 contract that passes every submit check (but its attachments). */
    static final String[] COMPLETE = {"invoice", "车主", "carframecode", "LSVAU2180N2183456", "enginecode", "EA211A0002",
            "currentkm", "1000", "caramount", "150000", "invoicedate", "2026-11-01", "customertype", "个人",
            "idtype", "身份证", "cardid", "430104199001011234", "customertel", "13900002222", "province", "湖南省",
            "city", "长沙市", "county", "岳麓区", "address", "一号", "productid", "201", "periodid", "2011",
            "purchasetype", "新车", "isloan", "是"};

    /** Adds (once) a test role that may audit and change every contract type: the catalogue roles have no contract audit rights. */
    static void auditorRole() {
        JSONArray roles = TestBackend.server().store.catalog.array("roles");
        if (TestBackend.server().store.catalog.role("chudan-auditor") == null) {
            JSONObject perms = new JSONObject();
            perms.put("wGZP28", "add,modify,audit,change");
            for (String code : new String[]{"O5ra68", "W0g6qG", "xGyje0", "v8vzV8", "O0PMx8"}) {
                perms.put(code, "add,oneAudit,twoAudit,change");
            }
            roles.add(new JSONObject().fluentPut("id", "chudan-auditor").fluentPut("appRoleName", "合同审核")
                    .fluentPut("appHomepageFlag", 0).fluentPut("readSelf", 0).fluentPut("perms", perms));
        }
    }
}
