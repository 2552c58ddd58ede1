// Stand-in for xUtils' HttpRequest (com.lidroid.xutils.http.client.HttpRequest): only its
// HttpMethod, with the one method the app sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
