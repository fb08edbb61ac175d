/*
 * Contract for driving connectivity and login from service events: network switches, login
 * requests, pushes, stopping the cloud connector and ping, reset, and the status view to report
 * to.
 */
package com.tallerex.mobile2015.service.connectivity;

import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;
import com.tallerex.mobile2015.service.ServiceStatusView;

public interface ConnectivityPresenter {

    public void handleNetworkSwitch();

    public void handleLogin();

    public void stopCloudConnector();

    public void onPushUnsupported();

    public void stopPing();

    public void handlePush(PushMessageModel model);

    public void setView(ServiceStatusView view);

    public void reset();
}
