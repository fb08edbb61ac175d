/*
 * Reads the given attributes from a style resource; callers must recycle the returned TypedArray.
 */
package com.tallerex.mobile2015.dialing;

import android.content.Context;
import android.content.res.TypedArray;

public class AttributeUtils {
    public static TypedArray obtainAttributes(Context context, int[] attrs, int resId) {
        return context.obtainStyledAttributes(resId, attrs);
    }
}
