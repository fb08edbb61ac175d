/*
 * Lets an implementer report, through canNavigateBack, whether going back is allowed.
 */
package com.tallerex.mobile2015.activities;

public interface BackNavigationGuard {
    boolean canNavigateBack();
}
