/*
 * Keeps one access token in memory and mirrors it as JSON in a private SharedPreferences file
 * under the key "rest_token_model". The constructor loads whatever is stored, and getAccessToken
 * reloads from storage when memory is empty and throws when nothing can be read. storeToken maps a
 * DTO into a TenantCacheEntry for memory and writes the DTO itself to storage. resetToken clears
 * both copies, and hasTokenExpired checks only the in-memory entry against the clock, with a
 * margin.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.entity.mapper.AccessTokenEntityDataMapper;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AccessTokenManager {

    /**
     * 30 s, or 30000 ms. With lastUpdated = 1000 s the token counts as expired once the clock
     * passes 1000000 - 30000 = 970000 ms.
     */
    public static final long expiryMarginMillis = TimeUnit.SECONDS.toMillis(30);
    private static final Log2 log = Log2.forClass(AccessTokenManager.class);
    private SharedPreferences preferences;
    private TenantCacheEntry accessToken;

    public AccessTokenManager(Context context) {
        preferences = context.getSharedPreferences("com.tallerex.mobile2015.TOKEN", Context.MODE_PRIVATE);
        loadToken();
    }

    /**
     * A failed read is logged and leaves accessToken unchanged, so any earlier value is kept
     * rather than cleared.
     */
    private void loadToken() {
        ObjectMapper mapper = new ObjectMapper();

        try {
            accessToken = AccessTokenEntityDataMapper.transform(
                    mapper.readValue(preferences.getString("rest_token_model", ""), AccessTokenDto.class));
        } catch (IOException ex) {
            log.error("Connecvitity: initToken - " + ex);
        }
    }

    /**
     * This method is not synchronized and tries storage only once. If the token is still null it
     * throws, and every Call class here that reads a token fails before it builds its request.
     */
    public TenantCacheEntry getAccessToken() {
        if (accessToken == null) {
            loadToken();
        }
        if (accessToken == null) {
            log.debug("Connecvitity: getAccessToken - AccessToken not available");
            throw new RuntimeException("AccessToken not available");
        }
        return accessToken;
    }

    /**
     * This method never reloads from storage, so a token that is stored but not yet loaded reads
     * as expired.
     */
    public synchronized boolean hasTokenExpired() {
        if (accessToken == null) {
            log.debug("Connecvitity: hasTokenExpired - true");
            return true;
        }
        // lastUpdated is the expiry in seconds; the token counts as expired 30 s before it.
        return TimeUnit.SECONDS.toMillis(accessToken.lastUpdated) - expiryMarginMillis < System.currentTimeMillis();
    }

    /**
     * Putting null for the key removes it in SharedPreferences. commit writes synchronously, so
     * the next loadToken finds nothing.
     */
    public synchronized void resetToken() {
        log.debug("Connecvitity: resetToken()");
        accessToken = null;
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putString("rest_token_model", null);
        preferenceEditor.commit();
    }

    /**
     * The DTO is stored, not the mapped entry, because loadToken maps the DTO again on read. A
     * serialization failure is only logged.
     */
    private synchronized void saveToken(AccessTokenDto restTokenModel) {
        ObjectWriter writer = new ObjectMapper().writer();

        try {
            String json = writer.writeValueAsString(restTokenModel);
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putString("rest_token_model", json);
            preferenceEditor.commit();
        } catch (JsonProcessingException e) {
            log.error("Connecvitity: saveToken - " + e.getMessage());
        }
    }

    /**
     * Memory is set before storage. If saving fails, the new token still serves this process, but
     * a later reload finds the old stored value or none.
     */
    public void storeToken(AccessTokenDto accessTokenResult) {
        accessToken = AccessTokenEntityDataMapper.transform(accessTokenResult);
        saveToken(accessTokenResult);
    }
}
