// Small working replacement for the LiteHttp client: runs GET requests with HttpURLConnection on a
// small background pool and delivers the listener callbacks (on the main thread when asked).
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.HttpUrl;

public class LiteHttp {
    private static final String TAG = "LiteHttp";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-http");
            t.setDaemon(true);
            return t;
        }
    });

    private final HttpConfig config;

    LiteHttp(HttpConfig config) {
        this.config = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    public HttpConfig getConfig() {
        return config;
    }

    public <T> void executeAsync(final AbstractRequest<T> request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
    }

    private <T> void execute(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        final Response<T> response = new Response<T>(request);
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onStart(request);
            }
        });

        HttpException error = null;
        T result = null;
        int attempt = 0;
        while (true) {
            try {
                result = fetch(request, response);
                error = null;
                break;
            } catch (HttpException e) {
                error = e;
                break;
            } catch (IllegalArgumentException e) {
                // No or a malformed URL (server address not set yet).
                error = new HttpException(e.getMessage(), e);
                break;
            } catch (IOException e) {
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                error = new HttpException(msg, e);
                if (attempt++ >= config.defaultMaxRetryTimes) {
                    break;
                }
            }
        }
        response.setException(error);
        if (config.debugged) {
            Log.d(TAG, "GET " + request.getUri() + " -> " + response.getHttpStatus()
                    + (error != null ? " " + error.getMessage() : ""));
        }

        final HttpException failure = error;
        final T data = result;
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onFailure(failure, response);
                } else {
                    listener.onSuccess(data, response);
                }
                listener.onEnd(response);
            }
        });
    }

    private <T> T fetch(AbstractRequest<T> request, Response<T> response) throws IOException, HttpException {
        // Percent-encodes what the caller left raw (spaces, Chinese text), as the platform's URL handling does.
        HttpURLConnection conn = (HttpURLConnection) HttpUrl.get(request.getUri()).url().openConnection();
        try {
            // This stub sends every request as GET with no request body, while the real LiteHttp
            // client also supports POST and other HTTP methods.
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.socketTimeout);
            if (config.userAgent != null) {
                conn.setRequestProperty("User-Agent", config.userAgent);
            }
            int status = conn.getResponseCode();
            response.setHttpStatus(status);
            if (status < 200 || status >= 300) {
                throw new HttpException("HTTP " + status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return request.parseBody(out.toByteArray());
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private void deliver(HttpListener<?> listener, Runnable callback) {
        if (listener == null) {
            return;
        }
        if (listener.isRunOnUiThread()) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            callback.run();
        }
    }
}
