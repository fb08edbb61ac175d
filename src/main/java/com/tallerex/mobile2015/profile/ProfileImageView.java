/*
 * Lets a presenter start image picking and register itself for upload results.
 */
package com.tallerex.mobile2015.profile;

public interface ProfileImageView {
    void onImageProfileClicked();

    void setPresenter(ProfileImageCallback presenter);
}
