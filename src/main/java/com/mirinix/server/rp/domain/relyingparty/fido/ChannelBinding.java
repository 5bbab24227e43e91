/*
 * Empty type usable as an XML root element; it carries no fields.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ChannelBinding {
}
