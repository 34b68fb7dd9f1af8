/*
 * Immutable single-string event object; LoginActivity reads its message as the WeChat login code.
 */
package com.zendeza.petmall.Login;

public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
