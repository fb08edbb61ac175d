/*
 * Drives the contact details screen end to end under Robolectric. It logs in against a
 * PhoneSystemServer started on seed data, stores one contact locally, launches
 * ContactDetailsActivity from the intent the launcher fires, then polls the main looper until the
 * fragment's presenter has filled its model. The presenter is read from the fragment's private
 * field by reflection, so the assertions look at the model directly. The server field is shared
 * with the After method that stops it.
 */
package com.tallerex.mobile2015.m.contactdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.fragments.ContactDetailsFragment;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.DeploymentType;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import standin.server.PhoneSystemServer;

/** The contact details screen as ContactDetailsLauncher opens it fills the presenter's model with the stored contact's numbers and its calls (fetched from the server stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsPresenterTest {

    private PhoneSystemServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void detailsScreenShowsContactWithNumbersAndCalls() throws Exception {
        // Port 0 is passed, and the endpoint below is configured from server.port() rather than
        // from a fixed number.
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-feat"), 0);
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = app.getComponent();
        // Order matters: the endpoint must point at the server before login, and login must come
        // before the user and recents fetches, which block on their first emission so the data is
        // in place before the screen opens.
        c.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        c.getDataStoreFactory().get().login("alice", "secret");
        c.getPresenceManager().fetchLoggedInUser().toBlocking().first();
        c.getVoicemailService().fetchRecentCalls().toBlocking().first(); // the recents sync
        LocalContactRepository db = new LocalContactRepository(app);
        Contact ada = new Contact();
        ada.setInternalContactId("c1");
        ada.setSource(ContactSource.SWYX);
        ada.setFirstname("Ada");
        ada.setLastname("Lovelace");
        ada.getPhoneNumbers().add(number("c1", "202", PhoneNumberType.INTERNALSWYXPHONENUMBER));
        ada.getPhoneNumbers().add(number("c1", "ada@example.org", PhoneNumberType.EMAILADDRESS));
        db.insertOrUpdateContacts2(ada);

        // A plain activity serves as the caller; its shadow records the launcher's startActivity,
        // and that intent builds the details activity, so the screen gets exactly the extras the
        // launcher puts in.
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        new ContactDetailsActivity.ContactDetailsLauncher().launch(starter, "c1", ContactDetailsMode.CALL, null);
        ContactDetailsActivity activity = Robolectric.buildActivity(ContactDetailsActivity.class,
                org.robolectric.Shadows.shadowOf(starter).getNextStartedActivity()).setup().get();
        ContactDetailsPresenter presenter = null;
        // Runs up to 50 rounds of idling the main looper and sleeping 20 ms, about one second,
        // because the model fills asynchronously; the loop stops early once the presenter exists
        // and its call list has an entry.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            presenter = presenterOf(activity);
            if (presenter != null && presenter.model.phoneNumberAdapter.getItemCount() > 0) break;
            Thread.sleep(20);
        }
        assertEquals("c1", presenter.model.contact.get().getInternalContactId());
        assertTrue(presenter.model.fullName.get().contains("Lovelace"));
        // Two detail rows, matching the two entries added to the contact: number 202 and the
        // e-mail address.
        assertEquals(2, presenter.model.detailsAdapter.getItemCount());
        assertEquals(1, presenter.model.phoneNumberAdapter.getItemCount()); // Bob's call from 202

        // A tap on the ringtone row opens the ringtone chooser.
        ((View) activity.findViewById(R.id.elem_contact_details_ringtone_label).getParent()).performClick();
        // Idling runs the click's posted work, so the dialog exists before it is looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_chooser_list));
    }

    /**
     * Returns the presenter of the first ContactDetailsFragment in the support fragment manager,
     * or null while no such fragment is attached, which makes the polling loop try again.
     */
    private static ContactDetailsPresenter presenterOf(ContactDetailsActivity activity) throws Exception {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactDetailsFragment) {
                Field field = ContactDetailsFragment.class.getDeclaredField("presenter");
                field.setAccessible(true);
                return (ContactDetailsPresenter) field.get(f);
            }
        }
        return null;
    }

    /**
     * Builds a phone entry tied to the contact id, so it is stored with that contact.
     */
    private static PhoneNumber number(String contactId, String value, PhoneNumberType type) {
        PhoneNumber number = new PhoneNumber();
        number.setInternalContactId(contactId);
        number.setNumber(value);
        number.setType(type);
        return number;
    }
}
