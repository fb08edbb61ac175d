/*
 * Carries one number entry from JSON: an internal number, its owner, a type code and a list of
 * public numbers, each bound to its JSON key by Jackson. Unknown keys are ignored and absent ones
 * leave fields null.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NumbersDto
{
  @JsonProperty ("InternalNumber")
  private String mInternalNumber = null;
  @JsonProperty ("Owner")
  private String mOwner = null;
  /**
   * Null, not an empty list, when the PublicNumbers key is missing, so callers must check before
   * iterating.
   */
  @JsonProperty ("PublicNumbers")
  private List<String> mPublicNumbers = null;
  @JsonProperty ("Type")
  private Integer mType = null;

  public String getInternalNumber ()
  {
    return mInternalNumber;
  }

  public String getOwner ()
  {
    return mOwner;
  }

  public List<String> getPublicNumbers ()
  {
    return mPublicNumbers;
  }

  public Integer getType ()
  {
    return mType;
  }

  public void setInternalNumber (String pInternalNumber)
  {
    mInternalNumber = pInternalNumber;
  }

  public void setOwner (String pOwner)
  {
    mOwner = pOwner;
  }

  public void setPublicNumbers (List<String> pPublicNumbers)
  {
    mPublicNumbers = pPublicNumbers;
  }

  public void setType (Integer pType)
  {
    mType = pType;
  }
}
