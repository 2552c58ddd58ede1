/*
 * Converts a JSON result element into a `HomeModel` through a freshly built Gson instance.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valbevan.model.HomeModel;

public class HomeBiz {
    public HomeModel getHomeModel(JsonElement result){
        Gson gson = new GsonBuilder().create();
        HomeModel homeModel = gson.fromJson(result, HomeModel.class);
        return  homeModel;
    }
}
