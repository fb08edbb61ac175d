/*
 * Implements DataStore by building one CallFactory request object per operation, each given this
 * connector, and turning it into an Observable through createObservable or, where retries apply,
 * createRetryingObservable, then mapping the DTO to a model type. getClientCertificate, getFile
 * and the token refresh authenticate with "Bearer " plus the id of the token held by
 * tokenProvider. login obtains and stores that token, and refreshToken replaces it only once it
 * has expired. During login the CloudStateStore is moved to CONNECTING and, on success, CONNECTED.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookListDto;
import com.tallerex.mobile2015.data.entity.mapper.FavoriteListEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.ForwardingConfigurationEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.PresenceConfigurationEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.ServiceVersionEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.StringToBooleanMapper;
import com.tallerex.mobile2015.data.entity.mapper.UserInfoEntityDataMapper;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.data.restservice.RestAPI;
import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.domain.exceptions.connection.BadPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.ExpiredPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.ParseException2;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.ContactInfo;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.model2.PresenceConfiguration;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.model2.AccountSettings;
import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.platform.network.RetryFunction;
import com.tallerex.mobile2015.network.client.ExceptionMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Remote data store over the REST API. Observable requests run on ioExecutor and deliver on
 * mainExecutor. getClientCertificate, getFile, changePassword and login run synchronously on the
 * calling thread.
 */
public class RestConnectorImpl implements DataStore {
    /**
     * Package-visible so that helpers such as AccessTokenHandler and RefreshTokenRequest log under
     * this class.
     */
    static final Log2 log = Log2.forClass(RestConnectorImpl.class);

    /**
     * Receives CONNECTING and CONNECTED during login.
     */
    private CloudStateStore connectionStateListener;

    private ConnectivityManager connectivityManager;
    private Context context;
    /**
     * Holds calls while they run inside executeWithHeaders. Each call is added before execute and
     * removed after a normal return.
     */
    private List<Call> pendingCalls;
    /**
     * Package-visible so AccessTokenHandler and RefreshTokenRequest can store and read tokens.
     * login resets it before each attempt.
     */
    AccessTokenManager tokenProvider;
    /**
     * Package-visible so request helpers such as RefreshTokenRequest can build their Retrofit
     * calls on it.
     */
    final RestAPI restApi;
    private Executor mainExecutor;
    private Executor ioExecutor;
    private final DeploymentType serverType;

    public RestConnectorImpl(Context context, DeploymentType serverType, ConnectivityManager connectivityManager, RestAPI restApi,
                             CloudStateStore cloudConnector,
                             AccessTokenManager tokenProviderImpl,
                             Executor ioExecutor,
                             Executor mainExecutor) {
        log.debug("Connectivity: new RestConnectorImpl");
        this.context = context;
        this.serverType = serverType;
        this.restApi = restApi;
        this.connectionStateListener = cloudConnector;
        this.connectivityManager = connectivityManager;
        this.ioExecutor = ioExecutor;
        this.mainExecutor = mainExecutor;
        this.tokenProvider = tokenProviderImpl;
        this.pendingCalls = new ArrayList();
    }

    @Override
    public Observable<List<Favorite>> getFavorites() {
        log.debug("getFavorites()");
        // Takes the non-retrying path, so a failed fetch is not retried here, unlike putFavorites.
        return createObservable(new GetFavoritesCall(this)).map(new FavoriteListEntityDataMapper());
    }

    @Override
    public Observable<GreetingConfig> getForwardingConfiguration() {
        log.debug("getForwardingConfiguration()");
        // Takes the retrying path with RetryFunction(1), then maps the DTO to a GreetingConfig.
        return createRetryingObservable(new RetryFunction(1), new ForwardingConfigurationRequest(this)).map(new ForwardingConfigurationEntityDataMapper());
    }

    @Override
    public Observable<ContactInfo> getSipRegisterToken() {
        log.debug("Connectivity: getSipRegisterToken()");
        return createRetryingObservable(new RetryFunction(2), new SipRegisterTokenCall(this)).map(new SipRegisterTokenMapper(this));
    }

