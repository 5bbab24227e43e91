/*
 * Gson-mapped holder for the final challenge, written under the keys appID, facetID, challenge and
 * channelBinding. getFinalChallenge fills the three strings through setters and keeps the default
 * ChannelBindings. It then serialises the object to JSON and Base64-encodes it.
 */
package com.mirinix.server.commons.fido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalChallengeParams {
    @SerializedName("appID")
    @Expose
    private String mAppId;

    @SerializedName("facetID")
    @Expose
    private String mFacetId;

    @SerializedName("challenge")
    @Expose
    private String mChallenge;

    @SerializedName("channelBinding")
    @Expose
    private ChannelBindings mChannelBindings;

    /**
     * Starts with empty strings and an empty ChannelBindings, so no field is null until a setter
     * or the four-argument constructor supplies null.
     */
    public FinalChallengeParams() {
        init();
    }

    private void init() {
        mAppId = "";
        mFacetId = "";
        mChallenge = "";
        mChannelBindings = new ChannelBindings();
    }

    /**
     * Stores the given ChannelBindings reference as is, so later changes to that object show up in
     * this one.
     */
    public FinalChallengeParams(String appId, String facetId, String challenge, ChannelBindings channelBindings) {
        this.mAppId = appId;
        this.mFacetId= facetId;
        this.mChallenge = challenge;
        this.mChannelBindings = channelBindings;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getFacetId() {
        return mFacetId;
    }

    public void setFacetId(String facetId) {
        this.mFacetId = facetId;
    }

    public String getChallenge() {
        return mChallenge;
    }

    public void setChallenge(String challenge) {
        this.mChallenge = challenge;
    }

    public ChannelBindings getChannelBindings() {
        return mChannelBindings;
    }

    public void setChannelBindings(ChannelBindings channelBindings) {
        this.mChannelBindings = channelBindings;
    }
}
