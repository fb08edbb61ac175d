/*
 * Wraps a list of strings, kept by reference, and offers its size, its first element and a check
 * that all elements are equal.
 */
package com.tallerex.mobile2015.calls;

import java.io.Serializable;
import java.util.List;

public class CallValueList implements Serializable
{
    private final List<String> values;

    public CallValueList(List<String> value)
    {
        this.values = value;
    }

    public int size()
    {
        return values.size();
    }

    /**
     * Returns null for an empty list, so a null result can also mean that the first stored entry
     * is itself null.
     */
    public String first()
    {
        if (values.size() > 0)
        {
            return values.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Because first() returns null for an empty list, an empty list gives false, and so does a
     * list whose first entry is null. ["a","a"] gives true; ["a","b"] gives false.
     */
    public boolean isAllEqual()
    {
        String value = first();
        if (value != null)
        {
            for (String other : values)
            {
                if (!value.equals(other))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }
}