    @Override
    public Observable<AccountSettings> observeAccountSettings() {
        log.debug("getUserInfo()");
        return createObservable(new UserInfoCall(this)).map(new UserInfoEntityDataMapper());
    }

    @Override
    public Observable<List<RecentCall>> getRecentCallList() {
        log.debug("getRecentCallList()");
        return createObservable(new RecentCallsRequest(this)).map(new RecentCallsTransformer(this));
    }

    @Override
    public Observable<TenantInfo> getTenantInfo(String noise) throws SwyxException {
        log.debug("getTenantInfo()");
        return createObservable(new TenantInfoCall(this, noise)).map(new TenantInfoMapper(this));
    }

    @Override
    public Observable<List<ValueLabel>> getGroups() {
        return createObservable(new GroupsRequest(this)).map(new GroupsEntityFunc(this));
    }

    public Observable<List<SwyxContactDto>> getContactEntities() {
        log.debug("getContactEntities()");
        // Returns raw DTOs with no mapping step, so callers convert them.
        return createRetryingObservable(new RetryFunction(2), new ContactsCall(this));
    }

    @Override
    public Observable<Void> refreshToken() {
        log.debug("Connectivity: refreshToken()");
        // Only an expired token triggers a request. Otherwise null is returned, not an empty
        // Observable, so callers must check before subscribing.
        if (tokenProvider.hasTokenExpired()) {
            // The refresh call goes through RetryFunction(1), and AccessTokenHandler stores the
            // new token as the map step and emits null.
            return createRetryingObservable(new RetryFunction(1), new RefreshTokenRequest(this)).map(new AccessTokenHandler(this));
        }
        return null;
    }

    @Override
    public Observable<Void> deleteRecentCall(int i) {
        log.debug("deleteRecentCall() with " + i);
        return createObservable(new DeleteRecentCallRequest(this, i));
    }

    @Override
    public Observable<Boolean> putForwardingConfiguration(GreetingConfig greetingConfig) {
        log.debug("putForwardingConfiguration()");
        return createObservable(new PutForwardingConfigurationRequest(this, greetingConfig)).map(new StringToBooleanMapper());
    }

    public Observable<SwyxPhonebookListDto> getPhonebook(long phonebookId) {
        log.debug("getPhonebook()");
        return createRetryingObservable(new RetryFunction(2), new GetPhonebookCall(this, phonebookId));
    }

    @Override
    public byte[] getClientCertificate(String string) {
        log.debug("getClientCertificate()");
        try {
            // Uses the token's status field as the first request argument and its id in the Bearer
            // header.
            TenantCacheEntry accessToken = tokenProvider.getAccessToken();
            Call<ResponseBody> clientCertificate = restApi.getClientCertificate(accessToken.status, string, "Bearer " + accessToken.id);
            Response<ResponseBody> execute = clientCertificate.execute();
            // Returns the body bytes only for a successful response. An unsuccessful response or
            // an IOException gives null, which loadCertificate treats as no certificate.
            if (execute != null && execute.isSuccessful()) {
                return execute.body().bytes();
            }
        } catch (IOException e) {
            log.debug("IOException: ", e);
        }
        return null;
    }

    public Observable<ContactPresenceListDto> getContactPresence(long timestamp) {
        log.debug("getContactPresence()");
        return createObservable(new ContactPresenceCall(this, timestamp));
    }

    @Override
    public Observable<Boolean> putRecentCallViewedState(Collection<RecentCall> collection) {
        log.debug("putRecentCallViewedState()");
        // ResultToBooleanFunc maps each RecentCall to its own Observable, and merge passes items
        // on as the inner streams emit, not in collection order. An empty collection completes at
        // once with no items.
        return Observable.merge(Observable.from(collection).map(new ResultToBooleanFunc(this)));
    }

    @Override
    public Observable<String> putImage(byte[] body) {
        log.debug("putImage()");
        return createObservable(new PutImageCall(this, body));
    }

