/*
 * Builds the forwarding configuration to upload by merging the server's current GreetingConfig
 * with local AccountSettings, then returns the store's put observable. There are three forwarding
 * kinds: busy settings map to welcome timing, no-reply settings to closed timing, and all-calls
 * settings to holiday timing. For each kind the local value wins only when its sync state is
 * SETBYCLIENT or SENDTOSERVER; otherwise the server's timing is copied unchanged. Local values are
 * encoded in a TimeRange whose start hour is 0 for disabled, 2 for voicemail and 1 for a named
 * target, the same codes SyncForwardingUseCase reads back. Welcome file, recording flag, max
 * length and greeting files come from the server copy.
 */
package com.tallerex.mobile2015.e.e.forwarding;

import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.model2.TimeRange;
import com.tallerex.mobile2015.repository.DataStore;

import rx.Observable;
import rx.functions.Func1;

class ForwardingConfigMapper implements Func1<GreetingConfig, Observable<Boolean>> {
    final SaveForwardingToServerUseCase useCase;
    /**
     * A fresh GreetingConfig supplied by the use case; this mapper fills it and sends it, so any
     * field not set here stays as GreetingConfig's constructor leaves it.
     */
    final GreetingConfig config;

    final DataStore dataStore;

    ForwardingConfigMapper(SaveForwardingToServerUseCase useCase, GreetingConfig config, DataStore dataStore) {
        this.useCase = useCase;
        this.config = config;
        this.dataStore = dataStore;
    }

