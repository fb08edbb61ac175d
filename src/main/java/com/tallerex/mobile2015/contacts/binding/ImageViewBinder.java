/*
 * Loads a drawable resource id into an image view through Glide.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.ImageView;

public class ImageViewBinder {
	public static void loadImage(ImageView imageView, int url) {
		// Boxing to Integer selects Glide's resource-id load, not a path or URL load.
		com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(url)).into(imageView);
	}
}
