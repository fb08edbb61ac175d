/*
 * Empty abstract layer over BaseFragment; MoreFragment extends it and gets all of its behaviour
 * from BaseFragment.
 */
package com.tallerex.mobile2015.fragments;

public abstract class AbstractAppFragment extends BaseFragment {
}
