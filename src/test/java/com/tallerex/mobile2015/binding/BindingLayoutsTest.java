/*
 * Checks the data-binding layouts. Each one is inflated or bound, its generated binding class is
 * asserted exactly, and its model is set through setVariable, followed by executePendingBindings
 * so the binding expressions run against that model. bindFragment covers layouts that fragments
 * inflate, and bindRow covers adapter rows, which share one RecyclerView parent. The
 * ProfileActivity test takes its binding from the activity's content view. Every setVariable
 * result is asserted true, because it returns false when the layout declares no variable under
 * that BR id, which would leave the model silently unbound.
 */
package com.tallerex.mobile2015.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tallerex.mobile2015.BR;
import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.adapters.ContactDetailsAdapter;
import com.tallerex.mobile2015.adapters.ContactListAdapter;
import com.tallerex.mobile2015.adapters.FavoritesAdapter;
import com.tallerex.mobile2015.adapters.RecentsAdapter;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.model.CallDirection;
import com.tallerex.mobile2015.model.CallOutcome;
import com.tallerex.mobile2015.model.ContactDetail;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.model.ContactEntry;
import com.tallerex.mobile2015.model.ContactItem;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model.ErrorInfo;
import com.tallerex.mobile2015.model.FavoriteContact;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.model.UserProfileViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Collections;

