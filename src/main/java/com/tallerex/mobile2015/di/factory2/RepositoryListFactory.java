/*
 * Assembles the List<ContactDatasource> that Dagger injects by passing four sources, remote,
 * XingContactRepository, local and phonebook, to AppModule.createAdapterList. Each provider field
 * is matched to its source by its generic type: accountRepositoryProvider yields the
 * RemoteContactDatasource, sessionRepositoryProvider the XingContactRepository,
 * callRepositoryProvider the LocalContactDatasource and settingsRepositoryProvider the
 * PhonebookContactDatasource. Nothing is resolved at construction, and every get() asks all four
 * providers again.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.contact.ContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.LocalContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.PhonebookContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.RemoteContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.XingContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class RepositoryListFactory implements Factory<List<ContactDatasource>> {
  private final AppModule module;
  private final Provider<RemoteContactDatasource> accountRepositoryProvider;
  private final Provider<XingContactRepository> sessionRepositoryProvider;
  private final Provider<LocalContactDatasource> callRepositoryProvider;
  private final Provider<PhonebookContactDatasource> settingsRepositoryProvider;

  /**
   * The constructor and create take the providers in createAdapterList's parameter order. All four
   * element types differ, so passing two of them in swapped positions fails to compile.
   */
  public RepositoryListFactory(AppModule module, Provider<RemoteContactDatasource> accountRepositoryProvider,
      Provider<XingContactRepository> sessionRepositoryProvider,
      Provider<LocalContactDatasource> callRepositoryProvider,
      Provider<PhonebookContactDatasource> settingsRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static Factory<List<ContactDatasource>> create(AppModule module, Provider<RemoteContactDatasource> accountRepositoryProvider,
      Provider<XingContactRepository> sessionRepositoryProvider,
      Provider<LocalContactDatasource> callRepositoryProvider,
      Provider<PhonebookContactDatasource> settingsRepositoryProvider) {
    return new RepositoryListFactory(module, accountRepositoryProvider, sessionRepositoryProvider, callRepositoryProvider, settingsRepositoryProvider);
  }

  @Override public List<ContactDatasource> get() {
    // The sources are resolved left to right in the order the module expects. The module decides
    // the list's order and contents, and a null list is rejected with a NullPointerException.
    List<ContactDatasource> provided = module.createAdapterList(accountRepositoryProvider.get(), sessionRepositoryProvider.get(), callRepositoryProvider.get(), settingsRepositoryProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
