/*
 * Abstract binding for a profile layout that holds its container, avatar image and toolbar as
 * final fields. mProfile, an ErrorInfo, is set through the abstract setProfile, and
 * ProfileBindingImpl turns a set profile into an avatar image load.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallerex.mobile2015.model.ErrorInfo;

public abstract class ProfileBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView avatar;
    public final Toolbar toolbar;
    protected ErrorInfo mProfile;

    protected ProfileBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ImageView avatar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.toolbar = toolbar;
    }

    public abstract void setProfile(ErrorInfo profile);
}
