/*
 * Handles JPush callbacks by reading the JSON text stored under the JPush extra key of the
 * incoming Bundle and pulling out its msgType field. The custom-message and notification-arrival
 * callbacks parse that value in the same way. Opening a notification turns it into an Intent: a
 * logged-out user goes to the login screen, and a logged-in user goes to a screen chosen by
 * msgType. Parse and cast errors are caught inside each callback, so a malformed payload ends that
 * callback early.
 */
package com.ixdarel.chenganyanbao.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.business.qualification.QualifyFail_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyInfo_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.lipei.CommonRecord_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.my.activity.SystemMsgList_Aty;
import com.ixdarel.chenganyanbao.utils.MyLog;

/**
 * 极光推送接收类
 *
 */
public class JPushDataReceiver extends BaseJPushReceiver {

    /**
     * JSON field in the extra payload whose string value picks the destination; the routing below
     * expects digit strings from "1" to "9".
     */
    public static final String KEY = "msgType";
    private String title = "";

    @Override
    public void handleCustomMessage(Context context, Bundle bundle) {
        if (bundle != null) {
            // JPush puts the developer payload here as JSON text, which fastjson parses below; a
            // null or empty string skips parsing entirely.
            String extra = (String) bundle.get("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(extra);
                    // msgType must be a JSON string; a numeric value fails the cast and ends in
                    // the catch block.
                    String msgType = (String) jsonObject.get(KEY);
                    if (!TextUtils.isEmpty(msgType)) {

                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void handNotification(Context context, Bundle bundle) {
        if (bundle != null) {
            // Same extraction as in handleCustomMessage, run when a notification arrives rather
            // than when it is opened.
            String extra = (String) bundle.get("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(extra);
                    String msgType = (String) jsonObject.get(KEY);
                    if (!TextUtils.isEmpty(msgType)) {

                    }
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void openNotification(Context context, Bundle bundle) {
        if (bundle != null) {
            String extra = (String) bundle.get("cn.jpush.android.EXTRA");
            MyLog.i("JPushMsg===","extra=" + extra);
            if (!TextUtils.isEmpty(extra)) {
                try {
                    Intent i = new Intent();
                    // NEW_TASK is needed because the activity is started from a receiver context
                    // rather than an Activity. CLEAR_TOP brings an existing instance of the target
                    // forward and removes the activities above it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // 判断登录状态

                    if (!Chenganyanbao_App.getInstance().isLogin()) {
                        // The login check comes first, so a logged-out user reaches login without
                        // the payload being parsed or its msgType read.
                        i.setClass(context, Login_Aty.class);
                        context.startActivity(i);
                    } else {
                        // 已登录情况 根据消息类型跳转
                        JSONObject jsonObject = JSON.parseObject(extra);
                        String msgType = (String) jsonObject.get(KEY);
                        if (!TextUtils.isEmpty(msgType)) {
                            // The type is also passed on as an int, for example "4" becomes 4; a
                            // non-numeric msgType makes parseInt throw, so nothing is started.
                            i.putExtra("messageType",Integer.parseInt(msgType));
                            // Cases 1 to 3 share SystemMsgList_Aty and differ only by title and
                            // messageType.
                            switch (msgType) {
                                case "1":
                                    // 1,系统消息
                                    i.putExtra("title", "系统消息");
                                    i.setClass(context, SystemMsgList_Aty.class);
                                    break;
                                case "2":
                                    // 2,最新活动
                                    i.putExtra("title", "最新活动");
                                    i.setClass(context, SystemMsgList_Aty.class);
                                    break;
                                case "3":
                                    // 3,通知公告
                                    i.putExtra("title", "通知公告");
                                    i.setClass(context, SystemMsgList_Aty.class);
                                    break;
                                case "4":
                                // 4 and 5 fall through to the same repair-order screen and are
                                // told apart only by the messageType extra.
                                case "5":
                                    // 4, 5,维修抢单
                                    i.putExtra("title", "维修抢单");
                                    i.putExtra("type", "repair");
                                    i.setClass(context, CommonRecord_Aty.class);
                                    break;
                                case "6":
                                    // 6,资质审核结果 ("成功"时进入资质信息,否则进入失败页)
                                    if ("成功".equals(jsonObject.getString("status"))) {
                                        i.setClass(context, QualifyInfo_Aty.class);
                                    } else {
                                        i.setClass(context, QualifyFail_Aty.class);
                                    }
                                    break;
                                case "7":
                                    // 7,资质信息
                                    i.setClass(context, QualifyInfo_Aty.class);
                                    break;
                                case "8":
                                case "9":
                                    // 8, 9,合同详情
									i.putExtra("contract_id",jsonObject.getString("contractId"));
									i.putExtra("contract_type",jsonObject.getString("contractType"));
									i.setClass(context, ContractDetail_Aty.class);
                                    break;
                                // Any other value leaves the intent with no target class, and it
                                // is still passed to startActivity below.
                                default:
                                    break;
                            }
                            // Reached for each non-empty, integer-parsable msgType, after the
                            // switch has set the destination.
                            context.startActivity(i);

                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

}
