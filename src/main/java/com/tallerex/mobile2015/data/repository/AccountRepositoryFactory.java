/*
 * Dagger factory that builds a new AccountRepositoryImpl on each get call, passing the Context its
 * provider returns at that moment. The static create builds the factory without calling the
 * provider.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepositoryImpl> {
  private final Provider<Context> provider;

  public AccountRepositoryFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AccountRepositoryImpl get() {
    return new AccountRepositoryImpl(provider.get());
  }

  public static Factory<AccountRepositoryImpl> create(Provider<Context> provider) {
    return new AccountRepositoryFactory(provider);
  }
}
