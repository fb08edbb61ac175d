/*
 * Holds the widgets of a profile settings screen, plus the UserProfileViewModel they display. The
 * widgets are the forwarding status rows, their images and texts, and the status message editor.
 * The constructor only passes the root and local field count to ViewDataBinding and stores each
 * view. A subclass fills the model through setModel and decides which views it actually writes to.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.model.UserProfileViewModel;

public abstract class BaseProfileSettingsBinding extends ViewDataBinding {
    public final LinearLayout profileLayout;
    public final LinearLayout statusLayout;
    public final RelativeLayout forwardingButton;
    public final ImageView forwardingImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout forwardingStatusWrapper;
    public final ImageView profileForwardingImage;
    public final RelativeLayout profileForwardingWrapper;
    public final ImageView speechImage;
    public final LinearLayout statusMessageBox;
    public final EditText statusMessageEdit;

    /**
     * The subclass sets this in setModel and reads it in executeBindings and in its click
     * handling.
     */
    protected UserProfileViewModel model;

    /**
     * localFieldCount sizes ViewDataBinding's table of observable registrations, so a subclass
     * passes the number of observable fields it watches.
     */
    protected BaseProfileSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout profileLayout, LinearLayout statusLayout, RelativeLayout forwardingButton
        , ImageView forwardingImage, TextView titleText, TextView subtitleText
        , LinearLayout forwardingStatusWrapper, ImageView profileForwardingImage
        , RelativeLayout profileForwardingWrapper, ImageView speechImage
        , LinearLayout statusMessageBox, EditText statusMessageEdit) {
        super(bindingComponent, root, localFieldCount);
        this.profileLayout = profileLayout;
        this.statusLayout = statusLayout;
        this.forwardingButton = forwardingButton;
        this.forwardingImage = forwardingImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.forwardingStatusWrapper = forwardingStatusWrapper;
        this.profileForwardingImage = profileForwardingImage;
        this.profileForwardingWrapper = profileForwardingWrapper;
        this.speechImage = speechImage;
        this.statusMessageBox = statusMessageBox;
        this.statusMessageEdit = statusMessageEdit;
    }
    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setModel(UserProfileViewModel Model);

}
