/*
 * A FrameLayout that inflates a contact tile with a photo, a presence icon and an in-call bullet,
 * then binds them through ButterKnife. setContactImageUri loads a photo through Glide, made round
 * by ContactPhotoTarget, or falls back to the blank profile picture. setContactPresence maps a
 * presence state to an icon and shows the bullet only for ACTIVE. A static helper starts or stops
 * a fading animation on a given tile.
 */
package com.tallerex.mobile2015.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.PresenceState;

/**
 * A "View" which combines image view for contact photo and a presence indication.
 */
public class ContactPresenceImage extends FrameLayout {

  /**
   * Package-visible so the generated binder and ContactPhotoTarget can assign and read these
   * fields; they are null until init has run.
   */
  ImageView ivPhoto;
  ImageView ivPresence;
  ImageView iVCallBullet;

  public ContactPresenceImage(Context ctx) {
    super(ctx);
    init();
  }

  public ContactPresenceImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public ContactPresenceImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.contact_presence_imageview, this);
    // Binding has to follow inflation, because the views it looks up exist only after the layout
    // has been added to this view.
    ButterKnife.bind(this, this);
  }

  /**
   * When stopped is false, the tile fades from full opacity to 10% over 1.5 s and back again,
   * repeating forever.
   */
  public static void setBlinkingStopped(ContactPresenceImage contactPresenceImage, boolean stopped) {
    if (stopped) {

      // clear blinking animation
      contactPresenceImage.clearAnimation();

    } else {

      // clear former animation
      contactPresenceImage.clearAnimation();

      // start blinking animation
      Animation a = new AlphaAnimation(1.00f, 0.10f);

      a.setDuration(1500);
      a.setInterpolator(new AccelerateInterpolator());

      // Repeat animation infinitely
      a.setRepeatCount(Animation.INFINITE);

      // Reverse animation at the end so the button fades back in
      a.setRepeatMode(Animation.REVERSE);
      // setAnimation only attaches the animation to the view; unlike startAnimation, it does not
      // start the animation immediately.
      contactPresenceImage.setAnimation(a);
    }
  }

  public void setContactImageUri(String contactImageUri) {
    // Cancels any pending load into the photo view first, so a slower earlier request cannot
    // overwrite the new image.
    Glide.clear(ivPhoto);

    // Both null and an empty string fall back to the blank profile image.
    if (contactImageUri != null && !contactImageUri.isEmpty()) {
      // Load the contact photo from the given URI
      Uri uri = Uri.parse(contactImageUri);
      com.bumptech.glide.BitmapTypeRequest<Uri> uriRequest = Glide.with(ivPhoto.getContext()).fromUri().asBitmap();
      uriRequest.load(uri);
      uriRequest.centerCrop();
      // The blank image is shown while loading and again if loading fails; a successfully loaded
      // bitmap is made circular by the custom target.
      uriRequest.placeholder(R.drawable.profile_blank_xs);
      uriRequest.error(R.drawable.profile_blank_xs);
      uriRequest.into(new ContactPhotoTarget(this, ivPhoto));
    } else {
      // No photo: show the blank profile image
      com.bumptech.glide.BitmapTypeRequest<Integer> drawableRequest = Glide.with(ivPhoto.getContext()).fromResource().asBitmap();
      drawableRequest.load(R.drawable.profile_blank_xs);
      drawableRequest.centerCrop();
      // Loaded directly into the view, so the blank image is not made circular.
      drawableRequest.into(ivPhoto);
    }
  }

  public void setContactPresence(PresenceState presenceState) {
    // A null state, or any state without a case below, keeps the unknown icon.
    int resourceId = R.drawable.presence_unknown;

    if (presenceState != null) {
      switch (presenceState) {
        case MANUAL_OFFLINE:
        case LOGGEDOFF:
          resourceId = R.drawable.presence_offline;
          break;
        case AVAILABLE:
          resourceId = R.drawable.presence_available;
          break;
        // ACTIVE shares the do-not-disturb icon; only the in-call bullet tells the two apart.
        case ACTIVE:
        case DO_NOT_DISTURB:
          resourceId = R.drawable.presence_do_not_disturb;
          break;
        case AWAY:
          resourceId = R.drawable.presence_busy;
          break;
      }
    }
    ivPresence.setImageResource(resourceId);
    setInCallBullet(presenceState);
  }

  private void setInCallBullet(PresenceState presenceState) {
    if (presenceState == PresenceState.ACTIVE) {
      iVCallBullet.setVisibility(View.VISIBLE);
    } else {
      iVCallBullet.setVisibility(View.INVISIBLE);
    }
    // Requires layout params to be set. The width is compared raw, so MATCH_PARENT (-1),
    // WRAP_CONTENT (-2) and any size under 100 px all get a transparent bullet.
    if (getLayoutParams().width < 100) {
      iVCallBullet.setImageResource(R.color.Transparent);
    } else {
      iVCallBullet.setImageResource(R.drawable.active_call_tile_accept_call);
    }
  }
}
