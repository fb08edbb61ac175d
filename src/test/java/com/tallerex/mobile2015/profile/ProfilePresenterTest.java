/*
 * Logs alice in against a PhoneSystemServer on seed data, opens ProfileActivity, takes the
 * ProfileFragment's private presenter by reflection and calls disconnect. It then waits for the
 * presenter's loading flag to clear and checks the presence both in the view model and in the
 * application's presence manager.
 */
package com.tallerex.mobile2015.profile;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.fragments.ProfileFragment;
import com.tallerex.mobile2015.model2.DeploymentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import standin.server.PhoneSystemServer;

/** The profile screen's status toggle sends the own presence to the server and the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePresenterTest {

    private PhoneSystemServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void statusToggleChangesOwnPresence() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-feat"), 0);
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = app.getComponent();
        // The endpoint points at the server before login, and the logged-in user is fetched and
        // awaited, so the profile screen starts from the server's presence.
        c.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        c.getDataStoreFactory().get().login("alice", "secret");
        c.getPresenceManager().fetchLoggedInUser().toBlocking().first();

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfilePresenter presenter = null;
        // Reflection reads the presenter field; with several ProfileFragments the last one wins,
        // and with none the presenter stays null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                Field field = ProfileFragment.class.getDeclaredField("presenter");
                field.setAccessible(true);
                presenter = (ProfilePresenter) field.get(f);
            }
        }
        presenter.disconnect();
        // Polls for up to 250 rounds of 20 ms, about five seconds, while the request is loading;
        // sleeping before idling lets the server's answer arrive before the main looper runs what
        // it posted.
        for (int i = 0; i < 250 && presenter.viewModel.isLoading.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // an error from the server would have put the previous presence back
        assertEquals(false, presenter.viewModel.isLoading.get());
        assertEquals(PresenceState.AWAY, presenter.viewModel.presenceState.get());
        // The presence manager must hold AWAY as well, not only the view model.
        assertEquals(PresenceState.AWAY, c.getPresenceManager().getPresenceState());
    }
}
