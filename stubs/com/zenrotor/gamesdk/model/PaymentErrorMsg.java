// Stand-in for the channel SDK: a payment that did not go through.
package com.zenrotor.gamesdk.model;

public class PaymentErrorMsg {

    public String msg;
}
