package com.obdenor.obdenor.auth;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {

    /**
     * Both calls use the same endpoint and differ only in sending email or phone. Every value goes
     * as a query parameter, and Retrofit omits null ones.
     */
    @POST("set_new_password")
    Call<ActivateResponse> resetPasswordEmail(
            @Query("token_id") Long token_id,
            @Query("token_hash") String token_hash,
            @Query("email") String email,
            @Query("code") String verificationCode,
            @Query("password") String password,
            @Query("password_confirmation") String passwordConfirmation
    );

    @POST("set_new_password")
    Call<ActivateResponse> resetPasswordPhone(
            @Query("token_id") Long token_id,
            @Query("token_hash") String token_hash,
            @Query("phone") String phone,
            @Query("code") String verificationCode,
            @Query("password") String password,
            @Query("password_confirmation") String passwordConfirmation
    );


}