    @Override
    public Observable<Version> getServiceVersion() {
        log.debug("getServiceVersion()");
        return createRetryingObservable(new RetryFunction(1), new ServiceVersionCall(this)).map(new ServiceVersionEntityDataMapper());
    }

    @Override
    public Observable<Boolean> putPresenceConfiguration(PresenceConfiguration presenceConfiguration) {
        log.debug("putPresenceConfiguration()");
        // The configuration is converted to its entity form before the call is built, and
        // PhoneNumberValidFunc maps the response to a Boolean.
        return createObservable(new PutPresenceConfigurationCall(this, PresenceConfigurationEntityDataMapper.transform(presenceConfiguration))).map(new PhoneNumberValidFunc(this));
    }

    @Override
    public Observable<Boolean> putFavorites(List<Favorite> list) {
        log.debug("putFavorites()");
        // Takes the retrying path with RetryFunction(1). StringToBooleanMapper turns the string
        // response into a Boolean.
        return createRetryingObservable(new RetryFunction(1), new PutFavoritesCall(this, list)).map(new StringToBooleanMapper());
    }

    @Override
    public byte[] getFile(String str) {
        log.debug("getFile()");
        try {
            TenantCacheEntry accessToken = tokenProvider.getAccessToken();
            Call<ResponseBody> file = restApi.getFile(str, "Bearer " + accessToken.id);
            // Logs the full request URL, then executes the call synchronously on the calling
            // thread.
            log.debug("getFile url:" + file.request().url());
            Response<ResponseBody> execute = file.execute();
            // Same outcome rules as getClientCertificate, except that IOExceptions are logged at
            // error level.
            if (execute != null && execute.isSuccessful()) {
                return execute.body().bytes();
            }
        } catch (IOException e) {
            log.error("IOException: ", e);
        }
        return null;
    }

