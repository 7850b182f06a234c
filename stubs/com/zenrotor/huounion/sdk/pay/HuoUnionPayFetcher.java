// Working replacement for the union SDK: passes the channel plugin's payment result to the host callback.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String orderId) {
        HuoUnionSDK.getInstance().getCallback().onPaySuccess();
    }

    public static void onChannelPayResult(int status, String message) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(status, message);
    }
}
