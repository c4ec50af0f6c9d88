package io.dcloud.yuanpei.bean.mine;

/**
 * Only its nested orderBean is named, by two question adapters' unused fields.
 */
public class YPOrderInfo {

    /**
     * Has no members, so it carries no data.
     */
    public static class orderBean {
    }
}
