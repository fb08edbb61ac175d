/*
 * Abstract binding for a recents separator row, made of a container and a label text view.
 * mSeparatorText is set through the abstract setSeparatorText, and RecentsSeparatorItemBindingImpl
 * shows that text in the label.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

public abstract class RecentsSeparatorItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;
    protected CharSequence mSeparatorText;

    protected RecentsSeparatorItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    /**
     * Binds an existing separator view with the default component; no inflation happens here.
     */
    public static RecentsSeparatorItemBinding inflate(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentsSeparatorItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        return (RecentsSeparatorItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.recents_separator_item);
    }

    public abstract void setSeparatorText(CharSequence separatorText);
}
