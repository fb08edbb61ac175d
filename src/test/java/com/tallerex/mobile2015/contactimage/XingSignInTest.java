/*
 * Runs the Xing sign-in end to end against a PhoneSystemServer started on port 443 from a seed
 * file. The login dialog's positive button makes the app start a browser intent, and the test
 * fetches its authorize URL itself. It hands the redirect back to the activity as a VIEW intent,
 * then waits for the access token. Next it logs in to the phone system on the same server, syncs
 * the XING source and polls the filtered contacts until both seeded contacts appear. Setup also
 * clears XingContactService's static instance and wraps the uncaught-exception handler; teardown
 * stops the server.
 */
package com.tallerex.mobile2015.contactimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.data.restservice.XingContactService;
import com.tallerex.mobile2015.dialogs.XingLoginDialog;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.repository.ContactRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.PhoneSystemServer;

/**
 * The Xing sign-in and contacts source against the stand-in on api.xing.com:443, reached through
 * surefire's jdk.net.hosts.file and javax.net.ssl.trustStore (target/standin-xing, written here).
 */
@RunWith(RobolectricTestRunner.class)
public class XingSignInTest {

    private PhoneSystemServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server starts before each test from the same seed file and is stopped after it.
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-xing"), 443);
        // Robolectric keeps static fields between tests; the app's process would start without the instance.
        Field instance = XingContactService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
        // The app's FatalExceptionHandler ends this JVM with status 2 on an uncaught exception,
        // logging it where tests don't show it: print it first, so that a crash of this run says why.
        final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is captured before it is replaced. Calling it after printing keeps
        // the app's own handling, and reading it inside the lambda instead would find this handler
        // and recurse.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            System.err.println("Uncaught in " + thread.getName());
            throwable.printStackTrace();
            appHandler.uncaughtException(thread, throwable);
        });
    }

    @After
    public void stopServer() {
        // The server is stopped after every test so the next start can take the port again.
        server.stop();
    }

    @Test
    public void signInThenSyncFillsTheDatabaseWithXingContacts() throws Exception {
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ActivityController<SwyxActivity> controller = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(app, MainTab.MORE, null)).setup();
        SwyxActivity activity = controller.get();
        // As SwyxActivity.offerXingDialog2 offers it.
        DialogFragment dialog = new XingLoginDialog();
        // The tag is the one the activity uses for this dialog.
        dialog.show(activity.getSupportFragmentManager(), "xing_tag");
        // show only commits a transaction; idling runs it, so the dialog exists before it is read
        // on the next line.
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The browser opens the authorize page; the stand-in's user grants access and is sent back.
        Intent browser = null;
        // Polls up to 100 times at 100 ms, about ten seconds. Sleeping gives other threads time,
        // and each idle runs what they posted, including starting the browser activity.
        for (int i = 0; i < 100 && browser == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            browser = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(browser);
        HttpURLConnection authorize = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Redirects are not followed, so the 302's Location can be passed to the activity instead
        // of being fetched here.
        authorize.setInstanceFollowRedirects(false);
        assertEquals(302, authorize.getResponseCode());
        // newIntent delivers the redirect target to the running activity the way a browser return
        // would.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location"))));

        // The main looper isn't idled here: the loop just waits, up to about ten seconds, for the
        // token to be stored.
        for (int i = 0; i < 100 && activity.getSettings().getXingAccessToken() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(activity.getSettings().getXingAccessToken());

        // The contacts are the signed-in user's: log in to the phone system first.
        ApplicationComponent component = app.getComponent();
        // Points the endpoint at the local server's port with CPE deployment, so the login and the
        // later sync both go to it.
        component.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        component.getDataStoreFactory().get().login("alice", "secret");
        // Blocks until the logged-in user has been fetched.
        component.getPresenceManager().fetchLoggedInUser().toBlocking().first();
        ContactRepository repository = component.getContactRepository();
        // single() blocks until the sync completes and fails unless it emits exactly once.
        repository.updateContacts(Collections.singletonList(ContactSource.XING)).toBlocking().single();
        ContactFilter filter = new ContactFilter();
        // An empty filter text keeps every contact, so only the XING source limits the result.
        filter.filterText = "";
        filter.sortOrder = SortOrder.FIRSTNAME_LASTNAME;
        filter.options = ContactListType.TYPE_FOR_CONTACTS;
        filter.sources = new ContactSource[]{ContactSource.XING};
        List<String> names = new ArrayList<>();
        // Re-queries until at least two contacts come back or about ten seconds pass, clearing the
        // list each round so that only the last query counts.
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            Thread.sleep(100);
            names.clear();
            for (Contact contact : repository.getFilteredContacts(filter).toBlocking().first()) {
                // Each entry is the first name, last name and count of phone numbers.
                names.add(contact.getFirstname() + " " + contact.getLastname() + " " + contact.getPhoneNumbers().size());
            }
        }
        // Sorted so that the assert doesn't depend on the order the repository returns.
        Collections.sort(names);
        // Frank: business phone, mobile and email; Grace: private phone.
        assertEquals("[Frank Example 3, Grace Example 1]", names.toString());
    }
}
