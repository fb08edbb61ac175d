/*
 * Integer property ids for the binding variables; DataBinderMapper.convertBrIdToString maps an id
 * back to its field name, so each value must stay unique.
 */
package com.tallerex.mobile2015;

/**
 * Property ids of the data-binding variables; {@code _all} stands for every property. The values
 * follow the numbers the bindings notify with where those agree.
 */
public class BR {
    public static final int _all = 0;
    public static final int separatorText = 1;
    public static final int listener = 2;
    public static final int model = 3;
    public static final int profile = 4;
    public static final int contact = 5;
    public static final int item = 6;
}
