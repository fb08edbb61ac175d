/*
 * Checks that every injection component fills the fields it is meant to fill on a real target. The
 * test gets each component the way its caller does, injects an activity, fragment, service,
 * receiver, widget or job service, and passes the component and target to check. check gathers the
 * component's class plus every MembersInjector class reachable through its fields that accepts the
 * target's type, then reads their bytecode with ASM for field writes. Any written field, or any
 * @Inject field, still null on the target is recorded in NULLS, and the test asserts once at the
 * end that nothing was recorded.
 */
package com.tallerex.mobile2015.di.factory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.tallerex.mobile2015.activities.*;
import com.tallerex.mobile2015.di.component.*;
import com.tallerex.mobile2015.dispatcher.jobs.*;
import com.tallerex.mobile2015.fragments.*;
import com.tallerex.mobile2015.receiver.SystemBroadcastReceiver;
import com.tallerex.mobile2015.di.factory2.ServiceModule;
import com.tallerex.mobile2015.di.factory2.WidgetProviderModule;
import com.tallerex.mobile2015.service.SwyxMobileService;
import com.tallerex.mobile2015.widget.DialpadAppWidgetProvider;
import com.tallerex.mobile2015.widget.DoNotDisturbAppWidgetProvider;

import dagger.MembersInjector;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {

    /**
     * One readable entry per field left null or target with nothing checked, in the form
     * "Type.field (writer)". It is static and never cleared, so entries build up over the whole
     * run and the final assertEquals prints them all at once instead of stopping at the first.
     */
    private static final List<String> NULLS = new ArrayList<>();

    /**
     * Every component is asked for the way its caller asks (activities through their registry,
     * fragments through the host's registry, the service, receiver, widgets and job services through
     * their builders), injects a real target, and leaves none of the fields its injectors set null.
     */
    @Test
    public void everyComponentInjectsItsTargets() throws Exception {
        // The activity comes from activity(), which only instantiates it, so onCreate has not
        // injected it; the next lines call the injector by hand. getInstance supplies the injector
        // for the activity and resolve (lookup for forwarding) supplies it for the fragment, but
        // check is given callC both times, so the fields checked come from the same component.
        CallActivity call = activity(CallActivity.class);
        CallMembersInjector callC = (CallMembersInjector) call.getComponent().getInstance(CallMembersInjector.class);
        callC.injectCallActivity(call);
        check(callC, call);
        // The fragment is constructed directly and never attached to the activity, so only the
        // injector sets its fields.
        CallFragment callFragment = new CallFragment();
        ((CallMembersInjector) call.getComponent().resolve(CallMembersInjector.class)).inject(callFragment);
        check(callC, callFragment);

        ChooseChooserActivity chooser = activity(ChooseChooserActivity.class);
        ChooseChooserInjector chooserC = (ChooseChooserInjector) chooser.getComponent().getInstance(ChooseChooserInjector.class);
        chooserC.injectChooseChooserActivity(chooser);
        check(chooserC, chooser);

        ContactChooseActivity choose = activity(ContactChooseActivity.class);
        ContactChooseMembersInjector chooseC = (ContactChooseMembersInjector) choose.getComponent().getInstance(ContactChooseMembersInjector.class);
        chooseC.injectContactChooseActivity(choose);
        check(chooseC, choose);
        ContactsListFragment contactsList = new ContactsListFragment();
        ((ContactChooseMembersInjector) choose.getComponent().resolve(ContactChooseMembersInjector.class)).inject(contactsList);
        check(chooseC, contactsList);

        ContactDetailsActivity details = activity(ContactDetailsActivity.class);
        ContactDetailsMembersInjector detailsC = (ContactDetailsMembersInjector) details.getComponent().getInstance(ContactDetailsMembersInjector.class);
        detailsC.injectContactDetailsActivity(details);
        check(detailsC, details);
        ContactDetailsFragment detailsFragment = new ContactDetailsFragment();
        ((ContactDetailsMembersInjector) details.getComponent().resolve(ContactDetailsMembersInjector.class)).injectContactDetailsFragment(detailsFragment);
        check(detailsC, detailsFragment);

        DialpadActivity dialpad = activity(DialpadActivity.class);
        DialpadInjector dialpadC = (DialpadInjector) dialpad.getComponent().getInstance(DialpadInjector.class);
        dialpadC.inject(dialpad);
        check(dialpadC, dialpad);
        StandaloneDialpadFragment dialpadFragment = new StandaloneDialpadFragment();
        ((DialpadInjector) dialpad.getComponent().resolve(DialpadInjector.class)).inject(dialpadFragment);
        check(dialpadC, dialpadFragment);

        FavoriteChooseActivity favorites = activity(FavoriteChooseActivity.class);
        FavoritesInjector favoritesC = (FavoritesInjector) favorites.getComponent().getInstance(FavoritesInjector.class);
        favoritesC.inject(favorites);
        check(favoritesC, favorites);
        FavoritesListFragment favoritesList = new FavoritesListFragment();
        ((FavoritesInjector) favorites.getComponent().resolve(FavoritesInjector.class)).inject(favoritesList);
        check(favoritesC, favoritesList);

        ForwardingActivity forwarding = activity(ForwardingActivity.class);
        ForwardingInjector forwardingC = (ForwardingInjector) forwarding.getComponent().getInstance(ForwardingInjector.class);
        forwardingC.inject(forwarding);
        check(forwardingC, forwarding);
        ForwardingFragment forwardingFragment = new ForwardingFragment();
        ((ForwardingInjector) forwarding.getComponent().lookup(ForwardingInjector.class)).inject(forwardingFragment);
        check(forwardingC, forwardingFragment);

        GroupsActivity groups = activity(GroupsActivity.class);
        GroupsActivityInjector groupsC = (GroupsActivityInjector) groups.getComponent().getInstance(GroupsActivityInjector.class);
        groupsC.injectGroupsActivity(groups);
        check(groupsC, groups);

        PrivacyActivity privacy = activity(PrivacyActivity.class);
        PrivacyInjector privacyC = (PrivacyInjector) privacy.getComponent().getInstance(PrivacyInjector.class);
        privacyC.injectPrivacyActivity(privacy);
        check(privacyC, privacy);
        PrivacyFragment privacyFragment = new PrivacyFragment();
        ((PrivacyInjector) privacy.getComponent().resolve(PrivacyInjector.class)).injectPrivacyFragment(privacyFragment);
        check(privacyC, privacyFragment);

        ProfileActivity profile = activity(ProfileActivity.class);
        ProfileInjector profileC = (ProfileInjector) profile.getComponent().getInstance(ProfileInjector.class);
        profileC.injectProfileActivity(profile);
        check(profileC, profile);
        ProfileFragment profileFragment = new ProfileFragment();
        ((ProfileInjector) profile.getComponent().resolve(ProfileInjector.class)).injectProfileFragment(profileFragment);
        check(profileC, profileFragment);

        ProfileStatusActivity status = activity(ProfileStatusActivity.class);
        ProfileStatusInjector statusC = (ProfileStatusInjector) status.getComponent().getInstance(ProfileStatusInjector.class);
        statusC.injectProfileStatusActivity(status);
        check(statusC, status);
        ProfileStatusFragment statusFragment = new ProfileStatusFragment();
        ((ProfileStatusInjector) status.getComponent().resolve(ProfileStatusInjector.class)).injectProfileStatusFragment(statusFragment);
        check(statusC, statusFragment);

        SettingsActivity settings = activity(SettingsActivity.class);
        SettingsInjector settingsC = (SettingsInjector) settings.getComponent().getInstance(SettingsInjector.class);
        settingsC.injectSettingsActivity(settings);
        check(settingsC, settings);
        SettingsFragment settingsFragment = new SettingsFragment();
        ((SettingsInjector) settings.getComponent().resolve(SettingsInjector.class)).injectSettingsFragment(settingsFragment);
        check(settingsC, settingsFragment);
        SettingsMoreFragment settingsMore = new SettingsMoreFragment();
        ((SettingsInjector) settings.getComponent().resolve(SettingsInjector.class)).injectSettingsMoreFragment(settingsMore);
        check(settingsC, settingsMore);

        SwyxActivity main = activity(SwyxActivity.class);
        SwyxActivityInjector mainC = (SwyxActivityInjector) main.getComponent().getInstance(SwyxActivityInjector.class);
        mainC.injectSwyxActivity(main);
        check(mainC, main);
        // The injector is resolved once and reused for all five fragments of the main activity;
        // each check still inspects mainC.
        SwyxActivityInjector mainF = (SwyxActivityInjector) main.getComponent().resolve(SwyxActivityInjector.class);
        RecentsFragment recents = new RecentsFragment();
        mainF.injectRecentsFragment(recents);
        check(mainC, recents);
        ContactsModeFragment contactsMode = new ContactsModeFragment();
        mainF.injectContactsModeFragment(contactsMode);
        check(mainC, contactsMode);
        DialpadMoreFragment dialpadMore = new DialpadMoreFragment();
        mainF.injectDialpadMoreFragment(dialpadMore);
        check(mainC, dialpadMore);
        InjectedFavoritesFragment mainFavorites = new InjectedFavoritesFragment();
        mainF.injectFavoritesFragment(mainFavorites);
        check(mainC, mainFavorites);
        MoreFragment more = new MoreFragment();
        mainF.injectMoreFragment(more);
        check(mainC, more);

        TermsAndConditionsActivity terms = activity(TermsAndConditionsActivity.class);
        TermsAndConditionsMembersInjector termsC = (TermsAndConditionsMembersInjector) terms.getComponent().getInstance(TermsAndConditionsMembersInjector.class);
        termsC.injectTermsAndConditionsActivity(terms);
        check(termsC, terms);
        TermsAndConditionsFragment termsFragment = new TermsAndConditionsFragment();
        ((TermsAndConditionsMembersInjector) terms.getComponent().resolve(TermsAndConditionsMembersInjector.class)).injectTermsAndConditionsFragment(termsFragment);
        check(termsC, termsFragment);

        VersionInfoActivity version = activity(VersionInfoActivity.class);
        VersionInfoInjector versionC = (VersionInfoInjector) version.getComponent().getInstance(VersionInfoInjector.class);
        versionC.injectVersionInfoActivity(version);
        check(versionC, version);
        VersionInfoFragment versionFragment = new VersionInfoFragment();
        ((VersionInfoInjector) version.getComponent().resolve(VersionInfoInjector.class)).injectVersionInfoFragment(versionFragment);
        check(versionC, versionFragment);

        // The application component belongs to the Robolectric application instance and is the
        // dependency every later component is built from.
        ApplicationComponent app = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();

        // The service's onCreate goes on to log in, so its component is built as initComponent does.
        SwyxMobileService service = Robolectric.buildService(SwyxMobileService.class).get();
        // buildService(...).get() does not call onCreate, so the service is injected here with a
        // component built with a fresh ServiceModule.
        SwyxMobileServiceMembersInjector serviceC = ServiceComponent.builder().setDependencies(app).setNetworkModule(new ServiceModule()).build();
        serviceC.inject(service);
        check(serviceC, service);

        // The receiver, the widgets and the job services build their components themselves on
        // each broadcast / in onCreate; the component built here only tells which fields to check.
        SystemBroadcastReceiver receiver = new SystemBroadcastReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());
        // check only reads the class and the injector fields of the component it is given, so a
        // separately built ReceiverComponent tells which fields onReceive should have set.
        check(ReceiverComponent.builder().setDependencies(app).build(), receiver);

        DoNotDisturbAppWidgetProvider dnd = new DoNotDisturbAppWidgetProvider();
        dnd.onReceive(RuntimeEnvironment.getApplication(), new Intent("test"));
        check(WidgetComponent.builder().setComponentModule(app).setWidgetProviderModule(new WidgetProviderModule(dnd)).build(), dnd);
        DialpadAppWidgetProvider widget = new DialpadAppWidgetProvider();
        widget.onReceive(RuntimeEnvironment.getApplication(), new Intent("test"));
        // No widget component is built for the dialpad widget, so the application component's own
        // writes and any MembersInjector it holds for DialpadAppWidgetProvider decide which fields
        // are checked.
        check(app, widget);

        JobServicesInjector jobs = JobServicesComponent.builder().setModule(app).build();
        for (Class<? extends Service> job : Arrays.asList(SyncPresenceIntentService.class, SyncAllIntentService.class,
                SyncPresenceJobService.class, SyncContactsJobService.class, SyncFavoritesJobService.class,
                SyncRecentsJobService.class, SyncForwardingJobService.class, DeleteLogsJobService.class)) {
            // create() runs each service's onCreate, which injects it; the single jobs component
            // is used to decide which fields to check for all eight services.
            check(jobs, Robolectric.buildService(job).create().get());
        }
        // Comparing with an empty list makes a failure print every missed field at once.
        assertEquals(new ArrayList<String>(), NULLS);
    }

    /**
     * buildActivity(type).get() returns the instance without running any lifecycle method, so no
     * injection has happened yet.
     */
    private static <A extends Activity> A activity(Class<A> type) {
        return Robolectric.buildActivity(type).get();
    }

    /**
     * Notes every @Inject field of target, and every field the component or a members injector it
     * holds for target's type writes, that is left null.
     */
    private static void check(Object component, Object target) throws Exception {
        // The component's own class comes first, so fields it writes directly count even when it
        // holds no separate MembersInjector.
        List<Class<?>> writers = new ArrayList<>();
        writers.add(component.getClass());
        collectInjectors(component, target.getClass(), writers, 0);
        int checked = 0;
        for (Class<?> writer : writers) {
            for (String[] put : fieldWrites(writer)) {
                // ASM gives owners as internal names such as a/b/C$D; only the slashes become dots
                // for Class.forName, because '$' is the same in both forms.
                Class<?> owner = Class.forName(put[0].replace('/', '.'));
                // Writers also set their own fields, for example in constructors; those writes
                // have the writer as owner, which is not a supertype of the target, so they are
                // skipped.
                if (!owner.isAssignableFrom(target.getClass())) {
                    continue;
                }
                // The owner in a PUTFIELD can be a subclass of the class that declares the field,
                // so field() searches upward from it.
                Field f = field(owner, put[1]);
                f.setAccessible(true);
                if (f.get(target) == null) {
                    NULLS.add(target.getClass().getSimpleName() + "." + put[1] + " (" + writer.getSimpleName() + ")");
                }
                // checked counts matching write instructions, not distinct fields; a field written
                // in two places is read and counted twice.
                checked++;
            }
        }
        // Walks the target's whole class chain so that @Inject fields declared in superclasses are
        // also required to be non-null, whether or not any writer's bytecode was found for them.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(javax.inject.Inject.class)) {
                    f.setAccessible(true);
                    if (f.get(target) == null) {
                        NULLS.add(target.getClass().getSimpleName() + "." + f.getName() + " (@Inject)");
                    }
                }
            }
        }
        // Zero means no writer's bytecode writes any field of the target's type. The target is
        // then flagged even if its @Inject fields are set, because those do not add to checked.
        if (checked == 0) {
            NULLS.add(target.getClass().getSimpleName() + ": no injected field");
        }
    }

    /**
     * Follows the instance fields of holder and adds the class of each MembersInjector it finds
     * that injects targetType or a supertype, then searches that injector's fields in turn. Depth
     * 0 is the component. Scanning stops beyond depth 3, so injectors are found down to four
     * levels below the component.
     */
    private static void collectInjectors(Object holder, Class<?> targetType, List<Class<?>> out, int depth) throws Exception {
        if (depth > 3) {
            return;
        }
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Primitive fields cannot hold an injector; static fields are skipped so only
                // state reachable from this instance is followed.
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(holder);
                // The out.contains test stops a class from being visited twice, which also ends
                // cycles between injectors that refer to each other. An injector whose type
                // argument does not fit is not descended into, so injectors nested inside it are
                // never found.
                if (value instanceof MembersInjector && injects(value.getClass(), targetType) && !out.contains(value.getClass())) {
                    out.add(value.getClass());
                    collectInjectors(value, targetType, out, depth + 1);
                }
            }
        }
    }

    /**
     * Only the interfaces the class itself declares are examined, and the first MembersInjector
     * one decides. For example, MembersInjector<Base> with a target type Sub that extends Base
     * gives true; a raw MembersInjector, a type-variable argument, or one inherited from a
     * superclass gives false.
     */
    private static boolean injects(Class<?> injector, Class<?> targetType) {
        for (Type t : injector.getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == MembersInjector.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                return arg instanceof Class && ((Class<?>) arg).isAssignableFrom(targetType);
            }
        }
        return false;
    }

    /**
     * getDeclaredField also sees private fields but not inherited ones, so each class up the chain
     * is tried. The exception names the starting owner when no class in the chain declares the
     * field.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    /** Owner and name of every PUTFIELD in the class's bytecode. */
    private static List<String[]> fieldWrites(Class<?> type) throws Exception {
        // The .class file is loaded as a resource through the type's own class loader, using the
        // nested name with '$' as the file name.
        final List<String[]> puts = new ArrayList<>();
        try (InputStream in = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
            // Flag 0 makes ClassReader visit the code of every method, including constructors and
            // synthetic lambda bodies, so field writes made anywhere in the class are collected.
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitFieldInsn(int opcode, String owner, String fname, String fdesc) {
                            // Only PUTFIELD writes to instance fields are kept. PUTSTATIC and
                            // writes made through reflection or by other classes are not counted.
                            if (opcode == Opcodes.PUTFIELD) {
                                puts.add(new String[] {owner, fname});
                            }
                        }
                    };
                }
            }, 0);
        }
        return puts;
    }
}
