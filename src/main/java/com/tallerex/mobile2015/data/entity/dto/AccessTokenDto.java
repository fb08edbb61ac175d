/*
 * Holds the token pair and user id from a JSON token response. Jackson fills the three private
 * fields through their @JsonProperty keys and skips any keys it does not know. The getters and
 * setters only read and write those fields.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenDto {

    @JsonProperty("AccessToken")
    private String mAccessToken = null;

    @JsonProperty("RefreshToken")
    private String mRefreshToken = null;

    /**
     * Starts at -1, so a response with no UserId key leaves -1 rather than null; an explicit JSON
     * null still replaces it with null.
     */
    @JsonProperty("UserId")
    private Integer mUserId = -1;

    /**
     * @return access token
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * @return refresh token
     */
    public String getRefreshToken() {
        return mRefreshToken;
    }

    /**
     * @return userId
     */
    public Integer getUserId() {
        return mUserId;
    }

    /**
     * @param accessToken access token
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * @param refreshToken refresh token
     */
    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    /**
     * @param userId id
     */
    public void setUserId(Integer userId) {
        mUserId = userId;
    }
}
