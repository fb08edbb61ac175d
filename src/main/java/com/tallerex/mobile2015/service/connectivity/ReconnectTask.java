/*
 * Runnable whose run() calls handleLogin on the given LoginController; it holds no state of its
 * own.
 */
package com.tallerex.mobile2015.service.connectivity;

class ReconnectTask implements Runnable {
    final LoginController presenter;

    ReconnectTask(LoginController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handleLogin();
    }
}
