package io.dcloud.yuanpei.bean.mine;

/**
 * The message that the exercise page's script sends to nativeShare, as JSON.
 */
public class Bridge {

    /**
     * The action: "back", "error", "askTeacher" or "onKeyDown".
     */
    private String name;
    /**
     * 0 when the message carries no type.
     */
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
