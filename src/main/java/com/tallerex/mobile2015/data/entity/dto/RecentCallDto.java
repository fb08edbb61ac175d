/*
 * Represents one entry of a recent-calls list exchanged as JSON, with Jackson binding each private
 * field to its key. It holds the calling, called and connected parties as name and number pairs,
 * the start, end and viewed times as raw strings, an optional file reference with its size, and
 * numeric codes for direction, state, type, user and tenant. Accessors are plain get and set
 * pairs, and no field is parsed or validated here.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecentCallDto
{
  @JsonProperty ("CallId")
  private Integer mCallId = null;
  @JsonProperty ("CalledName")
  private String mCalledName = null;
  @JsonProperty ("CalledNumber")
  private String mCalledNumber = null;
  @JsonProperty ("CallingName")
  private String mCallingName = null;
  @JsonProperty ("CallingNumber")
  private String mCallingNumber = null;
  @JsonProperty ("ConnectedName")
  private String mConnectedName = null;
  @JsonProperty ("ConnectedNumber")
  private String mConnectedNumber = null;
  /**
   * Defaults to -1 rather than null, so getDirection() returns -1 when the Direction key is
   * absent. An explicit JSON null still overwrites it with null.
   */
  @JsonProperty ("Direction")
  private Integer mDirection = -1;
  /**
   * Times stay as the raw strings from the payload and are not parsed in this class.
   */
  @JsonProperty ("EndTime")
  private String mEndTime = null;
  /**
   * Boxed, so a missing FileSize reads as null, not 0.
   */
  @JsonProperty ("FileSize")
  private Integer mFileSize = null;
  @JsonProperty ("FileUri")
  private String mFileUri = null;
  @JsonProperty ("StartTime")
  private String mStartTime = null;
  /**
   * The -1 marks a State key that never arrived; any payload value, including null, replaces it.
   */
  @JsonProperty ("State")
  private Integer mState = -1;
  /**
   * The JSON key is spelled TennantId while the field and accessors use TenantId. The key string
   * must match the payload exactly, or the value stays null.
   */
  @JsonProperty ("TennantId")
  private Integer mTenantId = null;
  @JsonProperty ("Type")
  private Integer mType = null;
  @JsonProperty ("UserId")
  private Integer mUserId = null;
  @JsonProperty ("ViewedAt")
  private String mViewedAt = null;
  @JsonProperty ("ViewedBy")
  private String mViewedBy = null;


  public Integer getCallId ()
  {
    return mCallId;
  }

  public String getCalledName ()
  {
    return mCalledName;
  }

  public String getCalledNumber ()
  {
    return mCalledNumber;
  }

  public String getCallingName ()
  {
    return mCallingName;
  }

  public String getCallingNumber ()
  {
    return mCallingNumber;
  }

  public String getConnectedName ()
  {
    return mConnectedName;
  }

  public String getConnectedNumber ()
  {
    return mConnectedNumber;
  }

  public Integer getDirection ()
  {
    return mDirection;
  }

  public String getEndTime ()
  {
    return mEndTime;
  }

  public Integer getFileSize ()
  {
    return mFileSize;
  }

  public String getFileUri ()
  {
    return mFileUri;
  }

  public String getStartTime ()
  {
    return mStartTime;
  }

  public Integer getState ()
  {
    return mState;
  }

  public Integer getTenantId ()
  {
    return mTenantId;
  }

  public Integer getType ()
  {
    return mType;
  }

  public Integer getUserId ()
  {
    return mUserId;
  }

  public String getViewedAt ()
  {
    return mViewedAt;
  }

  public String getViewedBy ()
  {
    return mViewedBy;
  }

  public void setCallId (Integer pCallId)
  {
    mCallId = pCallId;
  }

  public void setCalledName (String pCalledName)
  {
    mCalledName = pCalledName;
  }

  public void setCalledNumber (String pCalledNumber)
  {
    mCalledNumber = pCalledNumber;
  }

  public void setCallingName (String pCallingName)
  {
    mCallingName = pCallingName;
  }

  public void setCallingNumber (String pCallingNumber)
  {
    mCallingNumber = pCallingNumber;
  }

  public void setConnectedName (String pConnectedName)
  {
    mConnectedName = pConnectedName;
  }

  public void setConnectedNumber (String pConnectedNumber)
  {
    mConnectedNumber = pConnectedNumber;
  }

  /**
   * Accepts null, which replaces the -1 default.
   */
  public void setDirection (Integer pDirection)
  {
    mDirection = pDirection;
  }

  public void setEndTime (String pEndTime)
  {
    mEndTime = pEndTime;
  }

  public void setFileSize (Integer pFileSize)
  {
    mFileSize = pFileSize;
  }

  public void setFileUri (String pFileUri)
  {
    mFileUri = pFileUri;
  }

  public void setStartTime (String pStartTime)
  {
    mStartTime = pStartTime;
  }

  public void setState (Integer pState)
  {
    mState = pState;
  }

  public void setTenantId (Integer pTenantId)
  {
    mTenantId = pTenantId;
  }

  public void setType (Integer pType)
  {
    mType = pType;
  }

  public void setUserId (Integer pUserId)
  {
    mUserId = pUserId;
  }

  public void setViewedAt (String pViewedAt)
  {
    mViewedAt = pViewedAt;
  }

  public void setViewedBy (String pViewedBy)
  {
    mViewedBy = pViewedBy;
  }
}
