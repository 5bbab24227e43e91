/*
 * Policy bound to the XML root name conformantPolicy, pairing nested accepted groups with a flat
 * disallowed list.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conformantPolicy")
public class Policy {

    /**
     * List of lists, for example [[A, B], [C]] holds two inner groups of Accepted entries.
     */
    private List<List<Accepted>> accepted;

    private List<Disallowed> disallowed;

    public void setAccepted(List<List<Accepted>> accepted) {
        this.accepted = accepted;
    }

    public List<List<Accepted>> getAccepted() {
        return accepted;
    }

    public void setDisallowed(List<Disallowed> disallowed) {
        this.disallowed = disallowed;
    }

    public List<Disallowed> getDisallowed() {
        return disallowed;
    }
}
