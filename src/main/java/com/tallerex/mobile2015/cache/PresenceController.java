package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.exceptions.ServerException;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;

public class PresenceController {
    private static final Log2 log = Log2.forClass(PresenceController.class);

    private final PresenceSession presenceModel;
    private final PresenceManager validator;

    public PresenceController(PresenceSession presenceModel, PresenceManager validator) {
        this.presenceModel = presenceModel;
        this.validator = validator;
    }

    /**
     * Only null is rejected; any non-null contact passes.
     */
    public void ensureAccount(Contact account) throws ServerException {
        if (account == null) throw new ServerException();
    }

    public void updatePresenceLocally(PresenceState selectedPresenceState) {
        log.debug("updatePresenceLocally: " + selectedPresenceState);

        // A null state throws NullPointerException at the switch, before the manager is updated.
        switch (selectedPresenceState) {
            // Manual offline changes no local presence state; it only sets manual offline mode
            // when the session is not already in it.
            case MANUAL_OFFLINE:
                if (!presenceModel.isManualOfflineMode()) {
                    presenceModel.setManualOfflineMode(true);
                }
                break;
            // LOGGEDOFF leaves the session untouched but still reaches the manager below.
            case LOGGEDOFF:
                break;
            default:
                // Other states are stored locally only while in manual offline mode or with
                // connection retries stopped, and they clear manual offline mode.
                if (presenceModel.isManualOfflineMode() || presenceModel.isStopRetryConnection()) {
                    presenceModel.setPresenceState(selectedPresenceState);
                    presenceModel.setManualOfflineMode(false);
                }
        }
        // The manager always receives the selected state, whatever happened locally.
        validator.setPresenceState(selectedPresenceState);
    }

    /**
     * Does nothing unless connection retries are stopped; when it acts it also clears that flag.
     */
    public void tryToReconnect(PresenceState p_presence) {
        log.debug("tryToReconnect: " + p_presence);
        if (presenceModel.isStopRetryConnection()) {
            presenceModel.setPresenceState(p_presence);
            presenceModel.setStopRetryConnection(false);
        }
    }
}
