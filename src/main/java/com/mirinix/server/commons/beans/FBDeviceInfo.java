/*
 * Carries the identifiers of one device's notification registration. Every field is a plain string
 * that is set and read back unchanged. The only logic is in toString, which keeps the two keys out
 * of log output in raw form.
 */
package com.mirinix.server.commons.beans;

import com.mirinix.server.commons.logging.LogDetailKt;

import java.util.StringJoiner;

public class FBDeviceInfo {
  private String id;
  private String notificationKey;
  private String registrationToken;
  private String brand;
  private String notificationKeyName;

  public String getNotificationKey() {
    return notificationKey;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setNotificationKey(String notificationKey) {
    this.notificationKey = notificationKey;
  }

  public String getRegistrationToken() {
    return registrationToken;
  }

  public void setRegistrationToken(String registrationToken) {
    this.registrationToken = registrationToken;
  }

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getNotificationKeyName() {
    return notificationKeyName;
  }

  public void setNotificationKeyName(String notificationKeyName) {
    this.notificationKeyName = notificationKeyName;
  }

  @Override
  public String toString() {
    // The id, brand and key name are printed as they are, but the notification key and
    // registration token go through LogDetailKt.truncateAPIKey first. A null field prints as
    // 'null' inside the quotes.
    return new StringJoiner(", ", FBDeviceInfo.class.getSimpleName() + "[", "]")
        .add("id='" + id + "'")
        .add("notificationKey='" + LogDetailKt.truncateAPIKey(notificationKey) + "'")
        .add("registrationToken='" + LogDetailKt.truncateAPIKey(registrationToken) + "'")
        .add("brand='" + brand + "'")
        .add("notificationKeyName='" + notificationKeyName + "'")
        .toString();
  }
}
