// Small working replacement for the OkHttpUtils helper: sends a form POST through the shared
// OkHttpClient and hands the outcome to the callback on the main thread (id 0).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final Map<String, String> params;

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    /**
     * Unlike OkHttpUtils, this stub never calls the callback's onBefore, onAfter or progress
     * methods; only onError or onResponse reaches it.
     */
    public void execute(final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field. OkHttp's FormBody.Builder would throw on a
            // null value.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).post(form.build()).build());
        } catch (final IllegalArgumentException e) {
            // a malformed url: report it like any other failure
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, 0);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
