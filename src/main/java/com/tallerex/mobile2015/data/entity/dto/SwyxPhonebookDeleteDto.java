/*
 * Tags a phonebook DTO as deleted through DeletedContactDto, adding no fields or behaviour.
 */
package com.tallerex.mobile2015.data.entity.dto;

public class SwyxPhonebookDeleteDto extends SwyxPhonebookDto implements DeletedContactDto
{
}
