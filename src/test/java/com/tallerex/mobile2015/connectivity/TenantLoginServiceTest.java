/*
 * Tests TenantLoginService.fetchTenant against Tenants, a BrandingService fake that returns a
 * preset TenantInfo and counts how often it is asked. The first test shows which credential and
 * deployment combinations are refused before any lookup. The second walks through no answer, an
 * answer without a tenant id and a valid answer, each of which reaches the lookup.
 */
package com.tallerex.mobile2015.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.tallerex.mobile2015.domain.exceptions.connection.NetworkException;
import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.exceptions.login.InvalidCredentialsException;
import com.tallerex.mobile2015.exceptions.login.MissingTenantIdException;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TenantLoginServiceTest {

    private static class Tenants implements BrandingService {
        /**
         * Stays null until a test sets it; the service then fails with NetworkException.
         */
        TenantInfo answer;
        /**
         * The counter lets a test prove whether validation stopped before the lookup.
         */
        int asked;

        @Override
        public TenantInfo fetchOemInfo(String appUriId, DeploymentType deploymentType) {
            asked++;
            return answer;
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * fail throws an AssertionError, which is not an Exception, so it escapes the catch and fails
     * the test. Any exception that is caught must be exactly the expected class, not a subclass.
     */
    private static void assertRejected(TenantLoginService service, String user, String password,
                                       DeploymentType type, Class<? extends Exception> expected) {
        try {
            service.fetchTenant(user, password, type);
            fail("expected " + expected.getSimpleName());
        } catch (Exception e) {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void badCredentialsAreRefusedBeforeTheTenantIsFetched() {
        Tenants tenants = new Tenants();
        TenantLoginService service = new TenantLoginService(tenants);
        assertRejected(service, "user", "", DeploymentType.CPE, InvalidCredentialsException.class);
        assertRejected(service, null, "pw", DeploymentType.CPE, InvalidCredentialsException.class);
        // For ADVANCE, a plain "user" is refused even with a password, unlike "user@tenant" in the
        // next test.
        assertRejected(service, "user", "pw", DeploymentType.ADVANCE, InvalidCredentialsException.class);
        assertEquals(0, tenants.asked);
    }

    @Test
    public void tenantWithoutIdOrNoTenantFailsAndAGoodOneIsReturned() throws SwyxException {
        Tenants tenants = new Tenants();
        TenantLoginService service = new TenantLoginService(tenants);
        assertRejected(service, "user@tenant", "pw", DeploymentType.ADVANCE, NetworkException.class);

        tenants.answer = new TenantInfo();
        assertRejected(service, "user@tenant", "pw", DeploymentType.ADVANCE, MissingTenantIdException.class);

        tenants.answer.setTenantId(7);
        assertSame(tenants.answer, service.fetchTenant("user@tenant", "pw", DeploymentType.ADVANCE));
        // One lookup per call: the missing answer, the answer without an id and the successful
        // one, three in all.
        assertEquals(3, tenants.asked);
    }
}
