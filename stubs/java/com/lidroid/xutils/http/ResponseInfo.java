// Stand-in for xUtils' ResponseInfo (com.lidroid.xutils.http.ResponseInfo): a successful answer
// of HttpUtils, its body in result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
