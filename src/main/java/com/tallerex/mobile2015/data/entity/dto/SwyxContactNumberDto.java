/*
 * Holds one number of a contact as read from JSON: the number text and a raw type string under
 * NumberType, which getNumberType turns into a PhoneNumberType. The raw string comes in two
 * vocabularies, numeric codes such as "1" and words such as "InternalNumber". toContactNumberType
 * folds both into one internal code before choosing public, internal, e-mail or undefined.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.tallerex.mobile2015.data.entity.ContactNumberEntity;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SwyxContactNumberDto implements ContactNumberEntity
{
  private static final String TAG = SwyxContactNumberDto.class.getSimpleName();

  /**
   * Works in two steps: the first switch maps the string to a local int code, and the second
   * groups codes into a PhoneNumberType. For example, "PublicNumber" becomes 2 and then
   * PUBLICPHONENUMBER, and "2" becomes 4 and then EMAILADDRESS. A string that matches no constant
   * leaves the code at -1, which falls to UNDEFINED. A null string makes the String switch throw
   * NullPointerException.
   */
  private static PhoneNumberType toContactNumberType(String numberType)
  {
    int EmployeeNumberTypeInternal = -1;
    final int EmployeeNumberTypePublic = 0;
    final int EmployeeNumberTypeInternalAdvanced = 1;
    final int EmployeeNumberTypePublicAdvanced = 2;
    final int EmployeeNumberTypeInternalCPE = 3;
    final int EmployeeNumberEmailAddress = 4;
    final int EmployeeNumberEmailAddressCPE = 5;

    switch(numberType) {
      case EmployeeNumberType.INTERNAL_NUMBER_CPE:
        EmployeeNumberTypeInternal = EmployeeNumberTypeInternalCPE;
        break;
      case EmployeeNumberType.PUBLIC_NUMBER_ADVANCED:
        EmployeeNumberTypeInternal = EmployeeNumberTypePublic;
        break;
      case EmployeeNumberType.INTERNAL_NUMBER_ADVANCED:
        EmployeeNumberTypeInternal = EmployeeNumberTypeInternalAdvanced;
        break;
      case EmployeeNumberType.PUBLIC_NUMBER_CPE:
        EmployeeNumberTypeInternal = EmployeeNumberTypePublicAdvanced;
        break;
      case EmployeeNumberType.EMAIL_ADDRESS_CPE:
        EmployeeNumberTypeInternal = EmployeeNumberEmailAddressCPE;
        break;
      case EmployeeNumberType.EMAIL_ADDRESS_ADVANCED:
        EmployeeNumberTypeInternal = EmployeeNumberEmailAddress;
    }

    switch (EmployeeNumberTypeInternal)
    {
      case EmployeeNumberTypePublic:
      case EmployeeNumberTypePublicAdvanced:
        return PhoneNumberType.PUBLICPHONENUMBER;

      case EmployeeNumberTypeInternalAdvanced:
      case EmployeeNumberTypeInternalCPE:
        return PhoneNumberType.INTERNALSWYXPHONENUMBER;

      case EmployeeNumberEmailAddress:
      case EmployeeNumberEmailAddressCPE:
        return PhoneNumberType.EMAILADDRESS;


      default:
        return PhoneNumberType.UNDEFINED;
    }
  }

  /**
   * The case labels in the first switch need these values to stay compile-time String constants;
   * the private constructor leaves the class as a holder of constants only.
   */
  public final class EmployeeNumberType
  {
    public static final String INTERNAL_NUMBER_ADVANCED = "1";
    public static final String PUBLIC_NUMBER_ADVANCED = "0";
    public static final String INTERNAL_NUMBER_CPE = "InternalNumber";
    public static final String PUBLIC_NUMBER_CPE = "PublicNumber";
    public static final String EMAIL_ADDRESS_CPE = "EMailAddress";
    public static final String EMAIL_ADDRESS_ADVANCED = "2";

    private EmployeeNumberType()
    {
    }
  }

  @JsonProperty ("Number")
  private String number;

  /**
   * Bound only through the NumberType getter and setter, which pass the raw string through
   * unchanged.
   */
  private String numberType;

  @Override
  public String getNumber()
  {
    return number;
  }

  @Override
  public PhoneNumberType getNumberType()
  {
    // Mapped on each call, so changing numberType through the setter changes the result at once.
    return toContactNumberType(this.numberType);
  }

  @JsonGetter(value="NumberType")
  public String getNumberTypeString()
  {
    return numberType;
  }

  public void setNumber(String number)
  {
    this.number = number;
  }

  @JsonSetter(value="NumberType")
  public void setNumberType(final String numberType)
  {
    this.numberType = numberType;
  }

  @Override
  public String toString()
  {
    return "SwyxContactNumberEntity{" +
            "number='" + number + '\'' +
            ", numberType='" + numberType + '\'' +
            '}';
  }
}
