/*
 * Builds and caches per-screen dependency-injection components for one activity, each combining
 * the shared ApplicationComponent with a module wrapping that activity. getInstance is the entry
 * point: it looks up the requested type's name in a map, and on a miss picks a builder method by
 * comparing that name against a fixed list of injector types, then stores the result under the
 * same name. resolve and lookup only forward to it. All builders read the two fields set in the
 * constructor, so one registry serves one activity.
 */
package com.tallerex.mobile2015.di.factory;

import android.support.v7.app.AppCompatActivity;

import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.CallMembersInjector;
import com.tallerex.mobile2015.di.component.ChooseChooserInjector;
import com.tallerex.mobile2015.di.component.ContactChooseMembersInjector;
import com.tallerex.mobile2015.di.component.ContactDetailsMembersInjector;
import com.tallerex.mobile2015.di.component.DialpadInjector;
import com.tallerex.mobile2015.di.component.FavoritesInjector;
import com.tallerex.mobile2015.di.component.ForwardingInjector;
import com.tallerex.mobile2015.di.component.GroupsActivityInjector;
import com.tallerex.mobile2015.di.component.PrivacyInjector;
import com.tallerex.mobile2015.di.component.ProfileInjector;
import com.tallerex.mobile2015.di.component.ProfileStatusInjector;
import com.tallerex.mobile2015.di.component.SettingsInjector;
import com.tallerex.mobile2015.di.component.SwyxActivityInjector;
import com.tallerex.mobile2015.di.component.TermsAndConditionsMembersInjector;
import com.tallerex.mobile2015.di.component.VersionInfoInjector;
import com.tallerex.mobile2015.di.factory2.ActivityComponentModule;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityViewModule;
import com.tallerex.mobile2015.di.factory2.ActivityModule2;

import java.util.HashMap;

/**
 * C is unchecked: whatever a builder returns is cast to C, so if C does not match the built type,
 * the ClassCastException appears on the caller's side where the result is used, not inside this
 * class.
 */
public class ComponentRegistry<C> implements ComponentFactory<C> {

	/**
	 * Passed into every activity-level module the builders create; a new module instance is made
	 * on each build.
	 */
	private final AppCompatActivity context;
	/**
	 * Parent component handed to every builder, whatever its setter is called (setDependencies,
	 * appDependencies, setAppModule, setComponentModule and others).
	 */
	private final ApplicationComponent dependencies;
	/**
	 * Keyed by full class name.
	 */
	private final HashMap<String, C> instances = new HashMap<>();

	public ComponentRegistry(AppCompatActivity context, ApplicationComponent applicationComponent) {
		this.context = context;
		this.dependencies = applicationComponent;
	}

	/**
	 * Returns the component cached under the type's name, building it on first use.
	 */
	public synchronized C getInstance(final Class componentType, Object... args) {
		// The same name string is both the cache key and what the branch chain below compares
		// against, so the cached entry and the builder choice always agree.
		final String key = componentType.getName();
		Object instance = instances.get(key);
		// Only a miss builds, so each type name gets at most one component per registry; because
		// the method is synchronized, two threads cannot both miss and build the same entry.
		if (instance == null) {
			// Exact name match, tested in order; for example, asking for DialpadInjector.class
			// fails the first five tests and builds through buildDialpadInjector.
			if (ProfileInjector.class.getName().equals(key)) {
				instance = buildProfileInjector();
			} else if (CallMembersInjector.class.getName().equals(key)) {
				instance = buildCallMembersInjector();
			} else if (SwyxActivityInjector.class.getName().equals(key)) {
				instance = buildSwyxActivityInjector();
			} else if (ContactChooseMembersInjector.class.getName().equals(key)) {
				instance = buildContactChooseMembersInjector();
			} else if (ContactDetailsMembersInjector.class.getName().equals(key)) {
				instance = buildContactDetailsMembersInjector();
			} else if (DialpadInjector.class.getName().equals(key)) {
				instance = buildDialpadInjector();
			} else if (FavoritesInjector.class.getName().equals(key)) {
				instance = buildFavoritesInjector();
			} else if (ForwardingInjector.class.getName().equals(key)) {
				instance = buildForwardingInjector();
			} else if (PrivacyInjector.class.getName().equals(key)) {
				instance = buildPrivacyInjector();
			} else if (ProfileStatusInjector.class.getName().equals(key)) {
				instance = buildProfileStatusInjector();
			} else if (SettingsInjector.class.getName().equals(key)) {
				instance = buildSettingsInjector();
			} else if (TermsAndConditionsMembersInjector.class.getName().equals(key)) {
				instance = buildTermsAndConditionsMembersInjector();
			} else if (GroupsActivityInjector.class.getName().equals(key)) {
				instance = buildGroupsActivityInjector();
			} else if (VersionInfoInjector.class.getName().equals(key)) {
				instance = buildVersionInfoInjector();
			} else {
				// Any type not matched above, ChooseChooserInjector included, falls through to the
				// default builder; the result is still cached under the requested name, so two
				// unmatched types get two separate default components.
				instance = buildDefaultComponent();
			}
			// Stored under the requested name rather than the built type's name, which is what
			// makes a later call for the same type hit the cache.
			instances.put(key, (C) instance);
		}
		return (C) instance;
	}

