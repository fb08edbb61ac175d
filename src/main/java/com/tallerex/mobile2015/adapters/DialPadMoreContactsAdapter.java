/*
 * Lists contacts that match a dial pad search. Each row shows the formatted name, the phone number
 * that best fits the search hint, and an image with presence that loads asynchronously. setData
 * supplies the hint and the list together and must run before the view asks for the count. Each
 * bind cancels the row's previous image subscription before starting a new one, and recycling
 * cancels it too, so a late result cannot land on a row that now shows another contact. Row clicks
 * go through MoreContactClickListener to the listener set with setOnContactClickListener.
 */
package com.tallerex.mobile2015.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.views.ContactPresenceImage;

import java.util.List;

import rx.Subscription;

public class DialPadMoreContactsAdapter extends RecyclerView.Adapter<DialPadMoreContactsAdapter.ContactViewHolder> {

    private static final Log2 LOG = Log2.forClass(DialPadMoreContactsAdapter.class);

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Supplies the name format and the name-swap flag used to format each row's name.
     */
    private final AccountSettings dataSource;

    List<Contact> contacts;
    private String searchHint;


    static class ContactViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView tvFullName;
        TextView tvPhoneTextView;
        ContactPresenceImage imContactImage;

        /**
         * The image lookup currently running for this row; null until the first bind.
         */
        private Subscription presenceSubscription = null;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Contact contact, DialPadMoreContactsAdapter adapter) {
            // Set main name textview
            final SpannableString fullnameSpannable = ContactNameFormatter.formatName(contact, adapter.dataSource.getNameFormat(), adapter.dataSource.isContactNameSwapped());
            // An empty formatted name hides the view with GONE instead of showing a blank line.
            if (fullnameSpannable.length() > 0) {
                tvFullName.setText(fullnameSpannable);
                tvFullName.setVisibility(View.VISIBLE);
            } else {
                tvFullName.setVisibility(View.GONE);
            }

            // Set phone display textview
            if (tvPhoneTextView != null) {
                // findBestMatch chooses among the contact's numbers using the current search hint.
                // With no match, the number view is cleared and hidden.
                final PhoneNumber phoneNumber = contact.getPhoneNumbers().findBestMatch(adapter.searchHint);
                if (phoneNumber == null) {
                    LOG.debug("Find number of contact " + contact.getFirstname() + " " + contact.getLastname() + " with hint '" + adapter.searchHint + "' results in NULL");

                    tvPhoneTextView.setText("");
                    tvPhoneTextView.setVisibility(View.GONE);
                } else {
                    LOG.debug("Find number of contact " + contact.getFirstname() + " " + contact.getLastname() + " with hint '" + adapter.searchHint + "' results in " + phoneNumber.getNumber());

                    tvPhoneTextView.setText(phoneNumber.getNumber());
                    tvPhoneTextView.setVisibility(View.VISIBLE);
                }
            }

            // Get the uri for the image
            if (imContactImage != null) {
                // Cancelling first stops a lookup for the contact previously shown in this reused
                // row from overwriting the new image.
                RxUtils.unsubscribeQuietly(presenceSubscription);
                presenceSubscription = ContactImageUtils.loadImageUri(adapter.context, contact)
                        .subscribe(new ContactImageSubscriber(this, contact));

            }
        }

        public void unbind() {
            RxUtils.unsubscribeQuietly(presenceSubscription);
        }

    }


    public DialPadMoreContactsAdapter(Activity context, final AccountSettings dataSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
    }

    @Override
    public DialPadMoreContactsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.elem_dialpad_autocomplete_moreentry, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onViewRecycled(ContactViewHolder holder) {
        // Stops the row's image lookup when the row is recycled.
        holder.unbind();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        if (holder != null) {
            // A new listener on each bind captures the current position, so a reused row reports
            // the contact it shows now.
            holder.container.setOnClickListener(new MoreContactClickListener(this, position));
            holder.bind(contacts.get(position), this);
        }
    }

    @Override
    public int getItemCount() {
        // contacts starts out null, so this needs setData to have been called first.
        return contacts.size();
    }


    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.clickListener = listener;
    }

    OnContactClickListener clickListener;

    /**
     * No change notification is posted here; the caller refreshes the view.
     */
    public void setData(String searchHint, List<Contact> contacts) {
        this.searchHint = searchHint;
        this.contacts = contacts;
    }


}
