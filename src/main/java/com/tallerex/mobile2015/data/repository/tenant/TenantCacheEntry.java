/*
 * Plain holder for one cached tenant's status, id, name and update time.
 */
package com.tallerex.mobile2015.data.repository.tenant;

public class TenantCacheEntry {

    public Integer status = -1;
    public String id;
    public String name;
    public long lastUpdated;

}
