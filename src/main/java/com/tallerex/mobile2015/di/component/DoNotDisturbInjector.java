/*
 * Declares the injection entry point that fills the do-not-disturb widget provider.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.widget.DoNotDisturbAppWidgetProvider;

public interface DoNotDisturbInjector {
  void injectDoNotDisturbAppWidgetProvider(DoNotDisturbAppWidgetProvider target);
}
