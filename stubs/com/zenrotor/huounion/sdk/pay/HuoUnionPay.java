// Working replacement for the union SDK's payment entry: builds the union order and hands it to the channel plugin.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.huochannel.BelveNor;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

import java.util.UUID;

public class HuoUnionPay {

    private static final HuoUnionPay instance = new HuoUnionPay();

    private HuoUnionPay() {
    }

    public static HuoUnionPay getInstance() {
        return instance;
    }

    /**
     * The result reaches the host callback through HuoUnionPayFetcher.
     */
    public void pay(Order order) {
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(order.getCpOrderId());
        payInfo.setProductId(order.getProductId());
        payInfo.setProductName(order.getProductName());
        payInfo.setProductDesc(order.getProductDesc());
        payInfo.setProductCnt(order.getProductCnt());

        String orderId = UUID.randomUUID().toString().replace("-", "");

        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.payInfo = payInfo;
        wrapper.orderInfo = new OrderInfo(orderId, order.getExt());
        BelveNor.getInstance().showPay(wrapper, HuoUnionSDK.getInstance().getUserToken());
    }
}
