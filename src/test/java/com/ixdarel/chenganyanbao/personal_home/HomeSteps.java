package com.ixdarel.chenganyanbao.personal_home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the personal_home tests share: sign in, start screens, save checks through the stand-in. */
final class HomeSteps {
    private static int next = 0;

    private HomeSteps() {
    }

    /** A phone number no other test of this JVM uses. */
    static String phone(String prefix) {
        return prefix + String.format("%04d", ++next);
    }

    /** Registers a personal salesperson (role 2), signs in and grants the camera. */
    static void salesperson(String phone) throws IOException {
        TestBackend.register(phone, "2", "abc12345");
        TestBackend.signIn(phone, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
    }

    static String token() {
        return Chenganyanbao_App.getInstance().getToken();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the activity asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return start(expected, intent);
    }

    /** Starts the screen of the given intent, which the activity asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> expected, Intent intent) {
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return start(expected, intent);
    }

    /** Saves a whole-vehicle check through the save endpoint, as CarCheck_Aty sends it. */
    static JSONObject saveCheck(String vin, String... extra) throws IOException {
        String code = TestBackend.post("/api/vehicleDetectionApi/getCheckCode", "token", token())
                .getJSONObject("data").getString("checkCode");
        List<String> form = new ArrayList<>();
        String[] fields = {"token", token(), "id", "", "checkcode", code, "type", "2", "inspector", "检测员甲",
                "checkdate", "2026-12-17", "channelname", "长沙星沙汽车销售服务店", "vin", vin,
                "currentkilmetr", "32000", "brandcar", "大众", "carseries", "朗逸", "carmodel", "2019款 1.5L",
                "remark", "", "mileagenormal", "是", "maintenancecondition", "是", "superstandard", "",
                "kilometremax", "", "maintainexplain", "", "assesstype", "2"};
        for (String field : fields) {
            form.add(field);
        }
        for (String field : extra) {
            form.add(field);
        }
        TestBackend.post("/api/vehicleDetectionApi/saveAppVehicleDetectionPicture", form.toArray(new String[0]));
        synchronized (TestBackend.server().store) {
            return TestBackend.server().store.find("carCheck", "checkcode", code);
        }
    }

    /** Waits for the toast, naming the last one shown when it does not come. */
    static void waitForToast(String expected) {
        try {
            TestBackend.idleUntil(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + expected + ", last was "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the item of the open Select_dialog (or any list dialog) that shows the label. */
    static void pickInDialog(String label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        android.widget.ListView items = dialog.findViewById(com.ixdarel.chenganyanbao.R.id.menu_items);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Clicks the row (the nearest clickable view) that shows the label. */
    static void tap(View root, String label) {
        View cell = withText(root, label);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /** The view under root whose text is the given one. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
