// Stand-in for the channel SDK: the result of a channel sign-in.
package com.zenrotor.gamesdk.model;

public class LogincallBack {

    public String mem_id;
    public String user_token;
    /**
     * Real-name result, null unless set.
     */
    public AuthInfo authInfo;

    public static class AuthInfo {

        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
