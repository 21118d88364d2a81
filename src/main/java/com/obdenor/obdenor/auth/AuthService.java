package com.obdenor.obdenor.auth;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthService {

    /**
     * Both calls use the same endpoint and differ only in sending email or phone. Every value goes
     * as a form field in the body, and Retrofit omits null ones.
     */
    @FormUrlEncoded
    @POST("set_new_password")
    Call<ActivateResponse> resetPasswordEmail(
            @Field("token_id") Long token_id,
            @Field("token_hash") String token_hash,
            @Field("email") String email,
            @Field("code") String verificationCode,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation
    );

    @FormUrlEncoded
    @POST("set_new_password")
    Call<ActivateResponse> resetPasswordPhone(
            @Field("token_id") Long token_id,
            @Field("token_hash") String token_hash,
            @Field("phone") String phone,
            @Field("code") String verificationCode,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation
    );


}
