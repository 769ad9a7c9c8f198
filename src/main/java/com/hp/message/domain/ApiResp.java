/*
 * Generic envelope for platform replies, with code and msg giving the outcome and data the
 * payload. The tests and example treat code 0 as success, and the tests also expect 401 and 404.
 */
package com.hp.message.domain;

/**
 * 接口返回结果
 */
public class ApiResp<T> {

    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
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
