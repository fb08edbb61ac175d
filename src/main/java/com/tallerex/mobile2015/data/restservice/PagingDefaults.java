/*
 * Holds three shared Version constants built from fixed arguments; defaultPaging and compactPaging
 * are built with identical arguments.
 */
package com.tallerex.mobile2015.data.restservice;

import com.tallerex.mobile2015.model2.Version;

public final class PagingDefaults {
    public static final Version defaultPaging = new Version(null, 10, 40, null);
    public static final Version compactPaging = new Version(null, 10, 40, null);
    public static final Version extendedPaging = new Version(null, 11, 10, null);
}
