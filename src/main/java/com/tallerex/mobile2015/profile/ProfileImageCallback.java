/*
 * Reports whether a profile image upload failed or succeeded.
 */
package com.tallerex.mobile2015.profile;

public interface ProfileImageCallback {

    void onUploadImageError();

    void onUploadImageSuccessful();
}
