/*
 * Shared base for the app's screens. On create it marks the window secure, starts
 * SwyxMobileService unless presence is MANUAL_OFFLINE, and handles the launching intent's URI. If
 * the screen was locked before a call and a call is still active, it keeps the screen on and the
 * keyguard off. Subclasses must inject the package-visible fields (settings, presence,
 * callManager, pushRegistry, presenter) before calling super.onCreate, because onCreate reads them
 * at once. Every resume runs a root check off the main thread, and on destroy it may schedule a
 * service restart and releases a held wake lock.
 */
package com.tallerex.mobile2015.activities;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.di.factory.ComponentHolder;
import com.tallerex.mobile2015.di.factory.ComponentRegistry;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.ConnectionUriParser;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.service.SwyxMobileService;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.contactimage.XingAuthHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements ComponentHolder
{

    /**
     * Package-visible so RootDetectionFilter and RootDetectedSubscriber can log through it.
     */
    static final Log2 LOG = Log2.forClass(BaseActivity.class);
    private final boolean active = false;
    BrandLogoProvider presenter;
    SettingsStore callManager;
    AccountSettings pushRegistry;
    AccountSettings settings;
    PresenceManager presence;
    /**
     * Built lazily by getComponent and then reused for this activity's lifetime.
     */
    private ComponentRegistry componentProvider;
    /**
     * Set by acquireWakeLock, and null when never acquired or when acquiring failed.
     */
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread.
     */
    protected Handler mainHandler = new Handler();

    /**
     * Handle incoming intent data
     */
    private void handleIntentData(final Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        final Uri data = intent.getData();
        // Intents without data, such as a plain launcher start, end here with nothing done.
        if (data == null)
        {
            return;
        }
        String dataURI = data.getScheme() + "://" + data.getHost();
        String dataXING_URI = "vendor://xing-callback.example";
        if (dataURI.equals(dataXING_URI))
        {
            // The raw query string is handed on unparsed, together with the settings and this
            // activity.
            final String responseParam = intent.getData().getQuery();
            XingAuthHelper.finishLogin(settings, this, responseParam);
            return;
        }
        else if ("https".equals(data.getScheme()) && "mobile.vendor.example".equals(data.getHost()))
        {
            LOG.debug("Import Settings with Vendor URI: " + data);
            // If applying the URI would change nothing, the user only gets a toast, and no
            // broadcast or reconnect follows.
            if (!ConnectionUriParser.hasDifferences(data, settings))
            {
                Toast.makeText(this, R.string.settings_not_changed, Toast.LENGTH_SHORT).show();
                return;
            }
            ConnectionUriParser.applyUri(data, settings);
            LOG.debug("Account access changed");
            // Once the new values are stored, this broadcast with ACCOUNT_IDENTITY_CHANGED tells
            // receivers the account changed. The long toast below tells the user a reconnect
            // follows.
            final Intent logout = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.ACCOUNT_IDENTITY_CHANGED);
            logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(logout);
            Toast.makeText(this, R.string.settings_changed_reconnecting, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks in the background whether the device is rooted.
     */
    private void observeRootDetection()
    {
        // subscribeOn moves the whole chain, including the filter's root check, onto the io
        // scheduler. Only a true result passes the filter and reaches the subscriber, on the main
        // thread. Each resume makes a new subscription, and no reference to it is kept.
        RxUtils.emptyVoid().filter(new RootDetectionFilter(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RootDetectedSubscriber(this));
    }

    private ApplicationComponent getAppComponent()
    {
        // The cast fails with ClassCastException unless the application object is a
        // SwyxApplication.
        return ((SwyxApplication) getApplication()).getComponent();
    }

    /**
     * @return true if we have an active call and we have to leave the device unlocked
     */
    private boolean hasActiveCalls()
    {
        // Any entry in the call cache counts as an active call. With an empty cache, only a
        // pending outgoing call keeps the device unlocked.
        if (callManager.getCache().size() > 0)
        {
            return true;
        }
        else
        {
            return callManager.hasPendingOutgoingCall();
        }
    }

    private void restartServiceIfNeeded()
    {
        // Nothing is scheduled while presence is MANUAL_OFFLINE.
        if (presence.getPresenceState() != PresenceState.MANUAL_OFFLINE)
        {
            LOG.debug("onDestroy: " + presence.getPresenceState());
            // When VersionChecks.isEligible returns true, no alarm is set. Otherwise
            // AlarmScheduler fires at once to bring the service back after this activity goes.
            if (VersionChecks.isEligible(pushRegistry, presence))
            {
                LOG.debug("keepServiceServiceIfNoPush: we got push");
            }
            else
            {
                LOG.debug("keepServiceServiceIfNoPush: restart via ServiceAlarmTool");
                AlarmScheduler.scheduleAlarmNow(this);
            }
        }
    }

    public void loadAvatar(ImageView imageView)
    {
        if (imageView != null)
        {
            // Glide ties the load to this activity's lifecycle. A null view makes the whole method
            // a no-op.
            com.bumptech.glide.Glide.with(this).load(presenter.getBrandLogoResource()).into(imageView);
        }
    }

    @Override
    public ComponentRegistry getComponent()
    {
        if (componentProvider == null)
        {
            componentProvider = new ComponentRegistry<>(this, getAppComponent());
        }
        return componentProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Reading presence here is why subclasses inject before calling super.onCreate; an
        // uninjected field throws NullPointerException.
        if (presence.getPresenceState() != PresenceState.MANUAL_OFFLINE)
        {
            startService(new Intent(this, SwyxMobileService.class));
        }
        // A stored locked-before-call flag either leads to wake and unlock while a call runs, or
        // is reset so later screens do not act on it.
        if (settings.isScreenLockedBeforeCall())
        {
            LOG.debug("Lock state before call " + settings.isScreenLockedBeforeCall());
            if (hasActiveCalls())
            {
                LOG.debug("Lock state overwrite, because call is running.");
                acquireWakeLock();
            }
            else
            {
                LOG.debug("Lock state ignore, no call is running.");
                settings.setScreenLockedBeforeCall(false);
            }
        }
        // Intent data is handled last, after the service start and the lock handling above.
        handleIntentData(getIntent());
    }

    @Override
    public void onDestroy()
    {
        LOG.debug("onDestroy");
        // The restart is scheduled before super.onDestroy, while the injected fields are still
        // usable.
        restartServiceIfNeeded();
        super.onDestroy();
        // When no wake lock is held, releaseWakeLock is skipped entirely, so the keyguard is not
        // re-enabled and lockNow is not called from here.
        final boolean isWakeLocked = (wakeLock != null) && wakeLock.isHeld();
        if (isWakeLocked)
        {
            releaseWakeLock();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() keeps returning the original launch intent; only
        // this new intent's URI is processed.
        handleIntentData(intent);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LOG.debug("onPause");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The root check runs on every resume, not only once per activity.
        observeRootDetection();
    }

    public AccountSettings getSettings()
    {
        return settings;
    }

    /**
     * Three independent steps, each in its own try: release the wake lock, re-enable the keyguard,
     * then lock the screen. A failure in one does not skip the rest. lockNow throws
     * SecurityException unless the app is an active device admin with the force-lock policy; that
     * exception is caught and logged.
     */
    protected void releaseWakeLock()
    {
        try
        {
            if (wakeLock != null && wakeLock.isHeld())
            {
                LOG.debug("Lock state restore, releasing power wake lock.");
                wakeLock.release();
            }
        }
        catch (Exception e)
        {
            LOG.error("Unable to wakeup with power manager.", e);
            wakeLock = null;
        }
        try
        {
            if (keyguardLock != null)
            {
                LOG.debug("Lock state restore, releasing reenable keyguard.");
                keyguardLock.reenableKeyguard();
            }
        }
        catch (Exception e)
        {
            LOG.error("Unable to wakeup with keyguard manager.", e);
            wakeLock = null;
        }
        try
        {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            devicePolicyManager.lockNow();
        }
        catch (Exception e)
        {
            LOG.error("Unable to wakeup with device policy manager.", e);
            wakeLock = null;
        }
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns the screen on as the bright lock is taken. The lock is acquired
     * without a timeout, so it stays held until releaseWakeLock. The keyguard is disabled in a
     * separate try, so either step can succeed alone.
     */
    protected void acquireWakeLock()
    {
        try
        {
            LOG.debug("Lock state found, unlocking device by getting power wake lock.");
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "vendor");
            wakeLock.acquire();
        }
        catch (Exception e)
        {
            LOG.error("Unable to wakeup.", e);
            wakeLock = null;
        }
        try
        {
            LOG.debug("Lock state found, unlocking device by getting power wake lock.");
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("keyguard");
            keyguardLock.disableKeyguard();
        }
        catch (Exception e)
        {
            LOG.error("Unable to wakeup.", e);
            keyguardLock = null;
        }
    }

    protected void showFragment(final int frameLayoutResId, final android.support.v4.app.Fragment fragment)
    {
        // add does not replace what is already in the container, so two calls stack two fragments.
        // No back-stack entry is made, and commit only schedules the transaction.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(frameLayoutResId, fragment);
        transaction.commit();
    }
}
