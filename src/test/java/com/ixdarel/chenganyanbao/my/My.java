/*
 * Static helpers shared by the account tests. They sign users in through TestBackend and read the
 * backend's Store directly. They build activities with Robolectric's setup and follow the intents
 * those activities start. They type into views and press dialogs, waiting with
 * TestBackend.idleUntil instead of fixed sleeps. cardNumber makes Luhn-valid numbers, and bindCard
 * repeats the app's two-step add-card calls so a test can start with a card already bound.
 */
package com.ixdarel.chenganyanbao.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.widget.InputPassword_wgt;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: a signed-in user, screens, typing, dialogs, cards. */
final class My {
    private My() {
    }

    /**
     * Every user these helpers register uses this password.
     */
    static final String PASSWORD = "abc12345";

    /** Registers a personal user, signs in and returns the token. */
    static String personal(String phone) throws IOException {
        TestBackend.server();
        TestBackend.register(phone, "2", PASSWORD);
        return TestBackend.signIn(phone, PASSWORD).getString("token");
    }

    static Store store() {
        // Reads from the server's own store, so tests see the backend's records rather than copies
        // of replies.
        return TestBackend.server().store;
    }

    static JSONObject user(String phone) {
        return store().userByPhone(phone);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Extras come as alternating keys and values, e.g. ("realFlag", "0") gives one extra; an odd
     * count throws ArrayIndexOutOfBoundsException on extras[i + 1].
     */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    /** Starts the screen the given one asked for, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from, type);
        return start(type, intent);
    }

    static Intent started(Activity from, Class<?> type) {
        // Polls with peek so waiting does not consume the intent; get then removes it, so the next
        // call sees the following started activity.
        TestBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the screen opened is not the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clears and types into the six-cell code widget of the verification screen. */
    static void typeCode(Activity activity, String code) {
        ((InputPassword_wgt) activity.findViewById(R.id.password_wgt)).clearAll();
        EditText input = activity.findViewById(R.id.password_wgt).findViewById(R.id.input_et);
        // One setText per character, so a six-digit code makes six separate edits to the inner
        // field.
        for (char c : code.toCharArray()) {
            input.setText(String.valueOf(c));
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.idleFor(0);
    }

    static void waitToast(String text) {
        try {
            TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // idleUntil gives up with an AssertionError; it is replaced by one naming both the
            // expected and the last shown toast.
            throw new AssertionError("expected toast " + text + " but was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for a dialog with the message and presses one of its buttons. */
    static void press(String message, int which) {
        // Only the latest dialog is checked, and only once its message matches; String.valueOf
        // turns the CharSequence, or null, into a comparable string.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        TestBackend.idleFor(0);
    }

    /** A card number of the prefix that passes the Luhn check (19 digits). */
    static String cardNumber(String prefix, String tail) {
        // Pads with zeros and cuts to 18 digits, so anything past 18 digits is dropped; prefix
        // 621700 and tail 1 give the body 621700100000000000.
        String body = (prefix + tail + "000000000000000000").substring(0, 18);
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int d = body.charAt(body.length() - 1 - i) - '0';
            // The check digit is appended to the right, so the body's last digit (i = 0) is second
            // from the right and is the one doubled.
            if (i % 2 == 0) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        // For the example body, the sum is 17, so the check digit is 3; the outer % 10 turns a sum
        // ending in 0 into 0 rather than 10.
        return body + (10 - sum % 10) % 10;
    }

    /** Binds a card through the two add-card endpoints, as the app does; returns the card record. */
    static JSONObject bindCard(String token, String phone, String number) throws IOException {
        JSONObject bank = TestBackend.post("/api/person/getBankName", "token", token, "bankNumber", number)
                .getJSONObject("data");
        // The holder 张三 and this ID number are what AddBankCard_Aty later shows prefilled for a
        // user who has a card.
        String[] card = {"userName", "张三", "cardType", "0", "cardNumber", "430102199001011234",
                "bankNumber", number, "bankName", bank.getString("bankName"), "bankCode", bank.getString("bankCode"),
                "accountAttribute", "0", "phoneNumber", phone};
        // sendMsg has to succeed first, because it creates the pending code that the confirm step
        // reads from the store.
        assertEquals("0", TestBackend.post("/api/person/sendMsg", with(token, card)).getString("flag"));
        String[] confirm = with(token, card);
        JSONObject reply = TestBackend.post("/api/person/addBankCard",
                append(confirm, "code", store().pendingCode(phone)));
        assertEquals(reply.getString("msg"), "0", reply.getString("flag"));
        JSONObject found = store().find("bankCard", "bankNumber", number);
        assertNotNull(found);
        return found;
    }

    static String[] with(String token, String... keyValues) {
        String[] all = new String[keyValues.length + 2];
        all[0] = "token";
        all[1] = token;
        // The result starts with the token pair, followed by the given pairs in order.
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        return all;
    }

    private static String[] append(String[] keyValues, String key, String value) {
        // Returns a longer copy; the array passed in is left unchanged.
        String[] all = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        all[keyValues.length] = key;
        all[keyValues.length + 1] = value;
        return all;
    }

    /** A settled commission in the user's wallet: what a paid contract leaves (test data only). */
    static JSONObject commission(String phone, double amount, String sellerId) {
        JSONObject record = new JSONObject();
        record.put("userId", user(phone).getInteger("id"));
        record.put("budgetType", 1);
        record.put("commission", amount);
        record.put("status", 4);
        record.put("contractCode", "HT" + phone);
        record.put("sellMan", "销售员");
        record.put("sellerId", sellerId);
        record.put("distributionLevel", 1);
        record.put("distributionCode", "FX" + phone);
        // settlingTime is the current clock time, so each record differs between runs.
        record.put("settlingTime", System.currentTimeMillis());
        // The insert holds the Store's monitor, so it cannot interleave with other code that
        // synchronizes on the same Store.
        synchronized (store()) {
            return store().insert("budget", record);
        }
    }
}
