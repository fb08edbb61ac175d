/*
 * Maps a presence configuration payload between JSON and Java through Jackson field bindings. It
 * holds away and appointment texts, their expiry values as unparsed strings, the do-not-disturb
 * and away flags and a login device type code. Every field is a boxed type that starts at null, so
 * a missing key can be told apart from false or 0.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PresenceConfigurationDto
{
  @JsonProperty ("AppointmentExpiration")
  private String mAppointmentExpiration = null;
  @JsonProperty ("AppointmentText")
  private String mAppointmentText = null;
  @JsonProperty ("AwayText")
  private String mAwayText = null;
  /**
   * Boolean wrapper: a caller that unboxes isDoNotDisturb() into a boolean gets a
   * NullPointerException when the key was absent.
   */
  @JsonProperty ("DoNotDisturb")
  private Boolean mDoNotDisturb = null;
  @JsonProperty ("Expiration")
  private String mExpiration = null;
  @JsonProperty ("IsAway")
  private Boolean mIsAway = null;
  @JsonProperty ("LoginDeviceType")
  private Integer mLoginDeviceType = null;


  public String getAppointmentExpiration ()
  {
    return mAppointmentExpiration;
  }

  public String getAppointmentText ()
  {
    return mAppointmentText;
  }

  public String getAwayText ()
  {
    return mAwayText;
  }

  public String getExpiration ()
  {
    return mExpiration;
  }

  public Integer getLoginDeviceType ()
  {
    return mLoginDeviceType;
  }

  public Boolean isDoNotDisturb ()
  {
    return mDoNotDisturb;
  }

  /**
   * Returns null rather than false when IsAway was absent; unboxing it then throws.
   */
  public Boolean isIsAway ()
  {
    return mIsAway;
  }

  public void setAppointmentExpiration (String pAppointmentExpiration)
  {
    mAppointmentExpiration = pAppointmentExpiration;
  }

  public void setAppointmentText (String pAppointmentText)
  {
    mAppointmentText = pAppointmentText;
  }

  public void setAwayText (String pAwayText)
  {
    mAwayText = pAwayText;
  }

  public void setDoNotDisturb (Boolean pDoNotDisturb)
  {
    mDoNotDisturb = pDoNotDisturb;
  }

  public void setExpiration (String pExpiration)
  {
    mExpiration = pExpiration;
  }

  public void setIsAway (Boolean pIsAway)
  {
    mIsAway = pIsAway;
  }

  public void setLoginDeviceType (Integer pLoginDeviceType)
  {
    mLoginDeviceType = pLoginDeviceType;
  }
}
