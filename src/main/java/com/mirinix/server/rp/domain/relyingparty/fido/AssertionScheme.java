/*
 * Enum with the single constant UAFV1TLV, usable as an XML root element.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum AssertionScheme {
    UAFV1TLV;
    /*value "UAFV1TLV" */
}
