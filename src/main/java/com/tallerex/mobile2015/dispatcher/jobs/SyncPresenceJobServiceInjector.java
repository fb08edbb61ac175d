/*
 * Fills the presenceSyncer field of a SyncPresenceJobService with a RestPresencePresenter taken
 * from the provider given at construction. It mirrors the intent-service injector for the job
 * variant of the same service.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.presence.RestPresencePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncPresenceJobServiceInjector implements MembersInjector<SyncPresenceJobService> {
  private final Provider<RestPresencePresenter> presenceStore;

  public SyncPresenceJobServiceInjector(Provider<RestPresencePresenter> presenceStore) {
    this.presenceStore = presenceStore;
  }

  public static MembersInjector<SyncPresenceJobService> create(Provider<RestPresencePresenter> presenceStore) {
    return new SyncPresenceJobServiceInjector(presenceStore);
  }

  @Override
  public void injectMembers(SyncPresenceJobService instance) {
    // The check runs before the provider is queried, so a null target never triggers creation of a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenceSyncer = presenceStore.get();
  }
}
