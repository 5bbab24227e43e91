/*
 * Request body that carries assertions, an fcParams string and a Header, and is checked by Bean
 * Validation. A null fcParams is rejected, and the header, when present, is validated in turn
 * through @Valid.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import com.mirinix.server.rp.domain.relyingparty.fido.lists.AssertionList;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoComplete {
    /**
     * Starts as an empty AssertionList, so getAssertions returns non-null until setAssertions
     * replaces it.
     */
    private AssertionList assertions = new AssertionList();
    @NotNull(message = "The fcParams parameter in FidoComplete cannot be null.")
    private String fcParams;
    @Valid
    private Header header;

    public AssertionList getAssertions() {
        return assertions;
    }

    public void setAssertions(AssertionList assertions) {
        this.assertions = assertions;
    }

    public String getFcParams() {
        return fcParams;
    }

    public void setFcParams(String fcParams) {
        this.fcParams = fcParams;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
