/*
 * Declares injection entry points, one overload for ForwardingActivity and one for
 * ForwardingFragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.fragments.ForwardingFragment;

public interface ForwardingInjector {
  void inject(ForwardingActivity activity);

  void inject(ForwardingFragment fragment);
}
