/*
 * Converts an access-token DTO into a TenantCacheEntry, with the user id in status, the access
 * token in id and the refresh token in name. It stores an expiry in epoch seconds in lastUpdated.
 * A null DTO yields null.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.io.IOException;

public class AccessTokenEntityDataMapper {
    public static TenantCacheEntry transform(AccessTokenDto accessTokenDto){
        TenantCacheEntry tenantCacheEntry = null;
        if (accessTokenDto != null){
            tenantCacheEntry = new TenantCacheEntry();
            tenantCacheEntry.status = accessTokenDto.getUserId();
            tenantCacheEntry.id = accessTokenDto.getAccessToken();
            tenantCacheEntry.name = accessTokenDto.getRefreshToken();
            try {
                // expiry (in seconds) read from the parsed access token
                tenantCacheEntry.lastUpdated = com.google.api.client.json.webtoken.JsonWebSignature.parse(com.google.api.client.json.jackson2.JacksonFactory.getDefaultInstance(), accessTokenDto.getAccessToken()).getPayload().getExpirationTimeSeconds();
            } catch (IOException e) {
                // If the access token cannot be parsed as a signed JSON web token, the expiry
                // falls back to two minutes from now, in seconds: a currentTimeMillis of 5,000,000
                // gives 5,000 + 120 = 5,120.
                tenantCacheEntry.lastUpdated = System.currentTimeMillis()/1000+60*2L;
            }

        }
        return tenantCacheEntry;
    }
}
