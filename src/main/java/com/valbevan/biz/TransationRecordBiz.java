/*
 * Converts a JSON array element into a list of `TransactionRecordModel` items, building a new Gson
 * instance for each call.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valbevan.model.TransactionRecordModel;

import java.util.List;

public class TransationRecordBiz extends BaseBiz {
    public List<TransactionRecordModel> getTransactionRecord(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        // The anonymous subclass gives Gson the full generic type, so each entry becomes a
        // `TransactionRecordModel`.
        TypeToken<List<TransactionRecordModel>> typeToken = new TypeToken<List<TransactionRecordModel>>() {
        };
        List<TransactionRecordModel> list = gson.fromJson(result, typeToken.getType());
        return list;
    }
}
