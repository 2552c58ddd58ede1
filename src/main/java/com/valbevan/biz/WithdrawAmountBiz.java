/*
 * Converts a JSON array element into a list of `WithdrawAmountModel` items, building a new Gson
 * instance for each call.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valbevan.model.WithdrawAmountModel;

import java.util.List;

public class WithdrawAmountBiz extends BaseBiz {
    public List<WithdrawAmountModel> getWithdrawAmount(JsonElement result) {
        Gson gson = new GsonBuilder().create();
        // The anonymous subclass keeps the generic type, so each entry becomes a
        // `WithdrawAmountModel`.
        TypeToken<List<WithdrawAmountModel>> typeToken = new TypeToken<List<WithdrawAmountModel>>() {
        };
        List<WithdrawAmountModel> list = gson.fromJson(result, typeToken.getType());
        return list;
    }
}
