package com.tallerex.mobile2015.dialing;

import android.content.Context;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.SoundMedia;
import com.tallerex.mobile2015.repository.ContactRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Ringtone media are shared statics, but each instance keeps its own list built from them.
 */
public class RingtoneManager {

    private static final Log2 log = Log2.forClass(RingtoneManager.class);

    public static final String SOUND1_KEY = "#1";

    public static final String SOUND2_KEY = "#2";

    public static final String SOUND3_KEY = "#3";

    public static final String SOUND4_KEY = "#4";

    /**
     * the system default SoundMedia id
     */
    public static final String SYSTEM_DEFAULT = "#0";

    /**
     * the system default SoundMedia
     */
    private static SoundMedia defaultRingtone;

    /**
     * Sound ringtone1
     */
    private static SoundMedia ringtone1;

    /**
     * Sound ringtone2
     */
    private static SoundMedia ringtone2;

    /**
     * Sound ringtone3
     */
    private static SoundMedia ringtone3;

    /**
     * Sound ringtone4
     */
    private static SoundMedia ringtone4;

    /**
     * List of all ringtones
     */
    private List<SoundMedia> ringtones = new ArrayList<SoundMedia>();

    public RingtoneManager(final Context context) {
        // The statics are built by the first instance only, using that context's strings; later
        // instances reuse them.
        if (defaultRingtone == null) {
            loadRingtones(context);
        }

        // The list holds only the four numbered tones; the default is kept apart and added by
        // getAllRingtones.
        populateRingtoneList();
    }


    private void loadRingtones(final Context context) {
        defaultRingtone = new SoundMedia(SYSTEM_DEFAULT, context.getString(R.string.setting_ringtone_default), R.raw.ringingexternal, SoundMedia.VIBRATE_PATTERN, 2);
        ringtone1 = new SoundMedia(SOUND1_KEY, context.getString(R.string.setting_ringtone_1), R.raw.ringtone1, SoundMedia.VIBRATE_PATTERN, 2);
        ringtone2 = new SoundMedia(SOUND2_KEY, context.getString(R.string.setting_ringtone_2), R.raw.ringtone2, SoundMedia.VIBRATE_PATTERN, 2);
        ringtone3 = new SoundMedia(SOUND3_KEY, context.getString(R.string.setting_ringtone_3), R.raw.ringtone3, SoundMedia.VIBRATE_PATTERN, 2);
        ringtone4 = new SoundMedia(SOUND4_KEY, context.getString(R.string.setting_ringtone_4), R.raw.ringtone4, SoundMedia.VIBRATE_PATTERN, 2);
    }


    private void populateRingtoneList() {
        ringtones.add(ringtone1);
        ringtones.add(ringtone2);
        ringtones.add(ringtone3);
        ringtones.add(ringtone4);
    }

    /**
     * Get a SoundMedia for a incoming call. Use the call info and choose an apropriated
     * SoundMedia for the given call.
     *
     * @param callNumber        number of the caller
     * @param contactRepository repository used to look up the caller's contact
     * @param accountSettings   settings holding the preferred ringtone
     * @return an apropriated SoundMedia
     */
    public SoundMedia getRingtoneForIncomingCall(final String callNumber, final ContactRepository contactRepository, AccountSettings accountSettings) {
        // Falls back to RINGING_INTERNAL when neither the contact nor the settings pick a tone.
        return selectRingtone(callNumber, contactRepository, accountSettings, SoundMedia.RINGING_INTERNAL);
    }


    /**
     * @return default {@link com.tallerex.mobile2015.model.SoundMedia}
     */
    public SoundMedia getDefaultRingtone() {
        return defaultRingtone;
    }


    /**
     * Null gives null, SYSTEM_DEFAULT gives the default tone, and an id not in the list gives
     * null.
     */
    public SoundMedia findRingtoneById(String ringtoneId) {
        if (ringtoneId == null) {
            return null;
        } else if (ringtoneId.equals(SYSTEM_DEFAULT)) {
            return getDefaultRingtone();
        } else {
            for (SoundMedia medium : ringtones) {
                if (ringtoneId.equals(medium.getRingtoneId())) {
                    return medium;
                }
            }
        }
        return null;
    }

