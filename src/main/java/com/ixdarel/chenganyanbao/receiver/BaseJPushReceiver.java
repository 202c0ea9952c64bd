/*
 * Receives JPush broadcasts and sends each of three actions (custom message, notification
 * received, notification opened) to its own abstract hook, which subclasses implement.
 */
package com.ixdarel.chenganyanbao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送广播分发：自定义消息、收到通知、点击通知
 */
public abstract class BaseJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action falls through with no call. The extras Bundle reaches the hook as is,
        // and is null when the intent carries no extras.
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            handNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            openNotification(context, bundle);
        }
    }

    /**
     * 收到自定义消息
     */
    public abstract void handleCustomMessage(Context context, Bundle bundle);

    /**
     * 收到通知
     */
    public abstract void handNotification(Context context, Bundle bundle);

    /**
     * 用户点击了通知
     */
    public abstract void openNotification(Context context, Bundle bundle);
}
