/*
 * Login answer whose only content is a token, read through getToken.
 */
package com.valbevan.model;

/**
 * 登录返回
 */
public class LoginModel extends BaseModel {
    private String token;

    public String getToken() {
        return token;
    }
}
