/*
 * Produces a ContactsViewModelAction for ContactsViewModel by resolving five Providers on each
 * get() and passing them to RepositoryModule.createItemLoader. The order is scheduler,
 * ContactRepository, a ContactFilter-to-ContactsViewModel converter, a mapper to a Contact list,
 * then AccountSettings. The converter and mapper types line up with
 * RepositoryModule.createRemoteSource and createLocalSource, which build them.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.ViewModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class ItemListFactory implements Factory<ContactsViewModelAction<ContactsViewModel>> {
  private final RepositoryModule module;

  private final Provider<SchedulerProvider> store;

  private final Provider<ContactRepository> handler;

  /**
   * Must yield a Converter from ContactFilter to ContactsViewModel.
   * RepositoryModule.createRemoteSource returns one backed by ContactRequestConverter.
   */
  private final Provider<Converter<ContactFilter, ContactsViewModel>> itemSource;

  /**
   * RepositoryModule.createLocalSource returns a matching mapper backed by ContactListMapper.
   */
  private final Provider<ViewModelMapper<ContactsViewModel, List<Contact>>> listSource;

  private final Provider<AccountSettings> deviceInfo;

  public ItemListFactory(RepositoryModule module,
      Provider<SchedulerProvider> store, Provider<ContactRepository> handler,
      Provider<Converter<ContactFilter, ContactsViewModel>> itemSource,
      Provider<ViewModelMapper<ContactsViewModel, List<Contact>>> listSource,
      Provider<AccountSettings> deviceInfo) {
    this.module = module;
    this.store = store;
    this.handler = handler;
    this.itemSource = itemSource;
    this.listSource = listSource;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public ContactsViewModelAction<ContactsViewModel> get() {
    // Argument order must follow createItemLoader's parameter list. Swapping itemSource and
    // listSource would not compile, since their types differ.
    return Preconditions.checkNotNull(
        module.createItemLoader(store.get(), handler.get(), itemSource.get(), listSource.get(), deviceInfo.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsViewModelAction<ContactsViewModel>> create(
      RepositoryModule module, Provider<SchedulerProvider> store,
      Provider<ContactRepository> handler,
      Provider<Converter<ContactFilter, ContactsViewModel>> itemSource,
      Provider<ViewModelMapper<ContactsViewModel, List<Contact>>> listSource,
      Provider<AccountSettings> deviceInfo) {
    return new ItemListFactory(module, store, handler, itemSource, listSource, deviceInfo);
  }
}
