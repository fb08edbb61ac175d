/*
 * Abstract base for a contact-card binding. It holds six non-null views passed in by a subclass
 * constructor and a nullable ContactItem model, and subclasses implement setModel to bind that
 * model.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.views.ContactPresenceImage;

public abstract class ContactCardBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout presenceLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ContactPresenceImage presenceImage;
    /**
     * It is protected so subclass binding code can read it directly, and it is null until
     * assigned.
     */
    @Nullable
    protected com.tallerex.mobile2015.model.ContactItem mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and must equal the number of observable
     * slots the subclass registers.
     */
    protected ContactCardBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
            final int localFieldCount, final TextView nameText,
            final TextView statusText,
             final ContactPresenceImage presenceImage,
            final RelativeLayout presenceLayout,
             final LinearLayout itemLayout,
             final RelativeLayout badgeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.statusText = statusText;
        this.presenceImage = presenceImage;
        this.presenceLayout = presenceLayout;
        this.itemLayout = itemLayout;
        this.badgeLayout = badgeLayout;
    }
    public abstract void setModel(@Nullable final com.tallerex.mobile2015.model.ContactItem Model);

}
