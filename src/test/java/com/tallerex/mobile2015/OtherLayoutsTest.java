/*
 * Robolectric tests for layouts used outside ordinary screens. Each widget provider is sent the
 * update broadcast and its applied RemoteViews are inspected, two dialogs are built through their
 * factory methods and shown, and a dial-pad adapter row is created and bound by hand. The main
 * looper is idled after each trigger so that posted work has finished before views are read.
 */
package com.tallerex.mobile2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog;
import com.tallerex.mobile2015.dialogs.CopyTextDialog;
import com.tallerex.mobile2015.prefs.AccountPreferences;
import com.tallerex.mobile2015.widget.CollectedAppWidgetProvider;
import com.tallerex.mobile2015.widget.DialpadAppWidgetProvider;
import com.tallerex.mobile2015.widget.DoNotDisturbAppWidgetProvider;
import com.tallerex.mobile2015.widget.FavoriteAppWidgetProvider;
import com.tallerex.mobile2015.widget.FwdAllCallsAppWidgetProvider;
import com.tallerex.mobile2015.widget.ProfileStatusAppWidgetProvider;
import com.tallerex.mobile2015.widget.RecentsAppWidgetProvider;
import com.tallerex.mobile2015.widget.VoicemailAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;

/** Layouts outside the screens and data binding: widgets, dialogs and list rows, through their code. */
@RunWith(RobolectricTestRunner.class)
public class OtherLayoutsTest {

    /**
     * Wrapping the application with the app's theme style makes the dialogs built here resolve
     * theme attributes from that style, whatever theme the application itself has.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Swyx);

    /** Each widget provider, sent the update broadcast, applies its RemoteViews onto its layout. */
    @Test
    public void everyWidgetUpdatesOntoItsLayout() throws Exception {
        // Robolectric's shadow of the widget manager lets the test create widget ids and read back
        // the views after RemoteViews are applied.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Each row holds the provider class, the layout the widget is created with, and the view
        // that must end up clickable; the collected widget appears twice because two of its views
        // are checked.
        Object[][] providers = {
            {DialpadAppWidgetProvider.class, R.layout.widget_dialpad, R.id.widget_dialpad_clickable},
            {VoicemailAppWidgetProvider.class, R.layout.widget_voicemail, R.id.widget_voicemail_clickable},
            {RecentsAppWidgetProvider.class, R.layout.widget_recents, R.id.widget_recents_clickable},
            {FavoriteAppWidgetProvider.class, R.layout.widget_favorite, R.id.widget_favorite_image},
            {FwdAllCallsAppWidgetProvider.class, R.layout.widget_fwd_all_calls, R.id.widget_fwd_all_calls_clickable},
            {ProfileStatusAppWidgetProvider.class, R.layout.widget_profile, R.id.widget_profile_image},
            {CollectedAppWidgetProvider.class, R.layout.widget_collected, R.id.widget_fwd_all_calls_clickable},
            {CollectedAppWidgetProvider.class, R.layout.widget_collected, R.id.widget_profile_image},
            {DoNotDisturbAppWidgetProvider.class, R.layout.widget_do_not_disturb, R.id.widget_do_not_disturb_clickable},
        };
        for (Object[] p : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> type = (Class<? extends AppWidgetProvider>) p[0];
            // createWidget registers a new id bound to this provider, with the given initial
            // layout.
            int id = widgets.createWidget(type, (Integer) p[1]);
            // A fresh provider instance receives the update broadcast for just this id;
            // AppWidgetProvider.onReceive turns that intent into an onUpdate call for the listed
            // ids.
            type.newInstance().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
            // Runs anything the provider posted to the main thread before the views are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // The view the widget shows after its RemoteViews were applied; if the id is missing,
            // the next line throws a NullPointerException.
            View clickable = widgets.getViewFor(id).findViewById((Integer) p[2]);
            // A favorite widget gets its click once a favorite is chosen for it.
            assertTrue(type.getSimpleName(), clickable.hasOnClickListeners() || type == FavoriteAppWidgetProvider.class);
        }
    }

    /** The dialogs the contact details screen opens show their layouts and ringtone rows. */
    @Test
    public void copyTextAndRingtoneDialogsShowTheirContent() {
        // The text passed in must appear unchanged in the dialog's text view.
        Dialog copy = CopyTextDialog.createDialog(context, "+49 201 555");
        copy.show();
        assertEquals("+49 201 555", ((TextView) copy.findViewById(R.id.dialog_copy_text)).getText().toString());

        // Built with null for both further arguments.
        Dialog ringtones = ChooseRingtoneDialog.createDialog(context, null, null);
        ringtones.show();
        // Idles the looper so pending layout work has run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ringtones.findViewById(R.id.ringtone_chooser_list);
        // Every adapter item must have a laid-out row, so the list is expected to show all
        // ringtones without scrolling.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // The first row's radio button must carry a non-empty name and, with the null arguments
        // above, be the checked one.
        RadioButton first = list.getChildAt(0).findViewById(R.id.elem_ringtones_entry_name);
        assertTrue(first.getText().length() > 0);
        assertTrue(first.isChecked());
    }

    /** The dial pad's "more contacts" rows show a found contact's name and matching number. */
    @Test
    @SuppressWarnings("unchecked")
    public void dialPadMoreContactRowsShowTheContact() {
        // Any fully set-up activity serves as the context for the adapter and the row views.
        Activity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Contact contact = new Contact();
        contact.setFirstname("Alice");
        contact.setLastname("Example");
        PhoneNumber number = new PhoneNumber();
        number.setNumber("201");
        contact.getPhoneNumbers().add(number);
        DialPadMoreContactsAdapter adapter = new DialPadMoreContactsAdapter(activity, new AccountPreferences(activity));
        // The query is a prefix of the contact's only number, so the row should show that number.
        adapter.setData("20", Collections.singletonList(contact));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // A raw cast lets the test call the adapter's create and bind methods with a plain
        // ViewHolder, whatever the adapter's own holder type is.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        // View type 0 and position 0 refer to the single contact set above.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, 0);
        rows.onBindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Using contains rather than equals leaves the name format open; only the first name must
        // appear.
        assertTrue(((TextView) holder.itemView.findViewById(R.id.dialpad_autocomplete_moreentry_fullname)).getText().toString().contains("Alice"));
        // The sub line must be exactly the matching number.
        assertEquals("201", ((TextView) holder.itemView.findViewById(R.id.dialpad_autocomplete_moreentry_sub)).getText().toString());
    }
}
