/*
 * Supplies a ConditionalAction by handing the RingtonePlayer and AudioModeChecker from its two
 * providers to AppModule.createAudioPolicy. The factory holds only the module and the providers,
 * and calls nothing until get().
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.dialing.AudioModeChecker;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.dialing.RingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallControllerFactory2 implements Factory<ConditionalAction> {
    private final AppModule module;
    private final Provider<RingtonePlayer> callProvider;
    private final Provider<AudioModeChecker> stateProvider;

    public ProvideCallControllerFactory2(AppModule module, Provider<RingtonePlayer> callProvider, Provider<AudioModeChecker> stateProvider) {
        this.module = module;
        this.callProvider = callProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public ConditionalAction get() {
        // Each call asks both providers again and calls createAudioPolicy again, because no result
        // is stored. A null result throws NullPointerException, and if either provider throws, the
        // module method never runs.
        return Preconditions.checkNotNull(module.createAudioPolicy(callProvider.get(), stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConditionalAction> create(AppModule module, Provider<RingtonePlayer> callProvider, Provider<AudioModeChecker> stateProvider) {
        return new ProvideCallControllerFactory2(module, callProvider, stateProvider);
    }
}
