/*
 * Writes the check box's checked state back into the bound item's imageObservable whenever the
 * check box changes, and does nothing if mItem or its observable is null. Setting a changed value
 * notifies the binding, which marks its selection bit for the next rebind.
 */
package com.tallerex.mobile2015.binding;

class RecentsCheckBoxListener implements android.databinding.InverseBindingListener {
    final RecentsListItemBindingImpl binding;

    RecentsCheckBoxListener(RecentsListItemBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.binding.checkBox.isChecked();
        com.tallerex.mobile2015.calls.recent.RecentCall item = this.binding.mItem;
        boolean field = (item != null);
        if (field) {
            android.databinding.ObservableBoolean _old = null;
            _old = item.imageObservable;
            boolean itemSelectedGet = (_old != null);
            if (itemSelectedGet) {
                _old.set(isChecked);
            }
        }
    }
}
