/*
 * Exposes a ComponentRegistry so callers reach per-activity components through one getter.
 */
package com.tallerex.mobile2015.di.factory;

public interface ComponentHolder {
    ComponentRegistry getComponent();
}
