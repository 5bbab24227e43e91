/*
 * Pairs a long record id with an int IDP id; both default to zero until set.
 */
package com.mirinix.server.commons.beans;

public class IDPInfo {

  private long id;
  private int idpId;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getIdpId() {
    return idpId;
  }

  public void setIdpId(int idpId) {
    this.idpId = idpId;
  }
}
