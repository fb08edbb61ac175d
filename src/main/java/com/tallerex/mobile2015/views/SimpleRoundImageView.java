/*
 * An ImageView subclass that adds no behavior and only forwards its layout constructor.
 */
package com.tallerex.mobile2015.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleRoundImageView extends ImageView {
  public SimpleRoundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
