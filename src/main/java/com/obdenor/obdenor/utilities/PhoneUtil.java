/*
 * Splits a phone number into a country calling code and a national number with libphonenumber,
 * falling back to code 90 and an empty number. It also joins a code and a number back into one
 * string after stripping leading zeros.
 */
package com.obdenor.obdenor.utilities;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class PhoneUtil {
    /**
     * Holder whose defaults, code 90 and an empty number, are what extract returns whenever it
     * cannot split the input.
     */
    public static class PhoneNum {
        int countryCode = 90;
        String phoneNumber = "";

        public int getCountryCode() {
            return countryCode;
        }
        public String getCountryCodeString(){
            return String.valueOf( this.countryCode);
        }
        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * Input without "+" that is 10 characters or shorter is returned as the defaults. A longer
     * input gets "+" prepended, so its leading digits are read as a country code. For example,
     * "905321234567" becomes "+905321234567", which gives code 90 and national part substring(3),
     * "5321234567". The national part is cut from the input text by the code's digit count, so any
     * separators in it are kept. Parse failures are swallowed and the defaults are returned.
     */
    public static PhoneNum extract(Context context, String phoneNumber) {

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        PhoneNum num = new PhoneNum();
        if (!(phoneNumber.startsWith("+") || phoneNumber.length() > 10))
            return num;

        if (!phoneNumber.startsWith("+") && phoneNumber.length() > 10)
            phoneNumber = "+" + phoneNumber;

        try {
            io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber pn = phoneUtil.parse(phoneNumber, "TR");
            int countryCode = pn.getCountryCode();
            if (countryCode > 0) {
                String ccStr = String.valueOf(countryCode);
                num.countryCode = countryCode;
                if (ccStr.length() > 0)
                    num.phoneNumber = trimLeadingZeros(phoneNumber.substring(ccStr.length() + 1));
            } else
                num.phoneNumber = trimLeadingZeros(phoneNumber);
        } catch (
                Exception ignored) {
        }
        return num;
    }

    /**
     * Returns the rest from the first non-zero character, so "00123" becomes "123". An empty or
     * all-zero input gives "".
     */
    public static String trimLeadingZeros(String number) {
        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) != '0')
                return number.substring(i);
        }
        return "";
    }

    /**
     * Concatenates the code and the number with no separator, so ("90", " 0532") gives "90532".
     * Returns null for a null, blank or all-zero number.
     */
    public static String fullPhone(String countryCode, String phoneNumber) {

        if (phoneNumber == null || phoneNumber.trim().length() < 1) {
            return null;
        }

        phoneNumber = phoneNumber.trim();

        String phoneOri = trimLeadingZeros(phoneNumber);

        if (phoneOri == null || phoneOri == "") {
            return null;
        }

        return countryCode + phoneOri;
    }
}
