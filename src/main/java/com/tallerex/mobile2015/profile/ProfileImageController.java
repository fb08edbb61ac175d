/*
 * Drives choosing and uploading a profile picture. onViewCreated must run first: it stores the
 * view, creates the ErrorInfo shown in it, and reads the main tab from the activity intent. A
 * click asks the attachment launcher to pick an image. onActivityResult then hands the returned
 * bitmap as PNG bytes, or the returned content address, to the upload request. A
 * CompletionSubscriber reports the outcome through onSuccess or onFailure to the
 * ProfileImageCallback set by setPresenter. onFinish stops the upload and usually reopens the main
 * activity.
 */
package com.tallerex.mobile2015.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.rx.UploadRequest;
import com.tallerex.mobile2015.model.ErrorInfo;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.forwarding.events.CompletionListener;
import com.tallerex.mobile2015.forwarding.events.CompletionSubscriber;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;
import com.tallerex.mobile2015.view.ErrorView;

import java.io.ByteArrayOutputStream;

public class ProfileImageController implements Presenter<ErrorView>, CompletionListener, ProfileImageView {

    private final Log2 logger = Log2.forClass(ProfileImageController.class);
    /**
     * Stays UNDEFINED unless onViewCreated finds an activity intent; onFinish opens this tab.
     */
    MainTab mainTab = MainTab.UNDEFINED;
    private ProfileImageCallback callback;
    private ErrorView view;
    private ErrorInfo errorInfo;
    private final AttachmentLauncher imageChooser;
    private final UploadRequest uploader;
    final private Activity activity;
    private final BrandLogoProvider profileSource;
    private final AccountSettings intentHandler;

    public ProfileImageController(
            AttachmentLauncher imageChooser,
            UploadRequest uploader,
            Activity activity,
            BrandLogoProvider profileSource,
            AccountSettings intentHandler) {
        this.imageChooser = imageChooser;
        this.uploader = uploader;
        this.activity = activity;
        this.profileSource = profileSource;
        this.intentHandler = intentHandler;
    }

    private void fillViewModel() {
        // Needs errorInfo from onViewCreated, and writes the brand logo resource into the object
        // the view already shows.
        errorInfo.code = profileSource.getBrandLogoResource();
    }

    public void onViewCreated(ErrorView view, Bundle savedInstanceState) {
        logger.debug("onViewCreated");
        this.view = view;
        // Cleared again in onFinish by passing null.
        intentHandler.setCurrentDisplayActivityIntent(activity.getIntent());

        errorInfo = new ErrorInfo();
        this.view.refresh();
        this.view.showErrorInfo(errorInfo);
        if (activity.getIntent() != null)
            mainTab = MainTab.fromIndex(activity.getIntent().getIntExtra("PARAM_MAINTAB_POS", MainTab.UNDEFINED.getIndex()));
    }

    @Override
    public void onImageProfileClicked() {
        logger.debug("onImageProfileClicked() " + this);
        // A false result means no chooser was opened, so the user gets a long toast instead.
        if (!imageChooser.pickImage()) {
            Toast.makeText(activity, R.string.profile_no_image_chooser, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess() {
        logger.debug("onUploadImageSuccess() " + this);
        // callback is only set through setPresenter, which must run before any upload result
        // arrives.
        callback.onUploadImageSuccessful();
    }

    public void onFinish() {
        logger.debug("onFinish()");
        // Unsubscribing stops upload results from reaching this controller after the screen
        // finishes.
        uploader.unsubscribe();
        intentHandler.setCurrentDisplayActivityIntent((Intent) null);
        // Only an intent whose action is the presence change request skips the return to the main
        // activity; a missing intent still returns.
        if (!(activity.getIntent() != null && "com.tallerex.mobile2015.ACTION_REQUEST_PRESENCE_CHANGE".equals(activity.getIntent().getAction())))
            SwyxActivity.start(activity, mainTab, null);
    }

    public void fillViewModelFromProfile(ErrorView errorView) {
        logger.debug("onViewVisible");
        fillViewModel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult()" + this);
        // Only request code 42 with a successful result is handled; cancelled or other results are
        // ignored.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            // An inline bitmap under the "data" extra takes precedence over a returned data
            // address.
            if (null != extras && extras.get("data") != null) {
                Bitmap b = (Bitmap) extras.get("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument 0.
                b.compress(Bitmap.CompressFormat.PNG, 0, stream);
                // Each upload gets a fresh CompletionSubscriber that reports back to onSuccess or
                // onFailure here.
                uploader.setSubscriber(new CompletionSubscriber(this));
                uploader.setImageBytes(stream.toByteArray());

            } else if (null != data.getData()) {
                uploader.setSubscriber(new CompletionSubscriber(this));
                uploader.setImageUrl(data.getData().toString());
            }
        }
    }

    @Override
    public void onFailure() {
        logger.debug("onUploadImageError()" + this);
        callback.onUploadImageError();
    }

    @Override
    public void setPresenter(ProfileImageCallback presenter) {
        callback = presenter;
    }

}
