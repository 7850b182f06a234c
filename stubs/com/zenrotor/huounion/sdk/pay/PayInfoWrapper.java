// Working replacement for the union SDK: what the union hands the channel plugin for one payment.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

public class PayInfoWrapper {

    public PayInfo payInfo;
    public OrderInfo orderInfo;
}
