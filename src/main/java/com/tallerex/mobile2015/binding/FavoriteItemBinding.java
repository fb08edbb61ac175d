/*
 * Abstract base binding for a favorite-contact item. It stores the five views a subclass locates
 * and a nullable FavoriteContact model, and its static inflate methods create a binding from the
 * griditem_favorite layout. The three-argument inflate supplies DataBindingUtil's default
 * component and delegates to the four-argument one.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public abstract class FavoriteItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ContactPresenceImage presenceImage;
    
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout itemLayout;
    
    /**
     * ContactItemBinding assigns this field in setModel and reads it in executeBindings and in its
     * click handlers.
     */
    @Nullable
    protected com.tallerex.mobile2015.model.FavoriteContact mModel;

    protected FavoriteItemBinding(final android.databinding.DataBindingComponent bindingComponent,
            final View root, final int localFieldCount,
             final TextView nameText,
             final TextView statusText,
             final TextView detailText,
            final ContactPresenceImage presenceImage,
             final LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.presenceImage = presenceImage;
        this.itemLayout = itemLayout;
    }
    
    public abstract void setModel(@Nullable final com.tallerex.mobile2015.model.FavoriteContact Model);


    @NonNull
    public static FavoriteItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding generated for this layout, and the cast throws
        // ClassCastException if that binding is not a FavoriteItemBinding.
        return (FavoriteItemBinding)DataBindingUtil.inflate(inflater, R.layout.griditem_favorite,
                root, attachToRoot, bindingComponent);
    }
}
