/*
 * Holds one mutable integer error code, the payload passed to ErrorView.showErrorInfo.
 */
package com.tallerex.mobile2015.model;

public class ErrorInfo {

    public int code;
}
