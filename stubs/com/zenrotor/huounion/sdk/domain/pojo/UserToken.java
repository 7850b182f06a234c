// Working replacement for the union SDK: the logged-in account handed to the host.
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {

    public String cp_mem_id;
    public String cp_user_token;
}
