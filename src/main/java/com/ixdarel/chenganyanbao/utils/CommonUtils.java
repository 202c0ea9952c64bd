/*
 * Stateless static helpers for text, connectivity, menu permissions, dates and files. The
 * permission methods all read the permission JSON held by the application object and use the entry
 * whose code matches. The date methods share one strict parser that tries several patterns, and
 * each call creates a new SimpleDateFormat, so no formatter is shared between threads.
 */
package com.ixdarel.chenganyanbao.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：字符串、网络、权限、日期、文件
 */
public class CommonUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * null 返回 ""，否则返回其文本
     */
    public static String getStr(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * 非 null 且去掉空白后不为空
     */
    public static boolean hasValue(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * 回复文本转为 JSONObject；为空或不是 JSON 时返回 null
     */
    public static JSONObject parseJson(String text) {
        try {
            // Malformed text makes fastjson throw; the exception is caught so callers only ever
            // see null.
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isConnected(Context context) {
        // A null context falls back to the application instance.
        Context ctx = context != null ? context : Chenganyanbao_App.getInstance();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, getStr(msg));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------- 权限 ----------------
    // 登录时保存的 perJson：[{"code":"wGZP28","perms":"add,modify,...","readSelf":0}, ...]

    /**
     * 该菜单编码的权限项，没有则为 null
     */
    private static JSONObject findPermission(String code) {
        // The stored JSON is fetched and parsed again on every call; nothing is cached here.
        String perJson = Chenganyanbao_App.getInstance().getPermission();
        if (code == null || !hasValue(perJson)) {
            return null;
        }
        try {
            JSONArray arr = JSON.parseArray(perJson);
            if (arr == null) {
                return null;
            }
            for (int i = 0; i < arr.size(); i++) {
                JSONObject item = arr.getJSONObject(i);
                // The first entry whose code matches wins; an entry without a code never matches.
                if (item != null && code.equals(item.getString("code"))) {
                    return item;
                }
            }
        } catch (Exception e) {
            // Unparseable JSON is logged and treated as having no permission.
            Log.w("CommonUtils", "bad permission json", e);
        }
        return null;
    }

    /**
     * 是否拥有该菜单
     */
    public static boolean hasPermission(String code) {
        return findPermission(code) != null;
    }

    /**
     * 该菜单的操作权限串，如 "add,modify"；没有则为 ""
     */
    public static String getPermissionStr(String code) {
        JSONObject item = findPermission(code);
        // An entry that exists but has no perms still yields "" through getStr.
        return item == null ? "" : getStr(item.getString("perms"));
    }

    /**
     * 该菜单的操作权限列表，从不返回 null
     */
    public static String[] getPermissionArr(String code) {
        String perms = getPermissionStr(code);
        if (!hasValue(perms)) {
            return new String[0];
        }
        String[] arr = perms.split(",");
        for (int i = 0; i < arr.length; i++) {
            // Each piece is trimmed, so "add, modify" gives "add" and "modify".
            arr[i] = arr[i].trim();
        }
        return arr;
    }

    /**
     * 是否只看自己的数据，未配置时为 1
     */
    public static int getReadSelf(String code) {
        JSONObject item = findPermission(code);
        // A missing entry or a missing readSelf both default to 1, and so does a value that fails
        // to convert to an int.
        if (item == null || item.get("readSelf") == null) {
            return 1;
        }
        try {
            return item.getIntValue("readSelf");
        } catch (Exception e) {
            return 1;
        }
    }

    // ---------------- 日期 ----------------

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 上传文件名用的时间戳
     */
    public static String getTimeStr() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    public static String getDateStringFromSeconds(long seconds, String pattern) {
        // Seconds are converted to milliseconds for Date (90 gives 90000 ms after the epoch) and
        // formatted in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 毫秒转为 "mm:ss"
     */
    public static String long2String(long millis) {
        long sec = millis / 1000;
        // Only whole seconds count, and minutes are not capped: 125000 ms gives "02:05", and one
        // hour gives "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * yyyy-MM-dd 的后一天；无法解析时返回 ""
     */
    public static String getOneDayAfter(String date) {
        return addToDate(date, Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * yyyy-MM-dd 的 months 个月之后（同日；月底按该月最后一天）；无法解析时返回 ""
     */
    public static String getMonthAfter(String date, int months) {
        return addToDate(date, Calendar.MONTH, months);
    }

    private static String addToDate(String date, int field, int amount) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.add carries over into larger fields, so one day after the last day of a year is
        // the first day of the next year.
        c.add(field, amount);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(c.getTime());
    }

    /**
     * a 早于 b 返回 -1，晚于返回 1，相同返回 0；任一方为空或无法解析时返回 0
     */
    public static int compareDate(String a, String b) {
        Date da = parseDate(a);
        Date db = parseDate(b);
        if (da == null || db == null) {
            return 0;
        }
        // signum reduces compareTo's result to exactly -1, 0 or 1.
        return Integer.signum(da.compareTo(db));
    }

    /**
     * 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 解析
     */
    private static Date parseDate(String s) {
        if (!hasValue(s)) {
            return null;
        }
        // The longest pattern is tried first because parse stops at the end of a match and ignores
        // trailing text. Trying yyyy-MM-dd first would accept a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DATE_PATTERN};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            f.setLenient(false);
            try {
                Date d = f.parse(s.trim());
                if (d != null) {
                    return d;
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // ---------------- 文件 ----------------

    /**
     * 由 Uri 得到可读的文件：file:// 直接返回，content:// 复制到缓存目录
     */
    public static File getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file scheme, or no scheme at all, is read as a plain path; any other scheme is copied
        // through the ContentResolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        // A timestamp is the fallback name when the provider gives no display name.
        String name = getTimeStr();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path segment, so the copy is written directly in the
                // cache directory.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            Log.w("CommonUtils", "no display name for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An existing cache file with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            Log.w("CommonUtils", "copy failed for " + uri, e);
            // On any read or write failure, the partial copy is deleted and null is returned.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
        return file;
    }
}
