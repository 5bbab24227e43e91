/*
 * A HashMap from string keys to arbitrary values, with constants naming four keys; the
 * constructors store the session id under "id" and, in the two-argument form, the auth token under
 * "authToken".
 */
package com.mirinix.server.rp.domain.relyingparty;

import java.util.HashMap;

public class UAFSession extends HashMap<String, Object> {

    //Fields

    public static final String SESSION_ID = "id";
    public static final String AUTH_TOKEN = "authToken";
    public static final String NAMED_USER = "namedUser";
    public static final String MACHINE = "machine";
    
    //Constructors

    public UAFSession() {

    }

    public UAFSession(String sessionId) {
        put(SESSION_ID, sessionId);
    }    

    public UAFSession(String sessionId, String authToken) {
        this(sessionId);
        put(AUTH_TOKEN, authToken);
    }

}
