/*
 * Declares the Retrofit endpoints of the main REST service: login and token calls, file transfer,
 * per-user settings, recent calls, contacts, presence, phonebook, favorites and groups. Methods
 * returning Call are run by the caller through execute or enqueue. The file create, replace,
 * category upload and list methods return rx Observables, which need an RxJava call adapter on the
 * Retrofit instance that builds this interface. Apart from changePassword, getAccessToken and
 * getTenantInfo, every method takes the Authorization header value as an argument, so callers
 * supply the token on each call.
 */
package com.tallerex.mobile2015.data.restservice;

import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.dto.FavoriteDto;
import com.tallerex.mobile2015.data.entity.dto.FileInformationDto;
import com.tallerex.mobile2015.data.entity.dto.ForwardingConfigurationDto;
import com.tallerex.mobile2015.data.entity.dto.GroupsDto;
import com.tallerex.mobile2015.data.entity.dto.LocationDto;
import com.tallerex.mobile2015.data.entity.dto.PresenceConfigurationDto;
import com.tallerex.mobile2015.data.entity.dto.RecentCallDto;
import com.tallerex.mobile2015.data.entity.dto.ServiceVersionDto;
import com.tallerex.mobile2015.data.entity.dto.SipRegisterTokenDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookListDto;
import com.tallerex.mobile2015.data.entity.dto.TenantInfoDto;
import com.tallerex.mobile2015.data.entity.dto.UserInfoDto;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RestAPI {

    /**
     * Posts the map as the JSON body and returns the raw ResponseBody, so the caller parses the
     * reply itself and must close the body.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @POST("login/credentials")
    Call<ResponseBody> changePassword(@Body HashMap<String, String> data);

    /**
     * Carries no Authorization header; the map body is the only input, and the reply comes back as
     * a raw ResponseBody.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @POST("login/acquiretoken")
    Call<ResponseBody> getAccessToken(@Body HashMap<String, String> data);

    /**
     * The value passed as clientId is sent as the token query parameter, the bearer value goes in
     * the Authorization header, and the reply is converted straight to AccessTokenDto.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @POST("login/refreshtoken")
    Call<AccessTokenDto> refreshToken(@Query("token") String clientId, @Header("Authorization") String bearerToken);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("login/serviceversion")
    Call<ServiceVersionDto> getServiceVersion(@Header("Authorization") String authorizationHeader);

    /**
     * Has no Authorization header; a null credential drops the organizationalAccount query
     * parameter from the request.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("login/tenantinfo")
    Call<TenantInfoDto> getTenantInfo(@Query("organizationalAccount") String credential);

    /**
     * fileUploadId fills the path segment; like every Observable method here, nothing is sent
     * until the result is subscribed to.
     */
    @Headers({"Accept: application/json", "Content-Type:application/byte"})
    @POST("files/fileupload/{fileUploadId}")
    Observable<String> fileCreate(@Path("fileUploadId")String fileUploadId, @Body FileInformationDto fileInformationDto, @Header("Authorization") String authorizationHeader);

    /**
     * Both ids are substituted into the path, the old one first and the new one second.
     */
    @Headers({"Accept: application/json", "Content-Type:application/byte"})
    @POST("files/{oldFileUploadId}/fileupload/{newFileUploadId}")
    Observable<Boolean> fileReplace(@Path("oldFileUploadId")String oldFileId, @Path("newFileUploadId")String newFileId, @Body FileInformationDto fileInformationDto, @Header("Authorization") String authorizationHeader);

    /**
     * Sends the raw byte array as the body under the given category path segment, and the reply is
     * emitted as a String.
     */
    @Headers({"Accept: application/json", "Content-Type:application/byte"})
    @POST("files/fileupload/category/{category}")
    Observable<String> fileUploadIntoCategory (@Body byte[] data, @Path("category")String category, @Header("Authorization") String authorizationHeader);

    /**
     * The filePath argument fills the {fileId} segment, and the file arrives as a ResponseBody
     * that the caller reads and closes.
     */
    @Headers({"Accept: application/byte", "Content-Type:application/json"})
    @GET("files/{fileId}")
    Call<ResponseBody> getFile(@Path("fileId")String filePath, @Header("Authorization") String authorizationHeader);

    /**
     * A null name or category leaves that query parameter out of the request.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("files/")
    Observable<List<FileInformationDto>> listFiles(@Header("Authorization") String authorizationHeader, @Query("name") String filename, @Query("category") String category);

    @POST("user/{userId}/sipregistertoken")
    Call<SipRegisterTokenDto> getSipRegisterToken(@Path("userId")int userId, @Header("Authorization") String authorizationHeader);

    /**
     * The certificate password travels as the pfxPassword query parameter, and the certificate
     * arrives as a raw ResponseBody.
     */
    @Headers({"Accept: application/byte", "Content-Type:application/json"})
    @GET("connector/{userId}/clientcertificate")
    Call<ResponseBody> getClientCertificate(@Path("userId")int userId, @Query("pfxPassword") String certificatePassword, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}")
    Call<UserInfoDto> getUserInfo(@Path("userId")int userId, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @PUT("user/{userId}/presenceconfiguration")
    Call<String> putPresenceConfiguration(@Path("userId")int userId, @Body PresenceConfigurationDto data, @Header("Authorization") String authorizationHeader);

    /**
     * The caller builds the RequestBody, so the image bytes and their media type come from that
     * object.
     */
    @Headers({"Accept: application/json", "Content-Type:application/byte"})
    @PUT("user/{userId}/image")
    Call<String> putImage(@Path("userId")int userId, @Body RequestBody data, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}/calls")
    Call<List<RecentCallDto>> getRecentCalls(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);

    /**
     * Deletes one call by id, while deleteAllRecentCalls below targets the whole calls collection
     * of the user.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @DELETE("user/{userId}/calls/{callId}")
    Call<Void> deleteRecentCall(@Path("userId") int userId, @Path("callId")int callId, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @DELETE("user/{userId}/calls")
    Call<Void> deleteAllRecentCalls(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);

    /**
     * callId selects the call in the path, and the id string is sent separately as the request
     * body.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @PUT("user/{userId}/calls/{callId}/viewed")
    Call<String> putRecentViewState(@Path("userId") int userId, @Path("callId")int callId, @Body String id,  @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}/location")
    Call<LocationDto> getLocation(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}/forwardingconfiguration")
    Call<ForwardingConfigurationDto> getForwardingConfiguration(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);

    @PUT("user/{userId}/forwardingconfiguration")
    Call<String> putForwardingConfiguration(@Path("userId") int userId, @Body ForwardingConfigurationDto data, @Header("Authorization") String authorizationHeader);

    /**
     * Paging is index plus count: getContacts(0, 40, null, auth) requests
     * employees/?paginationIndex=0&paginationCount=40, and the null search is left out.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("employees/")
    Call<List<SwyxContactDto>> getContacts(@Query("paginationIndex") long index, @Query("paginationCount") long count, @Query("search") String search, @Header("Authorization") String authorizationHeader);

    /**
     * Looks up one employee by id alone, while getContactCpe below needs both a site id and an
     * employee id in the path.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("employees/{employeeId}")
    Call<SwyxContactDto> getContactAdvance(@Path("employeeId") String id, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("employees/{siteId}/{employeeId}")
    Call<SwyxContactDto> getContactCpe(@Path("siteId") String siteId, @Path("employeeId") String employeeId, @Header("Authorization") String authorizationHeader);

    /**
     * clientTimestamp is a long the caller passes; getPhonebook below sends the same parameter
     * name.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("employees/presence")
    Call<ContactPresenceListDto> getContactPresence(@Query("clientTimestamp") long clientTimestamp, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("phonebook/")
    Call<SwyxPhonebookListDto> getPhonebook(@Query("clientTimestamp") long clientTimestamp, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}/favorites")
    Call<List<FavoriteDto>> getFavorites(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);

    /**
     * Replaces the whole favorites list in one PUT, while putFavorite below updates a single entry
     * by favoriteId.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @PUT("user/{userId}/favorites")
    Call<String> putFavorites(@Path("userId") int userId, @Body List<FavoriteDto> data, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @PUT("user/{userId}/favorites/{favoriteId}")
    Call<String> putFavorite(@Path("userId") int userId, @Path("favoriteId") int favoriteId, @Body FavoriteDto data, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @DELETE("user/{userId}/favorites/{favoriteId}")
    Call<String> deleteFavorite(@Path("userId") int userId, @Path("favoriteId") int favoriteId, @Header("Authorization") String authorizationHeader);

    @Headers({"Accept: application/json", "Content-Type:application/json"})
    @GET("user/{userId}/groups")
    Call<List<GroupsDto>> getGroups(@Path("userId") int userId, @Header("Authorization") String authorizationHeader);
}
