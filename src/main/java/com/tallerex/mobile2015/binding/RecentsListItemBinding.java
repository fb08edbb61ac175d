/*
 * Abstract binding for a recents list row. Final fields hold the avatar, three text views, the
 * presence image, the indicator, the check box, the container and clickArea. mItem and mListener
 * carry the row's RecentCall and the RecentCallsView that receives its clicks.
 * RecentsListItemBindingImpl fills these in, and the static helpers attach a binding to an
 * existing row view.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsView;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public abstract class RecentsListItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView title;
    public final TextView subtitle;
    public final TextView time;
    public final ContactPresenceImage presenceImage;
    public final LinearLayout container;
    public final LinearLayout clickArea;
    public final CheckBox checkBox;
    public final ImageView indicator;
    /**
     * Read directly by RecentsCheckBoxListener in this package when it writes the check state
     * back.
     */
    protected RecentCall mItem;
    protected RecentCallsView mListener;

    protected RecentsListItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, TextView title, TextView subtitle, TextView time,
            ContactPresenceImage presenceImage, LinearLayout container, LinearLayout clickArea,
            CheckBox checkBox, ImageView indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.presenceImage = presenceImage;
        this.container = container;
        this.clickArea = clickArea;
        this.checkBox = checkBox;
        this.indicator = indicator;
    }

    public abstract void setItem(RecentCall item);

    public abstract void setListener(RecentCallsView listener);

    /**
     * Binds an already inflated view using the default component; nothing is inflated here.
     */
    public static RecentsListItemBinding inflate(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentsListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        return (RecentsListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.recents_list_item);
    }
}
