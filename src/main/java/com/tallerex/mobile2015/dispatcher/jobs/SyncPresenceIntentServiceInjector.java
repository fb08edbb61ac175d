/*
 * Fills the single presenceSyncer field of a SyncPresenceIntentService with whatever the
 * RestPresencePresenter provider returns on each injectMembers call. Null targets are rejected
 * with NullPointerException.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.presence.RestPresencePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncPresenceIntentServiceInjector implements MembersInjector<SyncPresenceIntentService> {
  private final Provider<RestPresencePresenter> presenceStore;

  public SyncPresenceIntentServiceInjector(Provider<RestPresencePresenter> presenceStore) {
    this.presenceStore = presenceStore;
  }

  public static MembersInjector<SyncPresenceIntentService> create(Provider<RestPresencePresenter> presenceStore) {
    return new SyncPresenceIntentServiceInjector(presenceStore);
  }

  @Override
  public void injectMembers(SyncPresenceIntentService instance) {
    // The check runs before the provider is queried, so a null target never triggers creation of a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenceSyncer = presenceStore.get();
  }
}
