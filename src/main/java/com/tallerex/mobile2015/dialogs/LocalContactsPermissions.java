/*
 * Gets the user's decision on using local contacts and stores it through AccountSettings. Below
 * Android M it asks with a yes/no dialog whose buttons store the choice. From M on it requests
 * READ_CONTACTS at runtime with request code 2, and the host must pass the result to
 * onRequestPermissionsResult, which stores the outcome. On either path a positive answer also
 * broadcasts SyncContactsIntent.
 */
package com.tallerex.mobile2015.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.SyncContactsIntent;
import com.tallerex.mobile2015.helper.AccountSettings;

public class LocalContactsPermissions {

    private static final Log2 logger = Log2.forClass(LocalContactsPermissions.class);

    /**
     * Touching outside does not close the dialog, but the back key still cancels it and leaves the
     * setting unchanged.
     */
    private static void showLocalContactsDialog(Activity activity, AccountSettings presenter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.login_local);
        builder.setMessage(R.string.login_local_request);
        builder.setPositiveButton(R.string.confirm_yes, new LocalContactsConfirmListener(presenter, activity));
        builder.setNegativeButton(R.string.confirm_no, new LocalContactsDeclineListener(presenter));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Activity.requestPermissions exists only from API 23, hence the version check. The result
     * comes back to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissionFromActivity(AccountSettings presenter, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showLocalContactsDialog(activity, presenter);
        } else {
            logger.debug("RequestREAD_CONTACTS");
            // ask for permission from the user
            activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 2);

        }
    }

    /**
     * Works like the activity variant, but on M and above the fragment makes the request, so the
     * result arrives in the fragment's onRequestPermissionsResult.
     */
    public static void requestPermissionFromFragment(AccountSettings presenter, Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showLocalContactsDialog(fragment.getActivity(), presenter);
        } else {
            logger.debug("RequestREAD_CONTACTS");
            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 2);
        }
    }


    /**
     * Asks only while isLocalContactsEnabled is false, and always uses the activity-based request.
     */
    public static void checkLocalContacts(AccountSettings presenter, Activity activity) {
        // nothing to do if the local contacts are already enabled
        if (presenter.isLocalContactsEnabled()) {
            logger.debug("local contacts already enabled");
            return;
        }
        logger.debug("local contacts not enabled yet.");
        // ask the user for confirmation
        requestPermissionFromActivity(presenter, activity);
    }

    /**
     * Returns true only for request code 2 when the first result is granted. A denial or an empty
     * grantResults stores false and returns false. Any other request code changes nothing and
     * returns false.
     */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, AccountSettings presenter, Activity activity) {
        // Make sure it's our original READ_CONTACTS request
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logger.debug("onRequestPermissionsResult requestCode = " + requestCode + " grantResults = " + grantResults[0]);
                // permission has been granted, set the presenter to agree for using local contacts
                presenter.setLocalContactsEnabled(true);
                logger.debug("Local permission granted: Yes");
                // refresh
                activity.sendBroadcast(new SyncContactsIntent());
                return true;
            } else {
                presenter.setLocalContactsEnabled(false);
                logger.debug("Local permission granted: No");
            }
        }
        return false;
    }
}
