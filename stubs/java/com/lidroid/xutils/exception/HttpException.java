// Stand-in for xUtils' HttpException (com.lidroid.xutils.exception.HttpException): why a request
// sent by HttpUtils failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
