/*
 * Result of a completion call, read from JSON with capitalized keys Response, Error, Success and
 * Result plus userInfo. Unknown JSON properties are ignored, and toString prints every field for
 * logging or debugging.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class FidoServerCompleteResponse {
    /**
     * Fields are named with a capital letter; inside methods, Result as an expression resolves to
     * the field, not the type.
     */
    private String Response;
    private String Error;
    private String Success;
    private Result Result;
    private String userInfo;

    /**
     * Jackson would derive the name success from getSuccess, so the annotation keeps the
     * capitalized key Success on both read and write.
     */
    @JsonProperty("Success")
    public String getSuccess() {
        return Success;
    }

    @JsonProperty("Success")
    public void setSuccess(String success) {
        Success = success;
    }

    /**
     * Pins the JSON key to Response instead of the derived response.
     */
    @JsonProperty("Response")
    public String getResponse() {
        return Response;
    }

    @JsonProperty("Response")
    public void setResponse(String response) {
        Response = response;
    }

    /**
     * Pins the JSON key to Error instead of the derived error.
     */
    @JsonProperty("Error")
    public String getError() {
        return Error;
    }

    @JsonProperty("Error")
    public void setError(String error) {
        Error = error;
    }

    /**
     * Pins the JSON key to Result instead of the derived result.
     */
    @JsonProperty("Result")
    public Result getResult() {
        return Result;
    }

    @JsonProperty("Result")
    public void setResult(Result result) {
        Result = result;
    }

    @JsonProperty("userInfo")
    public String getUserInfo() {
        return userInfo;
    }

    @JsonProperty("userInfo")
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "FidoServerCompleteResponse{" +
                "Response='" + Response + '\'' +
                ", Error='" + Error + '\'' +
                ", Success='" + Success + '\'' +
                ", Result=" + Result +
                ", userInfo='" + userInfo + '\'' +
                '}';
    }
}
