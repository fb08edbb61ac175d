/*
 * Sends each data binding lookup to the app's generated mapper, which is loaded by class name on
 * first use, and then to the mappers it reports as dependencies. Each getDataBinder asks that list
 * in order and returns the first binding that is not null. Layout ids and BR names do not use the
 * list: they are read by reflection from the public int fields of R.layout and BR.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The mapper data binding 1.3.1's DataBindingUtil creates with {@code new DataBinderMapper()}. It
 * hands each call on to the app's {@code com.tallerex.mobile2015.DataBinderMapperImpl} and the
 * mappers that one names; a subclass (the Impl) answers for itself.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding keeps its bindings in view tags from 14 on. */
    static final int TARGET_MIN_SDK = 21;
    private static final String APP_MAPPER = "com.tallerex.mobile2015.DataBinderMapperImpl";

    /**
     * Stays null until the first call to mappers() fills it; after that the same list is kept for
     * the object's lifetime.
     */
    private List<DataBinderMapper> mappers;

    /** The mappers of the libraries the app depends on; 1.3.1 has none. */
    public List<DataBinderMapper> collectDependencies() {
        // The base class always returns a new empty list, so only a subclass that overrides this
        // adds further mappers.
        return new ArrayList<DataBinderMapper>();
    }

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<DataBinderMapper>();
            try {
                // Named, not linked, so this runtime piece stands even while the app's bindings
                // are left out of the build.
                DataBinderMapper app = (DataBinderMapper) Class.forName(APP_MAPPER).newInstance();
                mappers.add(app);
                // The app mapper goes in first, so its binding wins over a dependency's for the
                // same layout id.
                mappers.addAll(app.collectDependencies());
            } catch (ReflectiveOperationException e) {
                // A missing class or one that cannot be instantiated surfaces as an unchecked
                // error at the first lookup, not at construction.
                throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
            }
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, with mappers [app, lib], a layout that only lib knows gets lib's binding
        // after app returns null.
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The layout id for a root tag "layout/<name>_0", or 0 when the app has no such layout. */
    public int getLayoutId(String tag) {
        // A tag that qualifies is at least 9 chars long, because the fixed prefix and suffix
        // cannot overlap, so the substring below always has a valid range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Cuts off the 7-char prefix and the 2-char suffix: "layout/activity_main_0" (22
            // chars) gives substring(7, 20) = "activity_main".
            Field field = com.tallerex.mobile2015.R.layout.class.getField(tag.substring(7, tag.length() - 2));
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching field ends here with the same 0 as a tag that does not match
            // the pattern.
            return 0;
        }
    }

    /** The name of a property id of {@code com.tallerex.mobile2015.BR}, or null. */
    public String convertBrIdToString(int id) {
        // Scans every public field and returns the first whose value equals id; for example, 3
        // gives "model" and 0 gives "_all".
        for (Field field : com.tallerex.mobile2015.BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the scan with null rather than going on to the
                // remaining fields.
                return null;
            }
        }
        return null;
    }
}
