package com.tallerex.mobile2015.di.factory2;

import android.appwidget.AppWidgetProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module holding AppWidgetProvider<br>
 * slips his WidgetProvider class into the module, to make him usable anywhere in his Component</br>
 *
 */

@Module
public class WidgetProviderModule {
    /**
     * This is the provider given at construction. getWidgetProvider returns this same instance on
     * every request, so all injection sites share it.
     */
    private final AppWidgetProvider widgetProvider;

    // constructor
    public WidgetProviderModule(AppWidgetProvider widgetProvider) {
        this.widgetProvider = widgetProvider;
    }

    // Provider Methods
    @Provides
    AppWidgetProvider getWidgetProvider() {
        return widgetProvider;
    }
}
