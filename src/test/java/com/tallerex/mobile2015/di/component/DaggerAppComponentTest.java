/*
 * Checks that the application object's fields hold the very instances its component hands out. The
 * application comes from the test runtime, and a reflection helper finds each field by its type.
 */
package com.tallerex.mobile2015.di.component;

import static org.junit.Assert.assertSame;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {

    /** The application from the manifest builds its graph in onCreate and gets its fields from it. */
    @Test
    public void applicationIsInjectedFromItsComponent() throws Exception {
        // The test runtime creates the application named in the manifest, so its graph is built
        // before the test body runs.
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getComponent();
        // assertSame requires the identical instance, not just an equal one.
        assertSame(component.getAccountSettings(), field(app, AccountSettings.class));
        assertSame(component.getLogToggle(), field(app, LogToggle.class));
        assertSame(component.getConnectionMonitor(), field(app, ConnectionMonitor.class));
        assertSame(component.getSyncJobScheduler(), field(app, SyncJobScheduler.class));
    }

    /**
     * Returns the value of the first field declared on the object's own class whose type is
     * exactly the given class; inherited fields and subtypes are not matched. It throws
     * NoSuchFieldException when there is none.
     */
    private static Object field(Object target, Class<?> type) throws Exception {
        for (Field f : target.getClass().getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                return f.get(target);
            }
        }
        throw new NoSuchFieldException(type.getName());
    }
}
