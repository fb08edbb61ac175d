/*
 * Reads the recent-calls list from a PhoneSystemServer started from the seed file, deletes one
 * call and checks the server's list afterwards. The voicemail service comes from the app component
 * after the endpoint is configured and the user has logged in.
 */
package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.repository.VoicemailService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.PhoneSystemServer;

/** Recent calls of the app's graph against the phone system server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsRepositoryImplTest {

    @Test
    public void readsRecentCallsAndDeletesOneOnTheServer() throws Exception {
        PhoneSystemServer server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
        // The finally block stops the server even when an assertion fails.
        try {
            ApplicationComponent component = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
            component.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
            // The login must come before the service's first fetch.
            component.getDataStoreFactory().get().login("alice", "secret");
            VoicemailService recents = component.getVoicemailService();

            assertEquals(3, recents.fetchRecentCalls().toBlocking().first().size());
            // The id is queued locally first; nothing reaches the server until the sync below
            // runs.
            recents.addDeletedCallIds(new ArrayList<>(Collections.singletonList(2)));
            // lastOrDefault(null) blocks until the sync completes, even if it emits no item.
            recents.startDeletedCallsSync().toBlocking().lastOrDefault(null);
            List<RecentCall> calls = recents.fetchRecentCalls().toBlocking().first();
            // Deleting one call leaves two of the three, and the first of these is then checked.
            assertEquals(2, calls.size());
            assertEquals("Bob Example", calls.get(0).getCallingName());
        } finally {
            server.stop();
        }
    }
}
