/*
 * Drives the contacts-list query end to end and checks what the view model ends up holding. A
 * PhoneSystemServer is started from the seed file and the app component is pointed at it. The test
 * logs in, fetches the logged-in user and triggers a SWYX contacts update into the database.
 * ContactsViewModelAction is then wired from the component's parts and polled until the model
 * shows content.
 */
package com.tallerex.mobile2015.contacts;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contactmapping.ContactListMapper;
import com.tallerex.mobile2015.contactmapping.ContactRequestConverter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model2.DeploymentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;

import standin.server.PhoneSystemServer;

/**
 * The contacts list query as the contacts screen's component joins it (ContactsViewModelAction with
 * the contactmapping converter and mapper) over the app's contact repository, whose contacts come
 * from the server stand-in through the repository's own update into the Room DB.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsViewModelActionTest {

    private PhoneSystemServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void fillsViewModelForSourceAndSearchText() throws Exception {
        // Port 0 is passed in and the real port is read back through server.port(), so the test
        // never binds a fixed port.
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-feat"), 0);
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = app.getComponent();
        // Order matters: the endpoint is configured before the connector is fetched and logged in,
        // and the user is fetched before contacts are updated.
        c.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        c.getDataStoreFactory().get().login("alice", "secret");
        c.getPresenceManager().fetchLoggedInUser().toBlocking().first();
        // The update's result is not awaited here; the polling loop below waits for its contacts
        // to appear instead.
        c.getContactRepository().updateContacts(Collections.singletonList(ContactSource.SWYX));

        ContactsViewModelAction<ContactsViewModel> action = new ContactsViewModelAction<>(c.getSchedulerProvider(),
                c.getContactRepository(), new ContactRequestConverter(c.getAccountSettings()),
                new ContactListMapper(app, c.getAccountSettings()), c.getAccountSettings());
        ContactsViewModel model = new ContactsViewModel();
        model.contactsSource.set(ContactSource.SWYX);
        model.searchQuery = "Carol";
        // Retries setViewModel up to 100 times, 50 ms apart, which is about 5 s in all. Idling the
        // main looper after each pass lets main-thread work run, and the loop stops once
        // isContentVisible turns true.
        for (int i = 0; i < 100 && !model.isContentVisible.get(); i++) {
            action.setViewModel(model);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The search text narrows the SWYX list to exactly one entry.
        assertEquals(1, model.contactList.size());
        assertEquals("Example", model.contactList.get(0).contactInfo.getLastname());
        assertEquals("Carol", model.contactList.get(0).contactInfo.getFirstname());
    }
}
