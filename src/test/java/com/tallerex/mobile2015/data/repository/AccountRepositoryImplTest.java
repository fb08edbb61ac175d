/*
 * Checks that the server version survives a restart of the account repository, by writing it
 * through one instance and reading it through a new one.
 */
package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.model2.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryImplTest {

    @Test
    public void serverVersionIsReadBackAfterRestart() {
        // Two separate instances are used, so the value must come back from persistent storage
        // rather than an in-memory field.
        new AccountRepositoryImpl(RuntimeEnvironment.getApplication()).setServiceVersion(new Version(3, 11, 10, 0));

        Version cached = new AccountRepositoryImpl(RuntimeEnvironment.getApplication()).getServiceVersion();
        // The version built from (3, 11, 10, 0) reads back with major 11 and minor 10.
        assertEquals(Integer.valueOf(11), cached.getMajor());
        assertEquals(Integer.valueOf(10), cached.getMinor());
    }
}
