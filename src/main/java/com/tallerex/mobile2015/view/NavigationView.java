/*
 * Lifecycle callbacks for a host component, covering resume, pause, stop, destroy and restart.
 */
package com.tallerex.mobile2015.view;

public interface NavigationView {

    void onResume4();
    void onPause4();
    void onStop4();
    void onDestroy4();
    void onRestart();


}
