/*
 * Builds a ContactEditor on each get() by resolving four Providers and passing them to
 * FeatureModule.createContactEditor. The order is scheduler, ContactRepository, a mapper from
 * ContactDetailsViewModel to Contact, then a Context. A null result is turned into
 * NullPointerException with the message below.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.contacts.ContactEditor;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.helper.ViewModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory2 implements Factory<ContactEditor> {
  private final FeatureModule module;

  private final Provider<SchedulerProvider> store;

  private final Provider<ContactRepository> settings;

  /**
   * The mapper works on a single Contact, unlike CallListFactory's mapper, which produces a list
   * of RecentCall.
   */
  private final Provider<ViewModelMapper<ContactDetailsViewModel, Contact>> network;

  /**
   * When wired to ContextFactory, this yields the application object held by AppModule.
   */
  private final Provider<Context> context;

  public SessionFactory2(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<ContactRepository> settings,
      Provider<ViewModelMapper<ContactDetailsViewModel, Contact>> network,
      Provider<Context> context) {
    this.module = module;
    this.store = store;
    this.settings = settings;
    this.network = network;
    this.context = context;
  }

  @Override
  public ContactEditor get() {
    // All four Providers are resolved before the module call, in argument order.
    return Preconditions.checkNotNull(
        module.createContactEditor(store.get(), settings.get(), network.get(), context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactEditor> create(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<ContactRepository> settings,
      Provider<ViewModelMapper<ContactDetailsViewModel, Contact>> network,
      Provider<Context> context) {
    return new SessionFactory2(module, store, settings, network, context);
  }
}
