/*
 * Concrete ProfileBinding that loads the avatar from the profile's code. setProfile and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. The later executeBindings call
 * snapshots and clears those bits under the object lock, then reads mProfile.code and hands it to
 * ImageViewBinder.loadImage. No observables are tracked, so only these two entry points cause
 * work.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.binding.ImageViewBinder;
import com.tallerex.mobile2015.model.ErrorInfo;

public class ProfileBindingImpl extends ProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no bound expression, so mapBindings locates it by id and places it at
        // index 2 of the three-slot array.
        sViewsWithIds.put(R.id.profile_toolbar, 2);
    }

    /**
     * Bit 0x1 marks a new profile and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProfileBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // A local field count of 0 means no observable slots exist, which is why onFieldChange
        // always returns false.
        super(_bindingComponent, _root, 0
                , (LinearLayout) _bindings[0]
                , (ImageView) _bindings[1]
                , (Toolbar) _bindings[2]
        );
        this.container.setTag(null);
        this.avatar.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.profile:
                setProfile((ErrorInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setProfile(ErrorInfo Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorInfo profile = mProfile;
        int profileCode = 0;

        // Mask 0x3 covers both bits, so either a new profile or a full rebind reloads the avatar.
        // A null profile leaves profileCode at 0, so loadImage still runs and receives 0.
        if((dirtyFlags & 0x3L) != 0) {



                if (profile != null) {
                    // read profile.code
                    profileCode = profile.code;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBinder.loadImage(this.avatar, profileCode);
        }
    }
}
