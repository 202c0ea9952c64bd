// Stand-in for the JPush (极光推送) client's JPushInterface. No device push service exists here:
// init is only recorded, and the alias and tags the app sets are kept in memory
// so that tests can read them back with getAlias(Context) / getTags(Context).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    /** Broadcast actions a push receiver listens for. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Extras keys of those broadcasts; EXTRA_EXTRA holds the custom JSON payload. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean initialized;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    /** No SDK log exists here to switch on. */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    // ---- stand-in only: what the app has set, for tests ----

    /** The alias last set, or null when none is set (never set, or deleted). */
    public static synchronized String getAlias(Context context) {
        return alias;
    }

    public static synchronized Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
