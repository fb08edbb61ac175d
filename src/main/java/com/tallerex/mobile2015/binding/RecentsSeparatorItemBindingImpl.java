package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecentsSeparatorItemBindingImpl extends RecentsSeparatorItemBinding  {

    private static final ViewDataBinding.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public RecentsSeparatorItemBindingImpl(android.databinding.e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private RecentsSeparatorItemBindingImpl(android.databinding.e_2 _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (LinearLayout) _bindings[0]
                , (TextView) _bindings[1]
        );
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(_root);
        i();
    }

    @Override
    public void i() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        j();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSeparatorText(CharSequence SeparatorText) {
        this.mSeparatorText = SeparatorText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        b(1);
        super.j();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence separatorText = mSeparatorText;

        if((dirtyFlags & 0x3L) != 0) {

            android.databinding.a.c_2.a(this.label, separatorText);
        }
    }
}
