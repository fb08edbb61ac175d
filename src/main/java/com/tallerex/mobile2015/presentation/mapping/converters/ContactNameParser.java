/*
 * Turns a directory address into a ServerPort: the host is the text before the first colon, and
 * the port is the number after it when a colon is present.
 */
package com.tallerex.mobile2015.presentation.mapping.converters;

import com.tallerex.mobile2015.login.ServerPort;

public class ContactNameParser {

    private Integer parseNumber(String canonicalDirectoryUrl, Integer port) {
        String[] strings = canonicalDirectoryUrl.split(":");
        // Example: "dir:389" yields 389, while "dir" yields the given port, which may be null.
        // Only strings[1] is read, so "h:12:34" yields 12, and non-numeric port text throws
        // NumberFormatException.
        return canonicalDirectoryUrl.contains(":") ? Integer.valueOf(Integer.parseInt(strings[1])) : port;
    }

    // Splits "host[:port]"; the given port is used when none is present
    public ServerPort parse(String canonicalDirectoryUrl, Integer port) {
        ServerPort directoryServer = new ServerPort();
        directoryServer.host = parseName(canonicalDirectoryUrl);
        directoryServer.port = parseNumber(canonicalDirectoryUrl, port);
        return directoryServer;
    }

    private String parseName(String canonicalDirectoryUrl) {
        // Example: "dir:389" yields "dir", and an address without a colon is returned whole; a
        // null address throws NullPointerException at contains.
        return canonicalDirectoryUrl.contains(":") ? canonicalDirectoryUrl.substring(0, canonicalDirectoryUrl.indexOf(':')) : canonicalDirectoryUrl;
    }
}
