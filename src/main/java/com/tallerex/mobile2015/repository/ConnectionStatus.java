package com.tallerex.mobile2015.repository;

/**
 * Both flags are separate booleans; nothing here ties pending to active.
 */
public interface ConnectionStatus {
    boolean isPending();

    boolean isActive();
}
