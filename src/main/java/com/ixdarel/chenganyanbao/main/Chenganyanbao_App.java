/*
 * Application subclass that starts the MobSDK and JPush SDKs when the process starts and exposes
 * itself through a static instance. It keeps the login session in preferences through
 * Parameter_tools: user info as JSON, the token, the channel list, permissions and message
 * settings. isLogin depends only on the stored token. logout clears the token and user keys, then
 * re-registers the push alias, which is empty by then. getUser_2 parses the stored JSON again on
 * every call.
 */
package com.ixdarel.chenganyanbao.main;

import android.app.Application;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.ixdarel.chenganyanbao.bean.UserInfo;
import com.ixdarel.chenganyanbao.receiver.TagAliasOperatorHelper;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.mob.MobSDK;

import java.util.HashSet;
import java.util.Set;

public class Chenganyanbao_App extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    protected static Chenganyanbao_App instance;
    private UserInfo mUser;
    /**
     * Static counter, incremented before each alias request so every request to
     * TagAliasOperatorHelper carries a new number.
     */
    public static int sequence = 1;
    @Override
    public void onCreate () {
        super.onCreate();
        instance = this;
        MobSDK.init(this);

        //访问私有或共有文件损坏或崩溃
        StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
        // The builder has no checks enabled, so this replaces whatever VM policy was active with
        // one that detects nothing.
        StrictMode.setVmPolicy(builder1.build());
        /**
         * 极光推送设置
         */
        JPushInterface.setDebugMode(true);
        // Debug mode is set before init so that it applies to the initialisation itself.
        JPushInterface.init(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        //用于设置通知消息的优先级。设置为PRIORITY_HIGH类型。
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * 设置极光推送别名
     */
    public void setJPushAlias() {

        // When the user is not logged in, the alias stays empty and the tag set stays empty. After
        // logout this sends an empty alias and no tags.
        String alias = "";
        Set<String> tags = new HashSet<>();
        if (getInstance().isLogin()) {
            alias = getInstance().getUser_2().getPhone();
            // The numeric role id becomes a string tag, for example 3 gives "3".
            tags.add(getInstance().getUser_2().getRoleId()+"");
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.alias = alias;
        tagAliasBean.tags = tags;
        //设置别名操作
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = true;
        // Pre-increment, so the first request after start sends 2.
        sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), sequence, tagAliasBean);
    }

    public static Chenganyanbao_App getInstance () {
        return instance;
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo (String info) {
        if (info != null) {
            // A null argument is ignored and the previously stored info is kept.
            Parameter_tools.setPrefString(getInstance(), "ca_insurance_user_info", info);
        }
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUser_2 () {
        // The stored JSON is read and parsed on every call, so mUser always reflects the current
        // preferences rather than a cached copy.
        String info = Parameter_tools.getPrefString(getInstance(), "ca_insurance_user_info", "");
        if ("".equals(info)) {
            // With nothing stored, for example after logout, a blank UserInfo is returned instead
            // of null.
            mUser = new UserInfo();
        } else {
            mUser = JSON.parseObject(info, UserInfo.class);
        }
        return mUser;
    }

    /**
     * 保存token
     */
    public void saveToken (String info) {
        if (info != null) {
            Parameter_tools.setPrefString(getInstance(), "token", info);
        }
    }

    /**
     * 获取token
     */
    public String getToken () {
        return Parameter_tools.getPrefString(getInstance(), "token", "");
    }

    /**
     * 保存渠道信息
     */
    public void saveChannel (String info) {
        // A null value and the literal text "[null]" are both stored as an empty string, so
        // getChannel never returns "[null]".
        if (info != null && !"[null]".equals(info)) {
            Parameter_tools.setPrefString(getInstance(), "channel", info);
        } else {
            Parameter_tools.setPrefString(getInstance(), "channel", "");
        }
    }

    /**
     * 获取渠道信息
     */
    public String getChannel () {
        return Parameter_tools.getPrefString(getInstance(), "channel", "");
    }

    /**
     * 保存权限信息
     */
    public void savePermission (String info) {
        if (info != null) {
            Parameter_tools.setPrefString(getInstance(), "permission", info);
        }
    }

    /**
     * 获取权限信息
     */
    public String getPermission () {
        return Parameter_tools.getPrefString(getInstance(), "permission", "");
    }

    //判断是否登录
    public boolean isLogin() {
        // The session counts as logged in exactly when a non-empty token is stored.
        return !"".equals(getToken());
    }

    //退出登录
    public void logout() {
        // Only user info, token and authentication status are cleared; the channel, permission and
        // message count keys keep their values.
        Parameter_tools.setPrefString(getInstance(), "ca_insurance_user_info", "");
        Parameter_tools.setPrefString(getInstance(), "token", "");
        Parameter_tools.setPrefString(getInstance(), "business_authentication_status", "");
        // This must run after the token is cleared, so isLogin is false and the alias is reset to
        // empty.
        setJPushAlias();
    }

    //保存消息响铃开关状态
    public void saveMsgStatu(boolean statu) {
        Parameter_tools.setPrefBoolean(getInstance(), "ca_insurance_msg_statu", statu);
    }

    //获取消息响铃开关状态
    public boolean getMsgStatu() {
        // Defaults to true, so ringing is on until the user turns it off.
        return Parameter_tools.getPrefBoolean(getInstance(), "ca_insurance_msg_statu", true);
    }

    //保存未读消息数量
    public void saveMessageCount(String count) {
        if (count != null) {
            Parameter_tools.setPrefString(getInstance(), "message_count", count);
        }
    }

    //获取未读消息数量
    public String getMessageCount () {
        // The count is kept as text and defaults to an empty string when it was never saved.
        return Parameter_tools.getPrefString(getInstance(), "message_count", "");
    }
}
