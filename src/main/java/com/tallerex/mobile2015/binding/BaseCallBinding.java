/*
 * Declares the view references and model slot for a call-detail row binding. The constructor
 * stores the four views it is handed, and a concrete subclass must implement setModel to store a
 * ContactDetail and schedule a rebind.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.model.ContactDetail;

public abstract class BaseCallBinding extends ViewDataBinding {
    public final TextView nameText;
    public final ToggleButton callToggle;
    public final ImageView actionIcon;
    public final LinearLayout actionContainer;

    /**
     * Written by the subclass's setModel and read when bindings execute and when clicks are
     * handled; it stays null until a model is set.
     */
    protected ContactDetail model;

    protected BaseCallBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameText, ToggleButton callToggle, ImageView actionIcon, LinearLayout actionContainer) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.callToggle = callToggle;
        this.actionIcon = actionIcon;
        this.actionContainer = actionContainer;
    }
    public abstract void setModel(ContactDetail Model);

}
