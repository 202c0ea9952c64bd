package com.ixdarel.chenganyanbao.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the business tests: a signed-in business, screens, dialogs, pickers. */
final class Biz {
    private Biz() {
    }

    /** Registers a business user, gives its channel the qualification status and signs in; returns the channel. */
    static JSONObject business(String phone, String status) throws IOException {
        // Makes sure the server is running and the store belongs to this test's application before
        // registering.
        TestBackend.server();
        TestBackend.register(phone, "3", "abc12345");
        JSONObject channel = channel(phone);
        synchronized (TestBackend.server().store) {
            channel.put("status", status);
            channel.put("channelname", "测试企业" + phone);
        }
        // Signs in only after the channel has been edited.
        TestBackend.signIn(phone, "abc12345");
        return channel;
    }

    static JSONObject channel(String phone) {
        // Channel codes are "QY" plus the phone: 13900000001 gives "QY13900000001".
        return TestBackend.server().store.find("channel", "channelcode", "QY" + phone);
    }

    static JSONObject user(String phone) {
        return TestBackend.server().store.userByPhone(phone);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the given one asked for, after checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // Compares class names first, so a wrong screen fails here before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idleFor(0) runs the work the click posted that is already due, without moving the clock
        // forward.
        TestBackend.idleFor(0);
    }

    /** Waits for a dialog with the message and returns it. */
    static AlertDialog dialog(String message) {
        // String.valueOf turns a missing message into "null" instead of throwing; waits at most
        // ten seconds.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        TestBackend.idleFor(0);
    }

    static void pressOk(String message) {
        press(dialog(message), DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens the Select_Aty the screen started, taps the label and hands the answer back. */
    static void pick(Activity from, String label) {
        // The screen started the picker for a result; the picker is built from that request's
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity select = start(com.ixdarel.chenganyanbao.common.Select_Aty.class, intent);
        RecyclerView list = select.findViewById(R.id.rv_content);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A 4000 px tall layout lets more rows become children, since only laid-out rows can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, label)) {
                row.performClick();
                // Robolectric does not deliver results itself, so the picker's result code and
                // intent are passed back to the calling screen.
                shadowOf(from).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
                TestBackend.idleFor(0);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static boolean contains(View view, String label) {
        // Only a TextView whose whole text equals the label matches.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
