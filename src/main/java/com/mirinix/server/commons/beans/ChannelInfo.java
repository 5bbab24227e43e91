/*
 * Holds an integer channel id and the UAFApplication it belongs to; the WEB and WINDOWS constants
 * sit beside the id, but the setter accepts any int.
 */
package com.mirinix.server.commons.beans;

public class ChannelInfo {

  public static final int WEB = 1;
  public static final int WINDOWS = 3;

  private int channelId;

  public UAFApplication application;

  public int getChannelId() {
    return channelId;
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  public UAFApplication getApplication() {
    return application;
  }

  public void setApplication(UAFApplication application) {
    this.application = application;
  }
}
