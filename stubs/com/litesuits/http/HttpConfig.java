// Small working replacement for the LiteHttp client: settings of a client (timeouts, user agent,
// retries, logging), used both as the builder (create()) and as the live config (getConfig()).
package com.litesuits.http;

import android.content.Context;

public class HttpConfig {
    final Context context;
    boolean debugged;
    String userAgent;
    int socketTimeout = 20 * 1000;
    int connectTimeout = 20 * 1000;
    int defaultMaxRetryTimes;

    HttpConfig(Context context) {
        this.context = context;
    }

    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    /** Kept for compatibility: an unreachable network shows up as a failed connection anyway. */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        return this;
    }

    /** Kept for compatibility: no traffic statistics are gathered. */
    public HttpConfig setDoStatistics(boolean doStatistics) {
        return this;
    }

    public HttpConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public HttpConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpConfig setDefaultMaxRetryTimes(int defaultMaxRetryTimes) {
        this.defaultMaxRetryTimes = defaultMaxRetryTimes;
        return this;
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }
}
