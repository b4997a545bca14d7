package com.zalvivel.yaya.jpush;

/**
 * EventBus event carrying one message, such as "update".
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
