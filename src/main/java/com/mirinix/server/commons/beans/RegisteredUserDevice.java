/*
 * Describes one device registered to a user: its identity, its keys, a creation time and optional
 * push-channel details. The long constructor builds the nested FBDeviceInfo and UADeviceInfo only
 * when their key input is non-blank, so either may stay null. The back link to RegisteredUser is
 * kept out of Jackson and Gson output to avoid a cycle. toString shortens the two key fields
 * before they can reach a log.
 */
package com.mirinix.server.commons.beans;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.google.gson.annotations.Expose;
import com.mirinix.server.commons.logging.LogDetailKt;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.StringJoiner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * With FIELD access, JAXB binds the fields directly rather than the getters, and that includes the
 * public registeredUser field.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RegisteredUserDevice implements Serializable {
  /**
   * Boxed, so it is null until setId is called; neither constructor assigns it.
   */
  private Long id;

  private String deviceId;

  private String protocolVersion;

  private String friendlyName;

  private String modelNumber;

  private Timestamp createDate;

  private String pushId;

  private UADeviceInfo uaDeviceInfo;

  private FBDeviceInfo fbDeviceInfo;

  private DeviceAttributes deviceAttributes;

  private String machineId;

  private String deviceKey;

  private String authenticationKey;

  private String fidoUsername;

  @Expose(serialize = false, deserialize = false)
  @JsonBackReference
  public RegisteredUser registeredUser;

  public RegisteredUserDevice() {
  }

  /**
   * id and deviceAttributes are not among the parameters and stay null. Everything else is copied,
   * except the push fields, which feed the nested info objects.
   */
  public RegisteredUserDevice(
      String deviceId,
      String protocolVersion,
      String friendlyName,
      String modelNumber,
      String pushId,
      Date updateDate,
      String deviceKey,
      String authenticationKey,
      String fidoUsername,
      String machineId,
      String fbNotificationKey,
      String fbRegistrationToken,
      String fbBrand,
      String fbNotificationKeyName,
      String uaChannelId
  ) {
    this.deviceId = deviceId;
    this.protocolVersion = protocolVersion;
    this.friendlyName = friendlyName;
    this.modelNumber = modelNumber;
    // The updateDate argument becomes createDate, kept to the millisecond. A null date leaves
    // createDate null instead of throwing.
    this.createDate = updateDate != null ? new Timestamp(updateDate.getTime()) : null;
    this.pushId = pushId;
    this.deviceKey = deviceKey;
    this.authenticationKey = authenticationKey;
    this.fidoUsername = fidoUsername;
    this.machineId = machineId;
    // isNotBlank rejects null, empty and whitespace-only keys. For example, a key of "  " with a
    // valid registration token still leaves fbDeviceInfo null. Once the key passes, the token,
    // brand and key name are copied even if they are null.
    if (StringUtils.isNotBlank(fbNotificationKey)) {
      FBDeviceInfo fbDeviceInfo = new FBDeviceInfo();
      // The nested record reuses the device's own deviceId as its id.
      fbDeviceInfo.setId(deviceId);
      fbDeviceInfo.setNotificationKey(fbNotificationKey);
      fbDeviceInfo.setRegistrationToken(fbRegistrationToken);
      fbDeviceInfo.setBrand(fbBrand);
      fbDeviceInfo.setNotificationKeyName(fbNotificationKeyName);
      this.fbDeviceInfo = fbDeviceInfo;
    }
    // Built only for a non-blank channel id, which is the sole field copied besides the shared
    // deviceId.
    if (StringUtils.isNotBlank(uaChannelId)) {
      UADeviceInfo uaDeviceInfo = new UADeviceInfo();
      uaDeviceInfo.setId(deviceId);
      uaDeviceInfo.setChannelId(uaChannelId);
      this.uaDeviceInfo = uaDeviceInfo;
    }
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getProtocolVersion() {
    return protocolVersion;
  }

  public void setProtocolVersion(String protocolVersion) {
    this.protocolVersion = protocolVersion;
  }

  public String getFriendlyName() {
    return friendlyName;
  }

  public void setFriendlyName(String friendlyName) {
    this.friendlyName = friendlyName;
  }

  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public String getDeviceKey() {
    return deviceKey;
  }

  public void setDeviceKey(String deviceKey) {
    this.deviceKey = deviceKey;
  }

  public String getAuthenticationKey() {
    return authenticationKey;
  }

  public void setAuthenticationKey(String authenticationKey) {
    this.authenticationKey = authenticationKey;
  }

  public String getFidoUsername() {
    return fidoUsername;
  }

  public void setFidoUsername(String fidoUsername) {
    this.fidoUsername = fidoUsername;
  }

  public Timestamp getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Timestamp createDate) {
    this.createDate = createDate;
  }

  public RegisteredUser getRegisteredUser() {
    return registeredUser;
  }

  public void setRegisteredUser(RegisteredUser registeredUser) {
    this.registeredUser = registeredUser;
  }

  public UADeviceInfo getUaDeviceInfo() {
    return uaDeviceInfo;
  }

  public void setUaDeviceInfo(UADeviceInfo uaDeviceInfo) {
    this.uaDeviceInfo = uaDeviceInfo;
  }

  public FBDeviceInfo getFbDeviceInfo() {
    return fbDeviceInfo;
  }

  public void setFbDeviceInfo(FBDeviceInfo fbDeviceInfo) {
    this.fbDeviceInfo = fbDeviceInfo;
  }

  public DeviceAttributes getDeviceAttributes() {
    return deviceAttributes;
  }

  public void setDeviceAttributes(DeviceAttributes deviceAttributes) {
    this.deviceAttributes = deviceAttributes;
  }

  public String getPushId() {
    return pushId;
  }

  public void setPushId(String pushId) {
    this.pushId = pushId;
  }

  public String getMachineId() {
    return machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  @Override
  public String toString() {
    // Nested objects print through their own toString, so a missing FB or UA record shows as null.
    // deviceKey and authenticationKey go through LogDetailKt.truncateDeviceKey, while the other
    // strings appear in full.
    return new StringJoiner(", ", RegisteredUserDevice.class.getSimpleName() + "[", "]")
        .add("id=" + id)
        .add("deviceId='" + deviceId + "'")
        .add("protocolVersion='" + protocolVersion + "'")
        .add("friendlyName='" + friendlyName + "'")
        .add("modelNumber='" + modelNumber + "'")
        .add("createDate=" + createDate)
        .add("pushId='" + pushId + "'")
        .add("uaDeviceInfo=" + uaDeviceInfo)
        .add("fbDeviceInfo=" + fbDeviceInfo)
        .add("deviceAttributes=" + deviceAttributes)
        .add("machineId='" + machineId + "'")
        .add("deviceKey='" + LogDetailKt.truncateDeviceKey(deviceKey) + "'")
        .add("authenticationKey='" + LogDetailKt.truncateDeviceKey(authenticationKey) + "'")
        .add("fidoUsername='" + fidoUsername + "'")
        .add("registeredUser=" + registeredUser)
        .toString();
  }
}
