/*
 * Checked exception type: a SwyxException subtype with no added state and only the default
 * constructor.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class AccountLockedException extends SwyxException {
}
