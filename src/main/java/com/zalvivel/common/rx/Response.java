package com.zalvivel.common.rx;

/**
 * Every server answer: a code (ResultCode.CODE_SUCCESS on success), a message and the data.
 */
public class Response<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
