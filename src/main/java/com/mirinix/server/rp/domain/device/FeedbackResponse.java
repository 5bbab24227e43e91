/*
 * Wraps one ResponseEntity status that starts as a new instance, so getStatus is non-null unless
 * setStatus is given null.
 */
package com.mirinix.server.rp.domain.device;

import com.mirinix.server.rp.domain.common.ResponseEntity;

public class FeedbackResponse {

    private ResponseEntity status = new ResponseEntity();

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }
}
