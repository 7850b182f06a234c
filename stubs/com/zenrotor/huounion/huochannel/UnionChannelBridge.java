// Part of the working replacement for the union SDK: lets the union reach the channel plugin's package-private role upload.
package com.zenrotor.huounion.huochannel;

import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

public class UnionChannelBridge {

    private UnionChannelBridge() {
    }

    public static void uploadRoleInfo(HuoUnionUserInfo userInfo) {
        BelveNor.getInstance().uploadRoleInfo(userInfo);
    }
}
