/*
 * Chat message content holding a goods card's id, title, picture and price as strings; all four
 * are fixed in the constructor and read back through getters, and the class extends the chat
 * library's MessageContent.
 */
package com.zalvivel.yaya.rcloud;

import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a goods card, shown by GoodMessageItemProvider.
 */
public class GoodMessage extends MessageContent {
    private final String goodId;
    private final String goodTitle;
    private final String goodPic;
    private final String goodPrice;

    /**
     * No value is checked or trimmed, so any of the four may be null.
     */
    public GoodMessage(String goodId, String goodTitle, String goodPic, String goodPrice) {
        this.goodId = goodId;
        this.goodTitle = goodTitle;
        this.goodPic = goodPic;
        this.goodPrice = goodPrice;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodPrice() {
        return goodPrice;
    }
}
