package com.tallerex.mobile2015.exceptions.login;

import com.tallerex.mobile2015.exceptions.SwyxException;

/**
 * Thrown when the tenant information carries no tenant id.
 */
public class MissingTenantIdException extends SwyxException {
}
