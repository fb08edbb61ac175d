/*
 * Runs the advance login. doAdvanceLogin chooses its first attempt from the server type and from
 * whether the active network is Wi-Fi. One attempt is a local login on the internal master at port
 * 9100. The other is a cloud login on the same address at port 443. Each attempt builds an
 * Observable of RegistrationStatus and hands every result or error to a small handler object that
 * holds this manager. Those handlers call back into this manager's log, advanceRouter and login
 * methods. A Swyxware 100 attempt that hits a connection error, or that ends non-OK under
 * AUTOMATICALLY, continues with the standard login.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.exceptions.WrappedException;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.NetworkException;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.login.ServerPort;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.presentation.mapping.converters.ContactNameParser;
import com.tallerex.mobile2015.repository.ConnectionStatus;

import rx.Observable;
import rx.functions.Func0;

/**
 * Dedicated class for Advance Login procedure.
 */

public class AdvanceLoginManager {

    /**
     * Passed with internalMaster to addressResolver.parse for the Swyxware 100 attempt.
     */
    final static Integer swyxware100Port = 9100;
    /**
     * Passed with the same internalMaster address for the standard cloud login.
     */
    final static Integer standardPort = 443;

    /**
     * Package-visible so the handler classes log through manager.log.
     */
    final Log2 log = Log2.forClass(AdvanceLoginManager.class);

    ContactNameParser addressResolver = new ContactNameParser();
    /**
     * The handlers use advanceRouter to start the standard login or to merge two states.
     */
    AdvanceLoginRouter advanceRouter = new AdvanceLoginRouter();


    private final ConnectivityService connectionService;
    private final ConnectionStatus networkMonitor;

    public AdvanceLoginManager(final ConnectivityService connectionService, final ConnectionStatus networkMonitor) {
        this.connectionService = connectionService;
        this.networkMonitor = networkMonitor;
    }

    /**
     * Log in with a given username and password
     *
     * @param loginData user loginData
     */
    public Observable<RegistrationStatus> doAdvanceLogin(final ServerLoginData loginData) {
        // UNKNOWN, SWYXWARE100 and AUTOMATICALLY try Swyxware 100 first when the active network is
        // Wi-Fi, and otherwise go straight to the standard login. STANDARD skips Swyxware 100.
        // Other types give UNDEFINED.
        switch (loginData.serverType) {
            case UNKNOWN:
            case SWYXWARE100:
            case AUTOMATICALLY:
                return networkMonitor.isActiveNetworkWifi()
                        ? doAdvanceSwyxware100Login2(loginData)
                        : doAdvanceStandardLogin2(loginData, RegistrationStatus.UNDEFINED);
            case STANDARD:
                return doAdvanceStandardLogin2(loginData, RegistrationStatus.UNDEFINED);
            default:
                return Observable.just(RegistrationStatus.UNDEFINED);
        }

    }

    //region Login Calls
    Observable<RegistrationStatus> doAdvanceSwyxware100Login2(ServerLoginData loginData) {
        log.debug("doAdvanceSwyxware100Login(): serverLoginData: " + loginData.toString());

        // Both attempts parse internalMaster; only the port passed differs, 9100 here and 443 in
        // the standard login.
        ServerPort server = addressResolver.parse(loginData.internalMaster, swyxware100Port);

        // The three-function flatMap sends each item to AdvanceSwyxwareResultHandler and any error
        // to AdvanceSwyxwareErrorHandler. Because errors are handled here, there is no separate
        // onErrorResumeNext step.
        return this.connectionService.doLocalLogin(
                loginData,
                server.host, server.host, server.port,
                DeploymentType.ADVANCE, CallLocation.REMOTE)
                .flatMap(new AdvanceSwyxwareResultHandler(this, loginData),
                        new AdvanceSwyxwareErrorHandler(this, loginData),
                        new Func0<Observable<RegistrationStatus>>() {
                            @Override
                            public Observable<RegistrationStatus> call() {
                                // Completion adds no status of its own, so the output holds only
                                // what the item and error handlers emit.
                                return Observable.empty();
                            }
                        });
    }

    /**
     * previousState goes to both handlers so a connection error or a non-OK result is merged with
     * it rather than replacing it.
     */
    Observable<RegistrationStatus> doAdvanceStandardLogin2(ServerLoginData loginData, final RegistrationStatus previousState) {
        log.debug("doAdvanceStandardLogin(): serverLoginData: " + loginData +
                " previousLoginState: " + previousState);

        ServerPort server = addressResolver.parse(loginData.internalMaster, standardPort);

        // onErrorResumeNext comes before flatMap, so a state recovered from an error also passes
        // through AdvanceStandardResultHandler and is merged with previousState a second time
        // unless it is OK.
        return this.connectionService
                .doCloudLogin(loginData, server.host, server.port, DeploymentType.ADVANCE)
                .onErrorResumeNext(new AdvanceStandardErrorHandler(this, previousState))
                .flatMap(new AdvanceStandardResultHandler(this, previousState));
    }

    /**
     * Subclasses of the three types also count, and a null t gives false; the handlers recover
     * from these and rethrow every other error.
     */
    boolean isConnectionError(Throwable t) {
        return BadServerError.class.isInstance(t)
                || NetworkException.class.isInstance(t)
                || WrappedException.class.isInstance(t);
    }
    //endregion

}
