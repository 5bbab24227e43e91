package com.mirinix.server.rp.domain.relyingparty.fido;

public class FidoCompleteStatus {

    /**
     * Stays 0, the int default, when the no-argument constructor is used.
     */
    private int statusCode;

    public FidoCompleteStatus(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public FidoCompleteStatus() {

    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
