/*
 * Checks that a separator binding made from an already-inflated view writes the string set under
 * BR.separatorText into its label once pending bindings run.
 */
package com.tallerex.mobile2015.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.tallerex.mobile2015.BR;
import com.tallerex.mobile2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentsSeparatorItemBindingTest {

    @Test
    public void separatorTextSetAsVariableReachesTheLabel() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.recents_separator_item, null);
        // The path RecentsAdapter2 takes for a separator row.
        RecentsSeparatorItemBinding binding = RecentsSeparatorItemBinding.inflate(root);

        // The true result shows the layout declares separatorText. Executing pending bindings
        // applies it now instead of on the next frame.
        assertTrue(binding.setVariable(BR.separatorText, "Yesterday"));
        binding.executePendingBindings();

        assertEquals("Yesterday", binding.label.getText().toString());
    }
}
