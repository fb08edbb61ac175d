/*
 * Shows the favorites grid and turns presenter callbacks into navigation for the host activity.
 * Lifecycle events are forwarded to FavoritesPresenter: it builds its view model in onCreate, is
 * given the view in onViewCreated and onResume, and saves and restores state through the
 * fragment's Bundles. Butter Knife fills the view fields in onCreateView on a data-bound layout,
 * and the edit-mode toggle's checked state is mirrored in editMode and in its text color. Most
 * show callbacks pass a contact, number or intent onward and finish the activity, while broadcasts
 * arriving through launch refresh the list or close selection screens.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ContactChooseActivity;
import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.activities.IntentHolder;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FavoritesModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.binding.FavoritesBinding;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.intents.CallNumberIntent;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.ContactSelectionMode;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.favorites.FavoritesPresenter;
import com.tallerex.mobile2015.view.ChatView;
import com.tallerex.mobile2015.views.AutofitRecyclerView;

public class FavoritesFragment
        extends AbstractAppFragment
        implements ChatView, IntentLauncher
{
    /**
     * The three view fields are filled by Butter Knife in onCreateView and nulled when its
     * unbinder runs; presenter and activity must be set before onCreate, which already calls the
     * presenter.
     */
    AutofitRecyclerView favoriteRecyclerView;
    FavoritesPresenter presenter;
    View progressView;
    ToggleButton mEditModeToggleButtonView;
    Activity activity;
    private FavoritesBinding binding;
    /**
     * Held only on the fragment instance, so onCreateView restores the toggle from it whenever the
     * view is rebuilt.
     */
    private boolean editMode;
    /**
     * UNDEFINED until setMode is called; launch checks it to decide whether a QuitAllCallsIntent
     * closes the activity.
     */
    private ContactSelectionMode mode = ContactSelectionMode.UNDEFINED;
    
    public FavoritesFragment() {}
    
    /**
     * Copies the toggle's new checked state into editMode and colors the text White while editing
     * and Sea_Blue otherwise; onCreateView applies the same color rule.
     */
    public void editModeClicked()
    {
        editMode = mEditModeToggleButtonView.isChecked();
        if (editMode)
        {
            mEditModeToggleButtonView.setTextColor(ContextCompat.getColor(activity, R.color.White));
            return;
        }
        mEditModeToggleButtonView.setTextColor(ContextCompat.getColor(activity, R.color.Sea_Blue));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view model is created here, before any view exists, and receives the saved state
        // both on first creation (null) and after recreation.
        presenter.createViewModel(this, savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        logger.debug("onCreateView()");
        // Inflated through data binding so showAction can later push a FavoritesViewModel into it;
        // Butter Knife binds onto the same root and its unbinder joins the inherited unbinders
        // list.
        binding = ((FavoritesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false));
        unbinders.add(ButterKnife.bind(this, binding.getRoot()));
        favoriteRecyclerView.setHasFixedSize(true);
        // The toggle is set from editMode before its color is chosen, so a rebuilt view matches
        // the fragment's edit state.
        mEditModeToggleButtonView.setChecked(editMode);
        if (editMode)
        {
            mEditModeToggleButtonView.setTextColor(ContextCompat.getColor(activity, R.color.White));
            return binding.getRoot();
        }
        mEditModeToggleButtonView.setTextColor(ContextCompat.getColor(activity, R.color.Sea_Blue));
        return binding.getRoot();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        logger.debug("onDestroy");
        presenter.onDestroy();
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        logger.debug("onDestroyView()");
        // Only the view is gone here while the fragment, and its presenter, may live on; the
        // presenter itself is ended in onDestroy.
        presenter.onViewDestroyed(this);
    }
    
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        presenter.onSaveViewState(bundle);
    }
    
    @Override
    public void onViewStateRestored(Bundle bundle)
    {
        super.onViewStateRestored(bundle);
        presenter.restoreState(bundle);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        logger.debug("onResume()");
        presenter.onViewVisible(this);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        logger.debug("onViewCreated()");
        presenter.onViewCreated((ChatView) this, savedInstanceState);
    }
    
    @Override
    public void showCallDetail(Contact contact, PhoneNumber phoneNumber)
    {
        // The contact id and number go back as extras on the host activity's own launch Intent,
        // not a result Intent, before the activity finishes.
        Intent intent = getActivity().getIntent();
        intent.putExtra("com.tallerex.mobile2015.EXTRA_CONTACT_KEY", contact.getInternalContactId());
        intent.putExtra("com.tallerex.mobile2015.EXTRA_NUMBER", phoneNumber.getNumber());
        getActivity().finish();
    }
    
    public void willBecomeVisible()
    {
        logger.debug("willBecomeVisible()");
        refresh();
    }
    
    public void refresh()
    {
        logger.debug("updateView()");
        presenter.refresh();
    }
    
    @Override
    public void dismiss()
    {
        // Builds the main screen's intent for the FAVORITES tab, passes it to
        // ContactChooseActivity.start in SELECTFAVORITE mode, then finishes this activity.
        Intent intent = SwyxActivity.createIntent(activity, MainTab.FAVORITES, null);
        ContactChooseActivity.start(activity, ContactAction.SELECTFAVORITE, intent);
        activity.finish();
    }
    
    @Override
    public void launch(Context context, Intent intent)
    {
        // getAction() is dereferenced directly, so the intent must carry an action. Only
        // QuitAllCallsIntent and the connection-modified action change anything; the other three
        // matched actions are only logged.
        if (intent.getAction().equals(FavoritesModifiedIntent.ACTION)) {
            logger.debug("onFavoritesLoaded");
        } else if (intent.getAction().equals(ContactsModifiedIntent.ACTION)) {
            logger.debug("onContactsLoaded");
        } else if (intent.getAction().equals(UserModifiedIntent.ACTION)) {
            logger.debug("onUserModifiedIntent");
        } else if (intent.getAction().equals(QuitAllCallsIntent.ACTION)) {
            // Closes the screen only in ADDTOCALL or REDIRECTCALLTO mode; in any other mode,
            // UNDEFINED included, the favorites stay open.
            if ((mode == ContactSelectionMode.ADDTOCALL) || (mode == ContactSelectionMode.REDIRECTCALLTO)) {
                activity.finish();
            }
        } else if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED")) {
            refresh();
        }
    }
    
    public void setMode(ContactSelectionMode selectionMode)
    {
        // Kept locally for launch and also passed to the presenter as its selected action.
        mode = selectionMode;
        presenter.setSelectedAction(selectionMode);
    }
    
    @Override
    public void showAction(FavoritesViewModel favoritesViewModel)
    {
        // binding is assigned only in onCreateView, so this needs the view to exist.
        binding.setModel(favoritesViewModel);
    }
    
    @Override
    public void showDetailsMode(Contact contact, ContactDetailsMode contactDetailsMode)
    {
        // Opens contact details for the contact's internal id in the given mode, handing over a
        // FAVORITES-tab main intent, then finishes.
        Intent intent = SwyxActivity.createIntent(activity, MainTab.FAVORITES, null);
        ContactDetailsActivity.ContactDetailsLauncher launcher = new ContactDetailsActivity.ContactDetailsLauncher();
        launcher.launch(activity, contact.getInternalContactId(), contactDetailsMode, intent);
        activity.finish();
    }
    
    @Override
    public void showCallEvent(PhoneNumber phoneNumber)
    {
        // Dialing and redirecting are sent as broadcasts from the host activity, which then
        // finishes.
        CallNumberIntent callNumberIntent = new CallNumberIntent(phoneNumber.getNumber());
        activity.sendBroadcast(callNumberIntent);
        activity.finish();
    }
    
    @Override
    public void showContactMessage(Contact contact, String number)
    {
        RedirectIntent redirectIntent = new RedirectIntent(contact.getInternalContactId(), number);
        activity.sendBroadcast(redirectIntent);
        activity.finish();
    }
    
    @Override
    public void showSubtitle(String address)
    {
        // Opens a chooser for a SEND intent with the address as the only recipient; unlike the
        // other show callbacks, this one leaves the activity open.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/html");
        intent.putExtra("android.intent.extra.EMAIL", new String[] { address });
        startActivity(Intent.createChooser(intent, "Email"));
    }
    
    @Override
    public void showTitle(String number)
    {
        // The number is returned under PARAMETER_NUMBERCHOOSEN, the extra that
        // ForwardingFragment.onCreate reads, only when the host is an IntentHolder with a non-null
        // getIntent2(); the activity finishes either way.
        if ((activity instanceof IntentHolder))
        {
            Intent intent = ((IntentHolder)activity).getIntent2();
            if (intent != null) {
                intent.putExtra("PARAMETER_NUMBERCHOOSEN", number);
            }
        }
        activity.finish();
    }
}
