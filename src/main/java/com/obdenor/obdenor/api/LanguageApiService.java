/*
 * Two Retrofit methods fetch the "dil/liste" language list, one as an RxJava Observable and one as
 * a Call.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.model.LanguageModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LanguageApiService {

    @GET("dil/liste")
    Observable<List<LanguageModel>> getLanguages();

    @GET("dil/liste")
    Call<List<LanguageModel>> getLanguageList();
}
