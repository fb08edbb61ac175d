/*
 * Shows and edits extra connection settings: an internal fallback server, the remote connector
 * mode, and the external public and fallback servers. onCreate injects dependencies and takes a
 * working copy of the settings from settingsFactory. onResume writes that copy's values into the
 * bound TextViews, and onPause commits the copy. Row clicks open dialogs whose listeners receive
 * this fragment, plus the input field for the server dialogs; those dialogs are prefilled from the
 * TextViews, not from settings.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.SettingsInjector;
import com.tallerex.mobile2015.helper.AccountSettings;

public class SettingsMoreFragment extends BaseFragment {

    /**
     * Injected settings source; it is read only once, to obtain the working copy in onCreate.
     */
    AccountSettings settingsFactory;
    Activity activity;

    TextView mInternalFallbackServerValue;
    TextView mRemoteConnectorModeValue;
    TextView mExternalPublicServerValue;
    TextView mExternalFallbackServerValue;

    /**
     * The object that updateViews reads and onPause commits.
     */
    AccountSettings settings;

    /**
     * A single filter instance, built with this fragment, shared by all three server dialogs.
     */
    private final InputFilter inputFilter = new HostNameInputFilter(this);
    
    private void updateViews() {
        // A null server value is shown as an empty string, so the matching dialog later opens with
        // an empty field.
        mInternalFallbackServerValue.setText(settings.getInternalSlave() != null ? settings.getInternalSlave() : "");

        // A mode outside these three cases leaves the previous text in place.
        switch ( settings.getRemoteConnectorMode() ) {
          case LOCAL: mRemoteConnectorModeValue.setText(R.string.local); break;
          case CLOUD: mRemoteConnectorModeValue.setText(R.string.cloud); break;
          case AUTOMATIC: mRemoteConnectorModeValue.setText(R.string.autoselect); break;
        }

        mExternalPublicServerValue.setText(settings.getExternalMaster() != null ? settings.getExternalMaster() : "");
        mExternalFallbackServerValue.setText(settings.getExternalSlave() != null ? settings.getExternalSlave() : "");
    }

    // --------------------------
    // Lifecycle
    // --------------------------

    @Override public void onResume() {
        super.onResume();
        updateViews();
    }
    
    @Override public void onPause() {
        super.onPause();
        // Committing on every pause saves edits whenever the fragment leaves the foreground, not
        // only when the screen is closed.
        settings.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's onCreate runs.
        resolveComponent(SettingsInjector.class).injectSettingsMoreFragment(this);

        super.onCreate(savedInstanceState);

        // Needs settingsFactory, so it must come after the injection above.
        settings = settingsFactory.copySettings();
    }

    // --------------------------
    // Event listeners
    // --------------------------

    //OnFallbackServerClick
    public void externalFallbackServerClicked() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is first capped at 256 characters, then passed through the shared host name
        // filter.
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(256),
            inputFilter});
        // Prefills the field from the displayed text, which updateViews set from settings in
        // onResume.
        input.setText(mExternalFallbackServerValue.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(input);
        builder.setPositiveButton(R.string.done, new ExternalFallbackServerDialogListener(this, input));
        builder.setTitle(R.string.public_fallback_server);
        Dialog dialog = builder.create();
        // A touch outside the dialog does not dismiss it; the positive button or the back key
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same flow as externalFallbackServerClicked, but it prefills from and reports to the public
     * server field.
     */
    public void externalPublicServerClicked() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(256),
            inputFilter});
        input.setText(mExternalPublicServerValue.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(input);
        builder.setPositiveButton(R.string.done, new ExternalPublicServerDialogListener(this, input));
        builder.setTitle(R.string.public_server);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same flow again, for the internal fallback server value and its own dialog listener.
     */
    public void internalFallbackServerClicked() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(256),
            inputFilter});
        input.setText(mInternalFallbackServerValue.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(input);
        builder.setPositiveButton(R.string.done, new InternalFallbackServerDialogListener(this, input));
        builder.setTitle(R.string.fallback_server);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    public void remoteConnectorModeClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The listener receives the index of the tapped entry in the string array; no input field
        // is passed to it.
        builder.setItems(R.array.dialog_settings_more_remote_connector_mode, new RemoteConnectorModeDialogListener(this));
        builder.setTitle(R.string.mode);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_settings_more, container, false);
        // Keeps the ButterKnife unbinder in the inherited unbinders list so the bindings can be
        // released later.
        unbinders.add(ButterKnife.bind(this, contentView));
        return contentView;
    }
}
