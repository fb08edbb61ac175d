package com.tallerex.mobile2015.view;

import android.content.Context;

import com.tallerex.mobile2015.model.UserProfileViewModel;

/**
 * Binds a UserProfileViewModel and exposes the Android Context and storage permissions.
 */
public interface ContextView extends BaseView {

    void bindModel(final UserProfileViewModel userProfileViewModel);
    Context getContext();
    boolean hasStoragePermissions();
    void requestStoragePermissions();

    void finish();
}
