/*
 * Posted by ConnectivityPresenterImpl.onFailure ten seconds after a LoginConnectException; running
 * it calls handleLogin again.
 */
package com.tallerex.mobile2015.service.connectivity;

class RetryCloudConnectorTask implements Runnable {
    final ConnectivityPresenterImpl presenter;

    RetryCloudConnectorTask(ConnectivityPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handleLogin();
    }
}
