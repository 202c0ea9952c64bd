/*
 * Base for the app's pages. It holds one OkHttp client shared by every page and a per-page
 * CustomDialog, and registers each page in ActivityStackManager from onCreate to onDestroy.
 * Requests whose tag equals the page's TAG are cancelled when the page is destroyed. The static
 * helpers cancelCalls, readAsset, carType and contractTypeName are package-visible so BaseFragment
 * can reuse them. Other helpers cover toasts from any thread, forced logout, a one-time import of
 * the region table from assets, status bar tint, runtime permission requests and contract type
 * code mapping.
 */
package com.ixdarel.chenganyanbao.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.db.DbHelper;
import com.ixdarel.chenganyanbao.common.db.RegionDao;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.utils.ActivityStackManager;
import com.ixdarel.chenganyanbao.utils.Permission;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 所有页面的基类：onCreate 完成公共初始化后调用 onInit。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 全局共用的网络客户端
     */
    protected static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 日志标签和请求标签，页面销毁时取消以此为标签的请求
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 共用的对话框构建器
     */
    protected CustomDialog customDialog;

    /**
     * The page is registered and customDialog is built before onInit runs, so subclass setup code
     * can already use customDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.create().addActivity(this);
        customDialog = new CustomDialog(this);
        onInit(savedInstanceState);
    }

    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * Only requests built with a tag equal to TAG are cancelled here. OkHttp reports a cancelled
     * call to its callback as a failure.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.create().removeActivity(this);
        cancelCalls(TAG);
    }

    /**
     * 取消标签为 tag 的排队中和进行中的请求
     */
    static void cancelCalls(Object tag) {
        // Both the dispatcher's waiting queue and its running set are scanned, because a call sits
        // in only one of them at a time. The tag is compared with equals, so it must not be null,
        // and a String tag matches any request tagged with an equal string.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * runOnUiThread lets OkHttp callbacks on worker threads call this method. The application
     * context keeps the toast from holding on to this page.
     */
    protected void toMsg(final String msg) {
        final Context app = getApplicationContext();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 结束所有页面、退出登录并回到登录页（登录失效时使用）
     */
    public static void finishAll() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ActivityStackManager.create().finishAll();
                Chenganyanbao_App app = Chenganyanbao_App.getInstance();
                app.logout();
                Intent intent = new Intent(app, Login_Aty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
            }
        };
        // The work has to run on the main thread. A call from a worker thread is therefore posted
        // to the main looper, and this method returns before the work runs. The steps run in
        // order: finish the pages, log out, then start the login page. NEW_TASK is required
        // because the start comes from the application context, and CLEAR_TASK leaves the login
        // page alone in its task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    protected boolean isLogin() {
        return Chenganyanbao_App.getInstance().isLogin();
    }

    /**
     * 地区表为空时，在一个事务中从 assets/region 导入省市区。
     * 每行：id,pid,type,name；省的 pid 为 1，城市名不带“市”。
     */
    protected void initDB() {
        // The import runs only while the region table is empty. A failed import is rolled back,
        // leaves the table empty, and is tried again on the next call.
        if (RegionDao.getInstance(this).getTableCount() > 0) {
            return;
        }
        SQLiteDatabase db = new DbHelper(this).getWritableDatabase();
        // One transaction turns every insert into a single commit and lets any failure roll all of
        // them back.
        db.beginTransaction();
        try {
            // The statement is compiled once and rebound for each row.
            SQLiteStatement insert = db.compileStatement(
                    "insert into " + DbHelper.TABLE_NAME + " (Id, pid, name, type) values (?, ?, ?, ?)");
            for (String line : getFromAssets("region").split("\n")) {
                // trim also drops a trailing carriage return. The limit of 4 keeps any commas
                // inside the name in f[3], so "7,1,1,AB,C" gives id 7, pid 1, type 1 and name
                // "AB,C".
                String[] f = line.trim().split(",", 4);
                // Lines with fewer than four fields are skipped, including the empty string after
                // the final newline. Lines starting with # are skipped too.
                if (f.length < 4 || f[0].startsWith("#")) {
                    continue;
                }
                // Values are bound in SQL column order (Id, pid, name, type), not file order (id,
                // pid, type, name), which is why f[3] is bound before f[2]. A non-numeric id, pid
                // or type throws NumberFormatException. That exception is caught below, and then
                // no row from this import is kept.
                insert.bindLong(1, Long.parseLong(f[0].trim()));
                insert.bindLong(2, Long.parseLong(f[1].trim()));
                insert.bindString(3, f[3].trim());
                insert.bindLong(4, Long.parseLong(f[2].trim()));
                insert.executeInsert();
            }
            // This line is reached only when every line was inserted. Without it, endTransaction
            // rolls the whole import back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "region import failed", e);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 设置状态栏颜色，浅色背景时使用深色图标
     */
    protected void changeStatuBar(int colorResId) {
        // setStatusBarColor exists from API 21 and the light-status-bar flag from API 23. Older
        // devices keep the default bar or the default icon colour.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        int color = ContextCompat.getColor(this, colorResId);
        Window window = getWindow();
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // The current flags are read and changed bit by bit so that other system UI flags are
            // kept.
            int flags = decor.getSystemUiVisibility();
            // This is perceived brightness from 0 to 1. White gives 1.0 and so dark icons. Mid
            // grey 0x808080 gives 128/255 ≈ 0.50, which is not above 0.6, so the flag is cleared
            // and the icons stay light.
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            if (luminance > 0.6) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * 权限被永久拒绝时，提示去设置页开启
     */
    protected void AskForPermission(String permissionLabel) {
        // The package: URI opens the settings screen on this app's own details page.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("请在“设置-应用-权限”中开启" + permissionLabel + "权限，以正常使用相关功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * 已有相机（及存储）权限时返回 true，否则申请并返回 false
     */
    protected boolean hasCameraPermission() {
        return checkOrRequest(Permission.CAMERA, HttpComment.REQUEST_CAMERA);
    }

    /**
     * 已有定位权限时返回 true，否则申请并返回 false
     */
    protected boolean hasLocationPermission() {
        return checkOrRequest(Permission.LOCATION, HttpComment.REQUEST_LOCATION);
    }

    /**
     * Only the permissions that Permission.missing returns are requested, and an empty result
     * counts as all granted. When this returns false, the user's answer arrives later through
     * onRequestPermissionsResult with the same requestCode.
     */
    private boolean checkOrRequest(String[] group, int requestCode) {
        String[] missing = Permission.missing(this, group);
        if (missing.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing, requestCode);
        return false;
    }

    /**
     * assets 中文件的全部文本，读取失败时为 ""
     */
    protected String getFromAssets(String fileName) {
        return readAsset(this, fileName);
    }

    /**
     * readLine strips line ends, and each line is re-joined with '\n'. CRLF input therefore comes
     * back with LF only, plus one trailing newline. On any failure the error is only logged, and
     * whatever text was read so far is returned, often "".
     */
    static String readAsset(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            Log.e("BaseActivity", "cannot read asset " + fileName, e);
        }
        return sb.toString();
    }

    /**
     * 屏幕宽度（px）
     */
    protected int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 确认后打开拨号界面
     */
    protected void showTelDialog(final String tel) {
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // needed.
        new AlertDialog.Builder(this)
                .setTitle("拨打电话")
                .setMessage(tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                    }
                })
                .create().show();
    }

    /**
     * 合同类型编码对应的业务类型（品牌、产品、期限、价格查询和合同预览使用）
     */
    protected String getCarType(String type) {
        return carType(type);
    }

    /**
     * "新车" and "售后" both map to 轮胎. Anything else goes through contractTypeName, so "3" gives 延保,
     * and null or an unknown code gives "".
     */
    static String carType(String type) {
        if ("新车".equals(type) || "售后".equals(type)) {
            return "轮胎";
        }
        return contractTypeName(type);
    }

    /**
     * 合同类型编码对应的名称
     */
    protected String getContractType(String type) {
        return contractTypeName(type);
    }

    /**
     * null is checked first because a switch on a null String throws NullPointerException.
     */
    static String contractTypeName(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "轮胎";
            case "2":
                return "质保";
            case "3":
                return "延保";
            case "4":
                return "在用车";
            case "5":
                return "重卡";
            default:
                return "";
        }
    }
}
