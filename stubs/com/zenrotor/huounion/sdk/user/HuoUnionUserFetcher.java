// Working replacement for the union SDK: passes the channel plugin's account results to the host callback.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public class HuoUnionUserFetcher {

    public static void accountSuccess(Mem mem) {
        UserToken userToken = new UserToken();
        userToken.cp_mem_id = mem.getMem_id();
        userToken.cp_user_token = mem.getUser_token();
        HuoUnionSDK.getInstance().setUserToken(userToken);
        HuoUnionSDK.getInstance().getCallback().onLoginSuccess(userToken);
    }

    public static void accountResult(int status, String message, boolean isSwitchAccount) {
        HuoUnionSDK.getInstance().getCallback().onLoginFail(status, message);
    }

    public static void onLogoutFinished(int status) {
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(status);
    }

    public static void onSubmitRoleEventResult(int status, String message) {
        HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(status, message);
    }
}
