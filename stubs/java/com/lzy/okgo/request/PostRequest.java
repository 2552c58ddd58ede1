// Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): sends the params
// form-encoded in the body.
package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] param : params) {
            body.add(param[0], param[1]);
        }
        return new Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