	/**
	 * Both aliases pass no extra arguments and share the same cache as getInstance.
	 */
	public C resolve(Class componentType) { return getInstance(componentType); }
	public C lookup(Class componentType) { return getInstance(componentType); }

	/**
	 * Each builder below creates a fresh component with its own new ActivityModule for the same
	 * context; they differ in the component class and the builder's setter names.
	 */
	private CallMembersInjector buildCallMembersInjector() {
		return com.tallerex.mobile2015.di.component.CallComponent.builder()
			.setDependencies(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	/**
	 * One of two builders that add a second context-bound module, here an ActivityComponentModule.
	 */
	private ContactChooseMembersInjector buildContactChooseMembersInjector() {
		return com.tallerex.mobile2015.di.component.ContactChooseComponent.builder()
			.setDependencies(dependencies)
			.setAppModule(new ActivityModule(context))
			.setCaModule(new ActivityComponentModule(context))
			.build();
	}

	private ContactDetailsMembersInjector buildContactDetailsMembersInjector() {
		return com.tallerex.mobile2015.di.component.DaggerContactDetailsComponent.builder()
			.setApplicationComponent(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	/**
	 * Adds an ActivityViewModule alongside the ActivityModule, both wrapping the same context.
	 */
	private SwyxActivityInjector buildSwyxActivityInjector() {
		return com.tallerex.mobile2015.di.component.DaggerRecentsComponent.builder()
			.setApplicationComponent(dependencies)
			.setAppModule(new ActivityModule(context))
			.setActivityViewModule(new ActivityViewModule(context))
			.build();
	}

	private ProfileInjector buildProfileInjector() {
		// Uses ActivityModule2 instead of ActivityModule.
		return com.tallerex.mobile2015.di.component.ProfileComponent.builder()
			.appDependencies(dependencies)
			.profileModule(new ActivityModule2(context))
			.build();
	}

	private ProfileStatusInjector buildProfileStatusInjector() {
		return com.tallerex.mobile2015.di.component.ProfileStatusComponent.newBuilder()
			.setDependencies(dependencies)
			.setApplicationModule(new ActivityModule(context))
			.build();
	}

	private FavoritesInjector buildFavoritesInjector() {
		return com.tallerex.mobile2015.di.component.FavoriteChooseComponent.newBuilder()
			.setDependencies(dependencies)
			.setApplicationModule(new ActivityModule(context))
			.build();
	}

	private PrivacyInjector buildPrivacyInjector() {
		return com.tallerex.mobile2015.di.component.PrivacyComponent.builder()
			.setAppModule(dependencies)
			.setActivityModule(new ActivityModule(context))
			.build();
	}

	private ForwardingInjector buildForwardingInjector() {
		return com.tallerex.mobile2015.di.component.ActivityComponent.builder()
			.setDependencies(dependencies)
			.setUiModule(new ActivityModule(context))
			.build();
	}

	private SettingsInjector buildSettingsInjector() {
		return com.tallerex.mobile2015.di.component.SettingsComponent.builder()
			.setDependencies(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	private DialpadInjector buildDialpadInjector() {
		return com.tallerex.mobile2015.di.component.DaggerDialpadComponent.newBuilder()
			.setAppComponent(dependencies)
			.setModule(new ActivityModule(context))
			.build();
	}

	private VersionInfoInjector buildVersionInfoInjector() {
		return com.tallerex.mobile2015.di.component.VersionInfoComponent.builder()
			.setComponentModule(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	private TermsAndConditionsMembersInjector buildTermsAndConditionsMembersInjector() {
		return com.tallerex.mobile2015.di.component.TermsComponent.builder()
			.setDependencies(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	private GroupsActivityInjector buildGroupsActivityInjector() {
		return com.tallerex.mobile2015.di.component.GroupsComponent.builder()
			.setDependencies(dependencies)
			.setAppModule(new ActivityModule(context))
			.build();
	}

	/**
	 * Reached for every unmatched type name; it is also the only path that builds a
	 * ChooseChooserInjector.
	 */
	private ChooseChooserInjector buildDefaultComponent(){
		return com.tallerex.mobile2015.di.component.ChooseChooserComponent.builder()
			.setComponent(dependencies)
			.setModule(new ActivityModule(context))
			.build();
	}
}
