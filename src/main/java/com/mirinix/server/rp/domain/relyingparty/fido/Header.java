/*
 * Message header bound to the XML root name conformantHeader, holding op, appID, a Upv value and
 * serverData. FidoComplete and FidoDeregister cascade validation into it, but none of its fields
 * carry constraint annotations.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conformantHeader")
public class Header {

    private String op;
    private String appID;
    private Upv upv;
    private String serverData;

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppID() {
        return appID;
    }

    public void setUpv(Upv upv) {
        this.upv = upv;
    }

    public Upv getUpv() {
        return upv;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public String getServerData() {
        return serverData;
    }
}
