/*
 * Declares one entry point that injects the members of an existing GroupsActivity.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.GroupsActivity;

public interface GroupsActivityInjector {
    void injectGroupsActivity(GroupsActivity activity);
}
