/*
 * Turns a JSON result element into either a list of order summaries or one order-detail object,
 * using Gson for both.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valbevan.model.AllOrderModel;
import com.valbevan.model.AllorderDetailModel;

import java.util.List;

public class AllOrderBiz extends BaseBiz {
    public List<AllOrderModel> getAllorderModel(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        // The anonymous subclass keeps `List<AllOrderModel>` at runtime; a plain `List.class`
        // would make Gson build untyped maps.
        TypeToken<List<AllOrderModel>> typeToken = new TypeToken<List<AllOrderModel>>() {
        };
        List<AllOrderModel> list = gson.fromJson(result, typeToken.getType());
        return list;
    }
    public  AllorderDetailModel getAllorderDetailModel(JsonElement result){
        Gson gson = new GsonBuilder().create();
        // A null element gives null; a shape mismatch makes Gson throw.
        AllorderDetailModel model = gson.fromJson(result, AllorderDetailModel.class);

        return model;
    }
}
