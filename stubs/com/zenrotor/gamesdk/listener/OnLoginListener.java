// Stand-in for the channel SDK: listener interface.
package com.zenrotor.gamesdk.listener;

import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;

public interface OnLoginListener {

    void loginSuccess(LogincallBack loginCallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
