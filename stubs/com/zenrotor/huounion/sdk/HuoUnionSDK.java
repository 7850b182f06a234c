// Working replacement for the union SDK: holds the state shared by the host side and the channel plugin.
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

public class HuoUnionSDK {

    private static final HuoUnionSDK instance = new HuoUnionSDK();

    private Activity context;
    private IHuoUnionSDKCallback callback;
    private IActivityListener activityListener;
    private HuoUnionUserInfo gameRole;
    private UserToken userToken;

    private HuoUnionSDK() {
    }

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    void setContext(Activity context) {
        this.context = context;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    void setCallback(IHuoUnionSDKCallback callback) {
        this.callback = callback;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setGameRole(HuoUnionUserInfo gameRole) {
        this.gameRole = gameRole;
    }

    /**
     * The token of the account that logged in last, or null before the first login.
     */
    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }
}
