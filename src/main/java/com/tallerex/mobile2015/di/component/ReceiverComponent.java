/*
 * Builds the injector for SystemBroadcastReceiver from a parent ApplicationComponent alone.
 * build() insists that the parent is set, initialize() wraps the parent in a SessionProvider and
 * passes it to the receiver's members injector, and inject() applies that injector.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.receiver.SystemBroadcastReceiver;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class ReceiverComponent implements SystemBroadcastReceiverMembersInjector {
    private MembersInjector<SystemBroadcastReceiver> receiverInjector;
    private Provider<BluetoothAudioManager> sessionProvider;

    public static Builder builder() {
        return new Builder();
    }

    private ReceiverComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(Builder builder) {
        // Must be assigned before the next statement, which captures this field's current value;
        // reversing the two would pass null to the injector.
        this.sessionProvider = new SessionProvider(this, builder);
        this.receiverInjector = com.tallerex.mobile2015.receiver.SystemBroadcastReceiverMembersInjector.create(this.sessionProvider);
    }

    @Override
    public void inject(SystemBroadcastReceiver instance) {
        receiverInjector.injectMembers(instance);
    }

    public static final class Builder {
        ApplicationComponent dependencies;

        private Builder() {
        }

        /**
         * No modules are needed, so the parent is the only precondition. A parent that was never
         * set fails here with IllegalStateException, and a null parent already fails in
         * setDependencies.
         */
        public SystemBroadcastReceiverMembersInjector build() {
            if (this.dependencies == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new ReceiverComponent(this);
        }

        public Builder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
