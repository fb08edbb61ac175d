/*
 * Keeps the stored OEM id in step with incoming tenant info and tells registered listeners when it
 * changes. applyOemInfo compares the incoming id with AccountSettings.getOemId and writes it with
 * setOemId only when they differ. It then calls each listener in the order they were added.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.TenantInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrandingManager {

    private static final Log2 log = Log2.forClass(BrandingManager.class);

    private final AccountSettings settings;
    /**
     * The list is insertion-ordered and free of duplicates, because addListener checks contains
     * first; registering the same listener twice yields one callback.
     */
    private final List<BrandingListener> listeners;

    public BrandingManager(AccountSettings settings) {
        this.settings = settings;
        listeners = new ArrayList<>();
    }

    /**
     * Null tenant info is ignored. Only a changed OEM id triggers any work. If setOemId fails,
     * the error is logged and listeners are still notified.
     */
    public void applyOemInfo(TenantInfo tenantInfo) {
        log.debug("storeOemIdForBranding " + tenantInfo);
        if (tenantInfo == null) {
            return;
        }
        log.debug("oem id " + tenantInfo.getOemId());
        // getOemId must not return null here. An incoming null id against a stored non-null one
        // counts as a change, since equals(null) is false.
        if (!settings.getOemId().equals(tenantInfo.getOemId())) {
            try {
                settings.setOemId(tenantInfo.getOemId());
            } catch (Exception e) {
                log.error("storeOemIdForBranding Exception: ", e);
            }
            notifyBrandingChanged();
        }
    }

    public void removeListener(BrandingListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    private void notifyBrandingChanged() {
        log.debug("Branding has changed");
        // An explicit Iterator is used so that iterator.remove can drop a failing listener
        // mid-loop without a ConcurrentModificationException.
        Iterator<BrandingListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            try {
                BrandingListener listener = iterator.next();
                listener.onBrandingChanged();
            } catch (Exception e) {
                // listeners that fail are dropped
                iterator.remove();
            }
        }
    }

    public void addListener(BrandingListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface BrandingListener {
        void onBrandingChanged();
    }

}
