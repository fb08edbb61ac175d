/*
 * Binds the four views of one call tile into an InCallLayout and routes a tap on any of them to
 * that layout's onClick. It returns an Unbinder that detaches the listeners and nulls the fields.
 * CallFragment uses the same binder for all three tiles, each with its own InCallLayout instance.
 * A tap therefore reaches the onClick of the tile that was touched, which knows its own call.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class CallFragment$InCallLayout$$ViewBinder<T extends CallFragment.InCallLayout> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    // All four views are both fields and click targets, so each is also recorded in the binding
    // for later listener removal.
    InCallLayoutBinding<T> unbinder = createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.incall_tile_img_profile, "field 'mInCallProfileImage' and method 'onClick'");
    target.mInCallProfileImage = finder.castView(view, R.id.incall_tile_img_profile, "field 'mInCallProfileImage'");
    unbinder.profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick takes no argument; the call that the tap belongs to is read from the
        // InCallLayout itself.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_tile_img_profile_overlay, "field 'mInCallProfileOverlay' and method 'onClick'");
    target.mInCallProfileOverlay = finder.castView(view, R.id.incall_tile_img_profile_overlay, "field 'mInCallProfileOverlay'");
    unbinder.profileOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_txt_duration, "field 'mInCallDuration' and method 'onClick'");
    target.mInCallDuration = finder.castView(view, R.id.incall_txt_duration, "field 'mInCallDuration'");
    unbinder.durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_tile_txt_name, "field 'mInCallName' and method 'onClick'");
    target.mInCallName = finder.castView(view, R.id.incall_tile_txt_name, "field 'mInCallName'");
    unbinder.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InCallLayoutBinding<T> createBinding(T target) {
    return new InCallLayoutBinding<>(target);
  }

  protected static class InCallLayoutBinding<T extends CallFragment.InCallLayout> implements Unbinder {
    private T target;

    View profileImageView;

    View profileOverlayView;

    View durationView;

    View nameView;

    protected InCallLayoutBinding(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because the target was set to null by the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Listeners are removed through the binding's own view references, which stay set even after
     * the layout's fields have been nulled.
     */
    protected void clearFields(T target) {
      profileImageView.setOnClickListener(null);
      target.mInCallProfileImage = null;
      profileOverlayView.setOnClickListener(null);
      target.mInCallProfileOverlay = null;
      durationView.setOnClickListener(null);
      target.mInCallDuration = null;
      nameView.setOnClickListener(null);
      target.mInCallName = null;
    }
  }
}
