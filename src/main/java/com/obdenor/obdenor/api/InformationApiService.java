/*
 * Retrofit endpoints for two resources, each offered as both a Call and an RxJava Observable: the
 * "muhim-aciklama/liste" list, with exclude_by_empty_content=1 fixed in the path, and
 * "update-checker", queried by bolge_ids and dil_id.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.common.model.db.Info;
import com.obdenor.obdenor.mvp.model.UpdateChecker;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface InformationApiService {
    @GET("muhim-aciklama/liste?exclude_by_empty_content=1")
    Call<List<Info>> getTheInformations(@HeaderMap Map<String,String> headers,@Query("dil_id") int dilId);

    @GET("muhim-aciklama/liste?exclude_by_empty_content=1")
    Observable<List<Info>> getInformations(@Query("dil_id") int dilId);

    /**
     * Wrapping the body in Response lets the subscriber read the HTTP status and headers, not only
     * the parsed UpdateChecker.
     */
    @GET("update-checker")
    Observable<Response<UpdateChecker>> getUpdateCacker(@HeaderMap Map<String,String> headers, @Query("bolge_ids") String bolge_ids, @Query("dil_id") int dilId);

    @GET("update-checker")
    Call<UpdateChecker> getUpdateCackerObj(@Query("bolge_ids") String bolge_ids, @Query("dil_id") int dilId);
}
