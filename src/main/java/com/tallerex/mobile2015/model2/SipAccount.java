/*
 * Serializable SIP account record holding an id, registrar, realm, user name, passcode and SIP
 * proxy. Each field is a plain string with a getter and a setter, and toString masks the passcode.
 */
package com.tallerex.mobile2015.model2;

import java.io.Serializable;

public class SipAccount implements Serializable {
    private String id = null;
    private String registrar = null;
    private String realm = null;
    private String name = null;
    /**
     * Held as plain text in memory and, not being transient, written out when the object is
     * serialized; only toString hides it.
     */
    private String passcode = null;
    private String sipProxy = null;

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealm() {
        return realm;
    }

    public String getRegistrar() {
        return registrar;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public void setSipProxy(String sipProxy) {
        this.sipProxy = sipProxy;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line; the passcode is never printed, and four
        // asterisks take its place even when it is null.
        return "{\n\tid:" + id +
                ", \n\tregistrar:" + registrar +
                ", \n\trealm:" + realm +
                ", \n\tname:" + name +
                ", \n\tsipproxy:" + sipProxy +
                "\n\tpasscode:****}";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getSipProxy() {
        return sipProxy;
    }
}
