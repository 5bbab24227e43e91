/*
 * Holds an app id and a named user as a serializable key pair, and renders them as JSON for
 * toString.
 */
package com.mirinix.server.commons.beans;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPK implements Serializable {

  protected String rpAppId;
  protected String namedUser;

  public UserPK() {
  }

  public UserPK(String rpAppId, String namedUser) {
    this.rpAppId = rpAppId;
    this.namedUser = namedUser;
  }

  public String getRpAppId() {
    return rpAppId;
  }

  public void setRpAppId(String rpAppId) {
    this.rpAppId = rpAppId;
  }

  public String getNamedUser() {
    return namedUser;
  }

  public void setNamedUser(String namedUser) {
    this.namedUser = namedUser;
  }

  @Override
  public String toString() {
    return this.toJSON().toString();
  }

  /**
   * org.json drops a key whose value is null, so new UserPK("app", null) yields {"rpAppId":"app"}.
   * A JSONException is only printed, and the object built so far is still returned.
   */
  public JSONObject toJSON() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("rpAppId", rpAppId);
      jsonObject.put("namedUser", namedUser);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonObject;
  }
}
