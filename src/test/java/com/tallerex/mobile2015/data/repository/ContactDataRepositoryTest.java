package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.repository.ContactRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.PhoneSystemServer;

/** The contacts sync of the app's graph against the phone system server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactDataRepositoryTest {

    private PhoneSystemServer server;

    @Before
    public void startServer() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As SyncContactsJobService hands the sources to DeleteContactsAction, which calls saveAll. */
    @Test
    public void syncFillsTheDatabaseAndPresenceUpdatesIt() throws Exception {
        ApplicationComponent component = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
        component.getNetworkState().setEdition(ServerProduct.SWYXWAREADVANCE);
        component.getCallFlow().configure("localhost", server.port(), DeploymentType.CPE);
        component.getLoaderProvider().get().store("alice", "secret");
        component.getCallHistory().observeCallStatus().toBlocking().first();

        ContactRepository repository = component.getConfigStore();
        repository.saveAll(Arrays.asList(ContactSource.SWYX, ContactSource.SWYX_GLOBAL)).toBlocking().single();

        ContactFilter filter = new ContactFilter();
        filter.filterText = "";
        filter.sortOrder = SortOrder.FIRSTNAME_LASTNAME;
        filter.options = ContactListType.TYPE_FOR_CONTACTS;
        filter.sources = new ContactSource[]{ContactSource.SWYX, ContactSource.SWYX_GLOBAL};
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.size() < 6; i++) {
            Thread.sleep(100);
            names.clear();
            for (Contact contact : repository.queryAccounts(filter).toBlocking().first()) {
                names.add(contact.getFirstname() + " " + contact.getLastname());
            }
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("Alice Example", "Bob Example", "Carol Example", "Dave Example", "Erin Example",
                "Front Desk"), names);

        repository.observeDirectory().toBlocking().first();
        filter.filterText = "Carol";
        Contact carol = repository.queryAccounts(filter).toBlocking().first().get(0);
        assertEquals("Back at 3 pm", carol.getUserMessage());
        assertEquals(PresenceState.AWAY, carol.getPresenceState());
    }
}
