// Working replacement for the union SDK: the results the union reports to the host.
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {

    void onInitResult(int status, String message);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int status, String message);

    void onPaySuccess();

    void onPayFail(int status, String message);

    void onLogoutFinished(int status);

    void onExitGameResult(int status);

    void submitRoleEventResult(int status, String message);
}
