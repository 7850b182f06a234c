// Stand-in for the channel SDK: a failed channel sign-in.
package com.zenrotor.gamesdk.model;

public class LoginErrorMsg {

    public int code;
    public String msg;
}
