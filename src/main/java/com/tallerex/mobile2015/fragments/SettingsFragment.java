/*
 * Shows and edits the account and app settings of a settings screen, working on an AccountSettings
 * instance taken from accountManager.copySettings() in onCreate and committed in onPause. The
 * public ...Clicked methods named by the view binding only forward to the ToolbarPresenter. The
 * DialerView callbacks implemented here (showDialing, onCallEnd, showMute, reset and others)
 * perform the edits, each toggling a switch or opening a dialog and writing the outcome into
 * accountSettings. On every pause, checkSettingsChanges compares the committed values with the
 * baseline captured by loadAccountSettings and broadcasts a login state change when server access
 * or credentials differ. A receiver that is registered from onResume to onPause redraws the call
 * forwarding row when the server reports a change.
 */
package com.tallerex.mobile2015.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.contactimage.XingAuthHelper;
import com.tallerex.mobile2015.data.entity.intents.FwdModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtoneManager;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog;
import com.tallerex.mobile2015.dialogs.LocalContactsPermissions;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.di.component.SettingsInjector;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ContactType;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.model.SoundMedia;
import com.tallerex.mobile2015.presenter2.ToolbarPresenter;
import com.tallerex.mobile2015.view.DialerView;

import java.util.HashMap;

public class SettingsFragment extends BaseFragment implements DialerView{


    TextView mAccountOptServerValue;

    TextView mAccountOptPasswordValue;

    TextView mAccountOptConnectionModeValue;

    TextView mDialmodeValue;

    TextView mSwyxwareTypeValue;

    TextView mRingtonesDisplayName;

    Switch mHideCallerIdValue;

    Switch mSwapContactNameValue;

    LinearLayout mAccountOptMoreLayout;

    LinearLayout mLoggingLayout;

    LinearLayout mLoggingErrorReport;

    Switch mLoggingEnableValue;

    TextView mAccountOptUsernameValue;

    TextView mForwardingValueText;

    View mCallForwardingView;

    TextView mForwardingLabelText;

    Switch mEnableLocalContactsValue;

    Switch mAccountOptRememberPasswordValue;

    LinearLayout mAccountWrapperLayout;

    LinearLayout mAccountOptConnectionMode;

    LinearLayout mAccountOptServer;

    LinearLayout mAccountOptUsername;

    LinearLayout mAccountOptPassword;

    LinearLayout mAccountOptRememberPassword;

