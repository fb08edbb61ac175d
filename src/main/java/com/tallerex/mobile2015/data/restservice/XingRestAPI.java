/*
 * Declares the single Xing contacts endpoint that XingContactService calls through an
 * RxJava-enabled Retrofit client.
 */
package com.tallerex.mobile2015.data.restservice;

import com.tallerex.mobile2015.data.entity.dto.XingContactListWrapperDto;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface XingRestAPI {

    // Xing Contacts
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("/v1/users/me/contacts" + "?user_fields=id,first_name,last_name,private_address,business_address,photo_urls")
    Observable<XingContactListWrapperDto> getContacts(@Query("limit") long limit, @Query("offset") long offset, @Query("oauth_consumer_key") String consumer_key, @Query("oauth_signature_method") String signature_method, @Query("oauth_signature") String oauth_signature, @Query("oauth_token") String oauth_token, @Query("changed_since") String changed_since );
}
