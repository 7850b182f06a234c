// Small working replacement for the LiteHttp client: the error handed to HttpListener.onFailure
// when a request cannot be sent, times out or gets a non-2xx status.
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
