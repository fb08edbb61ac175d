/*
 * Application object that builds the Dagger component, injects itself and then prepares logging
 * and the saved password at startup. It installs a crash handler that wraps any previous default
 * handler. As the activity-lifecycle callback, it counts started activities. The count going from
 * 0 to 1 or from 1 to 0 triggers a sync-job update, plus a connectivity broadcast on the way up.
 * canNavigateBack reports whether any activity is started. Order in onCreate matters: the
 * component must exist before injection, and the injected fields are used right after.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.DaggerAppComponent;
import com.tallerex.mobile2015.di.factory2.AppModule;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import com.tallerex.mobile2015.core.BuildInfo;

import java.util.Date;

public class SwyxApplication extends android.support.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks, BackNavigationGuard
{
    static final Log2 LOG = Log2.forClass(SwyxApplication.class);
    LogToggle appServices;
    ConnectionMonitor stateStore;
    AccountSettings settings;
    SyncJobScheduler presenceController;
    // to count the live activities
    private int activityCount;

    /**
     * Set in onCreate; getDisplayMetrics2 throws NullPointerException if called earlier.
     */
    private static Context appContext;
    private boolean crashHandlerInstalled;
    private ApplicationComponent component;

    public static DisplayMetrics getDisplayMetrics2()
    {
        return appContext.getResources().getDisplayMetrics();
    }

    private void restorePassword()
    {
        Date last = settings.getClearPasswordDate();
        // The date is reset on every start, so it applies at most once.
        settings.setClearPasswordDate(null);
        // A date later than now means this start is only a service reload, and the password is
        // kept whatever the remember setting says. A missing or past date goes on to the checks
        // below.
        if (last != null && last.after(new Date()))
        {
            LOG.debug("Password not cleared, just a service reload.");
            return;
        }
        // Without remember-password, the password is wiped and the user is asked for it when it is
        // found empty.
        if (!settings.isRememberPassword())
        {
            LOG.debug("Clear password.");
            settings.setPassword(null);
            settings.setAskOnEmptyPassword(true);
        }
        else
        {
            LOG.debug("Keep password.");
        }
    }

    @Override
    public boolean canNavigateBack()
    {
        // True while at least one activity is between started and stopped.
        return activityCount > 0;
    }

    public ApplicationComponent getComponent()
    {
        return component;
    }

    private void initComponent()
    {
        DaggerAppComponent.Builder builder = DaggerAppComponent.newBuilder();
        builder.setModule(new AppModule(this));
        component = builder.build();
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
    {
        // nop
    }

    @Override
    public void onActivityDestroyed(final Activity activity)
    {
        // nop
    }

    @Override
    public void onActivityPaused(final Activity activity)
    {
        // nop
    }

    @Override
    public void onActivityResumed(final Activity activity)
    {
        // nop
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
    {
        // nop
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // The count rises on start and falls on stop, so it counts started activities, not created
        // ones.
        ++activityCount;
        LOG.debug("onActivityStarted: activityCount " + activityCount);
        // The 0-to-1 step means the first activity became started: the sync jobs are re-evaluated
        // and a ConnectivityIntent is broadcast.
        if (activityCount == 1)
        {
            presenceController.updateSyncJobs();
            sendBroadcast(new ConnectivityIntent());
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        --activityCount;
        LOG.debug("onActivityStopped: activityCount " + activityCount);
        // The 1-to-0 step means no activity is started any longer, so the sync jobs are
        // re-evaluated again.
        if (activityCount == 0)
        {
            presenceController.updateSyncJobs();
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = getApplicationContext();
        BuildInfo.setBuildType("release");
        // Registered before any activity can start, so the count begins at zero with nothing
        // missed.
        registerActivityLifecycleCallbacks(this);
        initComponent();
        // Fills settings, appServices, stateStore and presenceController; the calls below depend
        // on them.
        getComponent().injectSwyxApplication(this);
        appServices.refresh();
        restorePassword();
        installCrashHandler();
        setupDefaults();
        LOG.debug("============= Build type: release ===============");
        LOG.debug("onCreate()");
    }

    private void installCrashHandler()
    {
        // The guard keeps the chain from wrapping itself if this runs again.
        if (crashHandlerInstalled)
        {
            return;
        }
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The new handler gets the previous default handler, which may be null, so it can pass
        // uncaught exceptions on.
        FatalExceptionHandler newHandler = new FatalExceptionHandler(this, oldHandler);
        Thread.setDefaultUncaughtExceptionHandler(newHandler);
        crashHandlerInstalled = true;
    }

    private void setupDefaults()
    {
    }

    @Override
    public void onTerminate()
    {
        LOG.debug("onTerminate()");
        // stop connection monitor
        stateStore.destroy();
        // The connection monitor is destroyed before the framework's onTerminate.
        super.onTerminate();
    }
}
