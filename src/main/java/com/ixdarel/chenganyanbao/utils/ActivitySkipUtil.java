/*
 * Builds an explicit Intent for a target Activity class, copies an optional Bundle into its
 * extras, and starts it from a Context, Activity or Fragment, optionally for a result.
 */
package com.ixdarel.chenganyanbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转工具，bundle 作为 extras 传入（可为 null）
 */
public class ActivitySkipUtil {

    public static void skipActivity(Context from, Class<?> to) {
        skipActivity(from, to, null);
    }

    /**
     * The Bundle's entries are copied into the intent's extras; a null Bundle adds nothing.
     */
    public static void skipActivity(Context from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非 Activity 的 Context 需要新任务栈
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public static void skipActivity(Fragment from, Class<?> to, Bundle bundle) {
        // The intent is built on the fragment's host Activity, so the fragment must be attached
        // when this runs.
        Intent intent = new Intent(from.getActivity(), to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public static void skipActivityForResult(Activity from, Class<?> to, int requestCode, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this Activity's onActivityResult under requestCode.
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * 结果回到 fragment 自己的 onActivityResult
     */
    public static void skipActivityForResult(Fragment from, Class<?> to, int requestCode, Bundle bundle) {
        Intent intent = new Intent(from.getActivity(), to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
