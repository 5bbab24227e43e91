package com.mirinix.server.rp.domain.relyingparty.fido;

import com.mirinix.server.rp.domain.common.ResponseEntity;

/**
 * Pairs a status with a response body of any type T, as FidoInitResponse does for its one type.
 */
public class FidoResponse<T> {
    private ResponseEntity status;
    private T response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
