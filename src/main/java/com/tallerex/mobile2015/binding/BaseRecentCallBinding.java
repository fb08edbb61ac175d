/*
 * Abstract binding for one recent-call row: a selection check box, title and detail texts, an
 * avatar image and the row layout, plus the ContactEntry shown. The constructor stores the views,
 * and a subclass implements setModel. RecentCallBinding fills the texts and the icon from the
 * entry's fields.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.model.ContactEntry;

public abstract class BaseRecentCallBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final RelativeLayout rowLayout;
    public final TextView detailText;

    protected ContactEntry model;

    protected BaseRecentCallBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox checkBox, TextView nameText, ImageView avatarImage, RelativeLayout rowLayout
        , TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.rowLayout = rowLayout;
        this.detailText = detailText;
    }
    public abstract void setModel(ContactEntry Model);

}
