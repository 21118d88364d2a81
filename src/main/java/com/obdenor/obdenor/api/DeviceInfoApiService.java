/*
 * Retrofit interface that posts several device identifiers and a receipt string as form fields to
 * the t-device-info endpoint, with headers supplied by the caller. It returns a call that yields a
 * TempDeviceInfoResponse.
 */
package com.obdenor.obdenor.api;

import com.obdenor.obdenor.api.response.TempDeviceInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DeviceInfoApiService {

    @FormUrlEncoded
    @POST("t-device-info")
    Call<TempDeviceInfoResponse> tempDeviceInfo(
            @HeaderMap Map<String, String> headerMap,
            @Field("android_id") String android_id,
            @Field("android_mac_addr") String android_mac_addr,
            @Field("android_instance_id") String android_instance_id,
            @Field("android_uuid") String android_uuid,
            @Field("android_receipt") String android_receipt
    );

}
