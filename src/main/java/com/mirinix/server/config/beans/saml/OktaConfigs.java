/*
 * Holds an org URL and a token bound from the flat keys okta.client.orgUrl and okta.client.token.
 * Both stay null when absent, and both config beans nest this object under oktaConfigs.
 */
package com.mirinix.server.config.beans.saml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OktaConfigs{
    @JsonProperty("okta.client.orgUrl")
	private String oktaOrgUrl;
    @JsonProperty("okta.client.token")
	private String oktaToken;

	public String getOktaOrgUrl() {
		return oktaOrgUrl;
	}

	public void setOktaOrgUrl(String oktaOrgUrl) {
		this.oktaOrgUrl = oktaOrgUrl;
	}

	public String getOktaToken() {
		return oktaToken;
	}

	public void setOktaToken(String oktaToken) {
		this.oktaToken = oktaToken;
	}
    
}
