// Stand-in for Mob's MobSDK (the ShareSDK platform). It only remembers the application context;
// sharing is done by the OnekeyShare stand-in through Android's own share sheet.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
