// Stand-in for xUtils' RequestParams (com.lidroid.xutils.http.RequestParams): the form params of
// a request sent by HttpUtils.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** In the order added, each as {name, value}. */
    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
