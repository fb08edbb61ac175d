/*
 * Downloads the server forwarding configuration and merges it into AccountSettings.
 * createObservable fetches the config and maps it through ForwardingSyncMapper to
 * mergeServerConfig, which applies welcome timing to the busy settings, closed timing to the
 * no-reply settings and holiday timing to the all-calls settings. Each merge decodes the TimeRange
 * start hour (0 off, 1 on to a named target, 2 on to voicemail). Where the values differ, the
 * merge overwrites settings and marks them SETBYSERVER; otherwise it advances the sync state, for
 * instance confirming a SENDTOSERVER value. The emitted Boolean tells whether settings changed.
 */
package com.tallerex.mobile2015.e.e.forwarding;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.model2.TimeRange;
import com.tallerex.mobile2015.repository.DataStore;

import java.util.HashMap;

import rx.Observable;

public class SyncForwardingUseCase extends BaseRequest {

    private static final Log2 logger = Log2.forClass(SyncForwardingUseCase.class);

    private final Provider<DataStore> dataStoreProvider;
    final AccountSettings settings;
    private int noAnswerCount = 0;
    private int busyCount = 0;
    private int unconditionalCount = 0;

    public SyncForwardingUseCase(Provider<DataStore> dataStoreProvider, AccountSettings settings, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.dataStoreProvider = dataStoreProvider;
        this.settings = settings;
    }

    /**
     * Null and any value other than 0, 1 or 2 log a warning and count as not voicemail; only 2
     * returns true.
     */
    private static boolean isVoicemailState(Integer state) {
        boolean isVoicemail;

        if (state == null) {
            logger.warn("Unexpected state " + state);
            return false;
        }

        switch (state) {
            case 0:                                 // fall through
            case 1:
                isVoicemail = false;
                break;
            case 2:
                isVoicemail = true;
                break;
            default:
                logger.warn("Unexpected state " + state);
                isVoicemail = false;
                break;
        }
        return isVoicemail;

    }

    /**
     * Merges holiday timing into the all-calls settings. Example: start hour 2 gives active with
     * target [voicemail]. If settings hold enabled with a named target, the names differ, so
     * settings take the server values, become SETBYSERVER, and true is returned.
     */
    private boolean mergeForwardState(AccountSettings settings, TimeRange timeRange) {
        boolean changed = false;
        boolean isActive = isActiveState(timeRange.getStartHour());
        String name = isVoicemailState(timeRange.getStartHour()) ? "[voicemail]" : timeRange.getName();
        if ((isActive != settings.isForwardAllCallsEnabled())
                || !name.equalsIgnoreCase(settings.getForwardAllCallsTarget())) {
            changed = true;
            settings.setForwardAllCallsSyncState(SyncState.SETBYSERVER);
            settings.setForwardAllCallsEnabled(isActive);
            settings.setForwardAllCallsTarget(name);
            return changed;
        }
        // Values match at this point. In this merge SETBYSERVER also reports a change, so a
        // repeated identical sync still returns true; SETBYCLIENT leaves the state as is and
        // returns false.
        switch (settings.getForwardAllCallsSyncState()) {
            case UNKNOWN:
                unconditionalCount = 0;
                changed = true;
                settings.setForwardAllCallsSyncState(SyncState.SETBYSERVER);
                break;
            case SETBYSERVER:
                changed = true;
                settings.setForwardAllCallsSyncState(SyncState.SETBYSERVER);
                break;
            case SETBYCLIENT:
                break;
            case SENDTOSERVER:
                logger.debug("Server sends same forward state so client state " + timeRange + " is confirmed.");
                unconditionalCount = 0;
                changed = true;
                settings.setForwardAllCallsSyncState(SyncState.CONFIMEDBYSERVER);
                break;
            // CONFIMEDBYSERVER is written back unchanged and reported as a change; the other two
            // merges have no case for it.
            case CONFIMEDBYSERVER:
                unconditionalCount = 0;
                changed = true;
                settings.setForwardAllCallsSyncState(SyncState.CONFIMEDBYSERVER);
                break;
        }
        return changed;
    }

    @Override
    public Observable createObservable(HashMap<String, Object> requestParams) {
        logger.debug("syncForwarding()");

        final DataStore dataStore = this.dataStoreProvider.get();

        if (dataStore != null) {
            // Merging is synchronous, so map is enough and the resulting Boolean is emitted
            // directly.
            return dataStore.getForwardingConfiguration()
                    .map(new ForwardingSyncMapper(this));
        }

        logger.debug("RestService not available.");
        return Observable.error(new Throwable("RestService not available."));
    }

