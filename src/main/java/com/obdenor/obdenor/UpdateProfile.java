/*
 * Shows a form where the user edits two name fields, email, phone and an optional password, then
 * sends the data to the server as either an update or a registration. onCreate reads the isMember
 * extra. initViews fills the form from saved preferences, then fetchProfile replaces those values
 * with the server's copy. The save button runs doRegister, which validates the input and calls
 * updateProfile. On success the new values are written back to saved preferences and the screen
 * closes; otherwise a warning dialog shows the server error.
 */
package com.obdenor.obdenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.auth.ProfileResponse;
import com.obdenor.obdenor.auth.ProfileUpdateResponse;
import com.obdenor.obdenor.network.WebApi;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.PhoneUtil;
import com.obdenor.obdenor.utilities.SavedPreferences;
import com.obdenor.obdenor.utilities.Validation;
import com.hbb20.CountryCodePicker;
import com.tapadoo.alerter.Alerter;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfile extends AppCompatActivity {

    public static final String TAG = UpdateProfile.class.getSimpleName();
    Activity activity;
    EditText nameField;
    EditText fullNameField;
    EditText emailField;
    EditText phoneField;
    EditText passwordField;
    EditText confirmPasswordField;
    Button saveButton;
    ImageView closeButton;
    /**
     * Selects the "update" action when true and "register" when false. It is set once in onCreate
     * from the intent and defaults to false if the extra is missing.
     */
    boolean isMember = false;
    CountryCodePicker countryCodePicker;

    /**
     * A modal, non-cancelable progress dialog blocks the form until one of the two callbacks
     * dismisses it.
     */
    private void fetchProfile() {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        WebApi.service(AuthService.class).fetchProfile(CONSTANT.getHeaderMap())
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<ProfileResponse> call, @NotNull Throwable t) {
                        progressDialog.dismiss();
                        // Any exception raised while building or showing the warning is swallowed,
                        // so a failure callback that arrives late cannot crash the app.
                        try {
                            new SweetAlertDialog(UpdateProfile.this, SweetAlertDialog.WARNING_TYPE)
                                    .setContentText(getString(R.string.unexpected_error))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();

                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onResponse(@NotNull Call<ProfileResponse> call, @NotNull Response<ProfileResponse> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            ProfileResponse profileResponse = response.body();
                            // firstName fills nameField and lastName fills fullNameField,
                            // overwriting the values taken from preferences.
                            if (profileResponse != null) {
                                nameField.setText(profileResponse.firstName);
                                fullNameField.setText(profileResponse.lastName);
                                emailField.setText(profileResponse.email);
                                String phone = profileResponse.phone;
                                // The stored phone is split into a country code, which sets the
                                // picker, and a local number, which fills the field; updateProfile
                                // later recombines them. If phone is null, the field keeps its
                                // preference value.
                                if (phone != null) {
                                    PhoneUtil.PhoneNum phoneNum = PhoneUtil.extract(UpdateProfile.this, phone);
                                    countryCodePicker.setCountryForPhoneCode(phoneNum.getCountryCode());
                                    phoneField.setText(phoneNum.getPhoneNumber());
                                }
                                return;
                            }
                        }
                        // Reached on a non-success status or an empty body. If WebApi.error finds
                        // no error, the progress dialog closes with no message.
                        WebApi.ApiError apiError = WebApi.error(response);
                        if (apiError != null) {
                            new SweetAlertDialog(UpdateProfile.this, SweetAlertDialog.WARNING_TYPE)
                                    .setContentText(apiError.getMessage())
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }
                    }
                });
    }

    /**
     * activity must be set first, because the preference lookups and both progress dialogs use it.
     * This method must run after setContentView, or every findViewById returns null.
     */
    private void initViews() {
        activity = this;
        nameField = findViewById(R.id.name);
        fullNameField = findViewById(R.id.full_name);
        emailField = findViewById(R.id.email);
        phoneField = findViewById(R.id.phone);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.conf_password);
        saveButton = findViewById(R.id.save);
        closeButton = findViewById(R.id.close);
        countryCodePicker = findViewById(R.id.ccp);

        // The cached values appear at once; fetchProfile overwrites them asynchronously when the
        // server replies.
        nameField.setText(SavedPreferences.getActiveInstance(activity).getName());
        fullNameField.setText(SavedPreferences.getActiveInstance(activity).getFull_name());
        emailField.setText(SavedPreferences.getActiveInstance(activity).getEmail());
        phoneField.setText(SavedPreferences.getActiveInstance(activity).getPhone());
        fetchProfile();
    }

    @SuppressLint("CheckResult")
    private void updateProfile(String name, String fullname, String email, String phone, String password2) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A blank phone is sent as null, so a country code is never sent on its own. A non-blank
        // phone is joined with the picker's selected code.
        String phoneNumber = null;
        if (phone != null && phone.trim().length() > 0) {
            phoneNumber = PhoneUtil.fullPhone(countryCodePicker.getSelectedCountryCode(), phone);
        }
        // A final copy is needed because phoneNumber is reassigned above and the anonymous
        // callback can capture only effectively final locals.
        final String phoneNum = phoneNumber;
        String actionString = this.isMember ? "update" : "register";

        // An empty password becomes null, so the request carries no password; any other value is
        // trimmed first.
        String passwordVal = password2 != null && password2.length() > 0 ? password2.trim() : null;
        WebApi.service(AuthService.class).updateProfile(CONSTANT.getHeaderMap(),
                actionString,
                name,
                fullname,
                email,
                phoneNumber,
                passwordVal)
                .enqueue(new Callback<ProfileUpdateResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<ProfileUpdateResponse> call, @NotNull Throwable t) {
                        progressDialog.dismiss();
                        try {
                            new SweetAlertDialog(UpdateProfile.this, SweetAlertDialog.WARNING_TYPE)
                                    .setContentText(getString(R.string.unexpected_error))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onResponse(@NotNull Call<ProfileUpdateResponse> call, @NotNull Response<ProfileUpdateResponse> response) {
                        progressDialog.dismiss();
                        // Only a successful reply saves the values. The phone stored is the
                        // combined number, or null, not the raw field text. onBackPressed then
                        // closes the screen.
                        if (response.isSuccessful()) {
                            SavedPreferences.getActiveInstance(activity).setName(name);
                            SavedPreferences.getActiveInstance(activity).setFull_name(fullname);
                            SavedPreferences.getActiveInstance(activity).setEmail(email);
                            SavedPreferences.getActiveInstance(activity).setPhone(phoneNum);
                            onBackPressed();
                            return;
                        }
                        WebApi.ApiError apiError = WebApi.error(response);
                        if (apiError != null) {
                            new SweetAlertDialog(UpdateProfile.this, SweetAlertDialog.WARNING_TYPE)
                                    .setContentText(apiError.getMessage())
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Ends the activity before delegating to the default back handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Checks run in order and the first failure stops them: name, full name, email-or-phone, then
     * the password pair.
     */
    public void doRegister() {
        String nameVal = nameField.getText().toString();
        String fullNameVal = fullNameField.getText().toString();
        String emailVal = emailField.getText().toString();
        String phoneVal = phoneField.getText().toString();
        String passwordVal = passwordField.getText().toString();
        String confirmPasswordVal = confirmPasswordField.getText().toString();

        if (TextUtils.isEmpty(nameVal)) {
            nameField.requestFocus();
            nameField.setError(getString(R.string.field_required));
        } else if (TextUtils.isEmpty(fullNameVal)) {
            fullNameField.requestFocus();
            fullNameField.setError(getString(R.string.field_required));
        } else if (!Validation.validateEmail(emailVal) && !Validation.validateFields(phoneVal)) {
            error(getString(R.string.EmailOrPhoneIsRequiredMessage));
        } else if (TextUtils.isEmpty(passwordVal) && TextUtils.isEmpty(confirmPasswordVal)) {
            updateProfile(nameVal, fullNameVal, emailVal, phoneVal, passwordVal);
        } else if (!passwordVal.equals(confirmPasswordVal)) {
            passwordField.requestFocus();
            passwordField.setError(getString(R.string.PasswordsNotMatch));
        } else {
            updateProfile(nameVal, fullNameVal, emailVal, phoneVal, passwordVal);
        }
    }

    public void error(String error) {
        // Shows a red banner with an error icon for 5000 ms, titled with the message.
        Alerter.create(activity)
                .setTitle(error)
                .setBackgroundColorRes(R.color.red)
                .setIcon(R.drawable.ic_error_outline)
                .setDuration(5000L)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views. The listeners are attached
        // after initViews, because saveButton and closeButton are null until then.
        setContentView(R.layout.update_profile);
        isMember = getIntent().getBooleanExtra("isMember", false);
        initViews();
        saveButton.setOnClickListener(view -> doRegister());
        closeButton.setOnClickListener(view -> onBackPressed());
    }
}
