package com.tallerex.mobile2015.contacts.binding;

import android.widget.ImageView;

public class ImageViewBinder {
	public static void loadImage(ImageView imageView, int url) {
		// The int is boxed with Integer.valueOf before being passed on.
		b.b.a.k.b(imageView.getContext()).a(Integer.valueOf(url)).a(imageView);
	}
}
