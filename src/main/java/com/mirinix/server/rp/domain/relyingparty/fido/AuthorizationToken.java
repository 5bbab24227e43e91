/*
 * Holds one token string, kept in a public field that is also reachable through a matching getter
 * and setter.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

public class AuthorizationToken {

    public String AUTH_TOKEN;

    public AuthorizationToken() {
    }

    public String getAUTH_TOKEN() {
        return AUTH_TOKEN;
    }

    public void setAUTH_TOKEN(String AUTH_TOKEN) {
        this.AUTH_TOKEN = AUTH_TOKEN;
    }
}
