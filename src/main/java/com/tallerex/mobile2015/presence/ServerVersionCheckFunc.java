/*
 * First step of the REST presence stream. It turns the stored server version into a Boolean with
 * the owner's supportsRestPresence. When the check fails, it logs that version and the required
 * minimum. RestContactsFunc then picks the request or an error.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.model2.Version;

import rx.functions.Func1;

class ServerVersionCheckFunc implements Func1<Version,Boolean>
{
    final RestPresencePresenter owner;

    ServerVersionCheckFunc(RestPresencePresenter o)
    {
        this.owner = o;
    }

    @Override
    public Boolean call(Version version)
    {
        if (!this.owner.supportsRestPresence(version))
        {
            RestPresencePresenter.log.debug("Server Version " + version + " does not support rest request presence state " +
                    "(minimum " + RestPresencePresenter.minServerVersion.toString() + ").");
            return false;
        }
        return true;
    }
}
