/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation from the
 * annotations. Each method's annotation gives the HTTP verb and a relative path, @Query values are
 * appended to the URL, @Body objects are serialized by the configured converter, and @Header
 * values go out as request headers. Every method ends in a Continuation, the Java shape of a
 * Kotlin suspend function, so Kotlin callers suspend until the call completes, and the Object
 * return carries the result or a suspension marker. Each result is a Retrofit Response holding the
 * HTTP status beside the body, wrapping a NewApiResponse envelope typed with that endpoint's
 * payload model.
 */
package com.obdenor.obdenor.network;

import com.obdenor.obdenor.common.model.AddBookmarkRequest;
import com.obdenor.obdenor.common.model.BecomeMemberRequest;
import com.obdenor.obdenor.common.model.BecomeMemberResponse;
import com.obdenor.obdenor.common.model.ChangePasswordRequest;
import com.obdenor.obdenor.common.model.EmptyResponse;
import com.obdenor.obdenor.common.model.GiftItem;
import com.obdenor.obdenor.common.model.HolyDaysResponse;
import com.obdenor.obdenor.common.model.LoginRequest;
import com.obdenor.obdenor.common.model.LoginResponse;
import com.obdenor.obdenor.common.model.MergeUserRequest;
import com.obdenor.obdenor.common.model.MergeUserResponse;
import com.obdenor.obdenor.common.model.MessageResponse;
import com.obdenor.obdenor.common.model.MigrateResponse;
import com.obdenor.obdenor.common.model.MigrationRequest;
import com.obdenor.obdenor.common.model.NewApiResponse;
import com.obdenor.obdenor.common.model.PassForgotRequest;
import com.obdenor.obdenor.common.model.PassForgotResponse;
import com.obdenor.obdenor.common.model.PasswordValidateRequest;
import com.obdenor.obdenor.common.model.ProcessUserConsentRequest;
import com.obdenor.obdenor.common.model.ProcessUserConsentResponse;
import com.obdenor.obdenor.common.model.ProfileResponse;
import com.obdenor.obdenor.common.model.PurchaseGoogleRequest;
import com.obdenor.obdenor.common.model.PurchaseResponse;
import com.obdenor.obdenor.common.model.RedeemRequest;
import com.obdenor.obdenor.common.model.RedeemResponse;
import com.obdenor.obdenor.common.model.RefreshTokenResponse;
import com.obdenor.obdenor.common.model.RemoveBookmarkRequest;
import com.obdenor.obdenor.common.model.SearchDistrictReq;
import com.obdenor.obdenor.common.model.ShouldPurchaseReq;
import com.obdenor.obdenor.common.model.ShouldPurchaseResponse;
import com.obdenor.obdenor.common.model.SubscriptionsResponse;
import com.obdenor.obdenor.common.model.SuccessResponse;
import com.obdenor.obdenor.common.model.SyncUserDataRequest;
import com.obdenor.obdenor.common.model.SyncUserDataResponse;
import com.obdenor.obdenor.common.model.TrialRequest;
import com.obdenor.obdenor.common.model.TrialResponse;
import com.obdenor.obdenor.common.model.UpdateProfileRequest;
import com.obdenor.obdenor.common.model.UpdateTokenRequest;
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest;
import com.obdenor.obdenor.common.model.UseRedeemCreditResponse;
import com.obdenor.obdenor.common.model.WhatsNewReq;
import com.obdenor.obdenor.common.model.WhatsNewResponse;
import com.obdenor.obdenor.common.model.db.ArkaYazi;
import com.obdenor.obdenor.common.model.db.District;
import com.obdenor.obdenor.common.model.db.Hadis;
import com.obdenor.obdenor.common.model.db.Hijri;
import com.obdenor.obdenor.common.model.db.HijriDay;
import com.obdenor.obdenor.common.model.db.HistoryToday;
import com.obdenor.obdenor.common.model.db.Info;
import com.obdenor.obdenor.common.model.network.CheckUpdateResponse;
import com.obdenor.obdenor.model.PrayTime;
import com.obdenor.obdenor.model.PraytimeDistrictEntities;

