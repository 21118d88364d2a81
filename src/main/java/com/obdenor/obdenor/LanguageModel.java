/*
 * Plain mutable holder for a language's code, identifier and display name; the fields are public,
 * so the getters and setters are only one way to reach them, and nothing is validated.
 */
package com.obdenor.obdenor;

public class LanguageModel {
    public String LanguageCode;
    public String LanguageID;
    public String LanguageName;

    public String getLanguageCode() {
        return this.LanguageCode;
    }

    public String getLanguageID() {
        return this.LanguageID;
    }

    public String getLanguageName() {
        return this.LanguageName;
    }

    public void setLanguageCode(String str) {
        this.LanguageCode = str;
    }

    public void setLanguageID(String str) {
        this.LanguageID = str;
    }

    public void setLanguageName(String str) {
        this.LanguageName = str;
    }
}