    @Override
    public LoginResult changePassword(String userName, String oldPassword, String newPassword) {
        log.debug("changePassword()");
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("NewPassword", newPassword);
            hashMap.put("OldPassword", oldPassword);
            // CPE servers identify the user by "UserName" and all other deployment types by "Upn";
            // login uses the same rule.
            hashMap.put(serverType == DeploymentType.CPE ? "UserName" : "Upn", userName);
            Response<ResponseBody> execute = restApi.changePassword(hashMap).execute();
            // A 2xx response gives OK and a 400 gives BADPASSWORD. Any other status, or a null
            // response, falls through to BADPASSWORD at the end; a 500, for example, logs its
            // error body and returns BADPASSWORD.
            if (execute != null) {
                if (execute.isSuccessful()) {
                    return LoginResult.OK;
                }
                int code = execute.code();
                if (code == 204) {
                    log.debug("Change password accepted.");
                    return LoginResult.OK;
                } else {
                    log.debug("Change password error " + code + " " + execute.errorBody().string());
                    if (code == 400) {
                        return LoginResult.BADPASSWORD;
                    }
                }
            }
        } catch (IOException e) {
            // Only host and connection failures are logged, but every IOException returns
            // UNDEFINED.
            if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
                log.debug("IOException: ", e);
            }
            return LoginResult.UNDEFINED;
        }
        return LoginResult.BADPASSWORD;
    }

    /**
     * Synchronized so that two logins on one instance cannot interleave the token reset and
     * storage. It throws on a transport failure (as mapped by ExceptionMapper), on a missing
     * response, on unreadable bodies (ParseException2) and on recognized 401/403 texts. Any other
     * failed status returns normally with the state still CONNECTING.
     */
    @Override
    public synchronized void login(String userName, String password) throws Exception {
        Response<ResponseBody> execute;
        log.debug("Connectivity: login()");
        // resetToken runs before the request is built, so it happens whatever the outcome.
        tokenProvider.resetToken();
        connectionStateListener.setState(ConnectionState.CONNECTING);
        HashMap hashMap = new HashMap();
        hashMap.put("Password", password);
        hashMap.put(serverType == DeploymentType.CPE ? "UserName" : "Upn", userName);
        try {
            Call<ResponseBody> accessToken = restApi.getAccessToken(hashMap);
            log.debug("Connectivity: login call - " + accessToken.request().url());
            execute = accessToken.execute();
        } catch (Exception e) {
            log.debug("Connectivity: login exception:" + e.toString() + ", message " + e.getMessage());
            // Any exception from building or executing the call is replaced by what
            // ExceptionMapper returns.
            throw new ExceptionMapper().mapException(e);
        }
        if (execute == null) {
            log.debug("Connectivity: login - responseBody is null");
            throw new ParseException2("The server did not return any login response");
        }
        try {
            AccessTokenDto accessTokenDto;
            if (execute.isSuccessful()) {
                log.debug("Connectivity: login - responseBody is successful");
                // The body is parsed with Jackson into an AccessTokenDto and stored before the
                // null check, so CONNECTED is set only for a non-null result.
                accessTokenDto = new ObjectMapper().readValue(execute.body().string(), AccessTokenDto.class);
                tokenProvider.storeToken(accessTokenDto);
                log.debug("Connectivity: access token set");
                if (accessTokenDto != null) {
                    connectionStateListener.setState(ConnectionState.CONNECTED);
                }
            } else {
                // Only 401 and 403 are inspected. Expiry is checked first in both message and
                // body, so a 401 with message "Unauthorized" and a body containing
                // "PasswordExpired" throws ExpiredPasswordError, not BadPasswordError.
                if (execute.code() == 401 || execute.code() == 403) {
                    String message;
                    String lowerCase;
                    log.debug("response body not successful");
                    message = execute.message();
                    // The error body is lowercased once so that the matches below ignore case.
                    lowerCase = execute.errorBody().string().toLowerCase();
                    if (message.toLowerCase().contains("passwordexpired") || lowerCase.contains("passwordexpired")) {
                        throw new ExpiredPasswordError();
                    } else if (message.toLowerCase().contains("authenticationfailed") || message.toLowerCase().contains("unauthorized") || message.toLowerCase().contains("username or password is incorrect")) {
                        throw new BadPasswordError();
                    } else if (lowerCase.contains("passwordexpired") || lowerCase.contains("passwordexpired")) {
                        throw new ExpiredPasswordError();
                    } else if (lowerCase.contains("authenticationfailed") || lowerCase.contains("unauthorized") || lowerCase.contains("username or password is incorrect")) {
                        throw new BadPasswordError();
                    }
                }

            }
        } catch (IOException e2) {
            log.debug("Connectivity: IOException: ", e2);
            // A read or parse failure of either body becomes a ParseException2 wrapping the cause.
            throw new ParseException2(e2);

        }
    }

    <T> Observable<T> createObservable(CallFactory<T> callFactory) {
        // Each subscription runs ApiRequestSubscription again on ioExecutor and delivers on
        // mainExecutor. Nothing is retried at this level.
        return Observable.unsafeCreate(new ApiRequestSubscription(this, this.connectivityManager, this.context, callFactory)).subscribeOn(Schedulers.from(ioExecutor)).observeOn(Schedulers.from(mainExecutor));
    }

    private <T> Observable<T> createRetryingObservable(RetryFunction retryFunction, CallFactory<T> callFactory) {
        // Same as createObservable but with ApiRequestSubscriptionAlt. retryWhen sits after
        // observeOn, so each retry resubscribes and runs the request on ioExecutor again.
        return Observable.unsafeCreate(new ApiRequestSubscriptionAlt(this, this.connectivityManager, this.context, callFactory)).subscribeOn(Schedulers.from(ioExecutor)).observeOn(Schedulers.from(mainExecutor)).retryWhen(retryFunction);
    }

    <T> Pair<Headers, T> executeWithHeaders(Call<T> call) throws IOException {
        // The call is listed only while execute runs on the calling thread.
        pendingCalls.add(call);
        Response<T> execute = call.execute();
        // Retrofit gives a null body for a non-successful response, so the pair can hold headers
        // with a null body.
        T body = execute.body();
        pendingCalls.remove(call);
        return new Pair(execute.headers(), body);
    }
}
