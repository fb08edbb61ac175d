/*
 * Abstract binding for a contact layout. It keeps final references to the presence image, the name
 * and status text views, and their container. It also holds mContact, which subclasses bind
 * through setContact, so callers reach the views through these fields instead of looking them up
 * by id.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public abstract class ContactBinding extends ViewDataBinding {
    public final ContactPresenceImage presenceImage;
    public final TextView name;
    public final TextView status;
    public final LinearLayout container;
    protected ContactDetailsViewModel mContact;

    /**
     * Passes the component, the root and the observable-slot count to ViewDataBinding, then stores
     * the view references, which never change afterwards.
     */
    protected ContactBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ContactPresenceImage presenceImage, TextView name, TextView status, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presenceImage = presenceImage;
        this.name = name;
        this.status = status;
        this.container = container;
    }

    public abstract void setContact(ContactDetailsViewModel contact);
}
