package com.belvenor;

public class XinyouManagerListener {
    /**
     * Eagerly built single instance. The constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static final XinyouManagerListener sington = new XinyouManagerListener();
    private XinyouListener mListener;
    private XinyouBottomListener xinyouBottomListener;
    public static XinyouManagerListener getInstance(){
        return sington;
    }
    private XinyouManagerListener(){}
    /**
     * Needs setConnectionStateBottomListener to have been called first.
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


}
