/*
 * Two Retrofit methods fetch the same "ulke/liste" country list, one in RxJava form and one as a
 * Call.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.mvp.model.Country;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CountryApiService {
    @GET("ulke/liste")
    Observable<List<Country>> getCountry();

    @GET("ulke/liste")
    Call<List<Country>> getTheCountry();
}
