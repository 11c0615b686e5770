/*
 * Account payload returned by both login and pay: the user name and the VIP flag.
 */
package com.gardaria.street.net.res;

public class LoginRes {
    private String userName;
    private boolean vip;

    public String getUserName() {
        return userName;
    }

    public boolean isVip() {
        return vip;
    }
}
