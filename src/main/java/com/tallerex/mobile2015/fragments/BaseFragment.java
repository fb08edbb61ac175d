/*
 * Base for the app's fragments. It logs each lifecycle callback at trace level under a logger
 * named for the concrete subclass, then defers to the superclass. It also collects view-binding
 * Unbinders that subclasses add in onCreateView and releases them all in onDestroyView.
 */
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

public abstract class BaseFragment extends InjectableFragment {

    protected final Log2 logger;

    {
        // An instance initializer runs before any constructor body, and getClass() returns the
        // runtime subclass, so log lines carry the concrete fragment's class.
        logger = Log2.forClass(getClass());
    }

    /**
     * Subclasses add the result of ButterKnife.bind here when they inflate views; onDestroyView
     * empties it.
     */
    protected Collection<Unbinder> unbinders = new ArrayList<>();

    @Override
    public void onAttach(final Context context) {
        logger.trace("onAttach()");
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        logger.trace("onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container,
                  final Bundle savedInstanceState) {
        logger.trace("onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        logger.trace("onViewStateRestored()");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        logger.trace("setUserVisibleHint(" + isVisibleToUser + ")");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        logger.trace("onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        logger.trace("onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        logger.trace("onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        logger.trace("onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Here the superclass runs before the trace line is logged, which is the reverse of the
        // other callbacks.
        super.onDestroyView();

        logger.trace("onDestroyView()");
        if (unbinders != null) {
            // Null entries are skipped. Clearing the collection afterwards keeps an unbinder from
            // being unbound a second time on a later view, which would throw, because the
            // generated unbinders reject a second unbind with IllegalStateException.
            for (final Unbinder unbinder : unbinders) {
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
            unbinders.clear();
        }
    }

    @Override
    public void onDestroy() {
        logger.trace("onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        logger.trace("onDetach()");
        super.onDetach();
    }
}
