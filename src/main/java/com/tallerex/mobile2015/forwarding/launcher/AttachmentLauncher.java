/*
 * Starts activities from the given Activity. openForwarding opens ForwardingActivity, and
 * pickImage shows a chooser for picking an image, adding a camera capture entry when the device
 * reports a camera.
 */
package com.tallerex.mobile2015.forwarding.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ForwardingActivity;

public class AttachmentLauncher {
    private final Activity activity;

    public AttachmentLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openForwarding() {
        activity.startActivity(new Intent(activity, ForwardingActivity.class));
    }

    public boolean pickImage() {
        Intent chooseImageIntent = new Intent();
        chooseImageIntent.setType("image/*");
        chooseImageIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooserIntent = Intent.createChooser(chooseImageIntent, activity.getString(R.string.select_image));

        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            Intent[] extraIntents = {
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            };
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }

        // Resolution is checked on the plain get-content intent, not on the chooser. When nothing
        // can handle that intent, the chooser is never started and false is returned.
        if (chooseImageIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The result comes back to the activity's onActivityResult with request code 42.
            activity.startActivityForResult(chooserIntent, 42);
            return true;
        } else {
            return false;
        }
    }
}
