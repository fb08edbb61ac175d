/*
 * Android InputFilter that checks each inserted or replaced text range character by character and
 * cuts it at the first disallowed character.
 */
package com.tallerex.mobile2015.fragments;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

// Keeps only characters allowed in host names and IP addresses; null leaves the input unchanged.
class HostNameInputFilter implements InputFilter {
  final SettingsMoreFragment fragment;

  HostNameInputFilter(SettingsMoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public CharSequence filter(java.lang.CharSequence src, int begin, int end, android.text.Spanned dst, int dstBegin, int dstEnd) {
    // The buffer is sized to the inserted range; valid characters are copied to the front of it as
    // the scan goes.
    char[] chars = new char[end - begin];
    TextUtils.getChars(src, begin, end, chars, 0);
    int contiguousValid = 0;
    boolean isAllValid = true;
    for (int i = begin; i < end; i++) {
        char ch = src.charAt(i);
        // Character.isLetterOrDigit also accepts non-ASCII letters and digits.
        if (ch == '-' || ch == '.' || ch == ':' ||
                                     ch == '[' || ch == ']' ||
                                     Character.isLetterOrDigit(ch)) {
            chars[contiguousValid++] = ch;
        } else {
            isAllValid = false;
            // The scan stops at the first bad character, so valid text after it is dropped too:
            // inserting "ab c" keeps "ab", and " ab" keeps nothing.
            break;
        }
    }
    if (isAllValid) {
        return null;
    } else {
        // An empty result rejects the whole insertion, because the editor replaces the range with
        // the returned text.
        if (contiguousValid == 0) {
            return "";
        } else {
            String filtered = new String(chars, 0, contiguousValid);
            if (src instanceof Spanned) {
                SpannableString sp = new SpannableString(filtered);
                // Spans such as composing-text markers are copied over the kept prefix only, so
                // styled or IME input keeps its spans on what remains.
                TextUtils.copySpansFrom((Spanned) src, begin, begin + contiguousValid, null, sp, 0);
                return sp;
            } else {
                return filtered;
            }
        }
    }
  }
}
