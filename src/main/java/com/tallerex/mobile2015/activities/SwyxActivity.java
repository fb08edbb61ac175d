/*
 * Hosts the main screen: a view pager with five fragment tabs under a scrollable tab strip, plus a
 * profile bar that shows the user's image, presence, connection status and call forwarding.
 * Dependencies are injected before super.onCreate, and views are bound by the generated binder;
 * the start tab then comes from an intent extra or from saved settings. While the activity is
 * started, a broadcast receiver hands each event to the current tab's fragment and then reacts to
 * login-state, connection, user, recents, forwarding and quit events, opening relogin, retry,
 * bad-server, certificate or new-app dialogs. Dialog callbacks write their results back to the
 * presence session and settings, and a logged-out state limits tab selection to the MORE tab.
 */
package com.tallerex.mobile2015.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.adapters.FragmentTabsAdapter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FavoritesModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FwdModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.UserPresenceResetIntent;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.di.component.SwyxActivityInjector;
import com.tallerex.mobile2015.dialing.DisclaimerLoader;
import com.tallerex.mobile2015.dialogs.BadServerDialog;
import com.tallerex.mobile2015.dialogs.InvalidCertificateDialog;
import com.tallerex.mobile2015.dialogs.LocalContactsPermissions;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.dialogs.RetryConnectionDialog;
import com.tallerex.mobile2015.dialogs.UserPresenceStateDialog;
import com.tallerex.mobile2015.dialogs.XingLoginDialog;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.fragments.ContactsModeFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragment;
import com.tallerex.mobile2015.fragments.InjectedFavoritesFragment;
import com.tallerex.mobile2015.fragments.IntentLauncher;
import com.tallerex.mobile2015.fragments.MoreFragment;
import com.tallerex.mobile2015.fragments.RecentsFragment;
import com.tallerex.mobile2015.intents.PlainIntent;
import com.tallerex.mobile2015.intents.StatusActionIntent;
import com.tallerex.mobile2015.model.QuitAction;
import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.views.ContactPresenceImage;
import com.tallerex.mobile2015.views.CustomViewPager;

import java.util.HashMap;

import rx.Subscription;

