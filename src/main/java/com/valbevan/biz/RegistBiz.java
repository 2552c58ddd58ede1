/*
 * Converts a JSON result element into a `RegistSuccessModel` through a new Gson instance on each
 * call.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valbevan.model.RegistSuccessModel;

public class RegistBiz extends BaseBiz {
    public RegistSuccessModel getRegistSuccess(JsonElement result){
        Gson gson = new GsonBuilder().create();
        RegistSuccessModel registSuccessModel = gson.fromJson(result, RegistSuccessModel.class);
        return registSuccessModel;
    }

}
