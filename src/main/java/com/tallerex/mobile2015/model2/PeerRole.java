/*
 * Two roles a peer can take: server or client.
 */
package com.tallerex.mobile2015.model2;

public enum PeerRole {
    SERVER,

    CLIENT
}
