/*
 * Retrofit endpoint for "tarihte-bugun/liste" that takes caller-supplied headers and a dil_id
 * query value and returns the parsed HistoryToday list as an RxJava Observable.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.common.model.db.HistoryToday;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface HistoryTodayApiService {

    @GET("tarihte-bugun/liste")
    Observable<List<HistoryToday>> getObservable(@HeaderMap Map<String, String> header,@Query("dil_id") int language_id);
}
