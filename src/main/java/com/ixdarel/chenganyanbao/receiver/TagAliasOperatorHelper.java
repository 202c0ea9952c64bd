/*
 * Turns a TagAliasBean request into one JPush alias or tag call through a lazily created shared
 * instance. The caller's sequence number is passed through unchanged so the asynchronous JPush
 * result can be matched to its request.
 */
package com.ixdarel.chenganyanbao.receiver;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名/标签操作。action：1 增加，2 设置，3 删除，4 清除，5 查询，6 校验
 */
public class TagAliasOperatorHelper {

    /**
     * Only the set, delete and clean codes are named here; any other code reaches handleAction but
     * matches no branch.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * A null context or bean returns silently. For aliases, delete and clean both map to
     * deleteAlias. For tags, only ACTION_SET makes a call, and its set is passed as given.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            return;
        }
        if (bean.isAliasAction) {
            // 极光不接受空别名：设置空别名即删除别名（退出登录）
            if (bean.action == ACTION_DELETE || bean.action == ACTION_CLEAN
                    || (bean.action == ACTION_SET && TextUtils.isEmpty(bean.alias))) {
                JPushInterface.deleteAlias(context, sequence);
            } else if (bean.action == ACTION_SET) {
                JPushInterface.setAlias(context, sequence, bean.alias);
            }
        } else if (bean.action == ACTION_SET) {
            JPushInterface.setTags(context, sequence, bean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        /**
         * Picks the branch in handleAction: true works on the alias, false on the tags.
         */
        public boolean isAliasAction;
    }
}
