/*
 * Delivers a result as an int code plus an untyped payload object.
 */
package com.belvenor;

/* 结果回调：结果编号见 XinyouCallBackNumber */
public interface XinyouListener {
    void onSuccess(int resultCode, Object object);
}
