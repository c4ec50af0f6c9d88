package io.dcloud.yuanpei.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands the push alias operations to JPush: set the alias (the phone) after login, delete it on
 * logout, query it when the login screen opens. Each request carries a sequence number.
 */
public class TagAliasOperatorHelper {
    /**
     * Only these three codes are acted on. Any other action is ignored.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 5;

    /** Bumped by the callers so that each request gets a new number. */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    /**
     * JPush receives this parameter, not the static field, and reports the result with the same
     * number. That is how a reply is matched to its request.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A null bean or a tag action does nothing.
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            default:
                break;
        }
    }
}
