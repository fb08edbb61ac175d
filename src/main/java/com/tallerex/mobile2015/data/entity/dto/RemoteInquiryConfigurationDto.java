/*
 * Binds a remote inquiry settings payload through Jackson: an enabled flag, a PIN string and two
 * flags about the PIN. All fields are boxed and null when missing.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoteInquiryConfigurationDto
{
  @JsonProperty ("Enabled")
  private Boolean mEnabled = null;
  /**
   * The PIN is kept as a String, so leading zeros survive the round trip.
   */
  @JsonProperty ("PIN")
  private String mPIN = null;
  @JsonProperty ("PinSet")
  private Boolean mPinSet = null;
  @JsonProperty ("UsePin")
  private Boolean mUsePin = null;


  public String getPIN ()
  {
    return mPIN;
  }

  public Boolean getPinSet ()
  {
    return mPinSet;
  }

  public Boolean getUsePin ()
  {
    return mUsePin;
  }

  /**
   * Returns the boxed flag, which is null when Enabled was absent.
   */
  public Boolean isEnabled ()
  {
    return mEnabled;
  }

  public void setEnabled (Boolean pEnabled)
  {
    mEnabled = pEnabled;
  }

  public void setPIN (String pPIN)
  {
    mPIN = pPIN;
  }

  public void setPinSet (Boolean pPinSet)
  {
    mPinSet = pPinSet;
  }

  public void setUsePin (Boolean pUsePin)
  {
    mUsePin = pUsePin;
  }
}
