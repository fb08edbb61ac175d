/*
 * Declares two injection entry points, one for the version info activity and one for the version
 * info fragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.fragments.VersionInfoFragment;

public interface VersionInfoInjector {
  void injectVersionInfoActivity(VersionInfoActivity target);
  void injectVersionInfoFragment(VersionInfoFragment target);
}
