/*
 * Keeps one TenantInfo as a JSON string under a single SharedPreferences key. Jackson is set to
 * field visibility ANY, so fields are serialized without getters. Writes and clears are
 * synchronized and use commit, which finishes the write before returning.
 */
package com.tallerex.mobile2015.data.repository.local;

import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.TenantInfo;

public class TenantDataCache {

	private static final Log2 logger = Log2.forClass(TenantDataCache.class);

	private static final String TENANT_DATA_KEY = "tenant_data_key";

	private final SharedPreferences prefs;

	public TenantDataCache(SharedPreferences preferences) {
		prefs = preferences;
	}

	public synchronized void cacheTenantData(TenantInfo tenantData) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

			String json = mapper.writeValueAsString(tenantData);
			prefs.edit().putString(TENANT_DATA_KEY, json).commit();
		} catch (JsonProcessingException e) {
			// A serialization failure is only logged, and the previously cached value stays.
			logger.error("Connectivity: cacheTenantData: ", e);
		}
	}

	public TenantInfo getTenantData() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		try {
			String json = prefs.getString(TENANT_DATA_KEY, null);

			logger.debug("Connectivity: getTenantData: cacheHit - " + (json != null));
			// A missing key and JSON that fails to parse both yield null, so callers can't tell
			// the two apart.
			return (json != null) ? mapper.readValue(json, TenantInfo.class) : null;
		} catch (Exception e) {
			logger.error("Connectivity: cacheTenantData: Exception ", e);
			return null;
		}
	}

	public synchronized void clearTenantData() {
		prefs.edit().remove(TENANT_DATA_KEY).commit();
	}
}