    /**
     * Merges closed timing into the no-reply settings; besides the active flag and target, it
     * compares the end hour with the stored after-seconds value.
     */
    private boolean mergeBusyState(AccountSettings settings, TimeRange timeRange) {
        boolean changed = false;
        boolean isActive = isActiveState(timeRange.getStartHour());
        String name = isVoicemailState(timeRange.getStartHour()) ? "[voicemail]" : timeRange.getName();
        // A missing end hour falls back to the stored value, so it never causes a mismatch on its
        // own. A server end hour of 30 against a stored 60 differs, so 30 is stored.
        long nextSyncTime = timeRange.getEndHour() != null ? timeRange.getEndHour() : settings.getForwardNoReplyAfterSeconds();
        if ((isActive != settings.isForwardNoReplyEnabled())
                || !name.equalsIgnoreCase(settings.getForwardNoReplyTarget())
                || nextSyncTime != settings.getForwardNoReplyAfterSeconds()) {
            changed = true;
            settings.setForwardNoReplySyncState(SyncState.SETBYSERVER);
            settings.setForwardNoReplyEnabled(isActive);
            settings.setForwardNoReplyTarget(name);
            settings.setForwardNoReplyAfterSeconds(nextSyncTime);
            return changed;
        }
        // With no CONFIMEDBYSERVER case, a confirmed value stays confirmed and the merge returns
        // false; SETBYSERVER also returns false here.
        switch (settings.getForwardNoReplySyncState()) {
            case UNKNOWN:
                busyCount = 0;
                changed = true;
                settings.setForwardNoReplySyncState(SyncState.SETBYSERVER);
                break;
            case SETBYSERVER:
                break;
            case SETBYCLIENT:
                break;
            case SENDTOSERVER:
                logger.debug("Server sends same forward state so client state " + timeRange + " is confirmed.");
                busyCount = 0;
                changed = true;
                settings.setForwardNoReplySyncState(SyncState.CONFIMEDBYSERVER);
                break;
        }
        return changed;
    }

    /**
     * Returns true if any of the three merges changed settings. A null config returns false
     * without touching settings, and a null timing is skipped.
     */
    public boolean mergeServerConfig(AccountSettings settings, GreetingConfig config) {
        if (config == null) {
            return false;
        }
        // non-short-circuit OR so that every state gets merged
        boolean changed = false | (config.getWelcomeTiming() != null && mergeUnconditionalState(settings, config.getWelcomeTiming()))
                | (config.getClosedTiming() != null && mergeBusyState(settings, config.getClosedTiming()));
        // The holiday merge appears first in this expression, but because | does not
        // short-circuit, the welcome and closed merges have already run on the previous line.
        return (config.getHolidayTiming() != null && mergeForwardState(settings, config.getHolidayTiming())) | changed;
    }

    /**
     * Start hour 1 or 2 is active and 0 is inactive; null and other values log a warning and
     * return false, so they read as disabled.
     */
    private static boolean isActiveState(Integer state) {
        boolean isActive;

        if (state == null) {
            logger.warn("Unexpected state " + state);
            return false;
        }

        switch (state) {
            case 0:
                isActive = false;
                break;
            case 1:                               // fall through
            case 2:
                isActive = true;
                break;
            default:
                isActive = false;
                logger.warn("Unexpected state " + state);
                break;
        }
        return isActive;
    }

    /**
     * Merges welcome timing into the busy settings, comparing the active flag and target but not
     * the end hour, with the same state transitions as mergeBusyState.
     */
    private boolean mergeUnconditionalState(AccountSettings settings, TimeRange timeRange) {
        boolean changed = false;
        boolean isActive = isActiveState(timeRange.getStartHour());
        String name = isVoicemailState(timeRange.getStartHour()) ? "[voicemail]" : timeRange.getName();
        if ((isActive != settings.isForwardBusyEnabled())
                || !name.equalsIgnoreCase(settings.getForwardBusyTarget())) {
            changed = true;
            settings.setForwardBusySyncState(SyncState.SETBYSERVER);
            settings.setForwardBusyEnabled(isActive);
            settings.setForwardBusyTarget(name);
            return changed;
        }
        switch (settings.getForwardBusySyncState()) {
            case UNKNOWN:
                noAnswerCount = 0;
                changed = true;
                settings.setForwardBusySyncState(SyncState.SETBYSERVER);
                break;
            case SETBYSERVER:
                break;
            case SETBYCLIENT:
                break;
            case SENDTOSERVER:
                logger.debug("Server sends same forward state so client state " + timeRange + " is confirmed.");
                noAnswerCount = 0;
                changed = true;
                settings.setForwardBusySyncState(SyncState.CONFIMEDBYSERVER);
                break;
        }
        return changed;
    }
}
