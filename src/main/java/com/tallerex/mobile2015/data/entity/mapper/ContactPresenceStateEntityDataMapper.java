/*
 * Translates between the integer presence codes of the REST side and the PresenceState enum, in
 * both directions. The directions are not symmetric: codes 0 and 3 both read as LOGGEDOFF, but
 * LOGGEDOFF is written back as 3. A round trip that starts from 0 therefore ends at 3.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceStateDto;
import com.tallerex.mobile2015.contacts.model.PresenceState;

public class ContactPresenceStateEntityDataMapper {

  private static final Log2 LOGGER = Log2.forClass(ContactPresenceStateEntityDataMapper.class);

  /**
   * Integer presence codes of the REST side; both switch statements below match against these
   * values.
   */
  private static final int REST_STATE_LOGGED_OFF = 0;
  private static final int REST_STATE_LOGGED_ON = 1;
  private static final int REST_STATE_SERVER_ACTIVE = 2;
  private static final int REST_STATE_NO_STATUS = 3;
  private static final int REST_STATE_AWAY = 4;
  private static final int REST_STATE_DO_NOT_DISTURB = 5;

  /**
   * A null status returns UNKNOWN at once. Any code outside 0 to 5 is logged at debug level and
   * also becomes UNKNOWN; for example 7 yields UNKNOWN, while 2 yields ACTIVE.
   */
  public static PresenceState transform(ContactPresenceStateDto contactEntityPresenceState) {

    PresenceState presenceState;

    int contactPresenceStatus = 0;

    if (contactEntityPresenceState.getPresenceStatus() != null) {
      contactPresenceStatus = contactEntityPresenceState.getPresenceStatus();
    }else{
      return PresenceState.UNKNOWN;
    }

    switch (contactPresenceStatus) {
      case REST_STATE_LOGGED_ON:
        presenceState = PresenceState.AVAILABLE;
        break;

      case REST_STATE_SERVER_ACTIVE:
        presenceState = PresenceState.ACTIVE;
        break;

      case REST_STATE_LOGGED_OFF:
        presenceState = PresenceState.LOGGEDOFF;
        break;

      case REST_STATE_NO_STATUS:
        presenceState = PresenceState.LOGGEDOFF;
        break;

      case REST_STATE_AWAY:
        presenceState = PresenceState.AWAY;
        break;

      case REST_STATE_DO_NOT_DISTURB:
        presenceState = PresenceState.DO_NOT_DISTURB;
        break;

      default:
        LOGGER.debug("Unknown presence state " + contactPresenceStatus);
        presenceState = PresenceState.UNKNOWN;
        break;
    }

    return presenceState;

  }

  /**
   * Returns null for UNKNOWN and for any other value without a case, so callers must handle a null
   * Integer. A null argument throws NullPointerException, because switching on a null enum does.
   */
  public static Integer transform(PresenceState presenceState) {

    Integer contactPresenceStatus = null;

    switch (presenceState) {

      case AVAILABLE:
        contactPresenceStatus = REST_STATE_LOGGED_ON;
        break;
      case ACTIVE:
        contactPresenceStatus = REST_STATE_SERVER_ACTIVE;
        break;
      case LOGGEDOFF:
        contactPresenceStatus = REST_STATE_NO_STATUS;
        break;
      case AWAY:
        contactPresenceStatus = REST_STATE_AWAY;
        break;
      case DO_NOT_DISTURB:
        contactPresenceStatus = REST_STATE_DO_NOT_DISTURB;
      default:
        break;
    }

    return contactPresenceStatus;

  }
}
