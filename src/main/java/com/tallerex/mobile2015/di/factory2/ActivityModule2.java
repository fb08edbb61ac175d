/*
 * Declares the Activity-level Dagger bindings: it keeps the Activity passed to its constructor and
 * builds cache, presence-sync and profile-image objects from it and from dependencies the
 * component supplies. None of the @Provides methods carries a scope annotation, so each request
 * builds a new instance. Several bindings feed one another: createSyncEngine takes the
 * FileCacheWriter, FileSizer and BufferReader bound here, createLoader takes that
 * CachedFileReader, createViewModel takes that UploadRequest, and bindView exposes the resulting
 * controller as ProfileImageView. Factories such as ActionFactory, InteractorFactory and
 * LocalStoreFactory reach these methods through their get calls.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.data.repository.contact.ContactImageWriter;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.cache.BufferReader;
import com.tallerex.mobile2015.cache.CacheKeyGenerator;
import com.tallerex.mobile2015.cache.CachedFileReader;
import com.tallerex.mobile2015.cache.FileCacheWriter;
import com.tallerex.mobile2015.cache.FileSizer;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.cache.SizePolicy;
import com.tallerex.mobile2015.cache.ViewModelProvider;
import com.tallerex.mobile2015.cache.ViewPresenter;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.UploadRequest;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.platform.ExifOrientationReader;
import com.tallerex.mobile2015.platform.FileStoreAdapter;
import com.tallerex.mobile2015.platform.StatusSnapshotFactory;
import com.tallerex.mobile2015.platform.ThumbnailEncoder;
import com.tallerex.mobile2015.profile.ProfileImageController;
import com.tallerex.mobile2015.profile.ProfileImageView;
import com.tallerex.mobile2015.profile.ProfilePresenter;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;
import com.tallerex.mobile2015.presenter.ModelBinder;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module holding Activity related objects <br>
 */
@Module
public class ActivityModule2 {

    /**
     * Set once in the constructor; getActivity, provideViewBinder and createViewModel all read
     * this field rather than any Activity injected from elsewhere.
     */
    private final Activity activity;


    // constructor
    public ActivityModule2(Activity activity) {
        this.activity = activity;
    }


    // Provider Methods


    public ProfilePresenter newPresenter(
            Activity activity,
            PresenceSyncPresenter proxy,
            EventBus eventBus,
            AttachmentLauncher imageLauncher,
            ProfileImageView imageView,
            ViewPresenter<UserProfileViewModel> profileFetcher) {
        // This method has no @Provides, so Dagger does not bind it; a caller must pass every
        // collaborator, and the Activity argument here need not be the one held in the field.
        return new ProfilePresenter(activity, proxy, eventBus, imageLauncher, imageView, profileFetcher);
    }

    @Provides
    public Activity getActivity() {
        return activity;
    }


    /**
     * Binds BufferReader to a fresh ThumbnailEncoder; ActionFactory returns it and
     * createSyncEngine receives it as its cache argument.
     */
    @Provides
    public BufferReader provideRequestCache() {
        return new ThumbnailEncoder();
    }

    @Provides
    public PresenceStateValidator provideTaskRunner() {
        return new PresenceStateValidator();
    }

    /**
     * FileCacheWriter resolves to a ContactImageWriter and, below, FileSizer to an
     * ExifOrientationReader; both end up as the remote and local arguments of createSyncEngine.
     */
    @Provides
    public FileCacheWriter provideRepository() {
        return new ContactImageWriter();
    }

    @Provides
    public FileSizer provideExecutor() {
        return new ExifOrientationReader();
    }

    @Provides
    public ContactMapper provideLocalStore() {
        return new ContactMapper();
    }

    @Provides
    public AttachmentLauncher provideViewBinder() {
        return new AttachmentLauncher(activity);
    }

    @Provides
    public CacheKeyGenerator provideScheduler() {
        return new CacheKeyGenerator();
    }

    /**
     * ModelBinder is the mapper that createObservable pairs with the ViewModelProvider to build
     * the profile ViewPresenter.
     */
    @Provides
    public ViewModelMapper<UserProfileViewModel, CallPreferences> provideDataSource() {
        return new ModelBinder();
    }

    /**
     * The imageController argument is the StatusSnapshotFactory from createRemoteSource, so the
     * ViewPresenter combines presence and account data with the ModelBinder mapping.
     */
    @Provides
    public ViewPresenter<UserProfileViewModel> createObservable(
            ViewModelProvider imageController,
            ViewModelMapper<UserProfileViewModel, CallPreferences> mapper) {
        return new ViewPresenter<UserProfileViewModel>(imageController, mapper);
    }

    @Provides
    public ProfileImageController createViewModel(
            AttachmentLauncher threadExecutor,
            UploadRequest loader,
            BrandLogoProvider avatarPrefetch,
            AccountSettings accountSettings) {
        // The Activity passed third comes from the field, not from a parameter; the
        // AttachmentLauncher here is the one provideViewBinder builds on that same Activity.
        return new ProfileImageController(threadExecutor, loader, activity, avatarPrefetch, accountSettings);
    }

    @Provides
    public UploadRequest createLoader(SchedulerProvider scheduler, CachedFileReader imageSync, Provider<DataStore> provider, PresenceManager dataManager, FileStoreAdapter helper) {
        return new UploadRequest(scheduler, imageSync, provider, dataManager, helper);
    }

    /**
     * The constructor order is accountSettings, presenceSession, presenceManager, sipService,
     * which differs from the parameter order. Keep this mapping when reordering either list.
     */
    @Provides
    public ViewModelProvider createRemoteSource(PresenceManager presenceManager, AccountSettings accountSettings, PresenceSession presenceSession, SipService sipService) {
        return new StatusSnapshotFactory(accountSettings, presenceSession, presenceManager, sipService);
    }

    @Provides
    public PresenceSyncService createFilter(PresenceManager gateway, Provider<DataStore> provider) {
        return new PresenceSyncService(gateway, provider);
    }

    @Provides
    public PresenceSyncPresenter createInteractor(SchedulerProvider scheduler, PresenceManager repository, PresenceSyncService source, PresenceController handler, PresenceStateValidator sync, ContactMapper localStore) {
        // Returns a raw PresenceSyncPresenter; the handler, sync and localStore arguments come
        // from createHandler, provideTaskRunner and provideLocalStore, and source from
        // createFilter.
        return new PresenceSyncPresenter<>(scheduler, repository, source, handler, sync, localStore);
    }

    @Provides
    public PresenceController createHandler(PresenceSession validator, PresenceManager repository) {
        return new PresenceController(validator, repository);
    }

    @Provides
    public FileStoreAdapter createContextHelper(Context context) {
        return new FileStoreAdapter(context);
    }

    /**
     * Returns its argument unchanged, so any request for ProfileImageView receives a
     * ProfileImageController built by createViewModel; with no scope on either method, that is a
     * new controller each time.
     */
    @Provides
    public ProfileImageView bindView(ProfileImageController controller) {
        return controller;
    }

    @Provides
    public CachedFileReader createSyncEngine(Context context, FileCacheWriter remote, FileSizer local, BufferReader cache, SizePolicy scheduler) {
        // This module binds neither Context nor SizePolicy, so both have to come from elsewhere in
        // the component for this method to be usable.
        return new CachedFileReader(context, remote, local, cache, scheduler);
    }


}
