/*
 * Receives the error body of a failed HTTP response through Jackson; the fields are public and
 * read directly, with no accessors.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseErrorDto
{
  @JsonProperty ("ErrorDetails")
  public String errorDetails;

  @JsonProperty ("ErrorInfo")
  public String errorInfo;

  @JsonProperty ("HttpStatusReasonPhrase")
  public String httpStatusReasonPhrase;

  /**
   * HttpStatusCode lands in the field named code.
   */
  @JsonProperty ("HttpStatusCode")
  public Integer code;

  @JsonProperty ("SecurityErrorCode")
  public String securityErrorCode;
}
