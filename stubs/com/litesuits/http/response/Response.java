// Small working replacement for the LiteHttp client: the outcome of one request (status, result or
// error), handed to the listener.
package com.litesuits.http.response;

import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

public class Response<T> {
    private final AbstractRequest<T> request;
    private int httpStatus;
    private HttpException exception;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public void printInfo() {
        Log.i("HttpResponse", "url=" + request.getUri() + " status=" + httpStatus
                + (exception != null ? " error=" + exception.getMessage() : ""));
    }
}
