package com.dalderen.watermarkcamera.base;

/**
 * The server's answer envelope: error 0 means success, msg says why otherwise, data is the
 * payload.
 */
public class BaseObjectBean<T> {

    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
