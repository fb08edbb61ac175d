package com.tallerex.mobile2015.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * Filters the server field as the user types, so that only letters, digits and the characters . -
 * : [ ] remain. When something is removed, it rewrites the field and moves the cursor to the end.
 */
class ServerTextWatcher implements TextWatcher {

    final SettingsFragment fragment;

    final EditText textField;

    /**
     * The allowed set is rebuilt on every call. It covers the separators used in host names, ports
     * and bracketed IPv6 addresses.
     */
    private boolean isAllowedChar(final char ch) {
        Character[] allowedChars = {'.', '-', ':', '[', ']'};
        final List<Character> allowedCharList = Arrays.asList(allowedChars);
        return allowedCharList.contains(ch);
    }

    ServerTextWatcher(SettingsFragment fragment, EditText textField) {
        this.fragment = fragment;
        this.textField = textField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // keep only letters, digits and the allowed separators
        final StringBuilder newTextBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so those pass
            // the filter.
            if (Character.isLetterOrDigit(ch) || isAllowedChar(ch)) {
                newTextBuilder.append(ch);
            }
        }
        // The text is rewritten only if a character was dropped. Typing "a b:1" (5 characters)
        // keeps "ab:1" (4), so the field is reset.
        if (newTextBuilder.length() != s.length()) {
            // The watcher is removed during setText, because otherwise the change would call
            // afterTextChanged again from inside itself.
            textField.removeTextChangedListener(this);
            textField.setText(newTextBuilder);
            // The cursor goes to the end of the filtered text, even if the removed character was
            // in the middle.
            textField.setSelection(newTextBuilder.length());
            textField.addTextChangedListener(this);
        }
    }
}
