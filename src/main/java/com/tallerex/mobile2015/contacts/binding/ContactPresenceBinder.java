/*
 * Static helpers that push values into image views. A resized resource image is loaded through
 * Glide. A ContactPresenceImage gets its image URI, its presence state and its blinking animation.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.ImageView;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public class ContactPresenceBinder {

	/**
	 * The int named url is passed to Glide's fromResource request, so it is treated as a drawable
	 * resource id and not as a web address.
	 */
	public static void loadResizedImage(ImageView imageView, int url, int width, int height) {
		com.bumptech.glide.DrawableTypeRequest<Integer> builder = com.bumptech.glide.Glide.with(imageView.getContext()).fromResource();
		builder.load(url);
		// Makes Glide decode the image at width by height pixels, whatever size the view measures.
		builder.override(width, height);
		builder.into(imageView);
	}

	public static void setImageUri(ContactPresenceImage presenceImage, String uri) {
		presenceImage.setContactImageUri(uri);
	}

	public static void setPresence(ContactPresenceImage presenceImage, PresenceState presenceState) {
		presenceImage.setContactPresence(presenceState);
	}

	/**
	 * stop takes priority: when it is true blinkingStopped is ignored and the animation is cleared.
	 */
	public static void updateAnimation(ContactPresenceImage presenceImage, boolean blinkingStopped, boolean stop) {
		if (stop) {
			presenceImage.clearAnimation();
		} else {
			// Blinking is set through a static method on ContactPresenceImage, not on the
			// instance.
			ContactPresenceImage.setBlinkingStopped(presenceImage, blinkingStopped);
		}
	}
}
