/*
 * Local contact marked as deleted only by also implementing DeletedContactDto; it adds no fields.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.data.entity.dto.DeletedContactDto;

public class DeletedLocalContactEntity extends LocalContactEntity implements DeletedContactDto {
}