    /**
     * Null and SYSTEM_DEFAULT both mean no own choice, so the caller keeps looking.
     */
    private boolean hasCustomRingtone(String ringtoneName) {
        return ringtoneName != null && !ringtoneName.equals(SYSTEM_DEFAULT);
    }

    /**
     * Get a SoundMedia for a external call. Use the call info and choose an apropriated
     * SoundMedia for the given call.
     *
     * @param callNumber        number of the caller
     * @param contactRepository repository used to look up the caller's contact
     * @param accountSettings   settings holding the preferred ringtone
     * @return an apropriated SoundMedia
     */
    public SoundMedia getRingtoneForCall(final String callNumber, final ContactRepository contactRepository, AccountSettings accountSettings) {
        // Falls back to RINGING_EXTERNAL when neither the contact nor the settings pick a tone.
        return selectRingtone(callNumber, contactRepository, accountSettings, SoundMedia.RINGING_EXTERNAL);
    }


    /**
     * The default tone is always first, then the four numbered tones in their fixed order.
     */
    public List<SoundMedia> getAllRingtones() {
        final List<SoundMedia> soundList = new ArrayList<SoundMedia>();

        // first add the default sound option
        soundList.add(getDefaultRingtone());

        // add the rest
        soundList.addAll(ringtones);

        return soundList;
    }


    /**
     * Matches display names, which come from localized strings, so a name saved under another
     * language is not found. Relies on defaultRingtone, which is set once any instance exists.
     */
    public SoundMedia findRingtoneByName(final String ringtoneName) {
        if (ringtoneName == null) {
            return null;
        } else if (ringtoneName.equals(defaultRingtone.getDisplayName())) {
            return getDefaultRingtone();
        } else {
            for (SoundMedia medium : ringtones) {
                if (ringtoneName.equals(medium.getDisplayName())) {
                    return medium;
                }
            }
        }
        return null;
    }


    /**
     * Priority is contact tone, then settings tone, then the given fallback. A null number skips
     * both lookups, even the settings one.
     */
    SoundMedia selectRingtone(final String number, final ContactRepository contactRepository, final AccountSettings accountSettings, final SoundMedia ringingExternal) {
        log.debug("getSoundForIncomingCall() " + number + ".");

        if (number != null) {

            // select by contact assigned SoundMedia
            SoundMedia found = getCustomRingtone2(number, contactRepository);
            if (found != null) {
                return found;
            }

            found = getPreferredRingtone(accountSettings);
            if (found != null) {
                return found;
            }
        }

        log.debug("Select SoundMedia without success, using to app sound.");
        return ringingExternal;
    }


    /**
     * Only ids other than null and SYSTEM_DEFAULT are looked up; an unknown id returns null so the
     * caller falls through.
     */
    SoundMedia getPreferredRingtone(AccountSettings accountSettings) {
        String preferedRingtone = accountSettings.getGlobalRingtone();
        if (hasCustomRingtone(preferedRingtone)) {

            // select by preferenes
            final SoundMedia result = findRingtoneById(preferedRingtone);
            if (result != null) {
                log.debug("Select SoundMedia " + result + " by preferenes.");
                return result;
            }
        }
        return null;
    }


    SoundMedia getCustomRingtone2(final String callerNumber, final ContactRepository contactRepository) {
        log.debug("getCustomRingtone():" + callerNumber);

        // No entry for the number means no contact tone.
        final ContactEntry contactEntry = contactRepository.getRingtone(callerNumber);
        if (contactEntry != null) {
            log.debug("Select SoundMedia found unique contact with number " + callerNumber + ".");
            final SoundMedia custom = getRingtoneForContact(contactEntry);
            if (custom != null) {
                return custom;
            }
        }
        return null;
    }


    SoundMedia getRingtoneForContact(final ContactEntry contact) {
        // A contact with no ringtone id or an unknown one yields null.
        final SoundMedia result = findRingtoneById(contact.getRingtoneId());
        if (result != null) {
            return result;
        }
        return null;
    }


}
