/*
 * Plain holder for a language's name, identifier and code, all kept as strings. The fields are
 * public, so code can read or write them directly as well as through the getters and setters, and
 * nothing checks the values.
 */
package com.obdenor.obdenor.model;

public class LanguageModel {

    public String LanguageName;
    public String LanguageID;
    public String LanguageCode;

    // LanguageCode getter and setter

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    // LanguageID getter and setter
    public String getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    // LanguageName getter and setter
    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }
}
