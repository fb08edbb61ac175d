/*
 * Handles incoming Firebase push messages by reading the string map from RemoteMessage.getData()
 * and turning two message types into intents for SwyxMobileService. The tenant record is read from
 * the account preferences on every message, before the type is inspected. An INVITE carries a JSON
 * payload under the "SIP" key, which Jackson maps onto PushMessageModel by field access. It is
 * forwarded as a ConnectivityIntent only when the cached tenant domain equals the message's
 * serverId or is "default.local". A PING starts a ServerPingIntent without any tenant check, and
 * other or missing types are ignored.
 */
package com.tallerex.mobile2015.service.push;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.data.entity.intents.ServerPingIntent;
import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.service.SwyxMobileService;

import java.io.IOException;

/**
 * On a remote message of type "INVITE" or "PING" this service starts the SwyxMobileService.
 * An "INVITE" is only handled if it matches the cached tenant domain.
 *  "type" - defines the type of message that is sent
 *  "serverId" - defines the tenant domain the message is meant for
 */
public class SwyxFirebaseMessagingService extends FirebaseMessagingService {
    private static final Log2 log = Log2.forClass(SwyxFirebaseMessagingService.class);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The cache is rebuilt from the private "com.tallerex.mobile2015.ACCOUNT" preferences on
        // every message, so tenant data stored after an earlier push is seen here; a null result
        // only affects the INVITE branch.
        TenantInfo tenant = new TenantDataCache(this.getApplicationContext().getSharedPreferences("com.tallerex.mobile2015.ACCOUNT", Context.MODE_PRIVATE)).getTenantData();

        log.debug("Connectivity: onMessageReceived: " + remoteMessage.getData());

        String type = remoteMessage.getData().get("type");
        String serverId = remoteMessage.getData().get("serverId");
        // A message without a "type" entry is dropped here, because switching on a null String
        // would throw a NullPointerException.
        if (type == null)
            return;

        switch (type) {
            case "INVITE":
                log.debug("Connectivity: handle INVITE");

                // Without cached tenant data there is no domain to compare, so the INVITE is
                // dropped without logging.
                if(tenant==null)
                    return;

                // "default.local" is accepted for any push domain
                if(tenant.getTenantDomain().equals(serverId) || tenant.getTenantDomain().equals("default.local")) {
                    ObjectMapper mapper = new ObjectMapper();
                    // Visibility ANY on fields lets Jackson fill PushMessageModel fields of any
                    // access level, without needing setters.
                    mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
                    PushMessageModel pushModel;

                    try {
                        pushModel = mapper.readValue(remoteMessage.getData().get("SIP"), PushMessageModel.class);
                        startService(new ConnectivityIntent(pushModel, this.getApplicationContext(), SwyxMobileService.class));
                    } catch (JsonProcessingException e) {
                        log.error(e.toString());
                    } catch (IOException e) {
                        log.error(e.toString());
                    } catch (NullPointerException e) {
                        log.error("No user cached");
                    }
                } else {
                    // A mismatch is only logged; the INVITE is not forwarded.
                    log.debug("Connectivity: Tenant domain don't match => tenant domain: " + tenant.getTenantDomain()  + "; push domain: " + serverId);
                }
                break;
            case "PING":
                log.debug("Connectivity: handle PING - regardless of server Id");
                startService( new ServerPingIntent(this.getApplicationContext(), SwyxMobileService.class));
                break;
        }
    }
}
