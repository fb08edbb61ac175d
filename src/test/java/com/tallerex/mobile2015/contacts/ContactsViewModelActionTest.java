package com.tallerex.mobile2015.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contactmapping.ContactListMapper;
import com.tallerex.mobile2015.contactmapping.ContactRequestConverter;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model.ContactsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The contacts list query as the contacts screen's component joins it, over the app's contact repository. */
@RunWith(RobolectricTestRunner.class)
public class ContactsViewModelActionTest {

    @Test
    public void fillsViewModelForSourceAndSearchText() throws Exception {
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = app.getComponent();
        LocalContactRepository db = new LocalContactRepository(app);
        db.insertOrUpdateContacts2(contact("me", "Alice", "Admin"), contact("c1", "Ada", "Lovelace"),
                contact("c2", "Grace", "Hopper"));
        c.getCallHistory().setCallStatus(new ContactDraft(db.getContactByInternalId("me")), PeerRole.CLIENT);

        ContactsViewModelAction<ContactsViewModel> action = new ContactsViewModelAction<>(c.getMediaPlayer(),
                c.getConfigStore(), new ContactRequestConverter(c.getNetworkState()),
                new ContactListMapper(app, c.getNetworkState()), c.getNetworkState());
        ContactsViewModel model = new ContactsViewModel();
        model.contactsSource.set(ContactSource.SWYX);
        model.searchQuery = "Hop";
        action.setViewModel(model);
        for (int i = 0; i < 50 && !model.isContentVisible.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(model.isContentVisible.get());
        assertEquals(1, model.contactList.size());
        assertEquals("c2", model.contactList.get(0).contactInfo.getInternalContactId());
    }

    private static Contact contact(String id, String first, String last) {
        Contact contact = new Contact();
        contact.setInternalContactId(id);
        contact.setSource(ContactSource.SWYX);
        contact.setFirstname(first);
        contact.setLastname(last);
        return contact;
    }
}
