// Working replacement for the union SDK's account entry: hands the host's account calls to the channel plugin.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.huochannel.BelveNor;
import com.zenrotor.huounion.huochannel.UnionChannelBridge;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionUser {

    private static final HuoUnionUser instance = new HuoUnionUser();

    private HuoUnionUser() {
    }

    public static HuoUnionUser getInstance() {
        return instance;
    }

    public void login() {
        BelveNor.getInstance().setSwitchAccount(false);
        BelveNor.getInstance().sdkLogin();
    }

    public void logout() {
        BelveNor.getInstance().sdkLogout();
    }

    public void switchAccount() {
        BelveNor.getInstance().setSwitchAccount(true);
        BelveNor.getInstance().switchAccount();
    }

    public void showFloatButton() {
        BelveNor.getInstance().showFloatView();
    }

    public void hideFloatButton() {
        BelveNor.getInstance().hideFloatView();
    }

    /**
     * The role is kept as the current game role (the channel plugin also reads it for payments).
     */
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        HuoUnionSDK.getInstance().setGameRole(userInfo);
        UnionChannelBridge.uploadRoleInfo(userInfo);
    }
}
