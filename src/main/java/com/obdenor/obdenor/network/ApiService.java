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

import we.f_2;
import we.i_2;
import we.o;
import we.t_2;

import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend function as seen from Java. The trailing Continuation receives
 * the result, and the returned Object is either that result or the coroutine suspension marker.
 * Results arrive wrapped in retrofit2 Response, so an error status does not throw. Check
 * isSuccessful before reading body(), which is null on failure. Paths are relative to the base URL
 * of the Retrofit instance that builds this interface.
 */
public interface ApiService {
    @f_2("user/logout")
    Object logout(Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @o("user/process-user-consent")
    Object processUserConsent(@we.a_2 ProcessUserConsentRequest processUserConsentRequest, Continuation<? super Response<NewApiResponse<ProcessUserConsentResponse>>> continuation);

    /**
     * Takes no request object, so nothing passed here names the account being deleted.
     */
    @o("user/delete")
    Object deleteUser(Continuation<? super Response<NewApiResponse<SuccessResponse>>> continuation);

    /**
     * type is a plain string passed through as given; nothing here limits it to particular values.
     */
    @o("user/verify")
    Object verifyUser(@t_2("type") String type, Continuation<? super Response<NewApiResponse<MessageResponse>>> continuation);

    @o("user/password-forgot")
    Object forgotPassword(@we.a_2 PassForgotRequest passForgotRequest, Continuation<? super Response<NewApiResponse<PassForgotResponse>>> continuation);

    @o("user/password-change")
    Object changePassword(@we.a_2 ChangePasswordRequest changePasswordRequest, Continuation<? super Response<NewApiResponse<SuccessResponse>>> continuation);

    /**
     * Needs requestToken as well as the request body; the two travel as separate parameters.
     */
    @o("user/password-forgot-set")
    Object setForgotPassword(@we.a_2 PasswordValidateRequest passwordValidateRequest, @i_2("requestToken") String requestToken, Continuation<? super Response<NewApiResponse<PassForgotResponse>>> continuation);

    @o("user/become-member")
    Object becomeMember(@we.a_2 BecomeMemberRequest becomeMemberRequest, Continuation<? super Response<NewApiResponse<BecomeMemberResponse>>> continuation);

    @o("user/merge-user")
    Object mergeUser(@we.a_2 MergeUserRequest mergeUserRequest, Continuation<? super Response<NewApiResponse<MergeUserResponse>>> continuation);

    @o("user/profile")
    Object updateProfile(@we.a_2 UpdateProfileRequest updateProfileRequest, Continuation<? super Response<NewApiResponse<ProfileResponse>>> continuation);

    @f_2("user/profile")
    Object getProfile(Continuation<? super Response<NewApiResponse<ProfileResponse>>> continuation);

    @o("user/update-notif-token")
    Object updateNotifToken(@we.a_2 UpdateTokenRequest updateTokenRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @f_2("user/refresh-token")
    Object refreshToken(Continuation<? super Response<NewApiResponse<RefreshTokenResponse>>> continuation);

    @o("subscription/should-purchase")
    Object shouldPurchase(@we.a_2 ShouldPurchaseReq shouldPurchaseReq, Continuation<? super Response<NewApiResponse<ShouldPurchaseResponse>>> continuation);

    @f_2("subscription")
    Object getSubscriptions(Continuation<? super Response<NewApiResponse<SubscriptionsResponse>>> continuation);

    /**
     * Takes the same TrialRequest as startTrial. Eligibility comes back as a bare Boolean inside
     * the wrapper.
     */
    @o("subscription/trial-eligibility")
    Object checkTrialEligibility(@we.a_2 TrialRequest trialRequest, Continuation<? super Response<NewApiResponse<Boolean>>> continuation);

    /**
     * register and login share LoginRequest and LoginResponse; only the path tells them apart.
     */
    @o("user/register")
    Object register(@we.a_2 LoginRequest loginRequest, Continuation<? super Response<NewApiResponse<LoginResponse>>> continuation);

    @o("user/login")
    Object login(@we.a_2 LoginRequest loginRequest, Continuation<? super Response<NewApiResponse<LoginResponse>>> continuation);

    @f_2("content/featured-days")
    Object getFeaturedDays(Continuation<? super Response<NewApiResponse<List<HijriDay>>>> continuation);

    /**
     * Restore and purchase share request and response types; only the path tells the server which
     * one is meant.
     */
    @o("subscription/restore-google")
    Object restoreGooglePurchase(@we.a_2 PurchaseGoogleRequest purchaseGoogleRequest, Continuation<? super Response<NewApiResponse<PurchaseResponse>>> continuation);

    @o("subscription/purchase-google")
    Object purchaseGoogle(@we.a_2 PurchaseGoogleRequest purchaseGoogleRequest, Continuation<? super Response<NewApiResponse<PurchaseResponse>>> continuation);

    @o("subscription/redeem")
    Object redeemSubscription(@we.a_2 RedeemRequest redeemRequest, Continuation<? super Response<NewApiResponse<RedeemResponse>>> continuation);

    @o("subscription/start-trial")
    Object startTrial(@we.a_2 TrialRequest trialRequest, Continuation<? super Response<NewApiResponse<TrialResponse>>> continuation);

    @f_2("inventory/gifts")
    Object getGifts(Continuation<? super Response<NewApiResponse<List<GiftItem>>>> continuation);

    @o("inventory/use-redeem-credit")
    Object useRedeemCredit(@we.a_2 UseRedeemCreditRequest useRedeemCreditRequest, Continuation<? super Response<NewApiResponse<UseRedeemCreditResponse>>> continuation);

    @o("user-data/sync")
    Object syncUserData(@we.a_2 SyncUserDataRequest syncUserDataRequest, Continuation<? super Response<NewApiResponse<SyncUserDataResponse>>> continuation);

    @o("user-data/bookmark/add")
    Object addBookmark(@we.a_2 AddBookmarkRequest addBookmarkRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @o("user-data/bookmark/remove")
    Object removeBookmark(@we.a_2 RemoveBookmarkRequest removeBookmarkRequest, Continuation<? super Response<NewApiResponse<EmptyResponse>>> continuation);

    @f_2("content/knowledgebase")
    Object getKnowledgeBase(Continuation<? super Response<NewApiResponse<List<Info>>>> continuation);

    @f_2("content/holy-days")
    Object getHolyDays(Continuation<? super Response<NewApiResponse<HolyDaysResponse>>> continuation);

    /**
     * One call covers a whole year for one district. Both values are primitive ints, so neither
     * can be left out.
     */
    @f_2("content/times")
    Object getPrayTimes(@t_2("year") int year, @t_2("districtId") int districtId, Continuation<? super Response<NewApiResponse<List<PrayTime>>>> continuation);

    /**
     * Takes the same SearchDistrictReq as searchDistrict and getNearestDistrict. Of the three,
     * only this one also returns prayer times along with the district.
     */
    @o("content/times-by-location")
    Object getPrayTimesByLocation(@we.a_2 SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<PraytimeDistrictEntities>>> continuation);

    /**
     * greg-hijri, front-content and back-content are fetched by year alone, with no district.
     */
    @f_2("content/greg-hijri")
    Object getGregorianHijri(@t_2("year") int year, Continuation<? super Response<NewApiResponse<List<Hijri>>>> continuation);

    @o("content/location/search-district")
    Object searchDistrict(@we.a_2 SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<List<District>>>> continuation);

    @o("content/location/nearest")
    Object getNearestDistrict(@we.a_2 SearchDistrictReq searchDistrictReq, Continuation<? super Response<NewApiResponse<District>>> continuation);

    @f_2("content/front-content")
    Object getFrontContent(@t_2("year") int year, Continuation<? super Response<NewApiResponse<List<Hadis>>>> continuation);

    @f_2("content/today-history")
    Object getTodayHistory(Continuation<? super Response<NewApiResponse<List<HistoryToday>>>> continuation);

    @f_2("content/back-content")
    Object getBackContent(@t_2("year") int year, Continuation<? super Response<NewApiResponse<List<ArkaYazi>>>> continuation);

    @o("content/whatsnew")
    Object getWhatsNew(@we.a_2 WhatsNewReq whatsNewReq, Continuation<? super Response<NewApiResponse<WhatsNewResponse>>> continuation);

    @o("migration/migrate-me")
    Object migrateMe(@we.a_2 MigrationRequest migrationRequest, Continuation<? super Response<NewApiResponse<MigrateResponse>>> continuation);

    /**
     * Takes the same year and districtId pair as getPrayTimes.
     */
    @f_2("content/update-checker")
    Object checkUpdate(@t_2("year") int year, @t_2("districtId") int districtId, Continuation<? super Response<NewApiResponse<CheckUpdateResponse>>> continuation);
}
