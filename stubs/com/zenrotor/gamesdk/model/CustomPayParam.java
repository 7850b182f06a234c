// Stand-in for the channel SDK: the payment the game asks the channel for.
package com.zenrotor.gamesdk.model;

public class CustomPayParam {

    private float product_price;
    private String cp_order_id;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String ext;
    private String currency;
    private RoleInfo role;

    public float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRole(RoleInfo role) {
        this.role = role;
    }
}
