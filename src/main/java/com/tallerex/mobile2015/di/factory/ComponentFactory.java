package com.tallerex.mobile2015.di.factory;

/**
 * Type of a registry that creates and caches components
 */
public interface ComponentFactory<C> {
}
