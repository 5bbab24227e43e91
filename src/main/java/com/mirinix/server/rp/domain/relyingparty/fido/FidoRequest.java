/*
 * Incoming request with an op string, a FidoContext and optional Extras; op and context must be
 * non-null.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoRequest {
    @NotNull
    private String op;

    @NotNull
    private FidoContext context;

    /**
     * May stay null; getExtras then returns null.
     */
    private Extras extras;

    public Extras getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "FidoRequest{" +
                "op='" + op + '\'' +
                ", context=" + context +
                ", extras=" + extras +
                '}';
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public FidoContext getContext() {
        return context;
    }

    public void setContext(FidoContext context) {
        this.context = context;
    }
}
