/*
 * Names the user a request is for, plus an optional transaction string; null fields are left out
 * of JSON output.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class FidoContext {
    @NotNull
    private String userName;
    /**
     * Marks transaction as optional in XML binding.
     */
    @XmlElement(required = false)
    private String transaction;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "FidoContext{" +
                "userName='" + userName + '\'' +
                ", transaction='" + transaction + '\'' +
                '}';
    }
}
