/*
 * Converts a JSON result element into a `WithDrawModel`; unlike most biz classes here, it does not
 * extend `BaseBiz`.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valbevan.model.WithDrawModel;

public class WithdrawBiz  {
    public WithDrawModel getWithDraw(JsonElement result){
        Gson gson = new GsonBuilder().create();
        WithDrawModel withDrawModel = gson.fromJson(result, WithDrawModel.class);
        return withDrawModel;
    }
}
