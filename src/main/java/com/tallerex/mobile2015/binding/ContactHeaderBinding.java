/*
 * Holds the four header views and the UserProfileViewModel slot for a header layout binding. The
 * constructor only stores the views; subclasses supply setModel and the binding logic.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tallerex.mobile2015.model.UserProfileViewModel;

abstract public class ContactHeaderBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout background;
    public final com.tallerex.mobile2015.views.ContactPresenceImage presenceImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView numberText;

    protected com.tallerex.mobile2015.model.UserProfileViewModel model;

    protected ContactHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.RelativeLayout background
    , com.tallerex.mobile2015.views.ContactPresenceImage presenceImage
    , android.widget.TextView nameText
    , android.widget.TextView numberText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.presenceImage = presenceImage;
        this.nameText = nameText;
        this.numberText = numberText;
    }

    /**
     * The model field stays null until a subclass's implementation of this method assigns it.
     */
    abstract public void setModel(UserProfileViewModel model);
}
