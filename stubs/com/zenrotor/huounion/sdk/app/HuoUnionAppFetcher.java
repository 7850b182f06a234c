// Working replacement for the union SDK: passes the channel plugin's init result to the host callback.
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionAppFetcher {

    public static void onResult(int status, String message) {
        HuoUnionSDK.getInstance().getCallback().onInitResult(status, message);
    }
}
