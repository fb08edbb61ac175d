/*
 * Declares the view fields and the model slot shared by the contact-details binding subclass. The
 * constructor stores each view the subclass passes in and registers the included header binding as
 * a child of this one. The subclass supplies setModel and the binding pass that reads the model
 * field.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tallerex.mobile2015.model.ContactDetailsViewModel;

public abstract class ContactDetailsBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView backBarIcon;
    public final android.widget.TextView backBarText;
    public final android.widget.LinearLayout contactDetailsBackBar;
    public final android.widget.LinearLayout deleteRecentsPanel;
    /**
     * Binding of the included header layout: it is a ViewDataBinding in its own right rather than
     * a plain view.
     */
    public final ContactBinding headerInclude;
    public final android.support.v7.widget.RecyclerView recentsPage;
    public final android.support.design.widget.TabLayout pagerTab;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button cancelSelectionButton;
    public final android.support.v7.widget.AppCompatImageButton backButton;
    public final android.support.v7.widget.RecyclerView contactsRecycler;
    public final android.widget.RelativeLayout recentsContainer;
    public final android.widget.Button selectAllButton;
    public final android.support.v4.view.ViewPager contactDetailsPager;
    public final android.widget.LinearLayout recentsPanel;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout ringtonePanel;

    /**
     * Set by the subclass's setModel and read by its executeBindings and click handling; it may be
     * null, and the subclass checks that before each use.
     */
    protected ContactDetailsViewModel model;
    protected ContactDetailsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.ImageView backBarIcon
    , android.widget.TextView backBarText
    , android.widget.LinearLayout contactDetailsBackBar
    , android.widget.LinearLayout deleteRecentsPanel
    , ContactBinding headerInclude
    , android.support.v7.widget.RecyclerView recentsPage
    , android.support.design.widget.TabLayout pagerTab
    , android.widget.ProgressBar progressBar
    , android.widget.Button cancelSelectionButton
    , android.support.v7.widget.AppCompatImageButton backButton
    , android.support.v7.widget.RecyclerView contactsRecycler
    , android.widget.RelativeLayout recentsContainer
    , android.widget.Button selectAllButton
    , android.support.v4.view.ViewPager contactDetailsPager
    , android.widget.LinearLayout recentsPanel
    , android.widget.TextView subtitleText
    , android.widget.TextView titleText
    , android.widget.LinearLayout ringtonePanel
    ) {
        // localFieldCount sizes the observable slots that the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.backBarIcon = backBarIcon;
        this.backBarText = backBarText;
        this.contactDetailsBackBar = contactDetailsBackBar;
        this.deleteRecentsPanel = deleteRecentsPanel;
        this.headerInclude = headerInclude;
        // Marks this binding as the container of the header binding, so rebind requests from the
        // header are passed up to this binding instead of scheduling a separate pass.
        setContainedBinding(this.headerInclude);
        this.recentsPage = recentsPage;
        this.pagerTab = pagerTab;
        this.progressBar = progressBar;
        this.cancelSelectionButton = cancelSelectionButton;
        this.backButton = backButton;
        this.contactsRecycler = contactsRecycler;
        this.recentsContainer = recentsContainer;
        this.selectAllButton = selectAllButton;
        this.contactDetailsPager = contactDetailsPager;
        this.recentsPanel = recentsPanel;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.ringtonePanel = ringtonePanel;
    }
    /**
     * ContactDetailsBinding implements this by storing the model, dirtying every read group and
     * requesting a rebind.
     */
    public abstract void setModel(ContactDetailsViewModel model);
}
