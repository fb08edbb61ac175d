/*
 * A vertical, clickable dial-pad key that inflates a layout with a main label and a sub label.
 * Outside the layout editor, it overwrites both children's ids and texts with values from the
 * DialPadKey styleable attributes.
 */
package com.tallerex.mobile2015.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

@SuppressLint("ResourceType")
public class DialPadKey extends LinearLayout {
  public DialPadKey(Context context, AttributeSet attrs) {
    super(context, attrs);

    // In the layout editor nothing is inflated or configured, so the preview shows an empty
    // layout.
    if (!isInEditMode()) {
      setOrientation(LinearLayout.VERTICAL);
      setClickable(true);

      inflate(context, R.layout.dialpad_key, this);
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DialPadKey, 0, 0);

      // Read config and overwrite layout specific properties.
      TextView tvKey = (TextView) getChildAt(0);
      // getIndex(n) returns the styleable index of the n-th attribute actually present, not index
      // n itself. Which attribute is read therefore depends on which attributes the layout sets.
      tvKey.setId(typedArray.getInteger(typedArray.getIndex(2), -1));
      tvKey.setText(typedArray.getString(typedArray.getIndex(3)));

      TextView tvSubKey = (TextView) getChildAt(1);
      tvSubKey.setId(typedArray.getInteger(typedArray.getIndex(0), -1));
      tvSubKey.setText(typedArray.getString(typedArray.getIndex(1)));

      // Need to recycle the TypedArray.
      typedArray.recycle();
    }
  }
}
