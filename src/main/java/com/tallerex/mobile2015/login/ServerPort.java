/*
 * Mutable host and port pair with public fields, both null until assigned.
 */
package com.tallerex.mobile2015.login;

public class ServerPort
{
    public String host;
    public Integer port;
}
