/*
 * Builds an AccountLoader with new from a SchedulerProvider and a PresenceManager on each call.
 * ClientFactory is the caller that supplies both.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.repository.PresenceManager;

public class SessionModule {
  public AccountLoader createAccountLoader(SchedulerProvider schedulers, PresenceManager presenceManager) {
    return new AccountLoader(schedulers, presenceManager);
  }
}
