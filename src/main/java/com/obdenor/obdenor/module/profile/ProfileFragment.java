/*
 * Shows the user's profile screen: a greeting, the subscription end date, payment and membership
 * notes, and entries to edit the profile, redeem a code and send feedback. Each onResume runs
 * updateView, which creates the ProfilePresenter once, attaches it, loads the profile over
 * Retrofit and arms the logout button. The profile response drives updateInfo, which sets
 * visibility and titles from the payment channel and membership flag. After a failed request the
 * screen is shown as for a non-member with no payment note. Logout goes through the presenter,
 * which calls back finishLogout or onShowToast.
 */
package com.obdenor.obdenor.module.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.RedeemActivity;
import com.obdenor.obdenor.UpdateProfile;
import com.obdenor.obdenor.activities.WelcomeActivity;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.auth.ProfileResponse;
import com.obdenor.obdenor.base.BaseFragment;
import com.obdenor.obdenor.hms.HmsHelper;
import com.obdenor.obdenor.network.WebApi;
import com.obdenor.obdenor.notification.ReminderScheduler;
import com.obdenor.obdenor.ui.ListItemView;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.EmailUtil;
import com.obdenor.obdenor.utilities.FaziletAlerter;
import com.obdenor.obdenor.utilities.SavedPreferences;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.btn_logout)
    CircularProgressButton btnLogout;

    /**
     * Looked up again in each updateView, so they point at the current rootView.
     */
    private TextView tv_name_text;
    private TextView tv_subscription_text;

    /**
     * Obtained through getProfilePresenter on the first updateView and reused after that; onDetach
     * clears its subscriptions.
     */
    private ProfilePresenter presenter;


    @SuppressLint("CheckResult")
    private void fetchProfile() {
        Activity activity = getActivity();
        // Returns quietly without an activity, since the dialog and alerts need one.
        if (activity == null) {
            return;
        }

        // When offline only an error is shown and updateInfo is not called, so the entries keep
        // listeners from an earlier load, or have none on a first load.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            FaziletAlerter.showError(activity, getString(R.string.internetConnection));
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so it stays up until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Map<String, String> headerMap = CONSTANT.getHeaderMap();

        WebApi
                .service(AuthService.class)
                .fetchProfile(headerMap)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<ProfileResponse> call, @NotNull Throwable t) {
                        progressDialog.dismiss();

                        // Any exception here, such as getString on a fragment that is no longer
                        // attached, is swallowed.
                        try {
                            // Display the view without membership information
                            updateInfo(null, false);

                            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                                    .setContentText(getString(R.string.unexpected_error))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        } catch (Exception ee) {
                        }
                    }

                    @Override
                    public void onResponse(@NotNull Call<ProfileResponse> call, @NotNull Response<ProfileResponse> response) {
                        // Dismissed before the isAdded check, so the dialog also closes when the
                        // method returns early.
                        progressDialog.dismiss();

                        // getString and the views need an attached fragment.
                        if (!isAdded()) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            ProfileResponse profileResponse = response.body();

                            if (profileResponse != null) {
                                String validUntilStr = CommonUtils.formatDate(profileResponse.subscriptionIsValidUntil);
                                // A date that formatDate cannot format is shown as "?".
                                if (validUntilStr == null) {
                                    validUntilStr = "?";
                                }
                                // String.replace puts the bold, coloured date in place of every
                                // "?" in the resource text, and Html.fromHtml then renders that
                                // markup.
                                String fmt = getString(R.string.profileWelcomeText3)
                                        .replace("?", String.format("<b><font color=\"#706354\">%s</font></b>", validUntilStr));

                                tv_subscription_text.setText(Html.fromHtml(fmt));

                                updateInfo(
                                        profileResponse.paymentChannel,
                                        profileResponse.isMember);

                                return;
                            }
                        }

                        // Reached for an unsuccessful status or a null body; an alert appears only
                        // when WebApi.error returns an error.
                        WebApi.ApiError apiError = WebApi.error(response);
                        if (apiError != null) {
                            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                                    .setContentText(apiError.getMessage())
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }

                        // Display the view without membership information
                        updateInfo(null, false);
                    }
                });
    }

    /**
     * Sets the payment and membership views and attaches the three entry listeners again; runs
     * after every completed request, successful or not.
     */
    private void updateInfo(String paymentChannel, boolean isMember) {
        View payment_description = rootView.findViewById(R.id.payment_desc);
        View membership_desc = rootView.findViewById(R.id.membership_desc);

        ListItemView editProfileLinearLayout = rootView.findViewById(R.id.editProfile);
        LinearLayout useRedeemCodeLinearLayout = rootView.findViewById(R.id.useRedeemCodeProfile);
        LinearLayout giveFeedbacksLinearLayout = rootView.findViewById(R.id.giveFeedbacks);
        @SuppressWarnings("unused")
        View useRedeemCodeLinearLayoutSep = rootView.findViewById(R.id.useRedeemCodeProfileSep);

        // A null channel hides the payment note; a channel matching neither prefix leaves its text
        // and visibility as they were.
        if (paymentChannel != null) {
            AppCompatTextView payment_description_text = rootView.findViewById(R.id.payment_desc_text);
            if (paymentChannel.startsWith("google")) {
                payment_description_text.setText(getString(R.string.profile_payment_desc_google));
                payment_description.setVisibility(View.VISIBLE);
            } else if (paymentChannel.startsWith("apple")) {
                payment_description_text.setText(getString(R.string.profile_payment_desc_apple));
                payment_description.setVisibility(View.VISIBLE);
            }
        } else {
            payment_description.setVisibility(View.GONE);
        }

        // Non-members see the membership note and the edit entry is retitled; the same flag goes
        // to UpdateProfile as the "isMember" extra.
        if (!isMember) {
            membership_desc.setVisibility(View.VISIBLE);
            editProfileLinearLayout.setTitle(getString(R.string.switchToMembershipButtonTitle));
        } else {
            membership_desc.setVisibility(View.GONE);
            editProfileLinearLayout.setTitle(getString(R.string.editProfile));
        }

        // FLAG_ACTIVITY_SINGLE_TOP keeps a second copy from being launched when that activity is
        // already on top.
        editProfileLinearLayout.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), UpdateProfile.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("isMember", isMember)));

        useRedeemCodeLinearLayout.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), RedeemActivity.class).putExtra("FROM", "IN").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

        giveFeedbacksLinearLayout.setOnClickListener(v -> {
            try {
                // The feedback mail path depends on HmsHelper.getUseHms(); an exception from
                // either path is shown as a short toast with its message.
                if (HmsHelper.getUseHms()) {
                    EmailUtil.sendEmailHms(requireActivity());
                } else {
                    EmailUtil.sendEmail(requireActivity());
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the presenter after a successful logout: wipes the saved preferences, refreshes
     * reminders, opens WelcomeActivity in a new task and finishes the current activity.
     */
    void finishLogout() {
        SavedPreferences.getActiveInstance(getActivity()).clearAll();
        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getActivity() != null)
            ReminderScheduler.Companion.refreshAll(requireActivity());
        startActivity(intent);
        getActivity().finish();
    }



    private void logout() {
        if (getActivity() != null) {
            // presenter.logout builds and shows a dialog, so it is posted to the UI thread.
            getActivity().runOnUiThread(() -> {
                presenter.logout();
            });
        }
    }

    @Override
    public void onDetach() {
        // Disposes pending logout subscriptions so their callbacks no longer reach this fragment.
        if (null != presenter) presenter.clear();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows changes made in screens opened from here once the user
        // returns.
        updateView();
    }

    public void onShowToast() {
        Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    protected void updateView() {
        tv_name_text = rootView.findViewById(R.id.tv_name_text);
        tv_subscription_text = rootView.findViewById(R.id.tv_subscription_text);
        // runOnUiThread runs the block at once when already on the main thread; init attaches this
        // fragment again on every call.
        getActivity().runOnUiThread(() -> {
            if (presenter == null) {
                presenter = getProfilePresenter();
            }
            presenter.init(this);
            fetchProfile();
        });
        // Joins the hello text and the saved name with one space.
        tv_name_text.setText(getString(R.string.hello) + " " + SavedPreferences.getActiveInstance(getActivity()).getName());

        // throttleFirst lets one click through and drops further clicks for 5 seconds; taps at 0 s
        // and 3 s give one logout prompt, and a tap at 6 s gives another.
        RxView.clicks(btnLogout).throttleFirst(5, TimeUnit.SECONDS).subscribe(o -> logout());

    }
}
