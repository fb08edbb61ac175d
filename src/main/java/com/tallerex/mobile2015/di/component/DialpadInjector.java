/*
 * Declares one inject overload for the dialpad activity and one for the dialpad fragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.fragments.DialpadFragment;

public interface DialpadInjector {
  void inject(DialpadActivity target);

  void inject(DialpadFragment target);
}
