/*
 * Describes a contact's picture file as given in JSON: its file id and name, whether it is
 * compressed, and its last modification time as a raw string. The contact DTO reads the id, name
 * and time from it.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SwyxContactBitmapDto
{
  @JsonProperty ("Compressed")
  private Boolean compressed;

  @JsonProperty ("FileId")
  private String fileId;

  @JsonProperty ("FileName")
  private String fileName;

  /**
   * Kept unparsed; the contact DTO's getImageLastModified accepts both the /Date(...)/ form and
   * the yyyy-MM-dd'T'HH:mm:ss'Z' form.
   */
  @JsonProperty ("LastModificationTimeUTC")
  private String lastModification;

  public Boolean getCompressed()
  {
    return compressed;
  }


  public String getFileId()
  {
    return fileId;
  }


  public String getFileName()
  {
    return fileName;
  }


  public String getLastModification()
  {
    return lastModification;
  }


  public void setCompressed(Boolean compressed)
  {
    this.compressed = compressed;
  }


  public void setFileId(String fileId)
  {
    this.fileId = fileId;
  }


  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }


  public void setLastModification(String lastModification)
  {
    this.lastModification = lastModification;
  }
}
