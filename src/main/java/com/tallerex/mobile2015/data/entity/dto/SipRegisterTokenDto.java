/*
 * Carries a SIP register token from JSON: a register identifier string and a preshared key
 * delivered as a list of integers. Jackson binds both, and they are null until set.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SipRegisterTokenDto
{
  private static final String TAG = SipRegisterTokenDto.class.getSimpleName();

  /**
   * The key is held as received, one Integer per list element, with no conversion here.
   */
  @JsonProperty("PresharedKey")
  private List<Integer> PresharedKey = null;

  @JsonProperty("SipRegisterId")
  private String SipRegisterId = null;

  public List<Integer> getPresharedKey()
  {
    return PresharedKey;
  }


  public String getSipRegisterId()
  {
    return SipRegisterId;
  }

  public void setPresharedKey(List<Integer> presharedKey)
  {
    PresharedKey = presharedKey;
  }


  public void setSipRegisterId(String sipRegisterId)
  {
    SipRegisterId = sipRegisterId;
  }

}
