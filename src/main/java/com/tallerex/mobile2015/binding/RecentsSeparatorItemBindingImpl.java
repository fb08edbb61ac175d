/*
 * Concrete separator binding that copies mSeparatorText into the label. setSeparatorText and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears the bits under the lock, and calls TextViewBindingAdapter.setText once when either
 * bit is set. The row has no observables, so onFieldChange never asks for a rebind.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecentsSeparatorItemBindingImpl extends RecentsSeparatorItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are located through their binding tags, so no id map is needed; mapBindings
        // fills a two-slot array with the container at 0 and the label at 1.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks new separator text and 0x2 a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecentsSeparatorItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private RecentsSeparatorItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (LinearLayout) _bindings[0]
                , (TextView) _bindings[1]
        );
        this.container.setTag(null);
        this.label.setTag(null);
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
            case com.tallerex.mobile2015.BR.separatorText:
                setSeparatorText((CharSequence) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSeparatorText(CharSequence SeparatorText) {
        this.mSeparatorText = SeparatorText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Read after the flags are cleared, so text set during this pass is picked up by the
        // rebind that its setter requests.
        CharSequence separatorText = mSeparatorText;

        if((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, separatorText);
        }
    }
}
