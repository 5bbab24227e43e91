package com.mirinix.server.commons.beans;

/**
 * Urban Airship push details of a device; the id is filled from the owning device's deviceId.
 */
public class UADeviceInfo {
  private String id;
  private String channelId;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }
}
