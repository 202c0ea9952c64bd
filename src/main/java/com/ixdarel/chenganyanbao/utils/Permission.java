/*
 * Defines permission groups for location, camera and microphone use, and filters a group down to
 * the permissions the app still lacks.
 */
package com.ixdarel.chenganyanbao.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限分组
 */
public class Permission {

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] MICROPHONE = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * group 中尚未授予的权限。新系统上不再授予的存储权限（写：Android 10 起，读：Android 13 起）不计入。
     */
    public static String[] missing(Context context, String[] group) {
        List<String> list = new ArrayList<>();
        // The result keeps the group's order. An empty group, or one that is fully granted,
        // returns an empty array, never null.
        for (String p : group) {
            // On such systems, CAMERA reduces to the camera permission alone.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT > 28) {
                continue;
            }
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT > 32) {
                continue;
            }
            // Each permission is checked one at a time against the app's current grants.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list.toArray(new String[0]);
    }
}
