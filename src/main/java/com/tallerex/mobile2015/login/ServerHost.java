/*
 * Builds a server entry whose domain starts as "ippbx.cpe" and whose port list starts empty.
 */
package com.tallerex.mobile2015.login;

import java.util.ArrayList;
import java.util.List;

/**
 * holds the basic information about a server to connect to
 */
public class ServerHost
{
    public String address;
    public List<Integer> ports;
    public String domain;
    public String name;

    public ServerHost(final String address)
    {
        this.address = address;
        this.domain = "ippbx.cpe";
        ports = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: a null or empty list adds 16203, so repeated calls accumulate
     * ports, duplicates included.
     */
    public void addPorts(final List<Integer> ports)
    {
        if (ports != null && !ports.isEmpty())
        {
            this.ports.addAll(ports);
        } else
        {
            this.ports.add(16203);
        }
    }

}