/** Each data-binding layout through DataBindingUtil, bound to its model as its fragment or adapter binds it. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * The app theme is wrapped in so that theme attributes used by the layouts resolve during
     * inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Swyx);
    private final RecyclerView parent = new RecyclerView(context);
    {
        // This initializer runs after the field initializers above, so parent already exists. The
        // layout manager is set so that rows created with this RecyclerView as parent have one.
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Inflates as the fragments do, sets the model under the binding's BR id and binds it. */
    private ViewDataBinding bindFragment(int layout, Class<?> type, int brId, Object model) {
        // A parent is given for layout params but the view is not attached (false), as fragments
        // do when they create their views.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
        // The comparison is exact, so a different generated class for the layout fails here.
        assertEquals(type, binding.getClass());
        assertTrue(binding.setVariable(brId, model));
        // Otherwise bindings would apply on a later frame; running them now makes an error in any
        // binding expression fail this test.
        binding.executePendingBindings();
        return binding;
    }

    /** Creates and binds row 0 of an adapter the way RecyclerView does. */
    @SuppressWarnings("unchecked")
    private ViewDataBinding bindRow(RecyclerView.Adapter adapter, int viewType, int position) {
        // position picks the item to bind, and viewType must be the type the adapter uses for that
        // position, because the holder is created directly instead of asking the adapter.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        adapter.onBindViewHolder(holder, position);
        // The binding is looked up from the row's root view; a row not inflated through data
        // binding would give null here and throw on the next line.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void fragmentLayoutsBindTheirViewModels() {
        ContactsViewModel contacts = new ContactsViewModel();
        // The source is set before binding so that expressions reading contactsSource see a value.
        contacts.contactsSource.set(ContactSource.SWYX);
        bindFragment(R.layout.fragment_contacts, ContactSearchBindingImpl.class, BR.model, contacts);
        bindFragment(R.layout.fragment_favorites, FavoritesBindingImpl.class, BR.model, new FavoritesViewModel(null));
        // RecentsFragment binds the view it inflated itself.
        RecentsFragmentBinding recents = RecentsFragmentBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.fragment_recents, new FrameLayout(context), false));
        // bind returns whichever generated class belongs to fragment_recents, which must be
        // CallLogBinding.
        assertEquals(CallLogBinding.class, recents.getClass());
        assertTrue(recents.setVariable(BR.model, new RecentCallsViewModel(null, context)));
        recents.executePendingBindings();
        ContactDetailsViewModel details = new ContactDetailsViewModel();
        details.fullName.set("Alice Example");
        ViewDataBinding contactDetails = bindFragment(R.layout.frag_contact_details, ContactDetailsBinding.class, BR.model, details);
        UserProfileViewModel profile = new UserProfileViewModel();
        profile.fullName.set("Alice Example");
        bindFragment(R.layout.frag_profile, ContactDetailBinding.class, BR.model, profile);
        bindFragment(R.layout.elem_profile_setting_panels, ProfileSettingsBinding.class, BR.model, profile);
        bindFragment(R.layout.elem_profile_setting_panels_status_box, ContactActionsBinding.class, BR.model, profile);
        // The header layout takes the details model under BR.contact, not BR.model.
        bindFragment(R.layout.elem_contact_details_header, ContactPresenceBinding.class, BR.contact, details);
    }

    @Test
    public void profileActivitySetsItsContentThroughTheMapper() {
        // setup() runs onCreate, which sets the content view; its root is the first child of the
        // android.R.id.content container.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewDataBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertEquals(ProfileBindingImpl.class, binding.getClass());
        // The profile binding's variable is BR.profile and takes an ErrorInfo.
        assertTrue(binding.setVariable(BR.profile, new ErrorInfo()));
        binding.executePendingBindings();
    }

    @Test
    public void adapterRowsBindTheirItems() throws Exception {
        ContactItem contact = new ContactItem();
        contact.internalContactId = "Example";
        contact.imageUri.set("Alice Example");
        ContactListAdapter contacts = new ContactListAdapter();
        contacts.setItems(Collections.singletonList(contact));
        // View type 0 at position 0 is the single contact row.
        assertEquals(AlphabeticalListItemBinding.class, bindRow(contacts, 0, 0).getClass());

        FavoriteContact favorite = new FavoriteContact();
        favorite.imageUri.set("Alice Example");
        FavoritesAdapter favorites = new FavoritesAdapter();
        favorites.setItems(Collections.singletonList(favorite));
        assertEquals(ContactItemBinding.class, bindRow(favorites, 0, 0).getClass());

        ContactDetail detail = new ContactDetail();
        detail.detailsMode = new PhoneNumber();
        ContactDetailsAdapter details = new ContactDetailsAdapter();
        details.setItems(Collections.singletonList(detail));
        assertEquals(CallBinding.class, bindRow(details, 0, 0).getClass());

        ContactEntry entry = new ContactEntry();
        entry.label = "Yesterday 10:00";
        entry.number = "201";
        entry.category = CallDirection.INCOMING;
        entry.status = CallOutcome.ACCEPTED;
        RecentsAdapter recents = new RecentsAdapter();
        recents.setItems(Collections.singletonList(entry));
        RecentCallBinding call = (RecentCallBinding) bindRow(recents, 0, 0);
        // the call's label is on the row, before the check box at its end
        call.getRoot().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The row is measured at an exact 320 px width with unbounded height, then laid out at its
        // measured height. This gives real edges, so the label must have a width and end at or
        // before the check box's left edge.
        call.getRoot().layout(0, 0, 320, call.getRoot().getMeasuredHeight());
        assertTrue(call.nameText.getWidth() > 0 && call.nameText.getRight() <= call.checkBox.getLeft());

        // RecentCall's Context constructor isn't reachable from here, so it is obtained and opened
        // through reflection.
        Constructor<RecentCall> rowOf = RecentCall.class.getDeclaredConstructor(Context.class);
        rowOf.setAccessible(true);
        RecentCall row = rowOf.newInstance(context);
        // Fully qualified because the RecentCall in scope is the row class from calls.recent, not
        // this call class.
        row.call = new com.tallerex.mobile2015.calls.RecentCall(1);
        row.call.setDirection(com.tallerex.mobile2015.calls.CallDirection.INCOMING);
        row.call.setStartTime("/Date(1700000000000)/");
        row.displayName = "Alice Example";
        // All three colour fields get one valid colour resource so that the row's colour
        // expressions resolve.
        row.primaryColor = row.secondaryColor = row.nameColor = R.color.Grey30;
        RecentCallsViewModel model = new RecentCallsViewModel(null, context);
        model.adapter.setItems(Collections.singletonList(row));
        // One row in the adapter yields two positions: a separator of view type 1 at position 0
        // and the row of view type 2 at position 1.
        RecentsSeparatorItemBinding separator = (RecentsSeparatorItemBinding) bindRow(model.adapter, 1, 0);
        // The separator label is checked only for being non-empty.
        assertTrue(separator.label.getText().length() > 0);
        RecentsListItemBinding item = (RecentsListItemBinding) bindRow(model.adapter, 2, 1);
        assertEquals("Alice Example", item.time.getText().toString());
    }
}
