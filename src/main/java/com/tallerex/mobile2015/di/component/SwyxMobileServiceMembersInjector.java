/*
 * Single field injection entry point for SwyxMobileService.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.service.SwyxMobileService;

public interface SwyxMobileServiceMembersInjector {

    void inject(SwyxMobileService swyxMobileService);
}
