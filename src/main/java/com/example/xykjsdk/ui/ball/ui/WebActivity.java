/*
 * Hosts a web page opened from the floating ball, but first makes sure the stored login token is
 * still valid. onCreate reads the title and target url from the intent and reads token, gid,
 * account and password from preferences, then calls doToken. Its callback, doTokenSuccess, either
 * loads the page at once or, when the server reports no Uid, logs in again through doUserLogin.
 * That login's callback, doLoginSuccess, saves the new token and then loads the page. loadWeb adds
 * the token as a ticket parameter and installs the handlers for app-scheme links, downloads and
 * JavaScript alerts, and closing restarts XinyouFloatService with ontype 1 before finishing.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.DialogThridUtils;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮球跳转的web页面
 *
 */
@SuppressLint("NewApi")
public class WebActivity extends BaseActivity {
    private TextView xykjsdk_web_title;
    private ImageView xykjsdk_web_back;
    private WebView xykjsdk_webView;
    /**
     * The target url comes from the launching intent, while token, gid, account and password are
     * read from preferences in onCreate; token is replaced after a re-login.
     */
    private String url, token, gid, account, password;

    @Override
    public void doLoginSuccess(JSONObject jo) {
        super.doLoginSuccess(jo);
        DialogThridUtils.closeDialog();
        try {
            // If data is missing, the exception is only logged and token keeps its earlier value,
            // which is still saved and used below.
            token = jo.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saving under the same token key that onCreate reads lets the next opening of this page
        // start with the renewed ticket.
        PreferenceUtil.putString(mContext, "token", token);
        loadWeb(url);
    }
    @Override
    protected void doTokenSuccess(String response) {
        super.doTokenSuccess(response);
        try {
            JSONObject jo = new JSONObject(response);
            // Only code 1 is examined further; any other code, and any parse failure below, falls
            // through to loading the page with the current token.
            if (jo.getString("code").equals("1")) {
                JSONObject json = jo.getJSONObject("data");
                String uid = json.getString("Uid");
                // An empty Uid or the literal text null is treated as an expired session, so the
                // stored gid, account and password are sent to log in again; loading then waits
                // for doLoginSuccess.
                if (uid.equals("") || uid.equals("null")) {
                    doUserLogin(gid, account, password);
                } else {
                    loadWeb(url);
                }
            } else {
                loadWeb(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadWeb(url);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_float_web"));
        xykjsdk_web_title = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_web_title"));
        xykjsdk_web_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_web_back"));
        xykjsdk_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backIntent = new Intent(mContext, XinyouFloatService.class);
                backIntent.putExtra("ontype", "1");
                startService(backIntent);
                finish();
            }
        });
        xykjsdk_webView = (WebView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_webView"));
        xykjsdk_web_title.setText(getIntent().getStringExtra("name"));
        url = getIntent().getStringExtra("url");
        token = PreferenceUtil.getString(mContext, "token");
        gid = PreferenceUtil.getString(mContext, "gid");
        account = PreferenceUtil.getString(mContext, "account");
        password = PreferenceUtil.getString(mContext, "password");
        // The page is not loaded here; loadWeb runs only from the token or login callbacks.
        doToken(token);
        initWebSetting();
    }

    /**设置webiew**/
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        WebSettings setting = xykjsdk_webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, http resources are blocked inside https pages; older versions keep
            // their default.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
        // A cached copy is served whenever one exists, even if it has expired, and the network is
        // used only on a cache miss.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setGeolocationEnabled(true);
    }

    @SuppressLint("JavascriptInterface") private void loadWeb(String url) {
        // An empty url shows a toast saying the feature is not yet available, and nothing is
        // loaded.
        if (ValueUtil.isStrEmpty(url)) {
            Toast.makeText(mContext, "此功能尚未开放", Toast.LENGTH_SHORT).show();
        } else {
            // The token is passed as the ticket parameter: for url a/b and token t1, the request
            // goes to a/b?ticket=t1.
            xykjsdk_webView.loadUrl(url + "?ticket=" + token);
            xykjsdk_webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean ret = false;
                    if (url != null) {
                        try {
                            // The WebView cannot render these schemes, which belong to external
                            // apps or system handlers, so they are handed to the system through
                            // ACTION_VIEW.
                            if (url.startsWith("weixin://")
                                    || url.startsWith("alipays://") || url.startsWith("mailto:")
                                    || url.startsWith("tel:") || url.startsWith("mqqwpa://")
                                    || url.startsWith("baiduhaokan://")
                                    || url.startsWith("snssdk1112://") || url.startsWith("aqiyi://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                            // If no activity can handle the scheme, the exception is swallowed,
                            // and returning true still stops the WebView from trying the url
                            // itself.
                            return true;
                        }
                        // Every other non-null url is loaded in this same view, so links never
                        // leave the page; a null url returns false and leaves the decision to the
                        // WebView.
                        view.loadUrl(url);
                        ret = true;
                    }
                    return ret;
                }
            });
            xykjsdk_webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // The activity context makes the dialog show over this page. The dialog cannot
                    // be dismissed except by OK, which calls confirm and lets the script continue,
                    // and returning true tells the WebView the alert was handled here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Alert");
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                    return true;
                }
            });
            xykjsdk_webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);// 指定网址
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);// 启动系统自带浏览器
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the back arrow's click handler, so both paths restart the
            // float service the same way; returning true stops the default finish.
            xykjsdk_web_back.callOnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
