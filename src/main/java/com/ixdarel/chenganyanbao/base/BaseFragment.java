/*
 * Fragment counterpart of BaseActivity. It reuses BaseActivity's static OkHttp client, asset
 * reader, contract type mapping and call cancellation. context and customDialog are set in
 * onAttach, so toMsg, the permission checks and getFromAssets only work once the fragment is
 * attached. Requests tagged with TAG are cancelled when the fragment's view is destroyed, not the
 * fragment itself.
 */
package com.ixdarel.chenganyanbao.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.Permission;

import okhttp3.OkHttpClient;

/**
 * 所有 Fragment 的基类：onCreateView 返回 onInit 的结果。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 与 BaseActivity 共用的网络客户端
     */
    protected static OkHttpClient client = BaseActivity.client;

    /**
     * 日志标签和请求标签，视图销毁时取消以此为标签的请求
     */
    protected String TAG = getClass().getSimpleName();

    protected Context context;

    /**
     * 共用的对话框构建器（在宿主 Activity 上显示）
     */
    protected CustomDialog customDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The dialog is built on the host's context, so the dialogs it creates appear over the
        // host activity.
        customDialog = new CustomDialog(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onInit(inflater, container, savedInstanceState);
    }

    protected abstract View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 回调中会用到视图和 getActivity()，视图销毁后不再处理
        BaseActivity.cancelCalls(TAG);
    }

    /**
     * A fragment has no runOnUiThread, so a main-looper Handler posts the toast. Called before
     * onAttach, context is null and this method throws.
     */
    protected void toMsg(final String msg) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 已有相机（及存储）权限时返回 true，否则申请并返回 false
     */
    protected boolean hasCameraPermission() {
        return checkOrRequest(Permission.CAMERA, HttpComment.REQUEST_CAMERA);
    }

    /**
     * 已有录音（及存储）权限时返回 true，否则申请并返回 false
     */
    protected boolean hasRecordPermission() {
        return checkOrRequest(Permission.MICROPHONE, HttpComment.REQUEST_RECORD);
    }

    /**
     * The fragment's own requestPermissions is used, so the result is delivered to this fragment's
     * onRequestPermissionsResult with requestCode.
     */
    private boolean checkOrRequest(String[] group, int requestCode) {
        String[] missing = Permission.missing(context, group);
        if (missing.length == 0) {
            return true;
        }
        requestPermissions(missing, requestCode);
        return false;
    }

    /**
     * assets 中文件的全部文本，读取失败时为 ""
     */
    protected String getFromAssets(String fileName) {
        return BaseActivity.readAsset(context, fileName);
    }

    /**
     * 合同类型编码对应的业务类型，与 BaseActivity.getCarType 相同
     */
    protected String getCarType(String type) {
        return BaseActivity.carType(type);
    }

    /**
     * 合同类型名称（R.array.order_type 中的文字）对应的类型编码
     */
    protected String getContractTypeFlag(String label) {
        // Maps labels back to the codes "1" to "5". All three tyre contract labels give "1". A
        // null or unknown label gives "".
        if (label == null) {
            return "";
        }
        switch (label) {
            case "轮胎合同":
            case "轮胎合同（新车）":
            case "轮胎合同（售后）":
                return "1";
            case "质保合同":
                return "2";
            case "延保合同":
                return "3";
            case "在用车合同":
                return "4";
            case "重卡合同":
                return "5";
            default:
                return "";
        }
    }
}
