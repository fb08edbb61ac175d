/*
 * Fetches presence settings entries over REST when the server can serve them. createObservable
 * gets the current REST service and reads the stored service version. ServerVersionCheckFunc maps
 * that version to a yes or no, and on yes RestContactsFunc switches to the data source's
 * updatePresenceStatus. refresh resubscribes through the base class, and onPresenceSynced lets the
 * caller end the subscription.
 */
package com.tallerex.mobile2015.presence;

import java.util.List;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.presence.SettingsEntry;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class RestPresencePresenter extends BaseRequest
{
    /**
     * The lowest version accepted by supportsRestPresence. Only major, minor and revision are
     * compared there; the first constructor argument is not.
     */
    public static final Version minServerVersion = new Version(null, 10,30,15);
    static final Log2 log = Log2.forClass(RestPresencePresenter.class);

    private final PresenceSession presenceStore;
    private final AccountSettings userPreferences;
    final ContactRepository restDataSource;
    private final Provider<DataStore> restServiceProvider;

    public RestPresencePresenter(Provider<DataStore> restServiceProvider,
                                 ContactRepository restDataSource,
                                 AccountSettings userPreferences,
                                 SchedulerProvider scheduler,
                                 PresenceSession presenceStore)
    {
        super(scheduler);
        this.restServiceProvider = restServiceProvider;
        this.restDataSource = restDataSource;
        this.userPreferences = userPreferences;
        this.presenceStore = presenceStore;
    }

    public void refresh()
    {
        super.resubscribe();
    }

    /**
     * A sync has reached its subscriber: the subscription is ended until the next refresh.
     */
    public void onPresenceSynced()
    {
        unsubscribe();
    }

    /**
     * The edition is checked first, then the given server version part by part against
     * minServerVersion. Examples: 10.30.15 and 10.31.0 pass, while 10.30.14 and 9.99.99 fail. 11
     * with a null minor passes, since the major alone decides. A null major fails, and so does a
     * null minor or revision when that part is needed.
     */
    boolean supportsRestPresence(Version minRequired)
    {
        ServerProduct product = this.userPreferences.getEdition();

        if ((product == ServerProduct.SWYXWAREADVANCE) || product == ServerProduct.DEUTSCHLANDLANSWYX)
        {
            // These editions are always supported.
            return true;
        }
        else
        {
            // A null version fails unless the edition already passed.
            if (minRequired == null) return false;

            // The server version must be at least minServerVersion.
            if ((minRequired.getMajor() == null) ||
                    (minRequired.getMajor() < minServerVersion.getMajor()))
            {
                return false;
            }
            else if (minRequired.getMajor().equals(minServerVersion.getMajor()))
            {
                if ((minRequired.getMinor() == null) ||
                        (minRequired.getMinor() < minServerVersion.getMinor()))
                {
                    return false;
                }
                else if (minRequired.getMinor().equals(minServerVersion.getMinor()))
                {
                    // Major and minor are equal here, so the revision decides: 15 or above passes,
                    // and null fails.
                    return (minRequired.getRevision() != null) &&
                            (minRequired.getRevision() >= minServerVersion.getRevision());
                }
            }

            // Reached when the major is higher, or the major is equal and the minor is higher.
            return true;
        }
    }

    @Override
    protected Observable<List<SettingsEntry>> createObservable()
    {
        DataStore restService = this.restServiceProvider.get();
        // When the provider gives no service, the stream fails on subscribe and the service
        // version is never read.
        if (restService == null)
        {
            log.debug("No rest service.");

            // can't do anything here
            return Observable.error(new Throwable("RestService not available."));
        }

        // getServiceVersion is read when the observable is built, not when it is subscribed.
        return Observable.just(this.presenceStore.getServiceVersion()).map(new ServerVersionCheckFunc(this))
                .flatMap(new RestContactsFunc(this));
    }
}
