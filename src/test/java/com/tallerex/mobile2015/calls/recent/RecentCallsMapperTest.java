/*
 * Builds recent-call rows the way the recents screen does. A contact is stored, three calls are
 * made through the call helper, and RecentCallsMapper, built by its factory over the application
 * component, converts them into rows. RecentCallsViewModel then lists those rows through the
 * fragment's binding, both unfiltered and with its filter toggled. The second test builds a
 * MissedCallNotification for two callers, one of them null, and checks that it carries no actions.
 */
package com.tallerex.mobile2015.calls.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.binding.RecentsFragmentBinding;
import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.CallState;
import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.notification.MissedCallNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Recent calls as the recents screen shows them: RecentCallsMapper (as its factory builds it over
 * the app's contact repository) groups adjacent calls of one number and names them after the
 * stored contact; the screen's binding lists all calls or, with the filter toggled, missed ones.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsMapperTest {

    @Test
    public void groupsCallsAndFiltersMissedOnes() {
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        // The component is held in a final local so that the provider lambdas below can capture
        // it.
        final ApplicationComponent c = app.getComponent();
        Contact ada = new Contact();
        ada.setInternalContactId("c1");
        ada.setSource(ContactSource.SWYX);
        ada.setLastname("Lovelace");
        PhoneNumber number = new PhoneNumber();
        number.setInternalContactId("c1");
        number.setNumber("4711");
        // This number matches the calling number of the first two calls, so those calls resolve to
        // the stored contact.
        number.setType(PhoneNumberType.INTERNALSWYXPHONENUMBER);
        ada.getPhoneNumbers().add(number);
        // The contact is stored before conversion so that the mapper can name the 4711 calls after
        // it.
        new LocalContactRepository(app).insertOrUpdateContacts2(ada);

        // Yesterday at noon, so that the three calls share one day whatever the time of the run.
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.add(java.util.Calendar.DAY_OF_MONTH, -1);
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        // The calls start 1, 2 and 3 minutes before yesterday's noon, that is 11:59, 11:58 and
        // 11:57. All three therefore fall on one day whenever the test runs.
        long now = noon.getTimeInMillis();
        List<com.tallerex.mobile2015.calls.RecentCall> calls = Arrays.asList(
                call(1, CallDirection.INCOMING, CallState.NOT_ACCEPTED, "4711", now - 60000),
                call(2, CallDirection.INCOMING, CallState.NOT_ACCEPTED, "4711", now - 120000),
                call(3, CallDirection.OUTGOING, CallState.ACCEPTED, "555", now - 180000));
        // Each provider is a lambda over the component, and get() on the factory's result yields
        // the mapper.
        RecentCallsMapper mapper = RecentCallsMapperFactory.create(
                () -> c.getAccountSettings(), () -> c.getContactRepository(), () -> c.context()).get();
        List<RecentCall> rows = mapper.convert(calls);

        // Calls 1 and 2 are adjacent incoming calls from 4711 and merge into one row holding two
        // calls, while call 3 to 555 stays alone: three calls, two rows. The merged row's name is
        // the stored last name followed by the call count in parentheses; trim removes any
        // padding.
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(0).calls.size());
        assertEquals("Lovelace (2)", rows.get(0).displayName.trim());

        RecentCallsViewModel model = new RecentCallsViewModel(null, app);
        RecentsFragmentBinding binding = RecentsFragmentBinding.bind(
                LayoutInflater.from(app).inflate(R.layout.fragment_recents, null, false));
        binding.setModel(model);
        model.showContacts(rows);
        binding.executePendingBindings();
        assertEquals(3, model.adapter.getItemCount()); // the day's separator and both rows

        // The merged 4711 row holds missed calls and the 555 row an accepted one. With the filter
        // on, the 555 row drops out and the separator stays.
        model.toggleAutoSelect();
        binding.executePendingBindings();
        assertEquals(2, model.adapter.getItemCount()); // the missed row only
    }

    /** Missed calls from a known and an anonymous caller: the notification offers no call back. */
    @Test
    public void missedCallsFromAKnownAndAnAnonymousCallerOfferNoCallBack() {
        MissedCallNotification missed = new MissedCallNotification(RuntimeEnvironment.getApplication(),
                new CallValueList(Arrays.asList("202", null)));
        assertTrue(missed.getActions().isEmpty());
    }

    /**
     * The given number is put on the far side of the call: the calling number when incoming, the
     * called number when outgoing, with 200 as the local side. The start time is epoch
     * milliseconds wrapped in the /Date(...)/ form that setStartTime takes.
     */
    private static com.tallerex.mobile2015.calls.RecentCall call(int id, CallDirection direction, CallState state,
                                                                 String number, long start) {
        com.tallerex.mobile2015.calls.RecentCall call = new com.tallerex.mobile2015.calls.RecentCall(id);
        call.setDirection(direction);
        call.setState(state);
        call.setCallingNumber(direction == CallDirection.INCOMING ? number : "200");
        call.setCalledNumber(direction == CallDirection.OUTGOING ? number : "200");
        call.setStartTime("/Date(" + start + ")/");
        return call;
    }
}
