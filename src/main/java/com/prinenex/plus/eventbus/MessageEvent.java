/*
 * Immutable text message carried on EventBus; its string is fixed when it is constructed.
 */
package com.prinenex.plus.eventbus;

/**
 * EventBus 传递的文字消息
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
