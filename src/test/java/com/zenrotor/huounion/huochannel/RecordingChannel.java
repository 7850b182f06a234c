package com.zenrotor.huounion.huochannel;

import com.google.gson.Gson;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.RoleInfo;

import java.lang.reflect.Field;

/** Test helper: takes the channel SDK's place, keeps the role and payment it gets, pays when told to. */
public class RecordingChannel extends ZenroTorManager {
    public RoleInfo role;
    public CustomPayParam pay;
    public boolean paying;
    private ZenroTorManager previous;

    /** Install before the channel init when roles are to be seen (the plugin keeps the manager it got then). */
    public static RecordingChannel install() throws Exception {
        RecordingChannel c = new RecordingChannel();
        c.previous = swap(c);
        return c;
    }

    public void restore() throws Exception {
        swap(previous);
    }

    private static ZenroTorManager swap(ZenroTorManager m) throws Exception {
        Field f = ZenroTorManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        ZenroTorManager old = (ZenroTorManager) f.get(null);
        f.set(null, m);
        return old;
    }

    /** All fields of a channel object as JSON, e.g. {"server_id":"1",...}. */
    public static String json(Object o) {
        return new Gson().toJson(o);
    }

    @Override
    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        role = roleInfo;
        super.setRole(roleInfo, callBack);
    }

    @Override
    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        pay = payParam;
        if (paying) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            super.showPay(payParam, listener);
        }
    }
}
