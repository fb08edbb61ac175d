/*
 * Binds the contact-details screen: createContactDetailsPresenter assembles a
 * ContactDetailsPresenter from use cases that the other @Provides methods here build, each from a
 * SchedulerProvider plus a repository or service taken from the component. Two ViewModelMapper
 * bindings differ only in their second type argument, Contact versus List<RecentCall>, and that is
 * how ContactEditor and RecentsViewModelHolder each receive their own mapper. The methods are
 * package-private and carry no scope annotation, so each request builds new objects.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.dialing.CallStarter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactCreator;
import com.tallerex.mobile2015.contacts.ContactEditor;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelHolder;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.contactmapping.CallListMapper;
import com.tallerex.mobile2015.contactmapping.ContactDetailsMapper;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.m.contactdetails.ContactDetailsPresenter;

import java.util.List;

import dagger.Module;
import dagger.Provides;

@Module
public class FeatureModule {
	// Presenters

	@Provides
	ContactDetailsPresenter createContactDetailsPresenter(Activity activity, RecentIdsCommand recentIdsCommand, 
			ContactEditor contactEditor, FavoritesListUseCase favoritesListUseCase,
			RecentsViewModelHolder recentsViewModelHolder, RingtonePlayer ringtonePlayer, 
			CallStarter callStarter, EventBus eventBus, ContactCreator contactCreator) {
		// The constructor takes callStarter second, right after activity, while the method lists
		// it seventh; the other arguments keep their relative order, so keep this mapping when
		// reordering either list.
		return new ContactDetailsPresenter(activity, callStarter, recentIdsCommand, contactEditor,
				favoritesListUseCase, recentsViewModelHolder, ringtonePlayer, eventBus, contactCreator);
	}

	// Use Cases

	@Provides
	FavoritesListUseCase createFavoritesListUseCase(GroupRepository groupRepository,
			SchedulerProvider schedulerProvider) {
		return new FavoritesListUseCase(groupRepository, schedulerProvider);
	}

	@Provides
	ContactEditor createContactEditor(SchedulerProvider schedulerProvider, ContactRepository contactRepository,
			ViewModelMapper<ContactDetailsViewModel, Contact> viewModelMapper,
			Context context) {
		// The viewModelMapper passed here is the ContactDetailsMapper from
		// createContactDetailsMapper, selected by its Contact type argument.
		return new ContactEditor<>(schedulerProvider, contactRepository, viewModelMapper, context);
	}

	@Provides
	ViewModelMapper<ContactDetailsViewModel, Contact> createContactDetailsMapper(
			AccountSettings accountSettings, Context context) {
		return new ContactDetailsMapper(accountSettings, context);
	}

	@Provides
	RecentsViewModelHolder createRecentsViewModelHolder(SchedulerProvider schedulerProvider,
			VoicemailService voicemailService, ViewModelMapper<ContactDetailsViewModel, List<RecentCall>> viewModelMapper) {
		// The mapper argument is the CallListMapper from createCallListMapper, selected by its
		// List<RecentCall> type argument.
		return new RecentsViewModelHolder<>(schedulerProvider, voicemailService, viewModelMapper);
	}

	@Provides
	ViewModelMapper<ContactDetailsViewModel, List<RecentCall>> createCallListMapper(Context context) {
		return new CallListMapper(context);
	}

	@Provides
	CallStarter createCallStarter(ConnectionMonitor connectionMonitor, AccountSettings accountSettings,
			SipService sipService) {
		// Built fresh for each presenter; its AccountSettings, SipService and ConnectionMonitor
		// all come from outside this module.
		return new CallStarter(connectionMonitor, accountSettings, sipService);
	}

	@Provides
	ContactCreator createContactCreator(SchedulerProvider schedulerProvider, ContactRepository contactRepository) {
		// ContactCreator needs only a scheduler and the contact repository, unlike ContactEditor,
		// which also takes a mapper and a Context.
		return new ContactCreator(schedulerProvider, contactRepository);
	}
}
