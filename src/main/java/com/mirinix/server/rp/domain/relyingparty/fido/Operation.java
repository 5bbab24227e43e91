/*
 * Enum of three constants, Reg, Auth and Dereg, usable as an XML root element.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum Operation {
    Reg, Auth, Dereg
}
