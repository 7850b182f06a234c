/*
 * Delivers one failure as an int code plus a message string.
 */
package com.belvenor;

/* 失败回调 */
public interface XinyouBottomListener {
    void callback(int failnumber, String failmessage);
}
