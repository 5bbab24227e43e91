/*
 * Two constants, registration and authentication, typing both verification session classes.
 */
package com.mirinix.server.rp.domain.relyingparty;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum VerificationType {
	
	registration,
	authentication

}
