// Stand-in for xUtils' HttpRequest (com.lidroid.xutils.http.client.HttpRequest): only its
// HttpMethod, the methods HttpUtils.send knows.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
