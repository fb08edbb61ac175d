/*
 * Interface whose run method supplies a Retrofit Call yielding T.
 */
package com.tallerex.mobile2015.platform.network;

import retrofit2.Call;

public interface CallFactory<T> {

    Call<T> run();

}
