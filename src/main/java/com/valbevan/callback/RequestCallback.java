/*
 * Hooks for request progress: start, success with a JSON element, and failure with a message.
 */
package com.valbevan.callback;

import com.google.gson.JsonElement;

public interface RequestCallback {
    void onStart();

    void onSuccess(JsonElement result);

    void onFailure(String errMsg);
}
