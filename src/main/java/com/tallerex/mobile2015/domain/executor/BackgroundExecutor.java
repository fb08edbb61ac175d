/*
 * Executor subtype that adds no methods; only its distinct type sets it apart from MainExecutor.
 */
package com.tallerex.mobile2015.domain.executor;

import java.util.concurrent.Executor;

public interface BackgroundExecutor extends Executor {
}
