/*
 * Gathers two lists of push configurations and a default key into one JAXB root element, so the
 * set can be marshalled as a single XML document.
 */
package com.mirinix.server.commons.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PushConfigsContainerBean {

	private ArrayList<UAPushConfig> uaPushConfigs;
	private ArrayList<FBPushConfig> fbPushConfigs;
	private String defaultPushKey;
	
	/**
	 * The lists start empty, so the getters return an empty list rather than null unless a setter
	 * is later given null.
	 */
	public PushConfigsContainerBean() {
		
		this.uaPushConfigs = new ArrayList<UAPushConfig>();
		this.fbPushConfigs = new ArrayList<FBPushConfig>();
	}
	
	@XmlElement
	public ArrayList<UAPushConfig> getUaPushConfigs() {
		return uaPushConfigs;
	}

	public void setUaPushConfigs(ArrayList<UAPushConfig> uaPushConfigs) {
		this.uaPushConfigs = uaPushConfigs;
	}

	@XmlElement
	public ArrayList<FBPushConfig> getFbPushConfigs() {
		return fbPushConfigs;
	}

	public void setFbPushConfigs(ArrayList<FBPushConfig> fbPushConfigs) {
		this.fbPushConfigs = fbPushConfigs;
	}

	public String getDefaultPushKey() {
		return defaultPushKey;
	}

	public void setDefaultPushKey(String defaultPushKey) {
		this.defaultPushKey = defaultPushKey;
	}

}
