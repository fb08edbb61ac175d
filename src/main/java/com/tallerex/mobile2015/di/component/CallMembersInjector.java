/*
 * Field injection entry points for the call screen: the call fragment and the call activity.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.fragments.CallFragment;

public interface CallMembersInjector {
    void inject(CallFragment injected);

    void injectCallActivity(CallActivity activity);
}
