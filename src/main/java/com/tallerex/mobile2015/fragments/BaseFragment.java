package com.tallerex.mobile2015.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.tallerex.mobile2015.logging.Log2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Logs each call at trace level and clears the view bindings that subclasses add to unbinders.
 */
public abstract class BaseFragment extends InjectableFragment {

    protected final Log2 logger;

    {
        // getClass() gives the concrete subclass, so log lines carry the subclass name.
        logger = Log2.forClass(getClass());
    }

    protected Collection<Unbinder> unbinders = new ArrayList<>();

    @Override
    public void a(final Context context) {
        logger.trace("onAttach()");
        super.a(context);
    }

    @Override
    public void c(final Bundle savedInstanceState) {
        logger.trace("onCreate()");
        super.c(savedInstanceState);
    }

    @Override
    public View a(final LayoutInflater inflater,
                  final ViewGroup container,
                  final Bundle savedInstanceState) {
        logger.trace("onCreateView()");
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void f(final Bundle savedInstanceState) {
        logger.trace("onViewStateRestored()");
        super.f(savedInstanceState);
    }

    @Override
    public void i(final boolean isVisibleToUser) {
        logger.trace("setUserVisibleHint(" + isVisibleToUser + ")");
        super.i(isVisibleToUser);
    }

    @Override
    public void Ga() {
        logger.trace("onStart()");
        super.Ga();
    }

    @Override
    public void Fa() {
        logger.trace("onResume()");
        super.Fa();
    }

    @Override
    public void Ea() {
        logger.trace("onPause()");
        super.Ea();
    }

    @Override
    public void Ha() {
        logger.trace("onStop()");
        super.Ha();
    }

    @Override
    public void Ca() {
        // The superclass runs first. The bindings are cleared after it.
        super.Ca();

        logger.trace("onDestroyView()");
        if (unbinders != null) {
            for (final Unbinder unbinder : unbinders) {
                // Null entries are skipped.
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
            // Clearing the list stops a later call from unbinding the same binder again, which
            // would throw IllegalStateException.
            unbinders.clear();
        }
    }

    @Override
    public void Aa() {
        logger.trace("onDestroy()");
        super.Aa();
    }

    @Override
    public void Da() {
        logger.trace("onDetach()");
        super.Da();
    }
}
