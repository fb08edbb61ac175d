package com.tallerex.mobile2015.binding;

class RecentsCheckBoxListener implements android.databinding.g_2 {
    final RecentsListItemBindingImpl binding;

    RecentsCheckBoxListener(RecentsListItemBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.checkBox.isChecked();
        com.tallerex.mobile2015.calls.recent.RecentCall item = this.binding.mItem;
        boolean field = (item != null);
        if (field) {
            android.databinding.j _old = null;
            _old = item.selected;
            boolean itemSelectedGet = (_old != null);
            if (itemSelectedGet) {
                _old.a(isChecked);
            }
        }
    }
}
