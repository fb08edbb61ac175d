/*
 * Dagger factory that exposes a PjsipManagerImpl as a SipService. It takes the instance from its
 * provider, passes it to the module's bindPjsipManager, then returns that same instance.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.repository.SipService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePjsipFactory implements Factory<SipService> {
  private final AppModule module;
  private final Provider<PjsipManagerImpl> pjsipManagerProvider;

  public ProvidePjsipFactory(AppModule module, Provider<PjsipManagerImpl> pjsipManagerProvider) {
    this.module = module;
    this.pjsipManagerProvider = pjsipManagerProvider;
  }

  @Override public SipService get() {
    PjsipManagerImpl impl = pjsipManagerProvider.get();
    // The value returned below is the provider's own instance, not anything produced by
    // bindPjsipManager.
    module.bindPjsipManager(impl);
    // The check runs after the module call, so a null instance reaches bindPjsipManager before
    // this throws.
    Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }

  public static Factory<SipService> create(AppModule module,
      Provider<PjsipManagerImpl> pjsipManagerProvider) {
    return new ProvidePjsipFactory(module, pjsipManagerProvider);
  }
}
