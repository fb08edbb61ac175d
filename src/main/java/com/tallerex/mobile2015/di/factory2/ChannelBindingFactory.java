/*
 * Provides ResponseProvider by taking one from its provider, passing it to the module's
 * bindRecorder, and returning that same object.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.platform.network.ResponseProvider;

public final class ChannelBindingFactory implements dagger.internal.Factory<ResponseProvider> {
    private final AppModule module;
    /**
     * Supplies the ResponseProvider that serves as both the input to bindRecorder and the value
     * returned.
     */
    private final javax.inject.Provider<ResponseProvider> timeSourceProvider;

    public ChannelBindingFactory(AppModule appModule, javax.inject.Provider<ResponseProvider> provider) {
        this.module = appModule;
        this.timeSourceProvider = provider;
    }

    public static dagger.internal.Factory<ResponseProvider> create(AppModule appModule, javax.inject.Provider<ResponseProvider> provider) {
        return new ChannelBindingFactory(appModule, provider);
    }

    @Override
    public ResponseProvider get() {
        AppModule appModule = this.module;
        ResponseProvider timeSource = this.timeSourceProvider.get();
        // bindRecorder is called for its effect only. Its result is dropped, and the ResponseProvider
        // fetched above is returned.
        appModule.bindRecorder(timeSource);
        // Checked only after bindRecorder has run, so a null from the provider reaches the module
        // before the NullPointerException is thrown.
        dagger.internal.Preconditions.checkNotNull(timeSource, "Cannot return null from a non-@Nullable @Provides method");
        return timeSource;
    }
}
