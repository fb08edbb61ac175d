/*
 * Runs a do-not-disturb toggle widget whose only state is the flag kept in AccountSettings.
 * onReceive injects settings on every broadcast before anything else, so onUpdate and onDisabled,
 * which are reached through super.onReceive, see a filled field. A tap sends the toggle broadcast
 * back to this provider, which flips the flag and redraws the bell for all instances, red when the
 * flag is on and green when it is off.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.WidgetComponent;
import com.tallerex.mobile2015.di.factory2.WidgetProviderModule;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;

import javax.inject.Inject;

public class DoNotDisturbAppWidgetProvider extends AppWidgetProvider {

    private static final Log2 log = Log2.forClass(DoNotDisturbAppWidgetProvider.class);

    @Inject
    AccountSettings settings;

    /**
     * Removing the last instance turns the flag off, so a widget placed later starts green.
     */
    @Override
    public void onDisabled(Context context) {
        settings.setDoNotDisturbEnabled(false);
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug("onReceive");
        // Injection must come first: AppWidgetProvider.onReceive dispatches to onUpdate and
        // onDisabled, which read settings, and a manifest receiver gets a new instance for each
        // broadcast.
        injectDependencies(context);

        if ("com.tallerex.mobile2015.ACTION_TOGGLE_DO_NOT_DISTURB".equals(intent.getAction())) {
            boolean doNotDisturb = settings.isDoNotDisturbEnabled();
            settings.setDoNotDisturbEnabled(!doNotDisturb);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DoNotDisturbAppWidgetProvider.class));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_do_not_disturb);
            // The icon is chosen from the old value, which has just been inverted: old false means
            // the flag is now true, so the bell turns red, matching what onUpdate draws.
            if (!doNotDisturb) {
                remoteViews.setImageViewResource(R.id.widget_do_not_disturb_image, R.drawable.bell_red);
            } else {
                remoteViews.setImageViewResource(R.id.widget_do_not_disturb_image, R.drawable.bell_green);
            }

            // The click binding is set again because this RemoteViews is a fresh full layout;
            // request code 4208 and the same action match the PendingIntent made in onUpdate, so
            // FLAG_UPDATE_CURRENT reuses it.
            Intent toggleIntent = new Intent(context, DoNotDisturbAppWidgetProvider.class);
            toggleIntent.setAction("com.tallerex.mobile2015.ACTION_TOGGLE_DO_NOT_DISTURB");
            remoteViews.setOnClickPendingIntent(R.id.widget_do_not_disturb_clickable, PendingIntent.getBroadcast(context, 4208, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Reads the current flag without changing it; only the toggle branch of onReceive writes
        // it.
        boolean doNotDisturb = settings.isDoNotDisturbEnabled();

        log.debug("onUpdate(): " + doNotDisturb);

        Intent intent = new Intent(context, DoNotDisturbAppWidgetProvider.class);
        intent.setAction("com.tallerex.mobile2015.ACTION_TOGGLE_DO_NOT_DISTURB");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4208, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_do_not_disturb);
        if (doNotDisturb) {
            remoteViews.setImageViewResource(R.id.widget_do_not_disturb_image, R.drawable.bell_red);
        } else {
            remoteViews.setImageViewResource(R.id.widget_do_not_disturb_image, R.drawable.bell_green);
        }

        remoteViews.setOnClickPendingIntent(R.id.widget_do_not_disturb_clickable, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    private void injectDependencies(Context context) {
        WidgetComponent.Builder builder = WidgetComponent.builder();
        builder.setComponentModule(getAppComponent(context));
        builder.setWidgetProviderModule(getModule());
        builder.build().injectDoNotDisturbAppWidgetProvider(this);
    }


    /**
     * Casts the application context to the app's Application subclass to reach its component; this
     * and getModule are protected, so a subclass can override where the components come from.
     */
    protected ApplicationComponent getAppComponent(Context context) {
        return ((SwyxApplication) context.getApplicationContext()).getComponent();
    }

    protected WidgetProviderModule getModule() {
        return new WidgetProviderModule(this);
    }
}
