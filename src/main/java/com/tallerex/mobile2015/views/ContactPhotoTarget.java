/*
 * A Glide bitmap target that does not set the loaded bitmap as is. It wraps the bitmap in a
 * RoundedBitmapDrawable marked circular and puts it into the photo view of the owning
 * ContactPresenceImage, so contact photos show as circles.
 */
package com.tallerex.mobile2015.views;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded contact photo into the photo view of a {@link ContactPresenceImage}.
 */
class ContactPhotoTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
  final ContactPresenceImage presenceImage;

  ContactPhotoTarget(ContactPresenceImage presenceImage, ImageView view) {
    super(view);

    this.presenceImage = presenceImage;
  }

  @Override protected void setResource(Bitmap resource) {
    // Resources from the photo view's context give the drawable the display density of that view.
    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(presenceImage.ivPhoto.getContext().getResources(), resource);
    circularBitmapDrawable.setCircular(true);
    presenceImage.ivPhoto.setImageDrawable(circularBitmapDrawable);
  }
}
