/*
 * Fetches the signed-in user's Xing contacts through a Retrofit client built from the shared HTTP
 * client factory. getContacts reads the Xing token and secret from the AccountSettings session on
 * every call, so a token stored later is picked up without rebuilding the service. It then calls
 * XingRestAPI and unwraps the response with XingContactListMapper. A single instance is kept in a
 * static field for reuse through getInstance.
 */
package com.tallerex.mobile2015.data.restservice;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.network.client.HttpClientFactory;
import com.tallerex.mobile2015.data.entity.dto.XingContactListDto;
import com.tallerex.mobile2015.data.entity.dto.XingContactListWrapperDto;
import com.tallerex.mobile2015.helper.AccountSettings;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class XingContactService {

    private static final Log2 logger = Log2.forClass(XingContactService.class);

    private static XingContactService instance;

    private AccountSettings session;

    private XingRestAPI api;

    public XingContactService(Context context, AccountSettings session) {

        // The session is passed to the client factory as well as kept for the token lookups in
        // getContacts.
        OkHttpClient client=HttpClientFactory.createClient(context,null,session);


        // The RxJava adapter is what lets XingRestAPI return an Observable, and Jackson converts
        // the JSON reply to the wrapper DTO.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://api.xing.com")
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(XingRestAPI.class);

        this.session = session;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the context and
     * session they are given.
     */
    public static XingContactService getInstance(Context context, AccountSettings session) {
        if (instance == null) {
            instance = new XingContactService(context, session);
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so the mapper exists before any call to
     * getContacts.
     */
    private Func1<XingContactListWrapperDto, XingContactListDto> contactMapper = new XingContactListMapper(this);

    public Observable<XingContactListDto> getContacts(long limit, long offset,long timestamp) {
        // The signature is read from session.getXingAccessTokenSecret() and the token from session.getXingAccessToken().
        String signature = session.getXingAccessTokenSecret();
        String token = session.getXingAccessToken();

        if (signature != null) {
            // Turns each encoded "%26" back into "&" before the secret is sent as oauth_signature.
            signature = signature.replace("%26", "&");
        }

        // The log shows "***" or null, never the secret or token themselves.
        logger.debug("Observable Xingsignature " + (signature != null ? "***" : null) + " token " + (token != null ? "***" : null));
        // With a missing signature or token, the result terminates with an IllegalStateException.
        Observable<XingContactListDto> observable = rx.Observable.error(new IllegalStateException("Xing signature or token missing"));
        if (signature != null && token != null ) {
            // Uses the PLAINTEXT signature method with the secret as the signature, and passes
            // null changed_since, so that query parameter is omitted.
            observable = api.getContacts(limit, offset, "YOUR_XING_CONSUMER_KEY", "PLAINTEXT", signature, token, null).map(contactMapper);
        }

        return observable;
    }

}
