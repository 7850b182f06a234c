// Working replacement for the union SDK: the order the game asks the union to pay.
package com.zenrotor.huounion.sdk.pay;

public class Order {

    private String ext;
    private int isStandard;
    private int productCnt;
    private String productDesc;
    private String productName;
    private String productId;
    private String cpOrderId;
    private float productPrice;
    private String currency;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public int getProductCnt() {
        return productCnt;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
