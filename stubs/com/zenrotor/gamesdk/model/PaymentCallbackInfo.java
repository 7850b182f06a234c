// Stand-in for the channel SDK: a payment that went through.
package com.zenrotor.gamesdk.model;

public class PaymentCallbackInfo {
}
