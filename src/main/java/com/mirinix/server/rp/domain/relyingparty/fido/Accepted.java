/*
 * Holder for a list of aaid strings, bound to the XML root name conformantAccepted, whose getter
 * returns the stored list reference.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conformantAccepted")
public class Accepted {

    private List<String> aaid;

    public void setAaid(List<String> aaid) {
        this.aaid = aaid;
    }

    public List<String> getAaid() {
        return aaid;
    }
}
