// Small working replacement for the LiteHttp client: a GET request (url + listener) whose reply
// body is turned into a result of type T by the subclass.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;

import java.io.UnsupportedEncodingException;

public abstract class AbstractRequest<T> {
    private final String url;
    private HttpListener<T> httpListener;

    protected AbstractRequest(String url) {
        this.url = url;
    }

    public String getUri() {
        return url;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    /** Turns the raw reply body into the result. */
    public abstract T parseBody(byte[] body) throws UnsupportedEncodingException;
}
