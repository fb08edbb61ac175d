package com.tallerex.mobile2015.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.factory.ComponentScope;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.DoNotDisturbInjector;
import com.tallerex.mobile2015.di.component.WidgetComponent;
import com.tallerex.mobile2015.di.factory2.WidgetProviderModule;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.VoicemailService;

/**
 * Base implementation of AppWidgetProvider. It builds the DI component for the AppWidget
 * and injects its dependencies on every received broadcast, and shares some basic
 * lifecycle methods and properties with its subclasses.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider implements ComponentScope<DoNotDisturbInjector> {
    private static final Log2 LOG = Log2.forClass(BaseWidgetProvider.class);
    /**
     * Rebuilt by buildComponent on every received broadcast.
     */
    private DoNotDisturbInjector component;

    /**
     * These fields are set by BaseWidgetProviderMembersInjector through injectWidget, which runs
     * in onReceive before any callback.
     */
    ContactRepository contactsRepository;

    PresenceManager favoritesRepository;

    AccountSettings settings;

    EventBus eventBus;

    VoicemailService settingsRepository;

    /**
     * Builds a DI component for use in the widget and stores it.
     *
     * @param context Context used to get the application component
     */
    private void buildComponent(Context context) {

        // Combines the application component with a module built for this provider.
        WidgetComponent.Builder builder = WidgetComponent.builder();

        ApplicationComponent appComponent = getApplicationComponent(context);
        builder.setComponentModule(appComponent);
        builder.setWidgetProviderModule(createWidgetModule());

        this.component = builder.build();
    }

    /**
     * Invoked when all DI components are injected and an intent is received
     *
     * @param    context
     * @param    intent
     * @return    true to call super.onReceive or false to not call it
     */
    protected boolean onPostInitReceive2(Context context, Intent intent) {
        LOG.debug(this.getClass().getSimpleName() + ": onPostInitReceive() [" + intent.getAction() + "]");
        return true;
    }

    protected ApplicationComponent getApplicationComponent(Context context) {
        SwyxApplication app = (SwyxApplication) context.getApplicationContext();
        return app.getComponent();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LOG.debug(this.getClass().getSimpleName() + ": onReceive() [" + intent.getAction() + "]");

        // A broadcast receiver instance can be new for each broadcast, so the component and
        // injection are redone before any callback reads the fields.
        buildComponent(context);
        ApplicationComponent appComponent = getApplicationComponent(context);
        appComponent.injectWidget(this);

        // Rewrites the broadcast in place into a standard update with all of this provider's ids.
        // super.onReceive then dispatches it to onUpdate.
        if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED")) {
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context.getPackageName(), this.getClass().getName())));
        }

        // A subclass can return false to keep AppWidgetProvider from dispatching the broadcast.
        // alarmCheck2 still runs in that case.
        if (onPostInitReceive2(context, intent)) {
            super.onReceive(context, intent);
        }
        // Runs after every broadcast, including onEnabled and onDisabled, so the alarm follows the
        // current widget count.
        alarmCheck2(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LOG.debug(this.getClass().getSimpleName() + ": onUpdate(): num app widgets:" + appWidgetIds.length);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * The module gets this provider instance. Subclasses may override it to supply their own
     * module.
     */
    protected WidgetProviderModule createWidgetModule() {
        return new WidgetProviderModule(this);
    }

    /**
     * Called at the end of every received broadcast.
     *
     * @param    context
     */
    abstract void alarmCheck2(Context context);
}
