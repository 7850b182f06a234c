// Working replacement for the union SDK's entry point: keeps the host activity and callback and starts the channel plugin.
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.huochannel.BelveNor;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

public class HuoUnionHelper {

    private static final HuoUnionHelper instance = new HuoUnionHelper();

    private HuoUnionHelper() {
    }

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    /**
     * The init result reaches callback.onInitResult through HuoUnionAppFetcher once the plugin has
     * started (or failed to start) the channel SDK.
     */
    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean isPortrait) {
        HuoUnionSDK.getInstance().setContext(activity);
        HuoUnionSDK.getInstance().setCallback(callback);
        BelveNor.getInstance().sdkInitWrapper(activity);
    }

    public void exitGame() {
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(1);
    }
}
