/*
 * Request body with the trimmed account and password entered on the login screen.
 */
package com.gardaria.street.net.req;

public class LoginReq {
    private String userName;
    private String password;

    public LoginReq(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
