/*
 * Generic response envelope carrying a status code, a message text and a typed result payload.
 */
package com.valbevan.ui.dialog;

import java.io.Serializable;

/**
 * 响应基类，可以根据项目自定义，如果改成其他的，记得修改 JsonCallback 中的泛型解析
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String message;
    public T result;
}
