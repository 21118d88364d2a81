/*
 * Retrofit endpoint for "arka-yazi/liste": the caller passes request headers plus dil_id and yil
 * query values, and the parsed list arrives through an RxJava Observable.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.mvp.model.ArkaYazi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ArkaYaziApiService {
    @GET("arka-yazi/liste")
    Observable<List<ArkaYazi>> getArkasayfa(@HeaderMap Map<String, String> headers, @Query("dil_id") int dil_id,
                                            @Query("yil") int yil);
}
