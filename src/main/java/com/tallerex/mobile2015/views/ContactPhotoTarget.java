package com.tallerex.mobile2015.views;

import a.b.e.a.a.g_2;
import a.b.e.a.a.h_2;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded contact photo into the photo view of a {@link ContactPresenceImage}.
 */
class ContactPhotoTarget extends b.b.a.h.b.b_2 {
  final ContactPresenceImage presenceImage;

  ContactPhotoTarget(ContactPresenceImage presenceImage, ImageView view) {
    super(view);

    this.presenceImage = presenceImage;
  }

  /**
   * Sets the result on presenceImage.ivPhoto, the same view that ContactPresenceImage passes to
   * the constructor.
   */
  @Override protected void a(Bitmap resource) {
    g_2 circularBitmapDrawable = h_2.a(presenceImage.ivPhoto.getContext().getResources(), resource);
    circularBitmapDrawable.a(true);
    presenceImage.ivPhoto.setImageDrawable(circularBitmapDrawable);
  }
}
