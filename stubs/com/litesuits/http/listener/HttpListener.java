// Small working replacement for the LiteHttp client: callbacks of one request. By default (and when
// runOnUiThread is true) LiteHttp delivers them on the main thread.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public abstract class HttpListener<T> {
    private final boolean runOnUiThread;

    public HttpListener() {
        this(true, false, false);
    }

    /** readingNotify and uploadingNotify are accepted for compatibility; no progress is reported. */
    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.runOnUiThread = runOnUiThread;
    }

    public boolean isRunOnUiThread() {
        return runOnUiThread;
    }

    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }

    public void onUploading(AbstractRequest<T> request, long total, long len) {
    }
}
