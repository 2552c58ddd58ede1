/*
 * Converts a JSON result element into a `VersionDescription` through a new Gson instance on each
 * call.
 */
package com.valbevan.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valbevan.model.VersionDescription;

public class MainActivityBiz {
    public VersionDescription getVersion(JsonElement result){
        Gson gson = new GsonBuilder().create();
        VersionDescription description = gson.fromJson(result,VersionDescription.class);
        return description;
    }
}
