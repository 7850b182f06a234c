// Working replacement for the union SDK: the union's own order for one payment.
package com.zenrotor.huounion.sdk.domain.pojo;

public class OrderInfo {

    private String orderId;
    private String ext;

    public OrderInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
