/*
 * Data holder for the channel-binding values placed in the final challenge JSON. Gson writes its
 * four strings under the keys serverEndPoint, tlsServerCertificate, tlsUnique and cid_pubkey. A
 * new instance has every field null, and default Gson leaves null fields out. An untouched
 * instance therefore serialises as {}, which is how getFinalChallenge emits it.
 */
package com.mirinix.server.commons.fido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelBindings {

    @SerializedName("serverEndPoint")
    @Expose
    private String mServerEndPoint;

    @SerializedName("tlsServerCertificate")
    @Expose
    private String mTlsServerCertificate;

    @SerializedName("tlsUnique")
    @Expose
    private String mTlsUnique;

    @SerializedName("cid_pubkey")
    @Expose
    private String mCidPubkey;

    /**
     * Every field starts null. Callers set only the bindings they have.
     */
    public ChannelBindings() {
        init();
    }

    private void init() {
        mServerEndPoint = null;
        mTlsServerCertificate = null;
        mTlsUnique = null;
        mCidPubkey = null;
    }

    public boolean isValid() {

        boolean valid = true;

        return valid;
    }

    public String getServerEndPoint() {
        return mServerEndPoint;
    }

    public void setServerEndPoint(String serverEndPoint) {
        this.mServerEndPoint = serverEndPoint;
    }

    public String getTlsServerCertificate() {
        return mTlsServerCertificate;
    }

    public void setTlsServerCertificate(String tlsServerCertificate) {
        this.mTlsServerCertificate = tlsServerCertificate;
    }

    public String getTlsUnique() {
        return mTlsUnique;
    }

    public void setTlsUnique(String tlsUnique) {
        this.mTlsUnique = tlsUnique;
    }

    public String getCidPubkey() {
        return mCidPubkey;
    }

    public void setCidPubkey(String cidPubkey) {
        this.mCidPubkey = cidPubkey;
    }
}
