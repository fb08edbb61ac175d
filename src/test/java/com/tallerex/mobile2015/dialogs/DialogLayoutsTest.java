package com.tallerex.mobile2015.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dialogs the contact details screen opens show their layouts and rows. */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Swyx);

    @Test
    public void copyTextAndRingtoneDialogsShowTheirContent() {
        Dialog copy = CopyTextDialog.createDialog(context, "+49 201 555");
        copy.show();
        assertEquals("+49 201 555", ((TextView) copy.findViewById(R.id.dialog_copy_text)).getText().toString());

        Dialog ringtones = ChooseRingtoneDialog.createDialog(context, null, null);
        ringtones.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ringtones.findViewById(R.id.ringtone_chooser_list);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        RadioButton first = list.getChildAt(0).findViewById(R.id.elem_ringtones_entry_name);
        assertTrue(first.getText().length() > 0);
        assertTrue(first.isChecked());
    }
}
