/*
 * Acts as the view half of a presenter pair: ProfilePresenter is injected in onCreate and is then
 * told of each lifecycle step, from view creation and visibility through the text saved on pause,
 * saved state, and view and proxy destruction. The layout is inflated with data binding, and
 * bindModel pushes a UserProfileViewModel into it and registers a keyboard-visibility layout
 * listener once per view. Storage permissions are checked and requested here, and the result goes
 * back to the presenter as onForwardPreferenceChanged.
 */
package com.tallerex.mobile2015.fragments;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.binding.ContactHeaderBinding;
import com.tallerex.mobile2015.di.component.ProfileInjector;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.profile.ProfilePresenter;
import com.tallerex.mobile2015.view.ContextView;

public class ProfileFragment extends com.tallerex.mobile2015.fragments.InjectableFragment
        implements ContextView

{
    final Log2 logger = Log2.forClass(ProfileFragment.class);
    ProfilePresenter presenter;
    EditText userMessageText;
    /**
     * Guards bindModel so the layout listener is added only once per view; onDestroyView resets it
     * so the next view registers again.
     */
    private boolean layoutConfigured;
    /**
     * Created once in the constructor so onDestroyView removes the very instance bindModel added; a new
     * instance would not match.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Set in onCreateView; bindModel and refresh go through it.
     */
    private ContactHeaderBinding binding;

    public ProfileFragment()
    {
        layoutConfigured = false;
        globalLayoutListener = new ProfileKeyboardVisibilityListener(this);
    }

    @Override
    public void onDestroy()
    {
        logger.debug("onDestroy()");
        super.onDestroy();
        // The presenter is told only after the base class has finished its own destroy work.
        presenter.onProxyDestroyed();
    }

    @Override
    public void onDestroyView()
    {
        logger.debug("onDestroyView()");
        super.onDestroyView();
        presenter.onViewDestroyed(this);
        userMessageText.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        layoutConfigured = false;
    }

    @Override
    public void onPause()
    {
        logger.debug("onPause()");
        super.onPause();
        // Hands the current status text to the presenter each time the fragment leaves the
        // foreground.
        presenter.onUpdateSelfMessage(userMessageText.getText().toString());
    }

    @Override
    public void onResume()
    {
        logger.debug("onResume()");
        super.onResume();
        presenter.onViewVisible(this);
    }

    /**
     * Both status callbacks read userMessageText directly and ignore the Editable argument.
     */
    public void afterStatusTextChanged(Editable editable)
    {
        presenter.updateTemporaryUserMessage(userMessageText.getText().toString());
    }

    public void beforeStatusTextChanged(Editable editable)
    {
        presenter.onStatusTextChanged(userMessageText.getText().toString());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        logger.debug((new StringBuilder()).append("onCreate(): ").append(bundle).toString());
        // Injection precedes super.onCreate, so presenter is set before any later lifecycle call uses it.
        resolveComponent(ProfileInjector.class).injectProfileFragment(this);
        super.onCreate(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        presenter.onSaveViewState(bundle);
    }

    @Override
    public boolean hasStoragePermissions()
    {
        int i = Build.VERSION.SDK_INT;
        boolean flag = true;
        // Runtime permissions exist only from API 23 on
        if (i >= 23)
        {
            int readPermission = getContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int writePermission = getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            // checkSelfPermission returns 0 when granted; if read is granted and write denied, the
            // values are 0 and -1, so the result is false.
            if (readPermission != 0 || writePermission != 0)
            {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void requestStoragePermissions()
    {
        logger.debug("Request READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
        // Request code 1 must match the value that onRequestPermissionsResult checks.
        requestPermissions(new String[] {
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    }
, 1);
    }

    @Override
    public void finish()
    {
        // Only shows the long upload-error toast; nothing is closed.
        Toast.makeText(getActivity(), com.tallerex.mobile2015.R.string.profile_image_upload_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        logger.debug((new StringBuilder()).append("onCreateView(): ").append(bundle).toString());
        // attachToParent is false because the fragment container adds the returned root itself.
        binding = (ContactHeaderBinding)DataBindingUtil.inflate(layoutinflater, com.tallerex.mobile2015.R.layout.frag_profile, viewgroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        logger.debug((new StringBuilder()).append("onViewCreated(): ").append(bundle).toString());
        super.onViewCreated(view, bundle);
        presenter.onViewCreated(this, bundle);
    }

    @Override
    public void bindModel(UserProfileViewModel userProfileViewModel)
    {
        logger.debug("configure layout");
        binding.setModel(userProfileViewModel);
        // The first call per view registers the listener; later calls only swap the model.
        if (!layoutConfigured)
        {
            userMessageText.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            layoutConfigured = true;
        }
    }

    @Override
    public void refresh()
    {
        // No other shown code assigns userMessageText, so this ButterKnife bind must have run
        // before bindModel, onPause or onDestroyView read that field.
        ButterKnife.bind(this, binding.getRoot());
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults)
    {
        // Code 1 is the storage request, and any other code is ignored.
        if (i == 1)
        {
            // Only the first result, for READ_EXTERNAL_STORAGE, decides: {0, -1} reports true, and
            // an empty array from a cancelled request reports false.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                presenter.onForwardPreferenceChanged(true);
            } else
            {
                presenter.onForwardPreferenceChanged(false);
            }
        }
    }
}
