/*
 * Holds one location record that Jackson reads from or writes to JSON. Each private field carries
 * its JSON key, so the accessors are plain get and set pairs with no conversion. Every field
 * starts as null, and a key missing from the input leaves its field null. Keys not declared here
 * are skipped instead of failing the parse.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationDto
{
  @JsonProperty ("AreaCode")
  private String mAreaCode = null;
  @JsonProperty ("CountryCode")
  private String mCountryCode = null;
  @JsonProperty ("InternationalCallPrefix")
  private String mInternationalCallPrefix = null;
  /**
   * Boxed Integer, so a missing LocationId stays null instead of becoming 0; unboxing it without a
   * check then throws NullPointerException.
   */
  @JsonProperty ("LocationId")
  private Integer mLocationId = null;
  @JsonProperty ("LongDistCallPrefix")
  private String mLongDistCallPrefix = null;
  @JsonProperty ("PublicAccessPrefix")
  private String mPublicAccessPrefix = null;


  public String getAreaCode ()
  {
    return mAreaCode;
  }

  public String getCountryCode ()
  {
    return mCountryCode;
  }

  public String getInternationalCallPrefix ()
  {
    return mInternationalCallPrefix;
  }

  public Integer getLocationId ()
  {
    return mLocationId;
  }

  public String getLongDistCallPrefix ()
  {
    return mLongDistCallPrefix;
  }

  public String getPublicAccessPrefix ()
  {
    return mPublicAccessPrefix;
  }

  public void setAreaCode (String pAreaCode)
  {
    mAreaCode = pAreaCode;
  }

  public void setCountryCode (String pCountryCode)
  {
    mCountryCode = pCountryCode;
  }

  public void setInternationalCallPrefix (String pInternationalCallPrefix)
  {
    mInternationalCallPrefix = pInternationalCallPrefix;
  }

  public void setLocationId (Integer pLocationId)
  {
    mLocationId = pLocationId;
  }

  public void setLongDistCallPrefix (String pLongDistCallPrefix)
  {
    mLongDistCallPrefix = pLongDistCallPrefix;
  }

  public void setPublicAccessPrefix (String pPublicAccessPrefix)
  {
    mPublicAccessPrefix = pPublicAccessPrefix;
  }
}
