/*
 * Abstract binding for a panel of four toggle buttons under a LinearLayout, tied to a
 * UserProfileViewModel. It stores the views handed to its constructor and leaves setModel to a
 * subclass. ProfileSettingsBinding uses it as the type of its included status box and pushes its
 * own model into it.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.model.UserProfileViewModel;

public abstract class BaseProfileSettingsPanelsBinding extends ViewDataBinding {
    public final LinearLayout panelLayout;
    public final ToggleButton toggleOne;
    public final ToggleButton toggleTwo;
    public final ToggleButton toggleThree;
    public final ToggleButton toggleFour;

    protected UserProfileViewModel model;

    protected BaseProfileSettingsPanelsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout panelLayout, ToggleButton toggleOne, ToggleButton toggleTwo
        , ToggleButton toggleThree, ToggleButton toggleFour) {
        super(bindingComponent, root, localFieldCount);
        this.panelLayout = panelLayout;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.toggleThree = toggleThree;
        this.toggleFour = toggleFour;
    }
    public abstract void setModel(UserProfileViewModel Model);

}
