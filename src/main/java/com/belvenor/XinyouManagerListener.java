/*
 * A single shared relay that passes result codes to two listeners set beforehand: callback goes to
 * the XinyouBottomListener, and success and both statusCode forms go to the game's XinyouListener.
 * Each send dereferences its listener directly, so the matching setter must run first.
 */
package com.belvenor;

import java.util.HashMap;
import java.util.Map;

public class XinyouManagerListener {
    /**
     * Built once when the class loads; with the private constructor, getInstance is the only way
     * to reach it.
     */
    private static final XinyouManagerListener singleton = new XinyouManagerListener();
    private XinyouListener mListener;
    private XinyouBottomListener xinyouBottomListener;
    public static XinyouManagerListener getInstance(){
        return singleton;
    }
    private XinyouManagerListener(){}
    /**
     * Unlike the other senders, this one goes to the bottom listener, so it needs
     * setConnectionStateBottomListener and not setXinyouListener.
     */
    public void callback(int failnumber,String failmessage){
        xinyouBottomListener.callback(failnumber,failmessage);
    }

    public void success(int number,String message){
        mListener.onSuccess(number,message);

    }


    public void setConnectionStateBottomListener(XinyouBottomListener xinyouBottomListener) {
        this.xinyouBottomListener = xinyouBottomListener;
    }

    /**
     * The game's listener; needed before any result code is sent.
     */
    public void setXinyouListener(XinyouListener listener) {
        this.mListener = listener;
    }

    public void statusCode(int number) {
        // The code-only form sends an empty string as the data, for example statusCode(1001) gives
        // onSuccess(1001, "").
        mListener.onSuccess(number, "");
    }

    /**
     * Hands uid and uname on in a map, as the channel login does.
     */
    public void statusCode(int number, String uid, String uname) {
        // A new map is built per call; HashMap keeps null values, so a null uid still arrives
        // under the "uid" key.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("uname", uname);
        mListener.onSuccess(number, map);
    }


}
