/*
 * Holds the channel's login result: member id, user token and real-name details.
 */
package com.zenrotor.huounion.huochannel;

/**
 * 渠道登录结果（由渠道 LogincallBack 经 Gson 转换而来）
 */
public class HuoLogincallBack {
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
