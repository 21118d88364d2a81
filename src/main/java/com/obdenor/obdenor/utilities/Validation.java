/*
 * Static input checks for form fields. Each one returns false rather than throwing when given
 * null.
 */
package com.obdenor.obdenor.utilities;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

public class Validation {

    public static boolean validateEmail(String email) {
        // A null or blank value fails. The pattern is matched against the untrimmed text, so
        // surrounding spaces also fail.
        return email != null && !TextUtils.isEmpty(email.trim()) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validateFields(String value) {
        return value != null && !TextUtils.isEmpty(value.trim());
    }

    /**
     * Passes when the text has at least 6 characters after trimming. A null value fails through
     * the caught exception.
     */
    public static boolean validatePassword(@Nullable String password) {

        boolean isNotEmpty = (password != null);

        boolean isCheck;
        try{
            isCheck = password.trim().length() >= 6;
        }catch(Exception ex){
            isCheck = false;
        }

        return isNotEmpty & isCheck;

    }

    /**
     * Counts characters after trimming, at least 10, without checking that they are digits.
     */
    public static boolean validatePhone(@Nullable String phone){
        return (phone != null && phone.trim().length() >= 10);
    }

}