    ScrollView settingScrollView;
    TextView loggingHint;
    /**
     * Injected collaborators. accountManager is the source of the settings, while accountSettings
     * is the editable instance this screen changes and commits.
     */
    Activity activity;
    BrandingManager accountState;
    PresenceManager presenceManager;
    PresenceSession registrationController;
    ToolbarPresenter presenter;
    RingtonePlayer settingsStore;
    LogToggle loggingController;
    AccountSettings accountManager;
    LogReporter networkHelper;
    AccountSettings accountSettings;
    Context context;
    /**
     * Filled by onPasswordChangeRequested with the keys UserName, OldPassword and NewPassword and
     * passed to the presenter. showEvent reads UserName and NewPassword back, so the map must
     * still hold the latest request when a result arrives.
     */
    private final HashMap<String, Object> passwordChangeParams = new HashMap<>();
    private final FwdModifiedReceiver fwdModifiedReceiver = new FwdModifiedReceiver();
    /**
     * Baseline values captured by loadAccountSettings. checkSettingsChanges compares the committed
     * settings against them to decide which broadcast to send.
     */
    private ServerProduct swyxServerType;
    private ContactType dialMode;
    private String internalServer;
    private ConnectorType swyxConnectorType;
    private String externalServer;
    private String savedUserName;
    private String savedPassword;
    private boolean loggingWasEnabled;
    private boolean loggingEnabled;
    /**
     * defaultForwardingBackground is the background the forwarding view had right after inflation,
     * restored whenever unconditional forwarding is off. The active background is loaded from a
     * drawable in onCreateView.
     */
    private Drawable defaultForwardingBackground;
    private Drawable activeForwardingBackground;
    /**
     * Redraws the forwarding row only for broadcasts whose modBy extra is Server2Client; changes
     * reported with any other origin are ignored.
     */
    private class FwdModifiedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The filter in onResume registers only this action; the check keeps the receiver from
            // acting on anything else.
            if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_FWD_MODIFIED")) {
                final String modBy = FwdModifiedIntent.getModBy(intent);
                logger.debug("onFwdModifiedIntent: "
                        + modBy);
                // A null modBy value and any value other than Server2Client leave the row
                // unchanged.
                if (modBy != null && "Server2Client".equals(modBy)) {
                    updateCallForwardingView();
                }
            }
        }
    };


    /**
     * These defaults hold only until onCreate loads the real values: UNKNOWN edition and
     * connector, and BUSINESS dial mode.
     */
    public SettingsFragment() {
        super();
        swyxServerType = ServerProduct.UNKNOWN;
        dialMode = ContactType.BUSINESS;
        swyxConnectorType = ConnectorType.UNKNOWN;
    }

    /**
     * Prefills the dialog with the credentials stored in accountManager, not with the edited copy,
     * and shows it under the tag relogin_tag.
     */
    final void showReloginDialog() {
        final ReloginDialog dlg = new ReloginDialog();
        dlg.setReason(ReloginDialog.ReloginReason.MANUALCHANGE);
        dlg.setUsername(accountManager.getUserName());
        dlg.setPassword(accountManager.getPassword());
        dlg.show(this.getActivity().getSupportFragmentManager(), "relogin_tag");
    }

    /**
     * commit runs first, so the edited copy is saved before any comparison. The values read
     * afterwards are compared with the baseline from loadAccountSettings.
     */
    private void checkSettingsChanges() {
        accountSettings.commit();

        logger.debug("TESTONLY - checksettings");

        final ServerProduct serverType = accountSettings.getEdition();
        final ConnectorType connectorType = accountSettings.getRemoteConnectorMode();
        final String internalServerNew = accountSettings.getInternalMaster();
        final String externalServerNew = accountSettings.getExternalMaster();
        final String userName = accountSettings.getUserName();
        final String password = accountSettings.getPassword();

        // onCallEnd has already applied the switch directly. This repeats only a net change
        // since creation, so toggling twice leaves the controller alone here.
        if (loggingEnabled != loggingWasEnabled) {

            if (loggingEnabled == true) {
                loggingController.enable();
                logger.debug("enableLogging");

            } else {
                logger.debug("disableLogging");
                loggingController.disable();
            }
        }
        // Access is checked first and identity only when access is unchanged, so each pause sends
        // at most one broadcast. If both the server and the user name changed, only
        // ACCOUNT_ACCESS_CHANGED goes out.
        if (isAccountAccessChanged(serverType, connectorType, internalServerNew, externalServerNew)) {
            logger.debug("Account access changed");
            sendLoginStateChanged(RegistrationStatus.ACCOUNT_ACCESS_CHANGED);
        } else if (isAccountIdentityChanged(userName, password)) {
            logger.debug("Account identity changed");
            sendLoginStateChanged(RegistrationStatus.ACCOUNT_IDENTITY_CHANGED);
        }
    }

    /**
     * With no active network, getActiveNetworkInfo returns null, which counts as not connected.
     */
    private boolean isNetworkConnected() {
        final ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Must run after injection, because it reads accountManager and loggingController; onCreate
     * calls it right after injectSettingsFragment.
     */
    private void loadAccountSettings(){

        accountSettings = accountManager.copySettings();
        swyxServerType = accountSettings.getEdition();
        dialMode = accountSettings.getDialMode();
        // An UNKNOWN dial mode is written back as BUSINESS, so the settings, the baseline and the
        // dial-mode row all agree from the start.
        if (dialMode == ContactType.UNKNOWN) {
            accountSettings.setDialMode(ContactType.BUSINESS);
            dialMode = ContactType.BUSINESS;
        }

        swyxConnectorType = accountSettings.getRemoteConnectorMode();
        internalServer = accountSettings.getInternalMaster();
        externalServer = accountSettings.getExternalMaster();
        savedUserName = accountSettings.getUserName();
        savedPassword = accountSettings.getPassword();
        // Both flags start equal. Only onCallEnd moves loggingEnabled away from this baseline.
        loggingWasEnabled = loggingController.isEnabled();
        loggingEnabled = loggingWasEnabled;
    }


    /**
     * The error report row is visible only while logging is on, so this method follows
     * loggingEnabled rather than the switch itself.
     */
    final void updateErrorReportVisibility() {
        mLoggingErrorReport.setVisibility(loggingEnabled ? View.VISIBLE : View.GONE);
    }


    private void showPasswordRules() {
        Toast.makeText(context, R.string.password_rules, Toast.LENGTH_LONG).show();

    }

    /**
     * Builds the forwarding row from three flags. Only the unconditional flag picks the active
     * background. The value text lists the active kinds in a fixed order: no reply, then busy,
     * then all calls. For example, with busy and unconditional on and no reply off, the text is
     * the busy string, " & ", and then the all calls string.
     */
    private void updateCallForwardingView() {
        final boolean unconditional = accountSettings.isForwardAllCallsEnabled();
        final boolean noReply = accountSettings.isForwardNoReplyEnabled();
        final boolean busy = accountSettings.isForwardBusyEnabled();
        final Drawable background = unconditional ? activeForwardingBackground : defaultForwardingBackground;
        // setBackground exists only from API 16 (JELLY_BEAN) on, so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mCallForwardingView.setBackgroundDrawable(background);
        } else {
            mCallForwardingView.setBackground(background);
        }
        if (unconditional || noReply || busy) {
            mForwardingLabelText.setText(R.string.forwarding_active);
            final StringBuilder sb = new StringBuilder();

            if (noReply) {
                // The separator is added only when text already precedes, so a single active kind
                // shows no " & ".
                if (sb.length() > 0) {
                    sb.append(" & ");
                }
                sb.append(getResources().getText(R.string.no_reply));
            }
            if (busy) {
                if (sb.length() > 0) {
                    sb.append(" & ");
                }
                sb.append(getResources().getText(R.string.busy));
            }
            if (unconditional) {
                if (sb.length() > 0) {
                    sb.append(" & ");
                }
                sb.append(getResources().getText(R.string.all_calls));
            }

            mForwardingValueText.setText(sb.toString());
            mForwardingValueText.setVisibility(View.VISIBLE);
        } else {
            mForwardingLabelText.setText(R.string.forwarding_inactive);
            // The value text is emptied as well as hidden, so no stale kinds appear if it is shown
            // again later.
            mForwardingValueText.setText("");
            mForwardingValueText.setVisibility(View.GONE);
        }
    }
    /**
     * Writes every setting from accountSettings and loggingEnabled into the views. onResume calls
     * it, so the views are refreshed each time the fragment resumes.
     */
    private void populateViews(){

        switch (accountSettings.getEdition()) {
            case NETPHONE:
                mSwyxwareTypeValue.setText(R.string.netphone);
                break;

            case SWYXWARE:
                mSwyxwareTypeValue.setText(R.string.swyxware);
                break;

            case SWYXWAREADVANCE:
                mSwyxwareTypeValue.setText(R.string.swyxware_advance);
                break;

            case DEUTSCHLANDLANSWYX:
                mSwyxwareTypeValue.setText(R.string.deutschlandlan_swyx);
                break;

            // Any edition without its own case, UNKNOWN included, shows an empty type label.
            default:
                mSwyxwareTypeValue.setText("");
                break;
        }

        switch (accountSettings.getDialMode()) {
            case PRIVATE:
                mDialmodeValue.setText(R.string.mode_private);
                break;

            case REQUEST:
                mDialmodeValue.setText(R.string.mode_request);
                break;

            case BUSINESS:
            // BUSINESS shares the default branch, so any other dial mode also reads as business.
            default:
                mDialmodeValue.setText(R.string.mode_business);
                break;
        }


        final String ringtone = accountSettings.getGlobalRingtone();
        showRingtoneName(ringtone);
        mSwapContactNameValue.setChecked(accountSettings.isContactNameSwapped());
        updateCallForwardingView();

        // Null values are shown as empty text instead of being passed to setText.
        if(accountSettings.getInternalMaster() == null){
            mAccountOptServerValue.setText("");
        } else{
            mAccountOptServerValue.setText(accountSettings.getInternalMaster());
        }

        if(accountSettings.getUserName() == null){
            mAccountOptUsernameValue.setText("");
        }else{
            mAccountOptUsernameValue.setText(accountSettings.getUserName());
        }
        if(accountSettings.getPassword() == null){
            mAccountOptPasswordValue.setText("");
        }else{
            mAccountOptPasswordValue.setText(accountSettings.getPassword());
        }
        mHideCallerIdValue.setChecked(accountSettings.isCallerIdHidden());
        mEnableLocalContactsValue.setChecked(accountSettings.isLocalContactsEnabled());
        mAccountOptRememberPasswordValue.setChecked(accountSettings.isRememberPassword());
        mLoggingEnableValue.setChecked(loggingEnabled);


        if (loggingEnabled) {
            loggingHint.setText(R.string.logging_enabled_hint);
        } else {
            loggingHint.setText(R.string.logging_disabled_hint);
        }

        // account settings - connection mode
        switch (accountSettings.getConnectionMode()){
            case AUTOMATICALLY:
                mAccountOptConnectionModeValue.setText(R.string.automatically);
                break;
            case STANDARD:
                mAccountOptConnectionModeValue.setText(R.string.standard);
                break;
            case SWYXWARE100:
                mAccountOptConnectionModeValue.setText(R.string.swyxconnector_100);
                break;
            // Any connection mode not listed above is shown as automatic.
            default:
                mAccountOptConnectionModeValue.setText(R.string.automatically);
                break;
        }


        //show/hide account preferences depending on the server type

        switch(accountSettings.getEdition()){
            // Editions in this group show the connection mode row and hide the More row. The next
            // group does the opposite.
            case DEUTSCHLANDLANSWYX:
            case SWYXWAREADVANCE:
                mAccountWrapperLayout.setVisibility(View.VISIBLE);
                mAccountOptConnectionMode.setVisibility(View.VISIBLE);
                mAccountOptServer.setVisibility(View.VISIBLE);
                mAccountOptUsername.setVisibility(View.VISIBLE);
                mAccountOptPassword.setVisibility(View.VISIBLE);
                mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                mAccountOptMoreLayout.setVisibility(View.GONE);
                break;
            case NETPHONE:
            case SWYXWARE:
                mAccountWrapperLayout.setVisibility(View.VISIBLE);
                mAccountOptConnectionMode.setVisibility(View.GONE);
                mAccountOptServer.setVisibility(View.VISIBLE);
                mAccountOptUsername.setVisibility(View.VISIBLE);
                mAccountOptPassword.setVisibility(View.VISIBLE);
                mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                mAccountOptMoreLayout.setVisibility(View.VISIBLE);
                break;
            // Every other edition hides the whole account wrapper. The inner rows keep whatever
            // visibility they had before.
            default:
                mAccountWrapperLayout.setVisibility(View.GONE);
                break;
        }

        updateErrorReportVisibility();
    }

    private void showPasswordChangeResult(boolean successfully) {
        Toast.makeText(context, successfully ? R.string.password_changed_success : R.string.password_changed_fail, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy(){

        // presenter.onStart runs before super.onDestroy, while the fragment's fields are still
        // set.
        presenter.onStart();
        super.onDestroy();
    }
    /**
     * Toggles the swap-names switch and stores both the flag and the matching sort order: checked
     * gives FIRSTNAME_LASTNAME and unchecked gives LASTNAME_FIRSTNAME. Only the copy changes here;
     * it is committed in onPause.
     */
    @Override
    public void showDialing() {

        mSwapContactNameValue.toggle();
        accountSettings.setContactNameSwapped(mSwapContactNameValue.isChecked());
        accountSettings.setSortOrder(mSwapContactNameValue.isChecked()?SortOrder.FIRSTNAME_LASTNAME: SortOrder.LASTNAME_FIRSTNAME);
    }


    /**
     * Settings are committed and compared on every pause, not only when the screen is left. The
     * receiver is unregistered to pair with its registration in onResume, since Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.checkSettingsChanges();
        registrationController.setStopRetryConnection(false);
        getActivity().unregisterReceiver(fwdModifiedReceiver);
    }

    /**
     * Opens a username editor that allows at most 256 characters and is prefilled with the shown
     * value. UsernameDialogListener gets the EditText and handles the Done button.
     */
    @Override
    public void hideDialing() {


        final EditText usernameEditText = new EditText(activity);
        usernameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        usernameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        usernameEditText.setText(mAccountOptUsernameValue.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(usernameEditText);
        builder.setPositiveButton(R.string.done,
                new UsernameDialogListener(this, usernameEditText));
        builder.setTitle(R.string.user_name);
        Dialog dialog = builder.create();
        // Touching outside does not dismiss the dialog, so the edit ends through the button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Lists the dial modes from R.array.dialog_settings_dialmode_type. DialModeDialogListener
     * receives the chosen index.
     */
    @Override
    public void onCallStart() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.dialog_settings_dialmode_type,new DialModeDialogListener(this));
        builder.setTitle(R.string.choose_dialmode);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Unlike the other switches, logging is applied to loggingController immediately instead of
     * waiting for onPause, and turning it off also deletes all log files through networkHelper.
     * The scroll is posted, so it runs after this method returns and after the error report row's
     * visibility has changed.
     */
    @Override
    public void onCallEnd() {
        mLoggingEnableValue.toggle();
        loggingEnabled = mLoggingEnableValue.isChecked();
        if (!loggingEnabled) {
            networkHelper.deleteAllFiles(getContext());
            loggingController.disable();
            loggingHint.setText(R.string.logging_disabled_hint);
        } else {
            loggingController.enable();
            loggingHint.setText(R.string.logging_enabled_hint);
        }
        settingScrollView.post(new ScrollToBottomRunnable(this));
        updateErrorReportVisibility();
    }

    /**
     * Registers the receiver before populateViews, so a forwarding change that arrives while the
     * views are being refreshed is not missed.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tallerex.mobile2015.ACTION_FWD_MODIFIED");
        getActivity().registerReceiver(fwdModifiedReceiver, filter);
        populateViews();
    }


    /**
     * Toggles the remember-password switch and stores its new state in the copy.
     */
    @Override
    public void showHold() {

        mAccountOptRememberPasswordValue.toggle();
        accountSettings.setRememberPassword(mAccountOptRememberPasswordValue.isChecked());
    }

    /**
     * Sends the error report only while a network is connected. Otherwise it shows a toast and
     * sends nothing.
     */
    @Override
    public void hideHold() {

        if (!isNetworkConnected()) {
            Toast.makeText(context, context.getString(R.string.none_wifi), Toast.LENGTH_SHORT).show();
        }
        else{
            networkHelper.sendErrorReport2(this.getContext());
        }
    }

    /**
     * On API 23 and later, turning local contacts on without READ_CONTACTS asks for the permission
     * and leaves the switch unchanged; the answer arrives in onRequestPermissionsResult. Turning
     * them off, or turning them on with the permission already granted, toggles directly. Before
     * API 23 this method always toggles directly.
     */
    @Override
    public void showTransfer() {
        if(android.os.Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            if (!mEnableLocalContactsValue.isChecked() &&
                    getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) !=
                            PackageManager.PERMISSION_GRANTED){
                LocalContactsPermissions.requestPermissionFromFragment(accountSettings, this);
            }
            else{
                mEnableLocalContactsValue.toggle();
                accountSettings.setLocalContactsEnabled(mEnableLocalContactsValue.isChecked());
            }
        }
        else {
            mEnableLocalContactsValue.toggle();
            accountSettings.setLocalContactsEnabled(mEnableLocalContactsValue.isChecked());
        }
    }

    /**
     * Toggles the hide-caller-id switch and stores its new state in the copy.
     */
    @Override
    public void hideTransfer() {
        mHideCallerIdValue.toggle();
        accountSettings.setCallerIdHidden(mHideCallerIdValue.isChecked());
    }

    /**
     * Replaces the settings container with SettingsMoreFragment and adds the transaction to the
     * back stack, so back returns here. The replacement pauses this fragment, which runs
     * checkSettingsChanges.
     */
    @Override
    public void showConference() {
        SettingsMoreFragment settingsMoreFragment = new SettingsMoreFragment();

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_settings_fragment, settingsMoreFragment);
        ft.addToBackStack(SettingsFragment.class.getName());
        ft.commit();
    }

    /**
     * Starts the external login flow with the account source and the current context.
     */
    @Override
    public void hideConference() {
        XingAuthHelper.startLogin(accountManager, getContext());
    }

    /**
     * Done has no listener and only closes the dialog. The neutral button runs
     * SettingsRefreshListener. The show listener is set before show() so that it fires once the
     * dialog is on screen and can reach its buttons and the EditText.
     */
    @Override
    public void showMute() {
        final EditText passwordEdiText = new EditText(activity);
        passwordEdiText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdiText.setText(mAccountOptPasswordValue.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(passwordEdiText);
        builder.setPositiveButton(R.string.done, null);
        builder.setNeutralButton(R.string.change_password, new SettingsRefreshListener(this));
        builder.setTitle(R.string.password);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new PasswordDialogShowListener(this, dialog, passwordEdiText));


        dialog.show();
    }

    /**
     * The text watcher is added before setText, so the prefilled server value already passes
     * through ServerTextWatcher. The view id lets other code find this field.
     */
    @Override
    public void hideMute() {
        final EditText serverEditText = new EditText(activity);
        serverEditText.setId(R.id.input_server_dialog_settings);
        serverEditText.addTextChangedListener(new ServerTextWatcher(this, serverEditText));
        serverEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        serverEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        serverEditText.setText(mAccountOptServerValue.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(serverEditText);
        builder.setPositiveButton(R.string.done,
                new ServerDialogListener(this, serverEditText));
        builder.setTitle(R.string.server);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each click handler below only forwards to a presenter method with a different name; for
     * example, serverClicked calls hideMute.
     */
    public void callForwardingClicked(){
        presenter.refresh();
    }
    public void connectmodeClicked(){
        presenter.onOpenMenu();
    }
    public void dialmodeClicked(){
        presenter.onCallStart();
    }
    public void enableHideCallerId(){
        presenter.hideTransfer();
    }
    public void enableLocalContacts(){
        presenter.showTransfer();
    }
    public void enableLoggingClicked(){
        presenter.onCallEnd();
    }
    public void errorReportClicked(){
        presenter.hideHold();
    }

    /**
     * Opens ForwardingActivity through the host activity.
     */
    @Override
    public void showCallBar() {
        activity.startActivity(new Intent(getActivity(), ForwardingActivity.class));
    }

    public void loginXingClicked(){
        presenter.hideConference();
    }
    public void moreClicked(){
        presenter.onMoreClicked();
    }
    public void passwordClicked(){
        presenter.showMute();
    }
    public void rememberpwdClicked(){
        presenter.showHold();
    }
    public void ringtonesClicked(){
        presenter.showMenu();
    }

    public void serverClicked(){
        presenter.hideMute();
    }
    public void swapContactNameClicked(){
        presenter.showDialing();
    }

    public void swyxtypeClicked(){
        presenter.reset();
    }
    public void usernameClicked(){
        presenter.hideDialing();
    }

    /**
     * Handles the result of the password change started by onPasswordChangeRequested. OK stores
     * UserName and NewPassword in the copy and shows success. BADPASSWORD only shows the rules
     * toast and leaves the field unchanged. Any other result shows the failure toast.
     */
    @Override
    public void showEvent(LoginResult result) {
        if(result==LoginResult.OK){
        	
            accountSettings.setUserName((String)passwordChangeParams.get("UserName"));
            accountSettings.setPassword((String)passwordChangeParams.get("NewPassword"));
            updatePasswordField(true, (String)passwordChangeParams.get("NewPassword"));
        }else {
        	
        	if(result==LoginResult.BADPASSWORD){
        		logger.debug("Bad password, not fits password rules.");
                showPasswordRules();
                
        	} else {
                updatePasswordField(false, (String)passwordChangeParams.get("NewPassword"));
            }
        }
    }

    /**
     * The preselected ringtone is found by its displayed name. If no ringtone matches, as with the
     * default label, the default ringtone's id is passed to the dialog instead.
     */
    @Override
    public void showMenu() {
        SettingsRingtoneListener pcl = new SettingsRingtoneListener(this);

        RingtoneManager ringtoneManager = new RingtoneManager(getContext());
        SoundMedia ringToneItem = ringtoneManager.findRingtoneByName(mRingtonesDisplayName.getText().toString());
        String beforeRingtoneId = ringToneItem==null ? ringtoneManager.getDefaultRingtone().getRingtoneId() : ringToneItem.getRingtoneId();
        Dialog dialog = ChooseRingtoneDialog.createDialog(getContext(), beforeRingtoneId, pcl);
        dialog.show();
    }

    /**
     * Lists the connection modes from R.array.dialog_settings_connection_mode.
     * ConnectionModeDialogListener receives the chosen index.
     */
    @Override
    public void hideMenu(){


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(R.array.dialog_settings_connection_mode, new ConnectionModeDialogListener(this));
        builder.setTitle(R.string.connection_mode);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        logger.debug("onRequestPermissionsResult");
        // Only request code 2 is handled; any other code is logged and ignored.
        switch(requestCode){
            // request code of the read contacts permission request
            case 2:
                boolean granted = LocalContactsPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, accountSettings, getActivity());
                logger.debug("permission granted = " + granted);
                break;
        }
    }

    /**
     * Lists the server editions from R.array.dialog_settings_server_type.
     * SettingsSwyxwareTypeListener receives the chosen index.
     */
    @Override
    public void reset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setItems(R.array.dialog_settings_server_type, new SettingsSwyxwareTypeListener(this));
        builder.setTitle(R.string.choose_swyxware_type);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static entry of package scope that reaches the private showRingtoneName, so other classes in
     * this package can refresh the ringtone label.
     */
    static void updateRingtoneName(SettingsFragment fragment, String ringToneId) {
        fragment.showRingtoneName(ringToneId);
    }

    /**
     * An id that no ringtone matches shows the default label instead of a name.
     */
    private void showRingtoneName(final String ringToneId) {
        String ringtoneName;
        RingtoneManager rm = new RingtoneManager(this.getContext());
        SoundMedia item = rm.findRingtoneById(ringToneId);
        ringtoneName = item == null ? getString(R.string.setting_ringtone_default) : item.getDisplayName();

        mRingtonesDisplayName.setText(ringtoneName);
    }


    /**
     * Injection runs before super.onCreate and before loadAccountSettings, which needs the
     * injected accountManager and loggingController.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        resolveComponent(SettingsInjector.class).injectSettingsFragment(this);
        super.onCreate(savedInstanceState);
        loadAccountSettings();
    }

    /**
     * Binding has to happen before mCallForwardingView is read. The default background is taken
     * from the freshly inflated view before updateCallForwardingView, run from onResume, can
     * replace it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);
        unbinders.add(ButterKnife.bind(this, view));
        presenter.attachView(this);
        activeForwardingBackground = ContextCompat.getDrawable(getActivity(), R.drawable.call_button_hangup);
        defaultForwardingBackground = mCallForwardingView.getBackground();
        return view;
    }

    @Override
    public void onReady() {

    }

    /**
     * Each rule can only set the flag and never clear it. Example: the baseline is one member of a
     * pair named in the comment below and the new edition is the other member, with connector and
     * servers unchanged, giving false. A switch to an edition outside that pair gives true.
     */
    private boolean isAccountAccessChanged(ServerProduct serverType, ConnectorType connectorType, String internalServerNew, String externalServerNew) {
        boolean accountAccessChanged = false;
        if (serverType != this.swyxServerType) {
            boolean serverEqual = false;

            // Advance and DeutschlandLAN, as well as SwyxWare and NetPhone, count as the same server type
            if ((serverType == ServerProduct.DEUTSCHLANDLANSWYX && this.swyxServerType == ServerProduct.SWYXWAREADVANCE)
                    || (serverType == ServerProduct.SWYXWAREADVANCE && this.swyxServerType == ServerProduct.DEUTSCHLANDLANSWYX)) {
                logger.debug("SwyxServerType changed: " + serverType.toString() + " : " + this.swyxServerType.toString());
                serverEqual = true;
            }

            if ((serverType == ServerProduct.SWYXWARE && this.swyxServerType == ServerProduct.NETPHONE)
                    || (serverType == ServerProduct.NETPHONE && this.swyxServerType == ServerProduct.SWYXWARE)) {
                logger.debug("SwyxServerType changed: " + serverType.toString() + " : " + this.swyxServerType.toString());
                serverEqual = true;
            }

            accountAccessChanged = serverEqual == false;
        }

        // A connector change counts only if neither the old nor the new value is AUTOMATIC, so a
        // move to or from AUTOMATIC is never a change.
        if (connectorType != this.swyxConnectorType && ConnectorType.AUTOMATIC != connectorType && ConnectorType.AUTOMATIC != this.swyxConnectorType) {
            logger.debug("SwyxConnectorType changed: " + connectorType.toString());
            accountAccessChanged = true;
        }

        // A null new internal server never counts as a change. For the second pair, a changed
        // internal server also counts only when the connector is not CLOUD.
        if (internalServerNew != null && !internalServerNew.equals(this.internalServer)) {
            if (serverType == ServerProduct.SWYXWAREADVANCE || serverType == ServerProduct.DEUTSCHLANDLANSWYX) {
                logger.debug("InternalMasterServer changed for Advance");
                accountAccessChanged = true;
            } else if (serverType == ServerProduct.SWYXWARE || serverType == ServerProduct.NETPHONE) {
                if (connectorType != ConnectorType.CLOUD) {
                    logger.debug("InternalMasterServer changed for SwyxWare");
                    accountAccessChanged = true;
                }
            }
        }

        if (externalServerNew != null && !externalServerNew.equals(this.externalServer)) {
            logger.debug("ExternalMasterServer changed for SwyxWare");
            accountAccessChanged = true;
        }


        // This rule ignores the baseline. With the second pair and a CLOUD connector, every check
        // reports a change, even when nothing differs.
        if ((serverType == ServerProduct.SWYXWARE || serverType == ServerProduct.NETPHONE) && connectorType == ConnectorType.CLOUD) {
            logger.debug("ExternalMasterServer changed for SwyxWare");
            accountAccessChanged = true;
        }

        return accountAccessChanged;
    }

    /**
     * Null new values are not compared, so clearing a field does not count as an identity change.
     * For example, baseline user name "u1" and new null give false.
     */
    private boolean isAccountIdentityChanged(String userName, String password) {
        boolean accountIdentityChanged = false;
        if (userName != null && !userName.equals(this.savedUserName)) {
            accountIdentityChanged = true;
            logger.debug("Username changed");
        }

        if (password != null && !password.equals(this.savedPassword)) {
            accountIdentityChanged = true;
            logger.debug("Password changed");
        }

        return accountIdentityChanged;
    }

    /**
     * If presence is MANUAL_OFFLINE, it is first reset to UNKNOWN and an alarm is scheduled right
     * away. In every case the login state broadcast is then sent with the given status.
     */
    private void sendLoginStateChanged(RegistrationStatus registrationStatus) {
        if (presenceManager.getPresenceState() == PresenceState.MANUAL_OFFLINE) {
            switch (registrationStatus)
            {
                case ACCOUNT_ACCESS_CHANGED:
                case ACCOUNT_IDENTITY_CHANGED:
                    presenceManager.setPresenceState(PresenceState.UNKNOWN);

                    AlarmScheduler.scheduleAlarmNow(getContext());
                    break;
            }
        }

        Intent intent = new LoginStateChangedIntent(ProviderType.SWYX, registrationStatus);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.sendBroadcast(intent);
    }

    /**
     * The old password comes from the edited copy, and the new password and user name come from
     * the dialog. Writing the three keys replaces any earlier request held in the map.
     */
    public void onPasswordChangeRequested(final ReloginDialog dialog) {
        logger.debug("Password changed.");
        final String oldPassword = accountSettings.getPassword();
        final String newPassword = dialog.getPassword();
        final String username = dialog.getUsername();
        passwordChangeParams.put("UserName", username);
        passwordChangeParams.put("OldPassword", oldPassword);
        passwordChangeParams.put("NewPassword", newPassword);
        presenter.subscribe(passwordChangeParams);
    }

    /**
     * The field changes only on success with a non-null password. A failure leaves the shown text
     * as it was but still shows the failure toast.
     */
    private void updatePasswordField(final boolean isSuccess, final String password) {
        if (isSuccess && password != null) {
            mAccountOptPasswordValue.setText(password);
        }
        showPasswordChangeResult(isSuccess);
    }
}
