// Stand-in for OkGo's GET request (com.lzy.okgo.request.GetRequest): puts the params in the
// query of the url.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (String[] param : params) {
            httpUrl.addQueryParameter(param[0], param[1]);
        }
        return new Request.Builder().url(httpUrl.build()).tag(tag).get().build();
    }
}
