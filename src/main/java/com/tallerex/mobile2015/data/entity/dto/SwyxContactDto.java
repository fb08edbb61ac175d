/*
 * Turns a contact record from JSON into the ContactDto view. Jackson fills the raw fields,
 * including the number list, the picture metadata and a presence entity under the Presence key.
 * The interface methods then derive values on each call: the contact id from the employee id,
 * first and last name from the single name string, image details from the bitmap, and a
 * PresenceState from the presence code. The contact source is not in the JSON and must be set by
 * the caller after parsing.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
/*
 DTO for CPE and Advanced
  */
public class SwyxContactDto implements ContactDto
{
  private static final Log2 LOGGER = Log2.forClass(SwyxContactDto.class);

  /**
   * Starts numbers as an empty list so getNumbers() is not null when AllEmployeeNumbers is
   * missing. An explicit JSON null or setNumbers(null) still replaces it.
   */
  public SwyxContactDto()
  {
    this.numbers = new ArrayList<>();
  }

  /**
   * Parses the /Date(millis+offset)/ form by taking the text after '(' up to five characters
   * before ')', which drops a five-character zone offset and ignores it. For "/Date(123456+0000)/"
   * the substring is "123456", giving 123456 ms since the epoch. Non-numeric text throws
   * NumberFormatException, which getImageLastModified catches.
   */
  private Date jsonDateToDate(String jsonDateString)
  {
    long jsonDateMillis = Long.valueOf(jsonDateString.substring(jsonDateString.indexOf("(") + 1,
                                                                jsonDateString.indexOf(")") - 5));

    return new Date(jsonDateMillis);
  }

  @JsonProperty ("AllEmployeeNumbers")
  private List<SwyxContactNumberDto> numbers;

  @JsonProperty ("Bitmap")
  private SwyxContactBitmapDto bitmap;

  @JsonProperty ("EmployeeId")
  private Long employeeId;

  @JsonProperty ("Name")
  private String name;

  @JsonProperty ("Number")
  private String number;

  /**
   * Has no field annotation; Jackson reaches it through the Presence getter and setter below.
   */
  private ContactPresenceStateDto presenceState;

  @JsonProperty ("SiteId")
  private Integer siteId;

  /**
   * Never written to or read from JSON; it stays null until setContactSource is called.
   */
  @JsonIgnore
  private ContactSource contactSource;

  public SwyxContactBitmapDto getBitmap()
  {
    return bitmap;
  }

  @Override
  public String getContactId()
  {
    // Returns the employee id as a decimal string, so 42L gives "42", or null when no EmployeeId
    // was parsed.
    return (getEmployeeId() != null) ? getEmployeeId().toString() : null;
  }

  @Override
  public ContactSource getContactSource()
  {
    return contactSource;
  }

  public Long getEmployeeId()
  {
    return employeeId;
  }

  @Override
  public String getFirstname()
  {
    return ContactNameFormatter.getFirstWords(getName());
  }


  @Override
  public String getImageId()
  {
    return getBitmap() != null ? getBitmap().getFileId() : null;
  }

  @Override
  public Date getImageLastModified()
  {
    Date lastModifiedAt = null;
    if ((getBitmap() != null) && (getBitmap().getLastModification() != null))
    {
      String modificationDateString = getBitmap().getLastModification();
      try
      {
        if (modificationDateString.startsWith("/Date("))
        {
          lastModifiedAt = jsonDateToDate(modificationDateString);
        }
        else
        {
          // The 'Z' is matched as a literal and the zone is set to UTC, so a "...T10:00:00Z"
          // string parses as 10:00 UTC whatever the device zone is. A new formatter on each call
          // avoids sharing SimpleDateFormat, which is not thread-safe.
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
          format.setTimeZone(TimeZone.getTimeZone("UTC"));
          lastModifiedAt = format.parse(modificationDateString);
        }
      }
      catch (ParseException | NumberFormatException e)
      {
        // Parse failures are logged, and the method returns null instead of throwing.
        LOGGER.error("fromJSON Exception: ", e);
      }
    }

    return lastModifiedAt;
  }

  @Override
  public String getImageName()
  {
    return getBitmap() != null ? getBitmap().getFileName() : null;
  }

  @Override
  public String getLastname()
  {
    return ContactNameFormatter.getLastWord(getName());
  }

  public String getName()
  {
    return name;
  }


  public String getNumber()
  {
    return number;
  }

  @Override
  public List<SwyxContactNumberDto> getNumbers()
  {
    return numbers;
  }

  @Override
  public PresenceState getPresenceState()
  {
    // A payload without Presence maps to UNKNOWN instead of null.
    return presenceState != null ? PresenceState.fromCode(presenceState.getPresenceStatus()) : PresenceState.UNKNOWN;
  }

  @JsonGetter("Presence")
  public ContactPresenceStateDto getPresenceStateEntity()
  {
    return presenceState;
  }

  public Integer getSiteID()
  {
    return siteId;
  }

  public void setBitmap(SwyxContactBitmapDto bitmap)
  {
    this.bitmap = bitmap;
  }

  public void setContactSource(ContactSource contactSource)
  {
    this.contactSource = contactSource;
  }

  public void setEmployeeId(Long employeeId)
  {
    this.employeeId = employeeId;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setNumber(String number)
  {
    this.number = number;
  }

  public void setNumbers(List<SwyxContactNumberDto> numbers)
  {
    this.numbers = numbers;
  }

  @JsonSetter("Presence")
  public void setPresenceState(ContactPresenceStateDto presenceState)
  {
    this.presenceState = presenceState;
  }

  public void setSiteID(Integer siteId)
  {
    this.siteId = siteId;
  }


  @Override
  public String toString()
  {
    return "SwyxContactEntity{" +
            "numbers=" + numbers +
            ", bitmap=" + bitmap +
            ", employeeId=" + employeeId +
            ", name='" + name + '\'' +
            ", number='" + number + '\'' +
            ", presenceState=" + presenceState +
            ", siteId=" + siteId +
            ", contactSource=" + contactSource +
            '}';
  }

  @Override
  public String getUserMessage()
  {
    // Contacts of this type carry no user message, so this always returns null.
    return null;
  }
}
