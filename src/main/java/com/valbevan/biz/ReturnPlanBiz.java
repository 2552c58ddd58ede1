/*
 * Reads return-plan JSON in two shapes: an array turns into a list of `ReturnPlanModel` items, and
 * an object turns into a single `ReturnPlanTopModel`.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valbevan.model.ReturnPlanModel;
import com.valbevan.model.ReturnPlanTopModel;

import java.util.List;

public class ReturnPlanBiz extends BaseBiz {

    public List<ReturnPlanModel> getReturnPlanList(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        // The anonymous subclass keeps the element type, so each array entry becomes a
        // `ReturnPlanModel`.
        TypeToken<List<ReturnPlanModel>> typeToken = new TypeToken<List<ReturnPlanModel>>() {
        };
        List<ReturnPlanModel> list = gson.fromJson(result, typeToken.getType());
        return list;
    }
    /**
     * Expects a JSON object; passing it the array that `getReturnPlanList` reads would make Gson
     * throw.
     */
    public  ReturnPlanTopModel getReturnPlanModel (JsonElement result){
        Gson gson = new GsonBuilder().create();
        ReturnPlanTopModel model = gson.fromJson(result,ReturnPlanTopModel.class);
        return model;
    }
}
