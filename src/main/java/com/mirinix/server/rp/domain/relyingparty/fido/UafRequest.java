/*
 * Request message bound to the XML root name conformantUAFRequest, combining a Header, a challenge
 * string, a username and a Policy.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conformantUAFRequest")
public class UafRequest {

    private Header header;
    /**
     * None of the four fields has a validation annotation, so nothing here rejects a missing
     * challenge or header.
     */
    private String challenge;
    private String username;
    private Policy policy;

    public void setHeader(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public Policy getPolicy() {
        return policy;
    }
}
