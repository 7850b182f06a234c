// Stand-in for the channel SDK: listener interface.
package com.zenrotor.gamesdk.listener;

public interface OnInitSdkListener {

    void initSuccess(String code, String message);

    void initError(String code, String message);
}
