/*
 * Same shape as Accepted, but bound to the XML root name conformantDisallowed; it holds a list of
 * aaid strings.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conformantDisallowed")
public class Disallowed {

    private List<String> aaid;

    public void setAaid(List<String> aaid) {
        this.aaid = aaid;
    }

    public List<String> getAaid() {
        return aaid;
    }
}
