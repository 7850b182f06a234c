// Working replacement for the union SDK: the union account a channel login turns into.
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {

    private String mem_id;
    private String user_token;
    /**
     * 1 = not verified, 2 = verified.
     */
    private int is_auth;
    private String real_name;
    private String id_card;

    public Mem(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }

    public String getMem_id() {
        return mem_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
