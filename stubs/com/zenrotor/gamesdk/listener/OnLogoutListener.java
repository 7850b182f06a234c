// Stand-in for the channel SDK: listener interface.
package com.zenrotor.gamesdk.listener;

public interface OnLogoutListener {

    void logoutSuccess(int type, String code, String message);

    void logoutError(int type, String code, String message);
}
