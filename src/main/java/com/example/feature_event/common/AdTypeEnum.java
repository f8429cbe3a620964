/*
 * Lists the countable ad events, each with a numeric code and a Chinese label; the codes do not
 * follow declaration order, and SpfAdAction builds its storage keys from them.
 */
package com.example.feature_event.common;

public enum AdTypeEnum {

    REWARD_OPEN(0, "激励打开"),
    REWARD_IM(6, "激励有效展示"),
    REWARD_CLICK(1, "激励点击"),
    INTER_OPEN(2, "插屏打开"),
    INTER_CLICK(4, "插屏点击"),
    NATIVE_OPEN(3, "原生打开"),
    NATIVE_ClICK(5, "原生点击"),
    NATIVE_OPEN_COUNT(7, "原生打开计算"),
    NATIVE_CLICK_COUNT(8, "原生点击计算"),

    ;

    private int type;
    private String content;


    AdTypeEnum(int type, String content) {
        this.type = type;
        this.content = content;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Linear scan over values(); any code without a constant, such as 9, returns null, so callers
     * must check the result.
     */
    public static AdTypeEnum getByType(int type) {
        for (AdTypeEnum ads : values()) {
            if (type == ads.getType()) {
                return ads;
            }
        }

        return null;
    }
}