    @Override
    public Observable<Boolean> call(GreetingConfig fetchedConfig) {
        int timeRangeEndHour;
        // A missing server config becomes an error emission instead of an upload of a partly built
        // config.
        if (fetchedConfig == null) {
            return Observable.error(new Throwable("getForwardingConfiguration failed."));
        }
        this.config.setWelcomeFile(fetchedConfig.getWelcomeFile());

        if ((useCase.settings.getForwardBusySyncState() == SyncState.SETBYCLIENT) || (useCase.settings.getForwardBusySyncState() == SyncState.SENDTOSERVER)) {
            // The server's welcome end hour is kept within 5..180: 200 becomes 180, 2 becomes 5,
            // and a missing timing or end hour gives 60.
            if (fetchedConfig.getWelcomeTiming() != null && fetchedConfig.getWelcomeTiming().getEndHour() != null) {
                timeRangeEndHour = fetchedConfig.getWelcomeTiming().getEndHour();
                if (timeRangeEndHour > 180) {
                    timeRangeEndHour = 180;
                }
                if (timeRangeEndHour < 5) {
                    timeRangeEndHour = 5;
                }
            } else {
                timeRangeEndHour = 60;
            }
            // A disabled busy forward still carries the clamped end hour, while the disabled
            // closed and holiday branches below send 0.
            if (!useCase.settings.isForwardBusyEnabled()) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(0);
                timeRange.setEndHour(timeRangeEndHour);
                this.config.setWelcomeTiming(timeRange);
            } else if ("[voicemail]".equals(useCase.settings.getForwardBusyTarget())) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(2);
                timeRange.setEndHour(timeRangeEndHour);
                this.config.setWelcomeTiming(timeRange);
            } else {
                TimeRange timeRange = new TimeRange();
                timeRange.setName(useCase.settings.getForwardBusyTarget());
                timeRange.setStartHour(1);
                timeRange.setEndHour(timeRangeEndHour);
                this.config.setWelcomeTiming(timeRange);
            }
        } else {
            // The server value is reused as is, including null, when the local state was not set
            // on the client.
            this.config.setWelcomeTiming(fetchedConfig.getWelcomeTiming());
        }

        this.config.setRecordingEnabled(fetchedConfig.getRecordingEnabled());
        // A missing max length defaults to 120 and is then kept within 3..600: 1 becomes 3 and 900
        // becomes 600.
        int maxLength = fetchedConfig.getMaxLength() == null ? 120 : fetchedConfig.getMaxLength();
        if (maxLength < 3) {
            maxLength = 3;
        }
        if (maxLength > 600) {
            maxLength = 600;
        }
        this.config.setMaxLength(maxLength);

        if ((useCase.settings.getForwardNoReplySyncState() == SyncState.SETBYCLIENT) || (useCase.settings.getForwardNoReplySyncState() == SyncState.SENDTOSERVER)) {
            // The closed timeout comes from local settings, not the server. The long is truncated
            // to int before clamping. A clamped value is also stored back through setForwardNoReplyAfterSeconds,
            // so 300 becomes 180 in both places.
            int timeout = (int) useCase.settings.getForwardNoReplyAfterSeconds();
            if (timeout > 180) {
                timeout = 180;
                useCase.settings.setForwardNoReplyAfterSeconds(180);
            }
            if (timeout < 5) {
                timeout = 5;
                useCase.settings.setForwardNoReplyAfterSeconds(5);
            }
            // A disabled no-reply forward sends end hour 0, even though the timeout above has
            // already been clamped and possibly written back to settings.
            if (!useCase.settings.isForwardNoReplyEnabled()) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(0);
                timeRange.setEndHour(0);
                this.config.setClosedTiming(timeRange);
            } else if ("[voicemail]".equals(useCase.settings.getForwardNoReplyTarget())) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(2);
                timeRange.setEndHour(timeout);
                this.config.setClosedTiming(timeRange);
            } else {
                TimeRange timeRange = new TimeRange();
                timeRange.setName(useCase.settings.getForwardNoReplyTarget());
                timeRange.setStartHour(1);
                timeRange.setEndHour(timeout);
                this.config.setClosedTiming(timeRange);
            }
        } else {
            this.config.setClosedTiming(fetchedConfig.getClosedTiming());
        }

        this.config.setGreetingFiles(fetchedConfig.getGreetingFiles());
        if ((useCase.settings.getForwardAllCallsSyncState() == SyncState.SETBYCLIENT) || (useCase.settings.getForwardAllCallsSyncState() == SyncState.SENDTOSERVER)) {
            // The holiday end hour comes from the server timing, not from settings, with the same
            // 5..180 clamp and default of 60 as the welcome branch.
            if (fetchedConfig.getHolidayTiming() != null && fetchedConfig.getHolidayTiming().getEndHour() != null) {
                timeRangeEndHour = fetchedConfig.getHolidayTiming().getEndHour();
                if (timeRangeEndHour > 180) {
                    timeRangeEndHour = 180;
                }
                if (timeRangeEndHour < 5) {
                    timeRangeEndHour = 5;
                }
            } else {
                timeRangeEndHour = 60;
            }
            if (!useCase.settings.isForwardAllCallsEnabled()) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(0);
                timeRange.setEndHour(0);
                this.config.setHolidayTiming(timeRange);
            } else if ("[voicemail]".equals(useCase.settings.getForwardAllCallsTarget())) {
                TimeRange timeRange = new TimeRange();
                timeRange.setName("");
                timeRange.setStartHour(2);
                timeRange.setEndHour(timeRangeEndHour);
                this.config.setHolidayTiming(timeRange);
            } else {
                TimeRange timeRange = new TimeRange();
                timeRange.setName(useCase.settings.getForwardAllCallsTarget());
                timeRange.setStartHour(1);
                timeRange.setEndHour(timeRangeEndHour);
                this.config.setHolidayTiming(timeRange);
            }
        } else {
            this.config.setHolidayTiming(fetchedConfig.getHolidayTiming());
        }

        SaveForwardingToServerUseCase.logger.debug("Sending forward configuration.");
        // The result is the Boolean observable returned by the store's put; flatMap in the use
        // case makes it the request's output.
        return dataStore.putForwardingConfiguration(this.config);
    }
}
