/*
 * Holds one row of the recent-calls list: a run of consecutive calls that share number, direction,
 * state and contact, plus the text, image, colors and presence shown for that run. The constructor
 * reads two avatar pixel sizes from styles, and whoever builds the row fills in the other public
 * fields directly. The view model uses imageObservable as the row's selection flag. Equality and
 * hash cover the grouped calls in any order, the first call, contact, number, name and icon
 * resource, but not the display text, colors or date.
 */
package com.tallerex.mobile2015.calls.recent;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ObservableBoolean;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.dialing.AttributeUtils;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import java.util.ArrayList;
import java.util.HashSet;

public class RecentCall {
    RecentCall(Context context) {
        loadDimensions(context);
    }

    /**
     * Reads layout_height from each profile image style as a pixel size; a style without that
     * attribute gives 0.
     */
    private void loadDimensions(Context context) {
        TypedArray attr = AttributeUtils.obtainAttributes(context,
                new int[] {android.R.attr.layout_height},
                R.style.profile_image_xs);
        avatarSizeXs = attr.getDimensionPixelSize(0, 0);
        attr = AttributeUtils.obtainAttributes(context,
                new int[] {android.R.attr.layout_height},
                R.style.profile_image_xxs);
        avatarSizeXxs = attr.getDimensionPixelSize(0, 0);
    }
    public int avatarSizeXs;
    public int avatarSizeXxs;
    /**
     * First call of the group; the mapper also adds it to calls, so calls.size() is the size of
     * the whole group.
     */
    public com.tallerex.mobile2015.calls.RecentCall call;
    public String callNumber;
    public int callTypeResId;
    public String dateText;
    public ArrayList<com.tallerex.mobile2015.calls.RecentCall> calls = new ArrayList<>();
    public String displayName;
    public Contact contact;
    public String contactImage;
    public String callName; /* Display name of caller. */
    public String sortName;
    public PresenceState presenceState;
    /**
     * Selection flag of the row; the view model sets it true for selected rows and reads it back
     * for the header and for delete.
     */
    public ObservableBoolean imageObservable = new ObservableBoolean();
    public int nameColor;
    public int primaryColor;
    public int secondaryColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RecentCall.class != o.getClass()) return false;

        RecentCall that = (RecentCall) o;

        if (callTypeResId != that.callTypeResId) return false;
        if (calls != null && calls.size() > 0) {
            // Two containsAll checks ignore order and repeat counts, e.g. [a, a, b] and [b, a]
            // count as equal.
            if (!calls.containsAll(that.calls) || !that.calls.containsAll(calls)) {
                return false;
            }
        } else if (that.calls != null) {
            return false;
        }
        if (call != null ? !call.equals(that.call) : that.call != null) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (callNumber != null ? !callNumber.equals(that.callNumber) : that.callNumber != null) return false;
        return !(callName != null ? !callName.equals(that.callName) : that.callName != null);

    }

    @Override
    public int hashCode() {
        // Hashing the calls as a set matches equals: order and repeats leave the hash unchanged,
        // and an empty list contributes 0.
        int result = (calls != null && calls.size() > 0) ? new HashSet<>(calls).hashCode() : 0;
        result = 31 * result + (call != null ? call.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (callNumber != null ? callNumber.hashCode() : 0);
        result = 31 * result + (callName != null ? callName.hashCode() : 0);
        result = 31 * result + (callTypeResId);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the image, number, name and icon id, as used by the trace logging.
        return "RecentCall{" +
                "contactImage=" + contactImage +
                ", callNumber='" + callNumber + '\'' +
                ", callName='" + callName + '\'' +
                ", callTypeResId=" + callTypeResId +
                '}';
    }
}
