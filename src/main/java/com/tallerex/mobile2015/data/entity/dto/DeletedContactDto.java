/*
 * Adds no members to ContactDto, so any code written against ContactDto also accepts a deleted
 * contact, and only the type tells the two apart.
 */
package com.tallerex.mobile2015.data.entity.dto;

public interface DeletedContactDto extends ContactDto {
}
