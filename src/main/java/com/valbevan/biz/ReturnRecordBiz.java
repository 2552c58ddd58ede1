/*
 * Converts a JSON array element into a list of `ReturnRecordModel` items, building a new Gson
 * instance for each call.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valbevan.model.ReturnRecordModel;

import java.util.List;

public class ReturnRecordBiz extends BaseBiz {
    public List<ReturnRecordModel> getReturnRecordList(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        // The anonymous subclass keeps the element type, which a raw `List` would lose at runtime.
        TypeToken<List<ReturnRecordModel>> typeToken = new TypeToken<List<ReturnRecordModel>>() {
        };
        List<ReturnRecordModel> list = gson.fromJson(result, typeToken.getType());
        return list;
    }
}
