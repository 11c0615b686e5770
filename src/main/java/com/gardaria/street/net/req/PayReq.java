/*
 * Request body for pay, naming the user by the stored user name.
 */
package com.gardaria.street.net.req;

public class PayReq {
    private String userName;

    public PayReq(String userName) {
        this.userName = userName;
    }
}
