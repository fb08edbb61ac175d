/*
 * Binds the settings fragment's fields to the views of an inflated layout through ButterKnife's
 * Finder, and attaches click listeners to the clickable rows. bind looks up each required view by
 * id, checks its type with castView and stores it on the target. For rows that react to clicks it
 * also records the view in a BindingHolder and installs a listener built from this binder and the
 * target. The returned holder is the Unbinder. Its unbind nulls the target's view fields and
 * removes every listener that bind installed, and it may run only once per bind.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

/**
 * The type parameter lets subclasses of SettingsFragment reuse the same bindings, and
 * createBindingHolder is the hook through which such a subclass can supply its own holder.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {

    /**
     * Keeps the target and each view that got a click listener. Some of these views, such as
     * localContactsView, are never stored on the target, so the holder is the only place from
     * which their listeners can be removed again.
     */
    protected static class BindingHolder<T extends SettingsFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind runs. Null marks the bindings as already
         * cleared.
         */
        private T target;
        View connectionModeView;
        View localContactsView;
        View swyxTypeView;
        View hideCallerIdView;
        View loggingEnableView;
        View errorReportView;
        View usernameView;
        View passwordView;
        View rememberPasswordView;
        View serverView;
        View dialmodeView;
        View ringtonesView;
        View swapContactView;
        View moreView;
        View loginXingView;
        View callForwardingView;

        /**
         * The holder starts with only the target. bind fills in the sixteen click views as it
         * finds them.
         */
        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, instead of clearing fields of a
            // fragment this holder no longer refers to.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are cleared before the reference is dropped, because clearFields needs
                // the target to reach its fields.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Sets to null every view field that bind wrote on the target and detaches the sixteen
         * click listeners. It assumes bind has set every holder view, because each one is
         * dereferenced here without a null check.
         */
        protected void clearFields(T target) {
            target.mSwyxwareTypeValue = null;
            target.mAccountWrapperLayout = null;
            this.connectionModeView.setOnClickListener(null);
            target.mAccountOptConnectionMode = null;
            target.mAccountOptConnectionModeValue = null;
            this.serverView.setOnClickListener(null);
            target.mAccountOptServer = null;
            target.mAccountOptServerValue = null;
            this.usernameView.setOnClickListener(null);
            target.mAccountOptUsername = null;
            target.mAccountOptUsernameValue = null;
            this.passwordView.setOnClickListener(null);
            target.mAccountOptPassword = null;
            target.mAccountOptPasswordValue = null;
            this.rememberPasswordView.setOnClickListener(null);
            target.mAccountOptRememberPassword = null;
            target.mAccountOptRememberPasswordValue = null;
            this.moreView.setOnClickListener(null);
            target.mAccountOptMoreLayout = null;
            target.mDialmodeValue = null;
            target.mRingtonesDisplayName = null;
            target.mHideCallerIdValue = null;
            target.mLoggingLayout = null;
            target.mLoggingEnableValue = null;
            this.errorReportView.setOnClickListener(null);
            target.mLoggingErrorReport = null;
            target.mSwapContactNameValue = null;
            target.mCallForwardingView = null;
            target.mForwardingLabelText = null;
            target.mForwardingValueText = null;
            target.mEnableLocalContactsValue = null;
            target.settingScrollView = null;
            target.loggingHint = null;
            // These rows exist only on the holder; the target has no field for them, so detaching
            // the listener is all there is to undo.
            this.localContactsView.setOnClickListener(null);
            this.swyxTypeView.setOnClickListener(null);
            this.hideCallerIdView.setOnClickListener(null);
            this.loggingEnableView.setOnClickListener(null);
            this.dialmodeView.setOnClickListener(null);
            this.ringtonesView.setOnClickListener(null);
            this.loginXingView.setOnClickListener(null);
            this.swapContactView.setOnClickListener(null);
            this.callForwardingView.setOnClickListener(null);
        }
    }

    public SettingsFragment$$ViewBinder() {
    }

    /**
     * Looks views up in the layout's order. Each description string names the field and, where
     * present, the click method; if an id is missing, Finder.findRequiredView aborts the whole
     * binding with an error that carries that description.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created first so that each clickable view can be recorded as soon as it is
        // found. It is also what the caller later unbinds.
        BindingHolder<T> bindingHolder = this.createBindingHolder(target);
        View view = (View)finder.findRequiredView(source, R.id.settings_swyxware_type_value, "field 'mSwyxwareTypeValue'");
        // castView is called only for its type check, which fails with the description if the view
        // has the wrong class. Its result is ignored, and the plain cast on the next line does the
        // assignment.
        finder.castView(view, R.id.settings_swyxware_type_value, "field 'mSwyxwareTypeValue'");
        target.mSwyxwareTypeValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_wrapper, "field 'mAccountWrapperLayout'");
        finder.castView(view, R.id.settings_account_settings_wrapper, "field 'mAccountWrapperLayout'");
        target.mAccountWrapperLayout = (LinearLayout)view;
        // This single view serves both as a field and as a click target, which is why its lookup
        // description names both.
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_connection_mode, "field 'mAccountOptConnectionMode' and method 'connectmodeClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_connection_mode, "field 'mAccountOptConnectionMode'");
        target.mAccountOptConnectionMode = (LinearLayout)view;
        // Recorded on the holder so that clearFields can detach this listener later. The listener
        // gets both this binder and the target.
        bindingHolder.connectionModeView = view;
        view.setOnClickListener(new SettingsConnectModeClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_connection_mode_value, "field 'mAccountOptConnectionModeValue'");
        finder.castView(view, R.id.settings_account_settings_opt_connection_mode_value, "field 'mAccountOptConnectionModeValue'");
        target.mAccountOptConnectionModeValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_server, "field 'mAccountOptServer' and method 'serverClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_server, "field 'mAccountOptServer'");
        target.mAccountOptServer = (LinearLayout)view;
        bindingHolder.serverView = view;
        view.setOnClickListener(new SettingsServerClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_server_value, "field 'mAccountOptServerValue'");
        finder.castView(view, R.id.settings_account_settings_opt_server_value, "field 'mAccountOptServerValue'");
        target.mAccountOptServerValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_username, "field 'mAccountOptUsername' and method 'usernameClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_username, "field 'mAccountOptUsername'");
        target.mAccountOptUsername = (LinearLayout)view;
        bindingHolder.usernameView = view;
        view.setOnClickListener(new SettingsUsernameClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_username_value, "field 'mAccountOptUsernameValue'");
        finder.castView(view, R.id.settings_account_settings_opt_username_value, "field 'mAccountOptUsernameValue'");
        target.mAccountOptUsernameValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_password, "field 'mAccountOptPassword' and method 'passwordClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_password, "field 'mAccountOptPassword'");
        target.mAccountOptPassword = (LinearLayout)view;
        bindingHolder.passwordView = view;
        view.setOnClickListener(new SettingsPasswordClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_password_value, "field 'mAccountOptPasswordValue'");
        finder.castView(view, R.id.settings_account_settings_opt_password_value, "field 'mAccountOptPasswordValue'");
        target.mAccountOptPasswordValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_remember_password, "field 'mAccountOptRememberPassword' and method 'rememberpwdClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_remember_password, "field 'mAccountOptRememberPassword'");
        target.mAccountOptRememberPassword = (LinearLayout)view;
        bindingHolder.rememberPasswordView = view;
        view.setOnClickListener(new SettingsRememberPwdClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_remember_password_value, "field 'mAccountOptRememberPasswordValue'");
        finder.castView(view, R.id.settings_account_settings_opt_remember_password_value, "field 'mAccountOptRememberPasswordValue'");
        // This row's value view is a Switch rather than a TextView, so the same cast pattern
        // yields a toggle control here.
        target.mAccountOptRememberPasswordValue = (Switch)view;
        view = (View)finder.findRequiredView(source, R.id.settings_account_settings_opt_more, "field 'mAccountOptMoreLayout' and method 'moreClicked'");
        finder.castView(view, R.id.settings_account_settings_opt_more, "field 'mAccountOptMoreLayout'");
        target.mAccountOptMoreLayout = (LinearLayout)view;
        bindingHolder.moreView = view;
        view.setOnClickListener(new SettingsMoreClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_dialmode_value, "field 'mDialmodeValue'");
        finder.castView(view, R.id.settings_dialmode_value, "field 'mDialmodeValue'");
        target.mDialmodeValue = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_ringtones_value, "field 'mRingtonesDisplayName'");
        finder.castView(view, R.id.settings_ringtones_value, "field 'mRingtonesDisplayName'");
        target.mRingtonesDisplayName = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_hide_caller_id_value, "field 'mHideCallerIdValue'");
        finder.castView(view, R.id.settings_hide_caller_id_value, "field 'mHideCallerIdValue'");
        target.mHideCallerIdValue = (Switch)view;
        view = (View)finder.findRequiredView(source, R.id.logging_layout, "field 'mLoggingLayout'");
        finder.castView(view, R.id.logging_layout, "field 'mLoggingLayout'");
        target.mLoggingLayout = (LinearLayout)view;
        view = (View)finder.findRequiredView(source, R.id.settings_logging_settings_enable_logging_value, "field 'mLoggingEnableValue'");
        finder.castView(view, R.id.settings_logging_settings_enable_logging_value, "field 'mLoggingEnableValue'");
        target.mLoggingEnableValue = (Switch)view;
        view = (View)finder.findRequiredView(source, R.id.settings_logging_settings_error_report, "field 'mLoggingErrorReport' and method 'errorReportClicked'");
        finder.castView(view, R.id.settings_logging_settings_error_report, "field 'mLoggingErrorReport'");
        target.mLoggingErrorReport = (LinearLayout)view;
        bindingHolder.errorReportView = view;
        view.setOnClickListener(new SettingsErrorReportListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.settings_contact_swap_fore_lastames_value, "field 'mSwapContactNameValue'");
        finder.castView(view, R.id.settings_contact_swap_fore_lastames_value, "field 'mSwapContactNameValue'");
        target.mSwapContactNameValue = (Switch)view;
        // mCallForwardingView is declared as a plain View, so no castView type check is needed
        // before the assignment.
        target.mCallForwardingView = (View)finder.findRequiredView(source, R.id.setting_panels_forwarding_button, "field 'mCallForwardingView'");
        view = (View)finder.findRequiredView(source, R.id.setting_panels_forwarding_label, "field 'mForwardingLabelText'");
        finder.castView(view, R.id.setting_panels_forwarding_label, "field 'mForwardingLabelText'");
        target.mForwardingLabelText = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.setting_panels_forwarding_value, "field 'mForwardingValueText'");
        finder.castView(view, R.id.setting_panels_forwarding_value, "field 'mForwardingValueText'");
        target.mForwardingValueText = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.settings_enable_local_contacts_value, "field 'mEnableLocalContactsValue'");
        finder.castView(view, R.id.settings_enable_local_contacts_value, "field 'mEnableLocalContactsValue'");
        target.mEnableLocalContactsValue = (Switch)view;
        view = (View)finder.findRequiredView(source, R.id.setting_scroll_view, "field 'settingScrollView'");
        finder.castView(view, R.id.setting_scroll_view, "field 'settingScrollView'");
        target.settingScrollView = (ScrollView)view;
        view = (View)finder.findRequiredView(source, R.id.logging_hint, "field 'loggingHint'");
        finder.castView(view, R.id.logging_hint, "field 'loggingHint'");
        target.loggingHint = (TextView)view;
        // From here on, views are bound only for their click handlers. They are kept solely on the
        // holder and never assigned to the target.
        bindingHolder.localContactsView = (View)finder.findRequiredView(source, R.id.settings_enable_local_contacts, "method 'enableLocalContacts'");
        bindingHolder.localContactsView.setOnClickListener(new SettingsEnableContactsListener(this, target));
        bindingHolder.swyxTypeView = (View)finder.findRequiredView(source, R.id.settings_swyxware_type, "method 'swyxtypeClicked'");
        bindingHolder.swyxTypeView.setOnClickListener(new SettingsTypeListener(this, target));
        bindingHolder.hideCallerIdView = (View)finder.findRequiredView(source, R.id.settings_hide_caller_id, "method 'enableHideCallerId'");
        bindingHolder.hideCallerIdView.setOnClickListener(new HideCallerIdClickListener(this, target));
        bindingHolder.loggingEnableView = (View)finder.findRequiredView(source, R.id.settings_logging_settings_enable_logging, "method 'enableLoggingClicked'");
        bindingHolder.loggingEnableView.setOnClickListener(new EnableLoggingClickListener(this, target));
        bindingHolder.dialmodeView = (View)finder.findRequiredView(source, R.id.settings_dialmode, "method 'dialmodeClicked'");
        bindingHolder.dialmodeView.setOnClickListener(new DialmodeClickListener(this, target));
        bindingHolder.ringtonesView = (View)finder.findRequiredView(source, R.id.settings_ringtones, "method 'ringtonesClicked'");
        bindingHolder.ringtonesView.setOnClickListener(new SettingsRingtonesClickListener(this, target));
        bindingHolder.loginXingView = (View)finder.findRequiredView(source, R.id.settings_options_settings_login_xing, "method 'loginXingClicked'");
        bindingHolder.loginXingView.setOnClickListener(new SettingsLoginXingClickListener(this, target));
        bindingHolder.swapContactView = (View)finder.findRequiredView(source, R.id.settings_contact_swap_fore_lastames_id, "method 'swapContactNameClicked'");
        bindingHolder.swapContactView.setOnClickListener(new SettingsSwapContactNameClickListener(this, target));
        // This click target uses a different id from the panel view that was stored in
        // mCallForwardingView earlier.
        bindingHolder.callForwardingView = (View)finder.findRequiredView(source, R.id.setting_callforwarding_button, "method 'callForwardingClicked'");
        bindingHolder.callForwardingView.setOnClickListener(new SettingsCallForwardingClickListener(this, target));
        // The caller keeps this holder and must call unbind on it before the fragment's views go
        // away.
        return bindingHolder;
    }

    /**
     * Overridable factory for the holder that bind returns. A subclass binder can return a holder
     * subclass that clears additional fields.
     */
    protected BindingHolder<T> createBindingHolder(T target) {
        return new BindingHolder(target);
    }
}