import java.util.List;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface ApiService {
    /**
     * Logout is a GET with no body or parameters, so nothing in this call names the session. The
     * payload is EmptyResponse, so callers can only read the status and the envelope.
     */
    @GET("user/logout")
    Object logout(Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @POST("user/process-user-consent")
    Object processUserConsent(@Body ProcessUserConsentRequest processUserConsentRequest, Continuation<? super Response<NewApiResponse<ProcessUserConsentResponse>>> continuation);

    @POST("user/delete")
    Object deleteUser(Continuation<? super Response<NewApiResponse<SuccessResponse>>> continuation);

    /**
     * The type argument goes into the query string (user/verify?type=...), not the body. A null
     * type drops the parameter, since Retrofit skips null query values.
     */
    @POST("user/verify")
    Object verifyUser(@Query("type") String type, Continuation<? super Response<NewApiResponse<MessageResponse>>> continuation);

    @POST("user/password-forgot")
    Object forgotPassword(@Body PassForgotRequest passForgotRequest, Continuation<? super Response<NewApiResponse<PassForgotResponse>>> continuation);

    @POST("user/password-change")
    Object changePassword(@Body ChangePasswordRequest changePasswordRequest, Continuation<? super Response<NewApiResponse<SuccessResponse>>> continuation);

    /**
     * Unlike changePassword, this flow also sends a requestToken header next to the body; a null
     * token leaves the header out entirely.
     */
    @POST("user/password-forgot-set")
    Object setForgotPassword(@Body PasswordValidateRequest passwordValidateRequest, @Header("requestToken") String requestToken, Continuation<? super Response<NewApiResponse<PassForgotResponse>>> continuation);

    @POST("user/become-member")
    Object becomeMember(@Body BecomeMemberRequest becomeMemberRequest, Continuation<? super Response<NewApiResponse<BecomeMemberResponse>>> continuation);

    @POST("user/merge-user")
    Object mergeUser(@Body MergeUserRequest mergeUserRequest, Continuation<? super Response<NewApiResponse<MergeUserResponse>>> continuation);

    @POST("user/profile")
    Object updateProfile(@Body UpdateProfileRequest updateProfileRequest, Continuation<? super Response<NewApiResponse<ProfileResponse>>> continuation);

    @GET("user/profile")
    Object getProfile(Continuation<? super Response<NewApiResponse<ProfileResponse>>> continuation);

    @POST("user/update-notif-token")
    Object updateNotifToken(@Body UpdateTokenRequest updateTokenRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    /**
     * Takes no arguments, so any credential the refresh relies on is not passed through this
     * declaration.
     */
    @GET("user/refresh-token")
    Object refreshToken(Continuation<? super Response<NewApiResponse<RefreshTokenResponse>>> continuation);

    @POST("subscription/should-purchase")
    Object shouldPurchase(@Body ShouldPurchaseReq shouldPurchaseReq, Continuation<? super Response<NewApiResponse<ShouldPurchaseResponse>>> continuation);

    @GET("subscription")
    Object getSubscriptions(Continuation<? super Response<NewApiResponse<SubscriptionsResponse>>> continuation);

    /**
     * The answer is a bare Boolean payload inside the envelope, so a missing body or payload has
     * to be handled apart from false.
     */
    @POST("subscription/trial-eligibility")
    Object checkTrialEligibility(@Body TrialRequest trialRequest, Continuation<? super Response<NewApiResponse<Boolean>>> continuation);

    /**
     * Register and login share LoginRequest as body and LoginResponse as payload; only the path
     * tells them apart.
     */
    @POST("user/register")
    Object register(@Body LoginRequest loginRequest, Continuation<? super Response<NewApiResponse<LoginResponse>>> continuation);

    @POST("user/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super Response<NewApiResponse<LoginResponse>>> continuation);

    @GET("content/featured-days")
    Object getFeaturedDays(Continuation<? super Response<NewApiResponse<List<HijriDay>>>> continuation);

    /**
     * Restore and purchase for Google billing also share one request type and one response type
     * and differ only by path.
     */
    @POST("subscription/restore-google")
    Object restoreGooglePurchase(@Body PurchaseGoogleRequest purchaseGoogleRequest, Continuation<? super Response<NewApiResponse<PurchaseResponse>>> continuation);

    @POST("subscription/purchase-google")
    Object purchaseGoogle(@Body PurchaseGoogleRequest purchaseGoogleRequest, Continuation<? super Response<NewApiResponse<PurchaseResponse>>> continuation);

    @POST("subscription/redeem")
    Object redeemSubscription(@Body RedeemRequest redeemRequest, Continuation<? super Response<NewApiResponse<RedeemResponse>>> continuation);

    @POST("subscription/start-trial")
    Object startTrial(@Body TrialRequest trialRequest, Continuation<? super Response<NewApiResponse<TrialResponse>>> continuation);

    @GET("inventory/gifts")
    Object getGifts(Continuation<? super Response<NewApiResponse<List<GiftItem>>>> continuation);

    @POST("inventory/use-redeem-credit")
    Object useRedeemCredit(@Body UseRedeemCreditRequest useRedeemCreditRequest, Continuation<? super Response<NewApiResponse<UseRedeemCreditResponse>>> continuation);

    /**
     * Sends local user data as the body and receives the server's SyncUserDataResponse in return.
     */
    @POST("user-data/sync")
    Object syncUserData(@Body SyncUserDataRequest syncUserDataRequest, Continuation<? super Response<NewApiResponse<SyncUserDataResponse>>> continuation);

    /**
     * Bookmark add and remove both return EmptyResponse, so success is judged from the HTTP status
     * and envelope alone.
     */
    @POST("user-data/bookmark/add")
    Object addBookmark(@Body AddBookmarkRequest addBookmarkRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @POST("user-data/bookmark/remove")
    Object removeBookmark(@Body RemoveBookmarkRequest removeBookmarkRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @GET("content/knowledgebase")
    Object getKnowledgeBase(Continuation<? super Response<NewApiResponse<List<Info>>>> continuation);

    @GET("content/holy-days")
    Object getHolyDays(Continuation<? super Response<NewApiResponse<HolyDaysResponse>>> continuation);

    /**
     * Primitive int queries are always sent. For example getPrayTimes(y, 17) requests
     * content/times?year=y&districtId=17 and expects a PrayTime list for that district and year.
     */
    @GET("content/times")
    Object getPrayTimes(@Query("year") int year, @Query("districtId") int districtId, Continuation<? super Response<NewApiResponse<List<PrayTime>>>> continuation);

    /**
     * The three location endpoints below take the same SearchDistrictReq body but answer
     * differently. This one returns the district together with its times as
     * PraytimeDistrictEntities, searchDistrict returns a list of candidate districts, and
     * getNearestDistrict returns a single District.
     */
    @POST("content/times-by-location")
    Object getPrayTimesByLocation(@Body SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<PraytimeDistrictEntities>>> continuation);

    @GET("content/greg-hijri")
    Object getGregorianHijri(@Query("year") int year, Continuation<? super Response<NewApiResponse<List<Hijri>>>> continuation);

    @POST("content/location/search-district")
    Object searchDistrict(@Body SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<List<District>>>> continuation);

    @POST("content/location/nearest")
    Object getNearestDistrict(@Body SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<District>>> continuation);

    /**
     * Front and back content are keyed only by year, whereas the times also need a district.
     */
    @GET("content/front-content")
    Object getFrontContent(@Query("year") int year, Continuation<? super Response<NewApiResponse<List<Hadis>>>> continuation);

    @GET("content/today-history")
    Object getTodayHistory(Continuation<? super Response<NewApiResponse<List<HistoryToday>>>> continuation);

    @GET("content/back-content")
    Object getBackContent(@Query("year") int year, Continuation<? super Response<NewApiResponse<List<ArkaYazi>>>> continuation);

    /**
     * A POST with a body even though it only reads; the request model travels in the body rather
     * than as query parameters.
     */
    @POST("content/whatsnew")
    Object getWhatsNew(@Body WhatsNewReq whatsNewReq, Continuation<? super Response<NewApiResponse<WhatsNewResponse>>> continuation);

    @POST("migration/migrate-me")
    Object migrateMe(@Body MigrationRequest migrationRequest, Continuation<? super Response<NewApiResponse<MigrateResponse>>> continuation);

    /**
     * Sends the same year and districtId query pair as getPrayTimes and returns a
     * CheckUpdateResponse.
     */
    @GET("content/update-checker")
    Object checkUpdate(@Query("year") int year, @Query("districtId") int districtId, Continuation<? super Response<NewApiResponse<CheckUpdateResponse>>> continuation);
}
