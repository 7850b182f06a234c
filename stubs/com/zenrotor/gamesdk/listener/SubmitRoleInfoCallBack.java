// Stand-in for the channel SDK: listener interface.
package com.zenrotor.gamesdk.listener;

public interface SubmitRoleInfoCallBack {

    void submitSuccess();

    void submitFail(String message);
}
