/*
 * Generic reply that Http parses with Gson: success flag, numeric code, message and a result of
 * type T; Http also builds its own failures with the three-argument constructor.
 */
package com.pellalix.viewmodel.business.model;

/**
 * The server's envelope: {"success", "code", "msg", "result"}.
 */
public class HttpResult<T> {
    private boolean success;
    private int code;
    private String msg;
    private T result;

    public HttpResult() {
    }

    /**
     * Leaves code at 0.
     */
    public HttpResult(boolean success, String msg, T result) {
        this.success = success;
        this.msg = msg;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
