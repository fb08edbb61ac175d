/*
 * Turns a layout resource id and its inflated root view into the matching data binding object for
 * the Android data binding library. The id is first translated through LAYOUT_IDS into a local
 * index from 1 to 15. The root view's tag is then checked against the exact string expected for
 * that layout, and only on a match is the binding built with the given component and view. Unknown
 * layout ids yield null, while a known id with a missing or mismatched tag throws. The array
 * overload and the dependency list add no bindings of their own.
 */
package com.tallerex.mobile2015;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tallerex.mobile2015.binding.AlphabeticalListItemBinding;
import com.tallerex.mobile2015.binding.CallBinding;
import com.tallerex.mobile2015.binding.CallLogBinding;
import com.tallerex.mobile2015.binding.ContactDetailBinding;
import com.tallerex.mobile2015.binding.ContactDetailsBinding;
import com.tallerex.mobile2015.binding.ContactItemBinding;
import com.tallerex.mobile2015.binding.ContactActionsBinding;
import com.tallerex.mobile2015.binding.ContactPresenceBinding;
import com.tallerex.mobile2015.binding.ContactSearchBindingImpl;
import com.tallerex.mobile2015.binding.FavoritesBindingImpl;
import com.tallerex.mobile2015.binding.ProfileBindingImpl;
import com.tallerex.mobile2015.binding.ProfileSettingsBinding;
import com.tallerex.mobile2015.binding.RecentCallBinding;
import com.tallerex.mobile2015.binding.RecentsListItemBindingImpl;
import com.tallerex.mobile2015.binding.RecentsSeparatorItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding index used below
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(15);

    static {
        // Every index here is positive on purpose: SparseIntArray.get returns 0 for an absent key,
        // and getDataBinder reads 0 as a layout this mapper does not handle. Adding a layout means
        // a new unused index here plus a case with the same number in the switch below. The
        // initial capacity of 15 only presizes the array and does not cap it.
        LAYOUT_IDS.put(R.layout.activity_profile, 1);
        LAYOUT_IDS.put(R.layout.elem_contact_details_header, 2);
        LAYOUT_IDS.put(R.layout.elem_contact_details_list_element, 3);
        LAYOUT_IDS.put(R.layout.elem_contact_details_recents_element, 4);
        LAYOUT_IDS.put(R.layout.elem_profile_setting_panels, 5);
        LAYOUT_IDS.put(R.layout.elem_profile_setting_panels_status_box, 6);
        LAYOUT_IDS.put(R.layout.frag_contact_details, 7);
        LAYOUT_IDS.put(R.layout.frag_profile, 8);
        LAYOUT_IDS.put(R.layout.fragment_contacts, 9);
        LAYOUT_IDS.put(R.layout.fragment_favorites, 10);
        LAYOUT_IDS.put(R.layout.fragment_recents, 11);
        LAYOUT_IDS.put(R.layout.griditem_favorite, 12);
        LAYOUT_IDS.put(R.layout.listitem_contact, 13);
        LAYOUT_IDS.put(R.layout.recents_list_item, 14);
        LAYOUT_IDS.put(R.layout.recents_separator_item, 15);
    }

    /**
     * Resolves the binding for a single root view. Example: a view inflated from
     * R.layout.fragment_recents looks up index 11, its tag must equal the fragment_recents string
     * in case 11, and a CallLogBinding is returned. A view from a layout absent from LAYOUT_IDS
     * gets index 0, and the method returns null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // An absent tag on a known layout throws a plain RuntimeException here, before the
            // switch, so it never reaches the per-layout IllegalArgumentException below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case puts the literal on the left of equals. A tag that is not a String, or a
            // String meant for another layout, therefore just fails the comparison, and the case
            // throws IllegalArgumentException with the received tag concatenated into the message.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                case 2:
                    if ("layout/elem_contact_details_header_0".equals(tag)) {
                        return new ContactPresenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elem_contact_details_header is invalid. Received: " + tag);
                case 3:
                    if ("layout/elem_contact_details_list_element_0".equals(tag)) {
                        return new CallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elem_contact_details_list_element is invalid. Received: " + tag);
                case 4:
                    if ("layout/elem_contact_details_recents_element_0".equals(tag)) {
                        return new RecentCallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elem_contact_details_recents_element is invalid. Received: " + tag);
                case 5:
                    if ("layout/elem_profile_setting_panels_0".equals(tag)) {
                        return new ProfileSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elem_profile_setting_panels is invalid. Received: " + tag);
                case 6:
                    if ("layout/elem_profile_setting_panels_status_box_0".equals(tag)) {
                        return new ContactActionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elem_profile_setting_panels_status_box is invalid. Received: " + tag);
                case 7:
                    if ("layout/frag_contact_details_0".equals(tag)) {
                        return new ContactDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_contact_details is invalid. Received: " + tag);
                case 8:
                    if ("layout/frag_profile_0".equals(tag)) {
                        return new ContactDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_profile is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_contacts_0".equals(tag)) {
                        return new ContactSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_favorites_0".equals(tag)) {
                        return new FavoritesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_recents_0".equals(tag)) {
                        return new CallLogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recents is invalid. Received: " + tag);
                case 12:
                    if ("layout/griditem_favorite_0".equals(tag)) {
                        return new ContactItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for griditem_favorite is invalid. Received: " + tag);
                case 13:
                    if ("layout/listitem_contact_0".equals(tag)) {
                        return new AlphabeticalListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_contact is invalid. Received: " + tag);
                case 14:
                    if ("layout/recents_list_item_0".equals(tag)) {
                        return new RecentsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recents_list_item is invalid. Received: " + tag);
                case 15:
                    if ("layout/recents_separator_item_0".equals(tag)) {
                        return new RecentsSeparatorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recents_separator_item is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from LAYOUT_IDS, since every case in the switch
        // either returns or throws.
        return null;
    }

    /**
     * Array form: it never builds a binding and returns null for every input that gets past the
     * check. For a known layout id it only requires that the first view carries a tag. A null or
     * empty array skips the check entirely, and views after index 0 are not examined.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            if (LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns a new empty list on each call; the capacity argument only presizes it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(1);
        // Data binding 1.3.1's adapters library brings no mapper of its own.
        return result;
    }
}
