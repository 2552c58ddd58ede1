/*
 * Converts a JSON result element into a `LoginModel` through a freshly built Gson instance.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valbevan.model.LoginModel;

public class InItBiz {
    public LoginModel getLogin(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        LoginModel loginModel = gson.fromJson(result, LoginModel.class);
        return loginModel;
    }
}
