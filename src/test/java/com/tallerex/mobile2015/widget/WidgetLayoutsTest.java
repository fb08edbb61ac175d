package com.tallerex.mobile2015.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallerex.mobile2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Each widget provider, sent the update broadcast, applies its RemoteViews onto its layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLayoutsTest {

    @Test
    public void everyWidgetUpdatesOntoItsLayout() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        Object[][] providers = {
            {DialpadAppWidgetProvider.class, R.layout.widget_dialpad, R.id.widget_dialpad_clickable},
            {VoicemailAppWidgetProvider.class, R.layout.widget_voicemail, R.id.widget_voicemail_clickable},
            {RecentsAppWidgetProvider.class, R.layout.widget_recents, R.id.widget_recents_clickable},
            {FavoriteAppWidgetProvider.class, R.layout.widget_favorite, R.id.widget_favorite_image},
            {FwdAllCallsAppWidgetProvider.class, R.layout.widget_fwd_all_calls, R.id.widget_fwd_all_calls_clickable},
            {ProfileStatusAppWidgetProvider.class, R.layout.widget_profile, R.id.widget_profile_image},
            {CollectedAppWidgetProvider.class, R.layout.widget_collected, R.id.widget_fwd_all_calls_clickable},
            {CollectedAppWidgetProvider.class, R.layout.widget_collected, R.id.widget_profile_image},
            {DoNotDisturbAppWidgetProvider.class, R.layout.widget_do_not_disturb, R.id.widget_do_not_disturb_clickable},
        };
        for (Object[] p : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> type = (Class<? extends AppWidgetProvider>) p[0];
            int id = widgets.createWidget(type, (Integer) p[1]);
            type.newInstance().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
            shadowOf(Looper.getMainLooper()).idle();
            View clickable = widgets.getViewFor(id).findViewById((Integer) p[2]);
            // A favorite widget gets its click once a favorite is chosen for it.
            assertTrue(type.getSimpleName(), clickable.hasOnClickListeners() || type == FavoriteAppWidgetProvider.class);
        }
    }
}
