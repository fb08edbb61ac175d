/*
 * Drives a dialpad screen: a digit key panel, a letter key panel, an editable number field, a
 * contact suggestion row and call buttons, with a presenter doing the work behind each action. Key
 * taps are looked up in a map from view id to character and inserted at the cursor; in tone mode,
 * digits are also passed to the presenter as tones. Edits to the field go to the presenter to
 * search contacts, and the presenter answers through showList and showLink to fill the suggestion
 * row. refresh must run once the view exists, since it binds the view fields and key listeners
 * that the other view methods use. The current mode decides which buttons show and what the call
 * button does.
 */
package com.tallerex.mobile2015.fragments;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.dialing.CallBackgroundTinter;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;
import com.tallerex.mobile2015.view.MessageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Abstract, so a concrete subclass supplies the rest of the fragment. The fragment itself is the
 * click and long-click listener for every keypad key.
 */
public abstract class DialpadFragment extends BaseFragment implements MessageView, IntentLauncher,
        View.OnClickListener, View.OnLongClickListener {

    private final Log2 log = Log2.forClass(DialpadFragment.class);

    /**
     * Inflated layout, kept from onCreateView so refresh can later bind views and look up key ids
     * in it.
     */
    private View rootView;

    /**
     * Not assigned here. Lifecycle methods such as onViewCreated, onResume, onPause and onDestroy
     * call it without a null check, so it must be set before they run.
     */
    DialpadPresenter presenter;

    // Set when a call action was triggered, so the input is cleared on the next resume
    private static boolean pendingCall = false;

    /**
     * View fields filled by the generated binder during refresh and nulled again on unbind; they
     * stay null until refresh runs.
     */
    ImageButton backspaceView;
    View keypadButtonChoose;
    ImageButton callButtonView;
    EditText inputView;
    Button callButtonChoose;

    LinearLayout elemDialPadKeys;
    LinearLayout elemDialPadAbcKeys;

    ImageView contactImage;
    TextView fullNameView;
    TextView phoneTextView;
    TextView more;
    View autoCompleteArea;

    /**
     * Number waiting to be copied into the input on the next onResume. It is set from saved state
     * or from the activity, and nulled once copied.
     */
    private String phoneNumber;

    /**
     * Maps each key view id to the character that key types. initKeyMap fills it, and the click
     * handlers and bindKeyListeners read it.
     */
    private HashMap<Integer, Character> keyCharMap = new HashMap<Integer, Character>();

    /**
     * Starts as UNDEFINED. In that mode no buttons change and the call button does nothing until
     * setDialpadMode is called.
     */
    private CallMode dialpadMode = CallMode.UNDEFINED;

    /**
     * Trimmed text of the most recent contact search, used to skip repeated searches and as the
     * query for best-match lookups.
     */
    private String lastSearch;

    /**
     * Latest non-empty search result. Its first entry is the suggestion shown, and the rest are
     * counted in the more label.
     */
    private List<Contact> foundContacts;
    /**
     * Kept so that a new result can refresh the list while the dialog is open, and a contact pick
     * can dismiss it.
     */
    private Dialog moreDialog;

    /**
     * Not created here; the more dialog and showList's refresh share it.
     */
    DialPadMoreContactsAdapter contactsAdapter;

    /**
     * The two arrays are paired by index, so keys[12], the a key, maps to chars[12], 'a'. Both
     * hold 42 entries; adding a key to one array without the other at the same position shifts
     * every later pairing or overruns chars.
     */
    private void initKeyMap() {
        int[] keys = {R.id.dialpad_key_0, R.id.dialpad_key_1, R.id.dialpad_key_2, R.id.dialpad_key_3,
                R.id.dialpad_key_4, R.id.dialpad_key_5, R.id.dialpad_key_6, R.id.dialpad_key_7,
                R.id.dialpad_key_8, R.id.dialpad_key_9, R.id.dialpad_key_asterisk,
                R.id.dialpad_key_hash, R.id.dialpad_abc_key_a, R.id.dialpad_abc_key_b, R.id.dialpad_abc_key_c,
                R.id.dialpad_abc_key_d, R.id.dialpad_abc_key_e, R.id.dialpad_abc_key_f, R.id.dialpad_abc_key_g,
                R.id.dialpad_abc_key_h, R.id.dialpad_abc_key_i, R.id.dialpad_abc_key_j, R.id.dialpad_abc_key_k,
                R.id.dialpad_abc_key_l, R.id.dialpad_abc_key_m, R.id.dialpad_abc_key_n, R.id.dialpad_abc_key_o,
                R.id.dialpad_abc_key_p, R.id.dialpad_abc_key_q, R.id.dialpad_abc_key_r, R.id.dialpad_abc_key_s,
                R.id.dialpad_abc_key_t, R.id.dialpad_abc_key_u, R.id.dialpad_abc_key_v, R.id.dialpad_abc_key_w,
                R.id.dialpad_abc_key_x, R.id.dialpad_abc_key_y, R.id.dialpad_abc_key_z, R.id.dialpad_abc_key_colon,
                R.id.dialpad_abc_key_at, R.id.dialpad_abc_key_plus, R.id.dialpad_abc_key_dot};
        char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '#', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i'
                , 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ':', '@', '+', '.'};
        short i = 0;
        for (int keyId : keys) {
            keyCharMap.put(keyId, chars[i]);
            i++;
        }
    }


    /**
     * Casts without checking, so callers must first confirm the activity is a SwyxActivity, as
     * onResume does. The value it stores replaces any number restored from saved state, even when
     * that value is null.
     */
    private void loadPhoneNumberFromActivity() {
        SwyxActivity activity = (SwyxActivity) getActivity();
        phoneNumber = activity.hasActiveCalls();
        activity.getAppComponent();
    }

    /**
     * Trimmed text is what calls, history and saved state use, so ' 123 ' is acted on as '123'.
     */
    private String getTrimmedInput() {
        return getInputText().trim();
    }

    private String getInputText() {
        return inputView.getText().toString();
    }


    /**
     * Makes the field editable and shows the suggestion area. Backspace is hidden but keeps its
     * space while the field is empty.
     */
    private void showInputMode() {
        autoCompleteArea.setVisibility(View.VISIBLE);
        backspaceView.setVisibility(getInputText().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        inputView.setVisibility(View.VISIBLE);
        inputView.setTextIsSelectable(true);
        inputView.setEnabled(true);
        keypadButtonChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Used in tone mode: the field stays visible so pressed keys still show, but it can't be
     * edited or selected, and the backspace and suggestion views are removed from the layout.
     */
    private void hideInputMode() {
        autoCompleteArea.setVisibility(View.INVISIBLE);
        backspaceView.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        inputView.setTextIsSelectable(false);
        inputView.setEnabled(false);
        keypadButtonChoose.setVisibility(View.GONE);
    }

    /**
     * Backspace is set again from the text after the mode step, which also covers ADD_TO_CALL and
     * UNDEFINED, where the mode step changes nothing.
     */
    private void updateUiForInput() {
        updateViewsForMode();
        updateBackspaceVisibility(getInputText());
    }

    private void updateViewsForMode() {
        switch(dialpadMode) {
            case CALL:
                // intentional fall through
            case REDIRECT_CALL:
                callButtonView.setVisibility(View.VISIBLE);
                callButtonChoose.setVisibility(View.GONE);
                showInputMode();
                break;
            case SELECT_FORWARDING:
                callButtonView.setVisibility(View.GONE);
                callButtonChoose.setVisibility(View.VISIBLE);
                showInputMode();
                break;
            case SEND_TONES:
                callButtonView.setVisibility(View.GONE);
                callButtonChoose.setVisibility(View.GONE);
                hideInputMode();
                break;
            // ADD_TO_CALL keeps whatever visibility the views already have.
            case ADD_TO_CALL:
                break;
            case UNDEFINED:
                log.debug("dialPadMode is undefined");
                break;
        }
    }

    /**
     * Replaces the current selection with the text, or inserts it at the cursor when nothing is
     * selected.
     */
    private void insertText(String add) {
        int selectStartPos = 0;
        int selectEndPos = 0;

        // A missing cursor gives a negative position, which is raised to 0, so the text then goes
        // at the start.
        if (inputView.getSelectionStart() > 0) {
            selectStartPos = inputView.getSelectionStart();
        }
        if (inputView.getSelectionEnd() > 0) {
            selectEndPos = inputView.getSelectionEnd();
        }

        // The smaller selection value is our start
        int start = selectStartPos < selectEndPos ? selectStartPos : selectEndPos;

        // The bigger selection value is our end
        int end = selectStartPos > selectEndPos ? selectStartPos : selectEndPos;

        // Example: a selection from 5 back to 2 gives start 2 and end 5, so characters 2 to 4 are
        // replaced. With the cursor at 3 and no selection, start and end are both 3 and the text
        // is inserted there.
        inputView.getText().replace(start, end, add, 0, add.length());
    }

    /**
     * Does nothing before the fragment is attached or the button is bound. A disabled button is
     * drawn at 30% opacity.
     */
    private void setCallButtonEnabled(boolean enable) {
        if (getActivity() != null && callButtonView != null) {
            if (enable) {
                callButtonView.setEnabled(true);
                callButtonView.setAlpha((float) 1.0);
            } else {
                callButtonView.setEnabled(false);
                callButtonView.setAlpha((float) 0.3);
            }
        }
    }


    /**
     * The label counts the contacts beyond the first one, which the suggestion row already shows;
     * for example, 4 found gives '3' followed by the more title. Showing requires foundContacts to
     * be set.
     */
    private void setMoreVisible(boolean show) {
        if (show) {
            String moreText = String.format(Locale.getDefault(), "%d %s", foundContacts.size() - 1,
                    getString(R.string.title_more));
            more.setText(moreText);
            more.setVisibility(View.VISIBLE);
        } else {
            more.setText("");
            more.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the number that onSaveInstanceState saved under the 'phoneNumber' key; with no
     * saved state the field is left as is.
     */
    private void retrieveSavedPhoneNumber2(Bundle savedInstanceState) {
        log.debug("retrieveSavedPhoneNumber() savedInstanceState", savedInstanceState);
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString("phoneNumber");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.debug("onDestroy()");
        presenter.detachView(this);
    }

    /**
     * Saves the trimmed input to the presenter's history each time the screen leaves the
     * foreground, including an empty string.
     */
    @Override
    public void onPause() {
        super.onPause();
        String number = getTrimmedInput();
        log.debug("onPause: number = " + number);
        presenter.addToHistory(number);
    }

    @Override
    public void onResume() {
        log.debug("onResume()");
        super.onResume();

        if (getActivity() instanceof SwyxActivity) {
            loadPhoneNumberFromActivity();
        }

        // Without a number loaded above, the presenter's last number is used. After a non-null
        // value is copied into the input, the field is cleared.
        if (phoneNumber == null) phoneNumber = presenter.getLastNumber();
        // Example: a pending '123' is shown in the field and the pending value is dropped, so a
        // later resume without a new number falls back to the presenter again.
        if (phoneNumber != null) {
            inputView.setText(phoneNumber);
            phoneNumber = null;
        }

        // Same rule as updateBackspaceVisibility: no backspace in tone mode; otherwise it is
        // hidden, with its space kept, while the input is empty.
        if (dialpadMode == CallMode.SEND_TONES) {
            backspaceView.setVisibility(View.GONE);
        } else {
            backspaceView.setVisibility(getInputText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // A call action since the last resume wipes the input, even if a number was just filled in
        // above.
        if (pendingCall) {

            showEmptyState();
            phoneNumber = null;
        }

        // Reset here so the clearing happens on only one resume per call action. Because the flag
        // is static, that resume may belong to any dialpad instance.
        pendingCall = false;

        presenter.onViewDetached(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        log.debug("onCreate");


        // Runs before the view exists, so the restored number is only stored here and is put into
        // the field in onResume.
        retrieveSavedPhoneNumber2(bundle);

    }

    /**
     * Returns true to mark the long press as handled.
     */
    public boolean onLongBackspaceClick() {
        presenter.hideKeyboard();
        return true;
    }

    public void onBackspaceClick() {
        log.debug("onBackspaceClick");
        presenter.hideDialpad();
    }

    /**
     * The new mode shows on screen at once when the view exists; otherwise only the field changes.
     */
    public void setDialpadMode(CallMode mode) {
        dialpadMode = mode;
        scrollToEnd();
    }

    @Override
    public void scrollToEnd() {
        // Hides the soft keyboard even when there is no view yet; the rest of the method needs
        // bound views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (getView() == null) {
            return;
        }

        updateUiForInput();
    }

    /**
     * Keys not in the map, or mapped to null, are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (!keyCharMap.containsKey(id)) {
            return;
        }

        Character character = keyCharMap.get(id);
        if (character == null) {
            return;
        }

        String characterString = "" + character;

        // Only digits, '*' and '#' count as tones. In tone mode they are sent and also typed into
        // the field, while letters are only typed.
        boolean isDTMF = (character >= '0' && character <= '9' || character == '*' || character == '#');
        if (dialpadMode == CallMode.SEND_TONES && isDTMF) {
            presenter.sendDtmf(characterString);
        }

        insertText(characterString);
    }

    /**
     * Returns true in every case, so a long press never also fires the key's normal click; a long
     * press on 0 therefore types '+' and not '0'.
     */
    public boolean onLongClick(View view) {
        // Tone mode ignores long presses entirely.
        if (dialpadMode == CallMode.SEND_TONES) {
            return true;
        }


        int id = view.getId();
        if (!keyCharMap.containsKey(id)) {
            return true;
        }

        Character character = keyCharMap.get(id);
        if (character == null) {
            return true;
        }

        // A long press on 0 types '+', and on a letter types its capital, for example 'a' gives
        // 'A'; other keys add nothing.
        if (character == '0') {
            insertText("+");
        } else if (character >= 'a' && character <= 'z') {
            insertText("" + Character.toUpperCase(character));
        }

        return true;
    }

    @Override
    public void showEmptyState() {
        inputView.setText("");
    }

    /**
     * The raw text is compared with the stored trimmed text, so the same text arriving twice, such
     * as '12' then '12', runs only one search.
     */
    public void searchNumber(CharSequence s, int start, int before, int count) {
        if (lastSearch != null && lastSearch.equals(s.toString())) {
            log.debug("searchNumber ignored: " + lastSearch);
            return;
        }
        lastSearch = s.toString().trim();

        presenter.loadContacts(lastSearch);
    }

    /**
     * Builds a new full-width dialog on each call, filled from the current foundContacts and
     * lastSearch through the shared contactsAdapter, which must already be set.
     */
    public void showContactsFoundDialog() {

        moreDialog = new Dialog(getActivity());

        final View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.elem_dialpad_autocomplete_moremenu, null, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialpad_contact_suggestion_dropdown);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        moreDialog.setTitle(R.string.dialpad_select_more_contact);
        moreDialog.setContentView(view);
        moreDialog.setCancelable(true);

        WindowManager.LayoutParams params = moreDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        moreDialog.getWindow().setAttributes(params);

        contactsAdapter.setData(lastSearch, foundContacts);
        recyclerView.setAdapter(contactsAdapter);
        // The listener keeps the query as it was when the dialog opened, even if later typing
        // changes lastSearch.
        contactsAdapter.setOnContactClickListener(new MoreMenuClickListener(lastSearch));
        moreDialog.show();
    }

    /**
     * Handles a pick in the more dialog by closing it and putting the picked contact's
     * best-matching number into the field.
     */
    private class MoreMenuClickListener implements DialPadMoreContactsAdapter.OnContactClickListener {

        private final String query;

        public MoreMenuClickListener(String query) {
            this.query = query;
        }

        @Override
        public void onContactClick(Contact contact) {
            if (moreDialog != null) moreDialog.dismiss();

            log.debug("MORE MENU CLICK: numbers count = " + contact.getPhoneNumbers().size());

            PhoneNumber phoneNumber = contact.getPhoneNumbers().findBestMatch(query);
            // A contact with no match for the query gives an empty number, which then empties the
            // field.
            String number = phoneNumber == null ? "" :  phoneNumber.getNumber();

            log.debug("MORE MENU CLICK " + contact.getFirstname() + " " + contact.getLastname() + " " + number);

            applySelectedNumber(contact, number);
        }

    }

    public void switchToAbc() {
        presenter.refreshView();
    }

    public void switchToNumbers() {
        presenter.onContactsChanged();
    }

    /**
     * Swaps the digit panel for the letter panel; hideKeyboard does the reverse.
     */
    @Override
    public void clearList() {
        elemDialPadKeys.setVisibility(View.GONE);
        elemDialPadAbcKeys.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearch() {
        // Deletes the character before the cursor. Only the down event is sent.
        inputView.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
    }

    /**
     * Dims and disables the call button; hideEmptyState enables it again.
     */
    @Override
    public void hideSearch() {
        setCallButtonEnabled(false);
    }

    @Override
    public void hideEmptyState() {
        setCallButtonEnabled(true);
    }

    /**
     * The map must be filled before listeners are bound, since binding walks the map's keys.
     */
    private void initKeypad(View rootView) {
        initKeyMap();
        bindKeyListeners(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.debug("onCreateView()", inflater);

        // Only inflates here; refresh binds the views later, using the kept rootView.
        rootView = inflater.inflate(R.layout.frag_dialpad, container, false);

        return rootView;
    }

    /**
     * Every mapped id must exist in the layout, or findViewById returns null and this throws.
     * Long-press listeners go only on 0 and the letter keys, the ones onLongClick acts on.
     */
    private void bindKeyListeners(View rootView) {
        for (Integer id : keyCharMap.keySet()) {
            rootView.findViewById(id).setOnClickListener(this);

            Character character = keyCharMap.get(id);

            if (character == '0' || (character >= 'a' && character <= 'z')) {
                rootView.findViewById(id).setOnLongClickListener(this);
            }
        }
    }


    /**
     * Tone mode removes backspace from the layout; otherwise it keeps its space but is invisible
     * while the input is empty.
     */
    private void updateBackspaceVisibility(String input) {
        if (dialpadMode == CallMode.SEND_TONES) {
            backspaceView.setVisibility(View.GONE);
        } else {
            backspaceView.setVisibility(input.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }

    }

    /**
     * Empty results clear the suggestion row and stop here. Otherwise the presenter summarises the
     * first contact, an open more dialog is refreshed, and the row's tap action and more label
     * depend on the count.
     */
    @Override
    public void showList(List<Contact> contacts) {
        if (handleEmptyResults(contacts)) {
            return;
        }

        foundContacts = contacts;
        Contact contact = foundContacts.iterator().next();

        presenter.loadContactSummary(getActivity(), contact, lastSearch);

        if (moreDialog != null && moreDialog.isShowing()) {
            contactsAdapter.setData(lastSearch, contacts);
            contactsAdapter.notifyDataSetChanged();
        }

        // With one contact, the suggestion row gets a listener built with the found contacts. With
        // more, tapping the row does nothing and the more label shows the count.
        if (contacts.size() == 1) {

            setMoreVisible(false);
            keypadButtonChoose.setOnClickListener(new DialpadContactDialClickListener(this, foundContacts));

        } else {

            setMoreVisible(true);
            keypadButtonChoose.setOnClickListener(null);
        }
    }

    @Override
    public void hideKeyboard() {
        elemDialPadKeys.setVisibility(View.VISIBLE);
        elemDialPadAbcKeys.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this, savedInstanceState);
    }

    /**
     * Saved trimmed. onCreate reads it back under the same key, though onResume replaces it when
     * the host is a SwyxActivity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("phoneNumber", getTrimmedInput());
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on each text change: backspace follows the raw text, and the presenter gets the trimmed
     * text.
     */
    public void changeBackspaceAndCallButtonAfterUserInput(Editable s) {
        String text = s.toString();
        updateBackspaceVisibility(text);
        presenter.dialNumber(text.trim());
    }

    /**
     * pendingCall is set before the empty check, so even a press with empty input clears the field
     * on the next resume. SEND_TONES falls to default and does nothing.
     */
    public void decideCallingAction() {
        log.debug("call button " + dialpadMode);
        String number = getTrimmedInput();
        pendingCall = true;
        if (number.length() == 0) {
            return;
        }
        switch (dialpadMode) {
            case CALL:
                presenter.startCall(number);
                break;
            case REDIRECT_CALL:
                presenter.sendCallBroadcast(number);
                break;
            case SELECT_FORWARDING:
                presenter.returnNumber(number);
                break;
            case UNDEFINED:
                log.debug("Undefined action");
                break;
            case ADD_TO_CALL:
                presenter.broadcastNumber(number);
                break;
            default:
                break;
        }
    }

    /**
     * Must run after onCreateView and before the other view methods, as it fills every bound
     * field. Repeated calls put the same map entries again without duplicates. The call button
     * stays disabled until hideEmptyState runs.
     */
    @Override
    public void refresh() {
        ButterKnife.bind(this, rootView);
        initKeypad(rootView);

        setCallButtonEnabled(false);
    }

    /**
     * Returns true when there is nothing to show, so showList stops early. Empty input leaves the
     * name blank; any other input shows the no-result text.
     */
    private boolean handleEmptyResults(List<Contact> contacts) {
        if (contacts == null || contacts.size() == 0) {
            if (getTrimmedInput().length() == 0) {
                fullNameView.setText("");
            } else {
                fullNameView.setText(R.string.dialpad_search_noresult);
            }
            phoneTextView.setText("");
            more.setVisibility(View.GONE);

            contactImage.setVisibility(View.GONE);
            keypadButtonChoose.setOnClickListener(null);

            return true;
        }
        return false;
    }

    /**
     * A connection change runs the presenter again with the current trimmed input. The
     * quit-all-calls action closes the activity only in the redirect, add-to-call and tone modes.
     */
    @Override
    public void launch(Context context, Intent intent) {
        if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED")) {

            String trimmedInput = getTrimmedInput();
            presenter.dialNumber(trimmedInput);

        } else if (intent.getAction().equals(QuitAllCallsIntent.ACTION)) {

            if (dialpadMode == CallMode.REDIRECT_CALL || dialpadMode == CallMode.ADD_TO_CALL ||
                    dialpadMode == CallMode.SEND_TONES) {

                getActivity().finish();
            }
        }
    }

    /**
     * The presenter gets the number before the field shows it, and the contact's summary is then
     * loaded with the current search text.
     */
    void applySelectedNumber(Contact contact, String number) {
        backspaceView.setVisibility(getInputText().length() > 0 ? View.VISIBLE : View.INVISIBLE);

        presenter.dialNumber(number);
        inputView.setText(number);

        presenter.loadContactSummary(getActivity(), contact, lastSearch);
    }

    /**
     * Fills the suggestion row with a name, a picture and a number; an empty name or number hides
     * its view.
     */
    @Override
    public void showLink(Uri linkUri, String numberText, SpannableString nameText) {

        if (fullNameView != null) {
            if (nameText.length() > 0) {
                fullNameView.setText(nameText);
                fullNameView.setVisibility(View.VISIBLE);
            } else {
                fullNameView.setVisibility(View.GONE);
            }
        }


        contactImage.setVisibility(View.VISIBLE);
        // With no link, the blank profile drawable is loaded, and the same drawable shows if
        // loading fails.
        DrawableTypeRequest request = Glide.with(getContext())
                .load((linkUri == null ? Integer.valueOf(R.drawable.profile_blank_xxs) : (Object) linkUri));
        request.error(R.drawable.profile_blank_xxs);
        request.into(contactImage);


        new CallBackgroundTinter(getActivity()).clearCallBackground(contactImage);

        if (phoneTextView != null) {
            if (numberText == null || numberText.length() == 0) {
                phoneTextView.setText("");
                phoneTextView.setVisibility(View.GONE);
            } else {
                phoneTextView.setText(numberText);
                phoneTextView.setVisibility(View.VISIBLE);
            }
        }
    }


}
