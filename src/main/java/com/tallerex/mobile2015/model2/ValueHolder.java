/*
 * Holds one untyped value, null until set; no getter is defined.
 */
package com.tallerex.mobile2015.model2;

public class ValueHolder {
    private Object value = null;

    public void setValue(Object value) {
        this.value = value;
    }
}
