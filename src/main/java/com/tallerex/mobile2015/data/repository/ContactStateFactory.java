/*
 * Dagger factory held as a single enum constant. Each get returns a new ContactStateImpl, which
 * needs no dependencies.
 */
package com.tallerex.mobile2015.data.repository;

import dagger.internal.Factory;

public enum ContactStateFactory implements Factory<ContactStateImpl> {
  INSTANCE;

  @Override
  public ContactStateImpl get() {
    return new ContactStateImpl();
  }

  public static Factory<ContactStateImpl> getInstance() {
    return INSTANCE;
  }
}