public class SwyxActivity extends BaseActivity
        implements ReloginDialog.ReloginListener, RetryConnectionDialog.RetryConnectionListener, UserPresenceStateDialog.PresenceStateListener, BadServerDialog.BadServerDialogListener, BrandingManager.BrandingListener, InvalidCertificateDialog.InvalidCertificateDialogListener {

    static final Log2 LOG6= Log2.forClass(SwyxActivity.class);

    private static final MainTab DEFAULT_TAB= MainTab.FAVORITES;

    /**
     * Shared by onReloginDismissed, which fills it before starting a password change, and
     * PasswordChangeSubscriber, which reads the user name and new password back from it on
     * success; one map is reused for every request.
     */
    private final HashMap<String,Object> passwordChangeArgs = new HashMap<>();
    private final TabSelectionListener tabListener= new TabSelectionListener();
    private final PageChangeListener pageListener= new PageChangeListener();

    View mRootView;            // to the System Root View of the Activity.
    CustomViewPager mViewPager;
    TabLayout mTabLayout;
    ContactPresenceImage profileBarProfileImage;
    ImageView profileBarForwardImage;
    View profileBarWrapper;
    TextView statusBarTextView;

    /**
     * Registered in onCreate and removed in onDestroy, so branding callbacks reach only a live
     * activity.
     */
    BrandingManager listenerRegistry;
    ContactRepository contactRepository;
    PresenceManager presenceManager;
    VoicemailService voicemailService;
    SipService sipService;
    PresenceSession presenceSession;
    BaseRequest passwordChanger;
    LogToggle settings2;
    ContactDetailsNavigator contactDetailsNavigator;
    Provider<DataStore> dataStoreProvider;
    CloudStateStore cloudStateStore;

    /**
     * Built lazily by showLoginRequiredDialog and then reused; setLoggedInState dismisses it if it
     * is still showing.
     */
    private android.support.v7.app.AlertDialog loginRequiredDialog;
    private android.support.v7.app.AlertDialog newAppDialog;
    /**
     * Read by handleLoginStateChangedIntent and handleConnectionModifiedIntent to choose between
     * the new-app dialog and the first-login path; the latter sets it false while setup is
     * incomplete.
     */
    boolean firstLogin;

    /**
     * Starts at 0, so the first quit request finds a difference far larger than five minutes and
     * may show the dialog.
     */
    long lastQuitDialogTime = 0;
    boolean quitDialogShown = false;
    /**
     * Taken from PARAM_DIALPADNUMBER in onCreate or onNewIntent; hasActiveCalls returns it and
     * getAppComponent clears it.
     */
    private String dialpadNumber = null;
    private Subscription subscription = null;
    private ActionReceiver receiver = null;
    private FragmentTabsAdapter pagerAdapter = null;
    /**
     * Once set, offerTermsAndConditionDialog2 returns at its top, so at most one terms controller
     * is built per activity instance.
     */
    DisclaimerLoader termsDialog = null;
    /**
     * Set by the first back press and reset 3000 ms later; only a second press inside that window
     * leaves the activity.
     */
    boolean exitPending = false;
    /**
     * Chooses, in checkPermissionsAndBattery, between the first battery-optimization prompt
     * (false) and the closing prompt (true).
     */
    boolean dozeDialogShown = false;
    /**
     * Latched true once a launching intent carried PARAM_FROM_NOTIFICATION;
     * consumeNotificationFlag then stops checking.
     */
    private boolean fromNotification = false;
    /**
     * Starts true; onResume sets it false when no current user is stored.
     */
    private boolean userLoggedIn = true;

    /**
     * Fills the injected fields from the activity's component; onCreate calls it before
     * super.onCreate so they are set before base-class setup runs.
     */
    private void injectDependencies() {
        ((SwyxActivityInjector) getComponent().getInstance(SwyxActivityInjector.class)).injectSwyxActivity(this);
    }

    /**
     * Once latched, the method returns at once. Otherwise it reads the flag and removes the extra
     * from the intent, so the same intent is not counted again when onResume and onNewIntent both
     * call this.
     */
    private void consumeNotificationFlag() {
        if (fromNotification) return;
        boolean show = (getIntent() != null) && getIntent().getBooleanExtra("PARAM_FROM_NOTIFICATION", false);
        if (show) {
            fromNotification = true;
            getIntent().removeExtra("PARAM_FROM_NOTIFICATION");
        }
    }

    /**
     * Creates the dialog once and keeps it. The isShowing check stops repeated OK or
     * NEW_SERVER_TYPE login events from stacking a second copy.
     */
    private void showNewAppDialog() {
        if (newAppDialog == null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.new_app_dialog_title);
            builder.setMessage(R.string.new_app_dialog_message);
            builder.setPositiveButton(R.string.confirm_yes, new MarketRedirectListener(this));
            builder.setNegativeButton(R.string.confirm_no, new AcceptListener(this));
            newAppDialog= builder.create();
            newAppDialog.setCanceledOnTouchOutside(false);
        }
        if (!newAppDialog.isShowing()){
            newAppDialog.show();
        }
    }

    /**
     * Runs only on API 23 and later, and each call acts on at most one need, in order: the
     * battery-optimization exemption, then RECORD_AUDIO alone, then phone state, calling, call log
     * and SIP together. Both permission requests use request code 1, which
     * onRequestPermissionsResult treats as required, finishing the activity on denial. Repeated
     * calls, such as the delayed one after each resume, move down the list as earlier needs are
     * met.
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void checkPermissionsAndBattery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            final String packageName = getPackageName();
            PowerManager pwr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean ignoring = pwr.isIgnoringBatteryOptimizations(packageName);
            if (ignoring==false) {
                android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_disabledoze);
                builder.setCancelable(false);
                builder.setMessage(R.string.dialog_disabledoze_message);
                builder.setPositiveButton(R.string.ok, new BatteryOptimizationListener(this,pwr,packageName,intent));
                Dialog dialog=builder.create();
                dialog.setCanceledOnTouchOutside(false);
                // dozeDialogShown picks the prompt: the explanatory one while it is false;
                // otherwise, after rechecking the exemption, a closing prompt whose OK button goes
                // to FinishClickListener.
                if (dialog.isShowing()==false) {
                    if (dozeDialogShown==false) dialog.show();
                    else {
                        ignoring = pwr.isIgnoringBatteryOptimizations(packageName);
                        if (ignoring==false) {
                            android.support.v7.app.AlertDialog.Builder builderclose=new android.support.v7.app.AlertDialog.Builder(this);
                            builderclose.setTitle(R.string.dialog_disabledoze);
                            builderclose.setCancelable(false);
                            builderclose.setMessage(R.string.dialog_disabledoze_close_message);
                            builderclose.setPositiveButton(R.string.ok, new FinishClickListener(this));
                            Dialog dialogclose=builderclose.create();
                            dialogclose.setCanceledOnTouchOutside(false);
                            dialogclose.show();
                        }
                    }
                }
            }
            else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                LOG6.debug("RequestRECORD_AUDIO");
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},1);
            } else if ((checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) ||
                    (checkSelfPermission(Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) ||
                    (checkSelfPermission(Manifest.permission.WRITE_CALL_LOG)!= PackageManager.PERMISSION_GRANTED) ||
                    (checkSelfPermission(Manifest.permission.USE_SIP)!= PackageManager.PERMISSION_GRANTED)) {
                LOG6.debug("RequestREAD_PHONE_STATE CALL_PHONE WRITE_CALL_LOG USE_SIP");
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.USE_SIP},1);
            }
        }
    }

    /**
     * Looks up each of the three login-problem dialogs by its fragment tag and dismisses any that
     * exist; called when the SWYX login reports OK.
     */
    private void dismissRetryDialogs() {
        android.support.v4.app.DialogFragment reloginDialog = (android.support.v4.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("relogin_tag");

        if (reloginDialog != null) {
            reloginDialog.dismiss();
        }
        android.support.v4.app.DialogFragment retryDialog = (android.support.v4.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("retry_tag");
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
        android.support.v4.app.DialogFragment badServerDialog = (android.support.v4.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("badserverorport");
        if (badServerDialog != null) {
            badServerDialog.dismiss();
        }
    }

    /**
     * Keeps the field read by TabSelectionListener and profileImageClicked in step with the
     * pager's own logged-in flag.
     */
    private void setLoggedOutState() {
        userLoggedIn = false;
        mViewPager.setIsUserLoggedIn(false);
    }

    /**
     * Besides restoring both flags, this closes a login-required dialog left open from the
     * logged-out state.
     */
    private void setLoggedInState() {
        LOG6.debug("set scrolling true");
        userLoggedIn = true;
        mViewPager.setIsUserLoggedIn(true);
        if (loginRequiredDialog != null 	&& loginRequiredDialog.isShowing()) {
            loginRequiredDialog.dismiss();
        }
    }

    /**
     * The order of steps matters: inject, super.onCreate, set the layout, then bind, because the
     * adapter and tab setup need the bound pager and tab layout. handleIntentData must also run
     * before the tab extra is read, because for ACTION_CALL it adds the dial-pad tab extra to the
     * same intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LOG6.debug("onCreate()");

        injectDependencies();

        super.onCreate(savedInstanceState);

        // Find the App-Base-Layout where all views are defined
        setContentView(R.layout.activity_swyx);
        ButterKnife.bind(this);

        pagerAdapter=new FragmentTabsAdapter(this,getSupportFragmentManager(),
            android.support.v4.util.Pair.create(getString(R.string.title_favorites),InjectedFavoritesFragment.class),
            android.support.v4.util.Pair.create(getString(R.string.title_recents),RecentsFragment.class),
            android.support.v4.util.Pair.create(getString(R.string.title_contacts),ContactsModeFragment.class),
            android.support.v4.util.Pair.create(getString(R.string.title_dialpad),DialpadMoreFragment.class),
            android.support.v4.util.Pair.create(getString(R.string.title_more),MoreFragment.class)
        );
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageListener);
        // With five pages, a limit of 5 keeps every page around the current one, so all tab
        // fragments stay created while switching.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(tabListener);
        // Each tab gets an inflated custom view whose tab_title holds the upper-cased title;
        // updateRecentsTab later rewrites that same text view.
        for (int i=0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab= mTabLayout.getTabAt(i);
            RelativeLayout tabLayout= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.elem_tab_layout,mTabLayout,false);
            TextView titleView= (TextView) tabLayout.findViewById(R.id.tab_title);
            titleView.setText(tab.getText().toString().toUpperCase());
            if (i==0) tabLayout.findViewById(R.id.tab_divider).setVisibility(View.GONE);  // remove divider before first tab
            tab.setCustomView(tabLayout);
        }

        LOG6.debug("Username: " + settings.getUserName());
        LOG6.debug("Password: " + "***");
        LOG6.debug("Server: " + settings.getInternalMaster());

        // The password is asked for only when asking on an empty password is enabled, none is
        // stored and it is not remembered (a remembered empty password needs no prompt).
        if (settings.getPassword() == null && settings.isAskOnEmptyPassword() && !settings.isRememberPassword()) {
            askForPassword2();
        }

        Intent intent = getIntent();
        handleIntentData(intent);

        // Example: an intent whose PARAM_MAINTAB_POS holds the dial-pad index stores that tab in
        // settings and shows it; without the extra, the tab saved by onDestroy or
        // onSaveInstanceState is used, and UNDEFINED falls back to FAVORITES.
        MainTab tabindex= MainTab.UNDEFINED;
        if (intent != null && intent.hasExtra("PARAM_MAINTAB_POS")) {
             tabindex= MainTab.fromIndex(intent.getIntExtra("PARAM_MAINTAB_POS", MainTab.UNDEFINED.getIndex()));
             settings.setMainTab(tabindex);
             LOG6.debug("Main tab from Intent "+tabindex);
        }
        else {
            tabindex=settings.getMainTab();
            LOG6.debug("Main tab  from Prefs "+tabindex);
        }
        if (tabindex!= MainTab.UNDEFINED) {
            // onPageSelected is invoked directly so the adapter's pending fragment is set even if
            // the pager reports no page change for this item.
            pageListener.onPageSelected(tabindex.getIndex());
            mViewPager.setCurrentItem(tabindex.getIndex());
        }
        else {
            LOG6.debug("Main tab to default "+DEFAULT_TAB);
            pageListener.onPageSelected(DEFAULT_TAB.getIndex());
            mViewPager.setCurrentItem(DEFAULT_TAB.getIndex());
        }
        if (intent != null && intent.hasExtra("PARAM_DIALPADNUMBER")) {
            dialpadNumber = intent.getStringExtra("PARAM_DIALPADNUMBER");
        }
        // Paired with removeListener in onDestroy.
        listenerRegistry.addListener(this);
    }

    /**
     * Does nothing while a relogin, retry or bad-server dialog exists. The dialog opens only for a
     * known server product; either way the pending login-state intent is cleared and the profile
     * bar refreshed.
     */
    private void askForPassword2() {
        LOG6.debug("askForPassword()");
        if (isReloginDialogShown() || isRetryDialogShown() || restartServiceIfNeeded()) {
            return;
        }
        // Sets the session's stop-retry flag before the dialog opens. The retry dialog's cancel
        // and the BAD_PASSWORD path set it the same way, while the retry and bad-server
        // confirmations clear it.
        presenceSession.setStopRetryConnection(true);
        ReloginDialog dialog = new ReloginDialog();
        dialog.setReason(ReloginDialog.ReloginReason.BADPASSWORD);
        dialog.setUsername(settings.getUserName());
        LOG6.debug("Dialog " + settings.getEdition());
        try {
            if (settings.getEdition() != ServerProduct.UNKNOWN) {
                dialog.show(getSupportFragmentManager(), "relogin_tag");
            } else {
                LOG6.error("Dialog: Server typ not selected");
            }
            presenceSession.setPendingLoginStateIntent(null);
            updateProfileBar();
        } catch (Exception e) {
            LOG6.error("Unable to open relogin dialog", e);
        }
    }

    /**
     * Returns true exactly when a fragment tagged badserverorport exists; callers combine it with
     * the relogin and retry checks below so no login dialog is stacked on another.
     */
    boolean restartServiceIfNeeded() {
        if (getSupportFragmentManager().findFragmentByTag("badserverorport") != null) {
            return true;
        }
        return false;
    }

    boolean isRetryDialogShown() {
        return (getSupportFragmentManager().findFragmentByTag("retry_tag") != null);
    }

    boolean isReloginDialogShown() {
        return (getSupportFragmentManager().findFragmentByTag("relogin_tag") != null);
    }

    /**
     * Unsubscribes the password change and any stored subscription before super.onDestroy, then
     * saves the current page as the main tab, so a later onCreate without a tab extra reopens it.
     */
    @Override
    public void onDestroy() {
        LOG6.debug("onDestroy()");
        listenerRegistry.removeListener(this);
        passwordChanger.unsubscribe();
        RxUtils.unsubscribeQuietly(subscription);
        super.onDestroy();
        MainTab tab= MainTab.fromIndex(mViewPager.getCurrentItem());
        LOG6.debug("Save tab to prefs "+tab);
        settings.setMainTab(tab);

        mTabLayout.removeOnTabSelectedListener(tabListener);
    }

    /**
     * setIntent makes later getIntent calls, including the tab read here and the check in
     * onResume, see the new intent. A tab extra is removed once applied, and it also clears the
     * saved last-activity intent, so the next onResume neither keeps the tab extra nor reopens an
     * old screen.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        LOG6.debug("onNewIntent()");
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        handleIntentData(newIntent);

        MainTab tab= MainTab.UNDEFINED;
        if (newIntent != null) {
            if (newIntent.hasExtra("PARAM_MAINTAB_POS")) {
                // getIntent already returns newIntent here because of setIntent above.
                tab = MainTab.fromIndex(getIntent().getIntExtra("PARAM_MAINTAB_POS", MainTab.UNDEFINED.getIndex()));
                newIntent.removeExtra("PARAM_MAINTAB_POS");
                settings.setMainTab(tab);
                LOG6.debug("Main tab by new Intent "+tab);
                settings.setCurrentDisplayActivityIntent((Intent)null);
            }
            if (newIntent.hasExtra("PARAM_DIALPADNUMBER")) {
                dialpadNumber = newIntent.getStringExtra("PARAM_DIALPADNUMBER");
            }
        }
        if (tab!= MainTab.UNDEFINED){
            pageListener.onPageSelected(tab.getIndex());
            mViewPager.setCurrentItem(tab.getIndex());
        }
        consumeNotificationFlag();
    }

    /**
     * Local-contact permission results are passed on first. For request code 1, used by
     * checkPermissionsAndBattery, only the first result is examined: an empty array or a denial
     * finishes the activity. Example: granting RECORD_AUDIO gives grantResults {GRANTED}, and the
     * activity stays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        LocalContactsPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, settings, this);
        switch (requestCode) {
            case 1: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    LOG6.debug("Permission granted: No");
                    finish();
                }
                return;
            }
        }
    }

    /**
     * An account that is not configured forces the MORE tab. Without an explicit tab extra, a
     * saved last intent is reopened once; it is cleared first so it cannot repeat. Otherwise, a
     * pending login-state intent held by the login controller is decoded and broadcast.
     */
    @Override
    public void onResume() {
        super.onResume();
        LOG6.debug("onResume()");
        if (!settings.isAccountConfigured()) {
            mViewPager.setCurrentItem(MainTab.MORE.getIndex());
        }
        Intent intent = getIntent();
        Intent lastintent= settings.getCurrentDisplayActivityIntent();
        String pendingLoginStateIntent = presenceSession.getPendingLoginStateIntent();
        // At most one of the two is acted on per resume. The saved activity wins over a pending
        // login-state intent, which stays in the session until a handler clears it.
        if (intent == null || !intent.hasExtra("PARAM_MAINTAB_POS")) {
            if (lastintent != null) {
                LOG6.debug("Open last visible activity.");
                settings.setCurrentDisplayActivityIntent((Intent)null);
                lastintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(lastintent);
            }
            else if (pendingLoginStateIntent != null) {
                Intent illoginintent= IntentParcelCodec.decodeIntent(pendingLoginStateIntent);
                // The decoded intent is replayed as a broadcast, which ActionReceiver, registered
                // in onStart before onResume runs, can pick up.
                sendBroadcast(illoginintent);
            }
        }

        // Terms are offered only once the SIP connection is up; offerTermsAndConditionDialog2
        // itself returns if a controller already exists.
        if (!settings.isTermsAccepted() && sipService.getConnectionState() == ConnectionState.CONNECTED) {
            offerTermsAndConditionDialog2();
        }

        // Refreshes the recents tab title with the missed-call count on every resume.
        updateRecentsTab(voicemailService.getMissedRecentsCallCounter());

        consumeNotificationFlag();

        updateProfileBar();

        // SwyxActivityFinishRunnable runs the permission and battery check 500 ms after resume.
        mainHandler.postDelayed(new SwyxActivityFinishRunnable(this), 500);
        // A missing current user puts the screen into the logged-out state, which limits tab
        // selection to MORE. Nothing here switches back; handleUserModifiedIntent calls
        // setLoggedInState.
        if (presenceSession.getCurrentUser()==null) {
            setLoggedOutState();
        }
    }


    /**
     * Saves the current page as the main tab, as onDestroy does, so a recreated activity without a
     * tab extra returns to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        MainTab tab= MainTab.fromIndex(mViewPager.getCurrentItem());
        LOG6.debug("Save tab to prefs "+tab);
        settings.setMainTab(tab);
    }

    /**
     * The receiver lives from onStart to onStop, and each start registers a fresh instance. On API
     * 33 and later it is registered as not exported, so broadcasts from other apps are not
     * delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StatusActionIntent.ACTION);
        filter.addAction(RecentsModifiedIntent.ACTION);
        filter.addAction(UserModifiedIntent.ACTION);
        filter.addAction("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED");
        filter.addAction(PlainIntent.ACTION);
        filter.addAction(LoginStateChangedIntent.ACTION);
        filter.addAction(ContactsModifiedIntent.ACTION);
        filter.addAction(FavoritesModifiedIntent.ACTION);
        filter.addAction("com.tallerex.mobile2015.ACTION_FWD_MODIFIED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters the instance registered in onStart and drops it; the next onStart creates a new
     * one.
     */
    @Override
    public void onStop() {
        unregisterReceiver(receiver);
        receiver = null;
        super.onStop();
    }

    /**
     * Reached through the binder's click listener on the profile image. It passes the current tab
     * index as PARAM_MAINTAB_POS; when logged out, only the login-required dialog appears.
     */
    public void profileImageClicked() {
        if (userLoggedIn) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("PARAM_MAINTAB_POS",MainTab.fromIndex(mViewPager.getCurrentItem()).getIndex());
            startActivity(intent);
        }
        else {
            showLoginRequiredDialog();
        }
    }

    /**
     * Unlike the profile image, this opens its screen whether or not a user is logged in, also
     * passing the current tab index.
     */
    public void forwardImageClicked() {
        Intent intent = new Intent(this, ForwardingActivity.class);
        intent.putExtra("PARAM_MAINTAB_POS",MainTab.fromIndex(mViewPager.getCurrentItem()).getIndex());
        startActivity(intent);
    }

    /**
     * Example: a first press at 0 s shows the toast and sets exitPending; a press at 2 s calls
     * super and finish. A press at 4 s finds the flag already reset by the 3000 ms runnable and
     * starts over.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            finish();
            return;
        }
        exitPending = true;
        Toast.makeText(this, R.string.activity_exit_again, Toast.LENGTH_SHORT).show();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

    /**
     * Clears the stored dial-pad number; afterwards hasActiveCalls returns null until a new intent
     * supplies one.
     */
    public void getAppComponent() {
        dialpadNumber= null;
    }

    /**
     * Returns the dial-pad number from the last intent that carried one, or null if none was
     * passed or it was cleared.
     */
    public String hasActiveCalls() {
        return dialpadNumber;
    }

    /**
     * Each received broadcast first goes to the current page's fragment if that fragment
     * implements IntentLauncher, and is then dispatched by action. Actions without a branch below,
     * such as FavoritesModifiedIntent, affect only that fragment.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatch event to current page fragment
            android.support.v4.app.Fragment fragment=pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof IntentLauncher) {
                ((IntentLauncher) fragment).launch(context, intent);
            }
            String action = intent.getAction();
            if (action.equals(StatusActionIntent.ACTION)) {
                handleQuitIntent(intent);
            }
            else if(action.equals(ContactsModifiedIntent.ACTION)){
                updateProfileBar();
            }
            else if (intent.getAction().equals(UserModifiedIntent.ACTION)) {
                handleUserModifiedIntent(intent);
            } else if (intent.getAction().equals(PlainIntent.ACTION)) {
                mViewPager.setCurrentItem(MainTab.FAVORITES.getIndex());
            } else if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED")) {
                handleConnectionModifiedIntent(intent);
            } else if (intent.getAction().equals(LoginStateChangedIntent.ACTION)) {
                handleLoginStateChangedIntent(intent);
            } else if (intent.getAction().equals(RecentsModifiedIntent.ACTION)) {
                handleRecentsModifiedIntent(intent);
            } else if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_FWD_MODIFIED")) {
                // Forwarding changes refresh the bar only when the change came from the server;
                // client-made changes are ignored here.
                String modby = FwdModifiedIntent.getModBy(intent);
                if (modby != null && modby.equals("Server2Client")) {
                    updateProfileBar();
                }
            }
        }

    }

    /**
     * Shows the presence dialog only for DO_NOT_DISTURB or AWAY, each under its own tag; other
     * states do nothing. A null user or presence state throws inside the try and is only logged.
     */
    final void showBusyDisturbDialog() {
        Contact contact= presenceManager.getLoggedInUser();
        try {
            PresenceState presenceState = contact.getPresenceState();
            switch (presenceState) {
                case DO_NOT_DISTURB: {
                    UserPresenceStateDialog dialog = new UserPresenceStateDialog();
                    dialog.setPresenceState(presenceState);
                    dialog.show(getSupportFragmentManager(), "fromdisturb");
                    break;
                }
                case AWAY: {
                    UserPresenceStateDialog dialog = new UserPresenceStateDialog();
                    dialog.setPresenceState(presenceState);
                    dialog.show(getSupportFragmentManager(), "frombusy");
                    break;
                }
            }
        } catch (Exception e) {
            LOG6.error("Unable to open from busy/disturb dialog", e);
        }
    }

    /**
     * Both gates must pass: quitDialogShown false and at least 300000 ms since the last dialog.
     * Example: a request two minutes after a shown dialog gives a difference of 120000 and is only
     * traced.
     */
    private void showQuitDialog() {
        long now = System.currentTimeMillis();
        long difference = (now - lastQuitDialogTime);
        if (!quitDialogShown && difference >= 5 * 60000)    { // ask every 5 minutes
            lastQuitDialogTime = System.currentTimeMillis();
            quitDialogShown = true;
            LOG6.debug("Open quit dialog.");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_quitbadnetwork_title);
            builder.setMessage(R.string.dialog_quitbadnetwork_message);
            builder.setPositiveButton(R.string.confirm_yes, new QuitConfirmListener(this));
            builder.setNegativeButton(R.string.confirm_no, new QuitCancelListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            LOG6.trace("Do not ask for quit again until gracetime (5 minutes) is over. " + difference + " " + quitDialogShown);
        }
    }

    /**
     * Offers the terms dialog only while setup is incomplete and a logged-in user exists;
     * otherwise nothing happens.
     */
    final void onFirstLogin() {
        ContactDraft contact = presenceManager.getLoggedInUser();
        if (settings.isSetupIncomplete() && contact  != null) {
            LOG6.debug("onFirstLogin");
            LOG6.debug("Call dialogs on first login.");
            offerTermsAndConditionDialog2();
        }
    }

    /**
     * Lazily built and reused like the new-app dialog; the isShowing check keeps repeated rejected
     * tab selections from stacking copies.
     */
    private void showLoginRequiredDialog() {
        if (loginRequiredDialog == null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.login_required);
            builder.setMessage(R.string.login_required_message);
            builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
            loginRequiredDialog = builder.create();
            loginRequiredDialog.setCanceledOnTouchOutside(false);
        }
        if (!loginRequiredDialog.isShowing()) {
            loginRequiredDialog.show();
        }
    }

    /**
     * The URLs come from string templates whose {oem}, {product} and {platform} placeholders are
     * replaced. Example: an OEM id containing "T-Com" gives oem "tdg", so {oem} becomes tdg,
     * {product} becomes cpe and {platform} becomes android. A failure before the controller is
     * built leaves termsDialog null, so a later call tries again.
     */
    private void offerTermsAndConditionDialog2() {
        LOG6.debug("offerTermsAndConditionDialog()");
        if (termsDialog!= null) return;

        String oem= resolveOem(settings.getOemId());

        try {
            PackageInfo pInfo= getPackageManager().getPackageInfo(getPackageName(),0);
            String version= pInfo.versionName;
            int versionCode= pInfo.versionCode;
            String termsUrl= getString(R.string.url_termsconditions).replace("{oem}", oem.toLowerCase()).replace("{product}","cpe").replace("{platform}","android");
            String privacyUrl = getString(R.string.url_privacyconditions).replace("{oem}", oem.toLowerCase()).replace("{product}","cpe").replace("{platform}","android");

            this.termsDialog= new TermsDialogController(this, this,settings, version, versionCode, termsUrl, privacyUrl);
            // The controller is kept even when terms are already accepted, so later calls return
            // at the top without rebuilding it.
            if (!termsDialog.isAccepted()) {
                termsDialog.show();
            }
        }catch(Exception e){
            LOG6.error("offerTermsAndConditionDialog Exception", e);
            return;
        }

    }

    /**
     * Not offered while a retry dialog is open or the Xing sync question was already answered.
     */
    final void offerXingDialog2() {
        LOG6.debug("offerXingDialog()");
        android.support.v4.app.DialogFragment retryDialog = (android.support.v4.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("retry_tag");
        if (!settings.hasXingSyncUserAllow() && retryDialog == null) {
            android.support.v4.app.DialogFragment dialog= new XingLoginDialog();
            // Showing a dialog fragment can throw after the activity's state has been saved; such
            // a failure is only logged and the offer is dropped.
            try {
                dialog.show(getSupportFragmentManager(), "xing_tag");
            }catch(Exception e)
            {
                LOG6.error("Unable to show Xing connect dialog in background: ",e);
            }
        }
    }

    /**
     * Draws the profile bar from three inputs. The forward-all setting turns the bar red and shows
     * the forward icon. A SIP state other than CONNECTED shows a connecting text and LOGGEDOFF
     * presence, then stops. Otherwise, the logged-in user's image URI and presence set the image
     * and the status text. With SIP connected but no logged-in user, the image and text keep their
     * previous values.
     */
    private void updateProfileBar() {
        DataStore connectionStateHolderData= dataStoreProvider.get();
        // The cloud state is read only when the provider yields a data store; otherwise it counts
        // as UNDEFINED.
        ConnectionState csiConnection = connectionStateHolderData != null ? cloudStateStore.getState() : ConnectionState.UNDEFINED;
        ConnectionState sipConnection = sipService.getConnectionState();

        boolean connected = (sipConnection == ConnectionState.CONNECTED);
        boolean stopRetryConnection = presenceSession.isStopRetryConnection();

        LOG6.debug("updateProfileBar: " + connected + " " + csiConnection + " " + sipConnection + " " + stopRetryConnection);

        if (settings.isForwardAllCallsEnabled()) {
            profileBarWrapper.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.Swyx_Red));
            profileBarForwardImage.setVisibility(View.VISIBLE);
        } else {
            profileBarWrapper.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.Transparent));
            profileBarForwardImage.setVisibility(View.INVISIBLE);
        }

        ContactPresenceBinder.updateAnimation(profileBarProfileImage, stopRetryConnection,
                connected);

        if (connected == false) {
            if (statusBarTextView != null) {
                String statusText = getResources().getString(R.string.connecting);
                // Example: with the connecting string C, SIP CONNECTING and cloud CONNECTING give
                // lower-case C followed by " (Server) (VOIP)..."; with the cloud CONNECTED, C
                // keeps its case and reads C followed by " (VOIP)...".
                if (csiConnection != ConnectionState.CONNECTED) statusText = statusText.toLowerCase();

                if (csiConnection == ConnectionState.CONNECTING) statusText += " (Server)";
                if (sipConnection == ConnectionState.CONNECTING) statusText += " (VOIP)";
                statusText += "...";

                statusBarTextView.setText(statusText);
            }
            ContactPresenceBinder.setPresence(profileBarProfileImage, PresenceState.LOGGEDOFF);
            return;
        }

        Contact contact = presenceManager.getLoggedInUser();
        if (contact == null) {
            return;
        }

        if (profileBarProfileImage != null) {
            String uriString= presenceManager.getImageUri();
            ContactPresenceBinder.setImageUri(profileBarProfileImage,uriString);
            ContactPresenceBinder.setPresence(profileBarProfileImage, contact.getPresenceState());
        }
        if (statusBarTextView != null) {
            switch (contact.getPresenceState()) {
                case AVAILABLE:
                    statusBarTextView.setText(R.string.contact_available_long);
                    break;
                case AWAY:
                    statusBarTextView.setText(R.string.contact_away_long);
                    break;
                case DO_NOT_DISTURB:
                    statusBarTextView.setText(R.string.contact_do_not_disturb_long);
                    break;
                case LOGGEDOFF:
                    statusBarTextView.setText(R.string.contact_logged_off_long);
                    break;
                default:
                    statusBarTextView.setText("");
                    break;
            }
        }
    }

    /**
     * Dispatches a login-state broadcast by state. Access or identity changes only drop the
     * toolbar picture, since no later branch matches them. OK from SWYX dismisses open login
     * dialogs and shows either the new-app dialog or the first-login path. Password states open a
     * relogin dialog, and the server, retry and certificate states open their own dialogs.
     * NEW_SERVER_TYPE shows the new-app dialog on API 23 and later.
     */
    private void handleLoginStateChangedIntent(Intent intent) {
        ProviderType log6Site= LoginStateChangedIntent.getSite(intent);
        RegistrationStatus log6State= LoginStateChangedIntent.getState(intent);
        ContactDraft contact= this.presenceManager.getLoggedInUser();
        LOG6.debug("handleLoginStateChangedIntent() loginState: " + log6State.name());
        if (log6State == RegistrationStatus.ACCOUNT_ACCESS_CHANGED || log6State == RegistrationStatus.ACCOUNT_IDENTITY_CHANGED) {
            LOG6.debug("remove profile picture from toolbar");
            profileBarProfileImage.setContactImageUri(null);
        }

        if (log6Site==ProviderType.SWYX && log6State == RegistrationStatus.OK) {
            dismissRetryDialogs();
            // The new-app dialog takes precedence. The first-login path runs only when the version
            // check fails, firstLogin is set or the API is below 23, and setup is still incomplete
            // with a user present.
            if (VersionChecks.isEligible(pushRegistry, presenceManager) && !firstLogin && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showNewAppDialog();
            } else if (contact  != null && settings.isSetupIncomplete())  {
                onFirstLogin();
            }
        }
        else if (log6State == RegistrationStatus.EXPIRED_PASSWORD || log6State == RegistrationStatus.BAD_PASSWORD) {
            // Uses the same three checks as askForPassword2, so a second login dialog is not
            // stacked on one already open.
            if (isReloginDialogShown() || isRetryDialogShown() || restartServiceIfNeeded()) {
                return;
            }
            presenceSession.setStopRetryConnection(true);
            ReloginDialog dialog = new ReloginDialog();
            if (log6State == RegistrationStatus.EXPIRED_PASSWORD) {
                dialog.setReason(ReloginDialog.ReloginReason.EXPIRED);
            } else {
                dialog.setReason(ReloginDialog.ReloginReason.BADPASSWORD);
            }
            dialog.setUsername(settings.getUserName());
            // Unlike askForPassword2, this relogin dialog is prefilled with the stored password as
            // well as the user name.
            dialog.setPassword(settings.getPassword());

            try {
                dialog.show(getSupportFragmentManager(), "relogin_tag");
                // The pending intent is cleared and the bar refreshed only after a successful
                // show. A failed show leaves the pending intent in place for onResume to replay.
                presenceSession.setPendingLoginStateIntent(null);
                updateProfileBar();
            } catch (Exception e) {
                LOG6.error("Unable to open relogin dialog", e);
            }
        } else if (log6State == RegistrationStatus.BAD_SERVERNAME_OR_PORT) {
            // Another login dialog is already open, so no new one is stacked. Auto-login is still
            // switched off and the pending login-state intent cleared.
            if (isReloginDialogShown() || isRetryDialogShown() || restartServiceIfNeeded()) {
            	presenceSession.setStopRetryConnection(false);
            	presenceSession.setPendingLoginStateIntent(null);
                return;
            }
            BadServerDialog dialog = new BadServerDialog();
            try {
                dialog.show(getSupportFragmentManager(), "badserverorport");
                presenceSession.setPendingLoginStateIntent(null);
            } catch (Exception e) {
                LOG6.error("Unable to open bad server dialog", e);
                // On failure retries are allowed again and the pending intent is dropped, so
                // onResume does not replay it.
                presenceSession.setStopRetryConnection(false);
                presenceSession.setPendingLoginStateIntent(null);
            }
        }  else if (log6State == RegistrationStatus.WAIT_RETRY_CONFIRMATION) {
            // Here the pending intent is left untouched in every case; a failed show only allows
            // retries again.
            if (isReloginDialogShown() || isRetryDialogShown() || restartServiceIfNeeded()) {
                return;
            }
            RetryConnectionDialog dialog = new RetryConnectionDialog();
            try {
                dialog.show(getSupportFragmentManager(), "retry_tag");
            } catch (Exception e) {
                LOG6.error("Unable to open retry-connection dialog", e);
                presenceSession.setStopRetryConnection(false);
            }
        }
        else if (log6State == RegistrationStatus.BAD_CERTIFICATE) {
            // No check for other open dialogs here; the finally block clears the pending intent
            // whether or not the show succeeds.
            InvalidCertificateDialog dialog = new InvalidCertificateDialog();
            try {
                dialog.show(getSupportFragmentManager(), InvalidCertificateDialog.class.getName());
            } catch (Exception e) {
                LOG6.debug("Unable to open bad certificate dialog", e);
            } finally {
                presenceSession.setPendingLoginStateIntent(null);
            }
        }
        else if(log6State == RegistrationStatus.NEW_SERVER_TYPE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showNewAppDialog();
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test. Example: "TDG-Box" or "T-Com" gives tdg, and
     * anything else, including null, gives swyx.
     */
    private String resolveOem(String product) {
        if (product==null) {
            return "swyx";
        }
        else {
            String oem= "swyx";
            product=product.toLowerCase();
            if (product.contains("tdg")) {
                oem= "tdg";
            }
            else if (product.contains("t-com")) {
                oem= "tdg";
            }
            return oem;
        }
    }

    /**
     * ASKFORQUIT goes through the rate-limited quit dialog; DOQUIT finishes unless the activity is
     * already finishing. Other values are ignored.
     */
    private void handleQuitIntent(Intent intent) {
        QuitAction value = StatusActionIntent.getAction(intent);
        if (value == QuitAction.ASKFORQUIT) {
            LOG6.debug("Ask for quit");
            showQuitDialog();
        } else if (value == QuitAction.DOQUIT) {
            LOG6.debug("Finish on quit message");
            if (this.isFinishing())  {
                return;
            }
            finish();
        }
    }

    /**
     * The count from the intent replaces the tab's count rather than adding to it.
     */
    private void handleRecentsModifiedIntent(Intent intent) {
        int count=RecentsModifiedIntent.getChanges(intent);
        LOG6.debug("recents "+count);
        updateRecentsTab(count);

    }

    /**
     * A match with the logged-in user refreshes the bar and calls setLoggedInState. This is the
     * path in this class that leaves the logged-out state set in onResume.
     */
    private void handleUserModifiedIntent(Intent intent) {
        String userContactId= UserModifiedIntent.getContactKey(intent);
        Contact loggedInUser= presenceManager.getLoggedInUser();
        LOG6.debug("userModifiedIntent: "+userContactId+" "+((loggedInUser==null)?null:loggedInUser.getInternalContactId()));
        if (loggedInUser!=null && loggedInUser.equals(userContactId)) {
            updateProfileBar();
            setLoggedInState();
        }
    }

    /**
     * Refreshes the bar, then runs onFirstLogin when the version check fails or firstLogin is set.
     * onFirstLogin itself still requires incomplete setup and a logged-in user.
     */
    private void handleConnectionModifiedIntent(Intent intent) {
        refreshProfileBar();
        ContactDraft contact = presenceManager.getLoggedInUser();
        LOG6.debug("Connection mod loggedInUser " + contact  + " first online " + settings.isSetupIncomplete());

        if (settings.isSetupIncomplete()) {
            firstLogin = false;
        }

        if (contact != null) {
            settings.isSetupIncomplete();
        }

        if (!VersionChecks.isEligible(pushRegistry, presenceManager) || firstLogin) {
            onFirstLogin();
        }

    }

    private void refreshProfileBar() {
        updateProfileBar();
    }

    /**
     * tabindex must not be null, because its index is read unconditionally. A null number adds no
     * dial-pad extra, and onNewIntent then leaves dialpadNumber as it was.
     */
    public static Intent createIntent(Context context, MainTab tabindex, String numberfromdialpad) {
        Intent i = new Intent(context, SwyxActivity.class);
        i.putExtra("PARAM_MAINTAB_POS", tabindex.getIndex());
        if (numberfromdialpad!=null) i.putExtra("PARAM_DIALPADNUMBER",numberfromdialpad);
        return i;
    }
    /**
     * Helper to start activity from other activities without knowledge of the internals.
     */
    public static void start(Context context, MainTab tabindex, String number) {
        context.startActivity(createIntent(context,tabindex,number));
    }


    /**
     * Example: a count of 3 gives the recents title followed by "(3)" with no space; a count of 0
     * gives the bare title. The name goes to the adapter, to the tab text and, upper-cased, to the
     * custom view's tab_title set up in onCreate.
     */
    private void updateRecentsTab(int count) {
        String name= getString(R.string.title_recents)+((count==0)?"":"("+count+")");
        pagerAdapter.setTabTitle(MainTab.RECENTS.getIndex(),name);
        TabLayout.Tab recents=mTabLayout.getTabAt(MainTab.RECENTS.getIndex());
        if (recents!=null) {
            recents.setText(name);
            View view= recents.getCustomView();
            if (view != null) {
                TextView textview = (TextView) view.findViewById(R.id.tab_title);
                if (textview!=null) {
                    textview.setText(name.toUpperCase());
                }
            }
        }
    }

    /**
     * Rewrites an ACTION_CALL intent in place by adding the dial-pad tab extra and, when a number
     * can be read, that number without separators. Later tab and number handling then treats a
     * call request like an explicit dial-pad launch. Example: "030 123-45" is stored as
     * "03012345". Other actions are left unchanged.
     */
    protected void handleIntentData(Intent incoming) {
        if (incoming==null) return;
        if(Intent.ACTION_CALL.equals(incoming.getAction())){
            incoming.putExtra("PARAM_MAINTAB_POS",MainTab.DIALPAD.getIndex());
            String number = PhoneNumberUtils.getNumberFromIntent(incoming, this);
            if (number!=null) {
                incoming.putExtra("PARAM_DIALPADNUMBER",PhoneNumberUtils.stripSeparators(number));
            }

        }
    }

    /**
     * EXPIRED starts a password change through passwordChanger, passing the user name, the stored
     * old password and the new one; PasswordChangeSubscriber handles the result. BADPASSWORD
     * stores the corrected credentials at once, broadcasts ACCOUNT_ACCESS_CHANGED and clears the
     * pending intent. Other reasons do nothing.
     */
    @Override
    public void onReloginDismissed(ReloginDialog dialog) {
        ReloginDialog.ReloginReason reason = dialog.getReason();
        switch (reason) {
            case EXPIRED:
                LOG6.debug("Expired password change to " + dialog.getUsername() + " " + "***");
                String oldpass= settings.getPassword();
                passwordChangeArgs.put("UserName",dialog.getUsername());
                passwordChangeArgs.put("OldPassword",oldpass);
                passwordChangeArgs.put("NewPassword",dialog.getPassword());
                // The subscriber reads this same map when the result arrives, so refilling it
                // before then would make it store the newer values.
                passwordChanger.subscribeWith(new PasswordChangeSubscriber(), passwordChangeArgs);
                break;
            case BADPASSWORD:
                LOG6.debug("Password corrected " + dialog.getUsername() + " " + "***");
                settings.setUserName(dialog.getUsername());
                settings.setPassword(dialog.getPassword());
                LoginStateChangedIntent intent= new LoginStateChangedIntent(ProviderType.SWYX,RegistrationStatus.ACCOUNT_ACCESS_CHANGED);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent);
                presenceSession.setPendingLoginStateIntent(null);
                break;
        }
    }

    /**
     * Cancelling stops further retries and redraws the bar so it reflects the stopped state.
     */
    @Override
    public void onCancel(RetryConnectionDialog dialog) {
        LOG6.debug("onRetryConnectionCancel()");
        presenceSession.setStopRetryConnection(true);
        updateProfileBar();
    }

    /**
     * Accepting the bad-server dialog allows retries again, redraws the bar and broadcasts a
     * ConnectivityIntent, just as confirming the retry dialog does.
     */
    @Override
    public void onAccepted(BadServerDialog dialog) {
        LOG6.debug("onBadServerorPortConfirm()");
        presenceSession.setStopRetryConnection(false);
        updateProfileBar();
        sendBroadcast(new ConnectivityIntent());
    }

    @Override
    public void onAcknowledged(InvalidCertificateDialog dialog) {
        LOG6.debug("onBadCertificateOkPressed()");
    }

    /**
     * Clears the stop-retry flag before broadcasting, so the broadcast is sent with retries
     * allowed.
     */
    @Override
    public void onConfirm(RetryConnectionDialog dialog) {
        LOG6.debug("onRetryConnection()");
        presenceSession.setStopRetryConnection(false);
        updateProfileBar();
        sendBroadcast(new ConnectivityIntent());
    }

    @Override
    public void onDeclined(BadServerDialog dialog) {
        LOG6.debug("onBadServerorPortCancel()");
    }

    /**
     * Broadcasts a UserPresenceResetIntent only when a user is logged in; otherwise nothing
     * happens.
     */
    @Override
    public void onPresenceChanged(UserPresenceStateDialog dialog) {
        Contact contact= presenceManager.getLoggedInUser();
        if (contact!= null) {
            LOG6.debug("User status changed to " + PresenceState.AVAILABLE);
            UserPresenceResetIntent reconnectintent = new UserPresenceResetIntent();
            reconnectintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(reconnectintent);
        }
    }

    @Override
    public void onBrandingChanged() {
    }

    /**
     * Receives the result of a password change request.
     * Changes the auto-login-password on received positive response.
     *
     */
    private final class PasswordChangeSubscriber extends BaseSubscriber<LoginResult> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        /**
         * On OK, the new credentials are read from passwordChangeArgs. The ACCOUNT_ACCESS_CHANGED
         * broadcast is also encoded into the session as the pending intent, so onResume replays it
         * unless a handler clears it. A BADPASSWORD result only shows the password-rules toast,
         * and other results are ignored.
         */
        @Override
        public void onNext(LoginResult result) {
            if (result == LoginResult.OK) {
                settings.setUserName((String) passwordChangeArgs.get("UserName"));
                settings.setPassword((String) passwordChangeArgs.get("NewPassword"));
                LoginStateChangedIntent intent=new LoginStateChangedIntent(ProviderType.SWYX,RegistrationStatus.ACCOUNT_ACCESS_CHANGED);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent);
                presenceSession.setPendingLoginStateIntent(IntentParcelCodec.encodeIntent(intent));
            } else if (result == LoginResult.BADPASSWORD) {
                LOG6.debug("Bad password, not fits password rules.");
                Toast.makeText(SwyxActivity.this, R.string.password_rules, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * While logged out, any tab other than MORE is rejected: the login-required dialog opens and
     * MORE is selected, which calls onTabSelected again with MORE and stops there.
     */
    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LOG6.debug("tab selected");
            if (!userLoggedIn) {
                LOG6.debug("no logged in user");
                if (tab.getPosition() != MainTab.MORE.getIndex()) {
                    showLoginRequiredDialog();
                    mTabLayout.getTabAt(MainTab.MORE.getIndex()).select();
                }
            }
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Every selected page becomes the adapter's pending fragment. onCreate and onNewIntent call onPageSelected
     * directly as well.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float v, int i1) {
        }
        @Override
        public void onPageSelected(int position) {
            LOG6.debug("onPageSelected("+position+")");
            // The adapter records the position, and ActionReceiver later reaches that page's
            // fragment through getCurrentFragment.
            pagerAdapter.setPendingFragment(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }



}
