/*
 * Edits the account's three call-forwarding rules (no reply with a delay, busy, all calls) as
 * preferences in the ACCOUNT SharedPreferences file and uploads changes with
 * SaveForwardingToServerUseCase. loadOldSettings takes a baseline of switches, numbers and delay.
 * onSharedPreferenceChanged uses syncPreferenceFromServer to split values the screen already shows
 * from ones written underneath it; for the former, saveChangedSettings diffs against the baseline,
 * flags changed groups SETBYCLIENT and starts one upload. Success or a Server2Client broadcast
 * takes a new baseline; failure shows an error dialog and writes the baseline back into
 * AccountSettings.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.BaseActivity;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.data.entity.intents.FwdModifiedIntent;
import com.tallerex.mobile2015.di.factory.ComponentHolder;
import com.tallerex.mobile2015.di.component.ForwardingInjector;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model.ForwardingType;
import com.tallerex.mobile2015.preferences.LongValuePreference;
import com.tallerex.mobile2015.preferences.ShowValueEditTextPreference;
import com.tallerex.mobile2015.logging.Log2;

public class ForwardingFragment
        extends PreferenceFragment
        implements OnSharedPreferenceChangeListener
{
    private static final Log2 log = Log2.forClass(ForwardingFragment.class);
    /**
     * One receiver instance is registered in onResume and unregistered in onPause, which keeps
     * those two calls paired.
     */
    private final ForwardingFragment.ForwardingChangedReceiver fwdModifiedReceiver = new ForwardingFragment.ForwardingChangedReceiver();
    /**
     * Selects which forward-to field receives selectedNumber on resume; UNDEFINED leaves all three
     * untouched.
     */
    private ForwardingType forwardMode = ForwardingType.UNDEFINED;
    EventBus settingsRepository;
    private ShowValueEditTextPreference allCallsForwardToPreference;
    /**
     * The old* fields and noReplySeconds form the baseline: saveChangedSettings diffs against them
     * and revertToOldSettings writes them back. The constructor seeds the numbers with "" and the
     * delay with 50 so they hold values before the first load.
     */
    private boolean oldAllCallsEnabled;
    private String oldAllCallsNumber;
    private boolean oldBusyEnabled;
    private String oldBusyNumber;
    private ShowValueEditTextPreference busyForwardToPreference;
    private boolean oldNoReplyEnabled;
    private String oldNoReplyNumber;
    private ShowValueEditTextPreference noReplyForwardToPreference;
    private String selectedNumber;
    private long noReplySeconds;
    /**
     * Injected in onCreate, started by saveChangedSettings and unsubscribed in onPause.
     */
    SaveForwardingToServerUseCase useCaseExecutor;
    
    public ForwardingFragment()
    {
        oldNoReplyNumber = "";
        oldBusyNumber = "";
        oldAllCallsNumber = "";
        noReplySeconds = 50L;
    }
    
    /**
     * Reads the current preference values as the new baseline, then enables each forward-to field,
     * and the no-reply delay, only while its switch is on. It runs on create, after a successful
     * upload and on each Server2Client broadcast, so the enabled states are refreshed at those
     * points.
     */
    private void loadOldSettings()
    {
        log.debug("memOldSettings");
        oldNoReplyEnabled = ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY")).isChecked();
        oldBusyEnabled = ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY")).isChecked();
        oldAllCallsEnabled = ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS")).isChecked();
        oldNoReplyNumber = ((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO")).getText();
        oldBusyNumber = ((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO")).getText();
        oldAllCallsNumber = ((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO")).getText();
        noReplySeconds = ((LongValuePreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS")).getParsedValue();
        AccountSettings accountSettings = getForwardingService();
        // A stored no-reply delay of 0 resets the delay shown to 50. noReplySeconds was already read
        // above, so the baseline keeps the earlier value.
        if ((accountSettings != null) && (accountSettings.getForwardNoReplyAfterSeconds() == 0L)) {
            ((LongValuePreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS")).setText(Integer.toString(50));
        }
        findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO").setEnabled(((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY")).isChecked());
        findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS").setEnabled(((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY")).isChecked());
        findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO").setEnabled(((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY")).isChecked());
        findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO").setEnabled(((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS")).isChecked());
    }
    
    private void registerAllCallsListener()
    {
        findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS").setOnPreferenceChangeListener(new AllCallsForwardListener(this));
    }
    
    private void registerBusyListener()
    {
        findPreference("com.tallerex.mobile2015.FWD_BUSY").setOnPreferenceChangeListener(new BusyForwardListener(this));
    }
    
    private void registerNoReplyListener()
    {
        findPreference("com.tallerex.mobile2015.FWD_NO_REPLY").setOnPreferenceChangeListener(new NoReplyForwardListener(this));
    }
    
    /**
     * Runs after a failed upload and writes the baseline into AccountSettings, not into the
     * preference widgets; without a BaseActivity host nothing is restored.
     */
    private void revertToOldSettings()
    {
        log.debug("revertToOldSettings()");
        AccountSettings accountSettings = getForwardingService();
        if (accountSettings == null) {
            return;
        }
        accountSettings.setForwardNoReplyEnabled(oldNoReplyEnabled);
        accountSettings.setForwardNoReplyTarget(oldNoReplyNumber);
        accountSettings.setForwardNoReplyAfterSeconds(noReplySeconds);
        accountSettings.setForwardBusyEnabled(oldBusyEnabled);
        accountSettings.setForwardBusyTarget(oldBusyNumber);
        accountSettings.setForwardAllCallsEnabled(oldAllCallsEnabled);
        accountSettings.setForwardAllCallsTarget(oldAllCallsNumber);
    }
    
    private void showSaveErrorDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Swyx_AlertDialog);
        builder.setTitle(R.string.error_save_forwarding);
        builder.setMessage(R.string.error_save_forwarding_message);
        // OK is handled by DismissDialogListener, and touching outside also dismisses the
        // dialog.
        builder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    
    // Marks each changed forwarding group for upload and saves when anything differs from the remembered state.
    private void saveChangedSettings()
    {
        AccountSettings accountSettings = getForwardingService();
        if (accountSettings == null) {
            return;
        }
        // The no-reply group counts as changed if its switch, number or delay differs from the
        // baseline; the non-short-circuit | evaluates every comparison and "| false" changes
        // nothing. Example: baseline delay 50 and the preference now parses to 30, so
        // noReplyChanged is true with switch and number unchanged.
        boolean noReplyChanged = oldNoReplyEnabled != ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY")).isChecked() | false
                | !oldNoReplyNumber.equals(((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO")).getText())
                | noReplySeconds != ((LongValuePreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS")).getParsedValue();
        if (noReplyChanged) {
            // Each group sets its own SyncState flag: the no-reply, busy and all-calls sync
            // states.
            accountSettings.setForwardNoReplySyncState(SyncState.SETBYCLIENT);
        }
        // The busy and all-calls groups compare only their switch and number.
        boolean busyChanged = oldBusyEnabled != ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY")).isChecked() | false
                | !oldBusyNumber.equals(((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO")).getText());
        if (busyChanged) {
            accountSettings.setForwardBusySyncState(SyncState.SETBYCLIENT);
        }
        boolean allCallsEnabledChanged = false | oldAllCallsEnabled != ((SwitchPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS")).isChecked();
        boolean allCallsChanged = !oldAllCallsNumber.equals(((EditTextPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO")).getText()) | allCallsEnabledChanged;
        if (allCallsChanged) {
            accountSettings.setForwardAllCallsSyncState(SyncState.SETBYCLIENT);
        }
        // All changed groups go up in one upload. Nothing is sent when the values match the
        // baseline again, e.g. after a switch is turned off and back on.
        if ((noReplyChanged) || (busyChanged) || (allCallsChanged))
        {
            log.debug("Forwarding modified: " + oldNoReplyEnabled);
            useCaseExecutor.subscribeWith(new ForwardingFragment.SaveForwardingSubscriber(), BaseRequest.emptyParams);
        }
    }
    
    // Returns true when the preference already holds the stored value; a differing stored value came from the server and is copied into the preference.
    private boolean syncPreferenceFromServer(Preference preference, SharedPreferences sharedPreferences, String key)
    {
        boolean isLongPreference = preference instanceof LongValuePreference;
        boolean result = false;
        int unchanged;
        int changed;
        // A LongValuePreference is tested first so its value is compared as a long, e.g. stored 30
        // against a preference parsing "30".
        if (isLongPreference)
        {
            LongValuePreference longValuePreference = (LongValuePreference)preference;
            // Missing keys read as 0, "" or false, so a removed stored value is copied into the
            // preference as that default.
            long value = sharedPreferences.getLong(key, 0L);
            if (longValuePreference.getParsedValue() == value)
            {
                changed = 0;
                unchanged = 1;
            }
            else
            {
                longValuePreference.setText(Long.toString(value));
                log.debug("Long Value changed by SERVER");
                unchanged = 0;
                changed = 1;
            }
        }
        else if ((preference instanceof EditTextPreference))
        {
            EditTextPreference editTextPreference = (EditTextPreference)preference;
            String value = sharedPreferences.getString(key, "");
            if (editTextPreference.getText().equals(value))
            {
                changed = 0;
                unchanged = 1;
            }
            else
            {
                editTextPreference.setText(value);
                log.debug("EditTextPreference changed by SERVER");
                unchanged = 0;
                changed = 1;
            }
        }
        else if (!(preference instanceof SwitchPreference))
        {
            unchanged = 0;
            changed = 0;
        }
        else
        {
            SwitchPreference switchPreference = (SwitchPreference)preference;
            boolean value = sharedPreferences.getBoolean(key, false);
            if (value == switchPreference.isChecked())
            {
                changed = 0;
                unchanged = 1;
            }
            else
            {
                log.debug("SwitchPreferences changed by SERVER");
                switchPreference.setChecked(value);
                unchanged = 0;
                changed = 1;
            }
        }
        // Only the matching case returns true; result stays false on every other path.
        return changed == 0 && unchanged != 0 ? true : result;
    }
    
    /**
     * Null when the fragment is detached or the host is not a BaseActivity; saveChangedSettings
     * and revertToOldSettings then return at once and loadOldSettings skips the delay reset.
     */
    final AccountSettings getForwardingService()
    {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if ((activity instanceof BaseActivity)) {
            return ((BaseActivity)activity).getSettings();
        }
        return null;
    }
    
    /**
     * The host activity must implement ComponentHolder, or the cast throws; lookup's result is
     * cast to the requested class.
     */
    protected <C> C getComponent(Class<C> componentClass)
    {
        Object holder = getActivity();
        return componentClass.cast(((ComponentHolder)holder).getComponent().lookup(componentClass));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection comes before anything else, so useCaseExecutor is set before any preference
        // callback can start an upload.
        getComponent(ForwardingInjector.class).inject(this);
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // The launch intent supplies a chosen number and the rule it is for; a saved state, when
        // present, replaces both, with selectedNumber becoming null if its key is absent.
        if (intent != null)
        {
            selectedNumber = intent.getStringExtra("PARAMETER_NUMBERCHOOSEN");
            forwardMode = ForwardingType.fromValue(intent.getIntExtra("PARAM_NUMBERMODE", ForwardingType.UNDEFINED.getValue()));
        }
        if (savedInstanceState != null)
        {
            selectedNumber = savedInstanceState.getString("PARAMETER_NUMBERCHOOSEN");
            forwardMode = ForwardingType.fromValue(savedInstanceState.getInt("PARAM_NUMBERMODE", ForwardingType.UNDEFINED.getValue()));
        }
        // The file name and private mode (0) are set before the XML loads, so every preference
        // here reads and writes the ACCOUNT file.
        getPreferenceManager().setSharedPreferencesName("com.tallerex.mobile2015.ACCOUNT");
        getPreferenceManager().setSharedPreferencesMode(0);
        addPreferencesFromResource(R.xml.pref_forwarding);
        registerNoReplyListener();
        registerBusyListener();
        registerAllCallsListener();
        // The baseline is taken before the change listener is registered, so preference writes
        // made during this first load cannot start a save.
        loadOldSettings();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        log.debug("onCreateView");
        View view = inflater.inflate(R.layout.frag_forwarding, container, false);
        // These preferences exist once addPreferencesFromResource has run in onCreate; onResume
        // writes through the fields set here.
        noReplyForwardToPreference = ((ShowValueEditTextPreference)findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO"));
        noReplyForwardToPreference.setOnPreferenceClickListener(new ForwardingNoReplyListener(this));
        busyForwardToPreference = ((ShowValueEditTextPreference)findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO"));
        busyForwardToPreference.setOnPreferenceClickListener(new ForwardingBusyListener(this));
        allCallsForwardToPreference = ((ShowValueEditTextPreference)findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO"));
        allCallsForwardToPreference.setOnPreferenceClickListener(new ChooserPreferenceListener(this));
        return view;
    }
    
    @Override
    public void onDestroy()
    {
        log.debug("onDestroy");
        super.onDestroy();
        // Pairs with the listener registration at the end of onCreate.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
    
    public void onEmptyHook() {}
    
    @Override
    public void onPause()
    {
        super.onPause();
        // A pending upload subscription is dropped and the receiver registered in onResume is
        // released; unregisterReceiver needs that earlier registration.
        useCaseExecutor.unsubscribe();
        getActivity().unregisterReceiver(fwdModifiedReceiver);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // selectedNumber is never cleared, so each resume writes it again. setText persists it
        // like a user edit, so onSharedPreferenceChanged can then lead to a save.
        if (selectedNumber != null) {
            switch (forwardMode)
            {
            default: 
                break;
            case ALL: 
                allCallsForwardToPreference.setText(selectedNumber);
                break;
            case BUSY: 
                busyForwardToPreference.setText(selectedNumber);
                break;
            case NOREPLY: 
                noReplyForwardToPreference.setText(selectedNumber);
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only the forwarding-modified action reaches fwdModifiedReceiver.
        intentFilter.addAction("com.tallerex.mobile2015.ACTION_FWD_MODIFIED");
        getActivity().registerReceiver(fwdModifiedReceiver, intentFilter);
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        log.debug("onSharedPreferenceChanged: " + key);
        // Fires for every key written to the ACCOUNT file, the preference widgets' own writes
        // included; only keys whose widget already matches storage go on to saveChangedSettings.
        if (syncPreferenceFromServer(findPreference(key), sharedPreferences, key)) {
            saveChangedSettings();
        }
    }
    
    private class ForwardingChangedReceiver
            extends BroadcastReceiver
    {
        private ForwardingChangedReceiver() {}
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_FWD_MODIFIED"))
            {
                String modBy = FwdModifiedIntent.getModBy(intent);
                ForwardingFragment.log.debug("onFwdModifiedIntent: " + modBy);
                // Server-originated changes become the new baseline so they are not later taken
                // for local edits; other modBy values are only logged.
                if ("Server2Client".equals(modBy)) {
                    loadOldSettings();
                }
            }
        }
    }
    
    private class SaveForwardingSubscriber
            extends BaseSubscriber<Boolean>
    {
        private SaveForwardingSubscriber() {}
        
        @Override
        public void onCompleted()
        {
            super.onCompleted();
            ForwardingFragment.log.debug("SaveForwardingSubscriber onCompleted");
            // The saved values become the baseline, so a later edit back to the previous value
            // counts as a change again.
            loadOldSettings();
        }
        
        @Override
        public void onError(Throwable throwable)
        {
            super.onError(throwable);
            ForwardingFragment.log.error("SaveForwardingSubscriber error saving forwarding options", throwable);
            // The error dialog opens before the revert, and the baseline fields are left as they
            // were.
            showSaveErrorDialog();
            revertToOldSettings();
        }
        
        @Override
        public void onNext(Boolean saved)
        {
            // The Boolean is only logged; success is handled in onCompleted.
            super.onNext(saved);
            ForwardingFragment.log.debug("SaveForwardingSubscriber onNext: " + saved);
        }
    }
}
