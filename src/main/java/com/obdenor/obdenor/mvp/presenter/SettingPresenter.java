/*
 * Presenter for settings that has a HomePageDbPresenter and a Context injected into public fields.
 * It also defines RingtoneTime, which pairs each alarm preference key with an int code and lets
 * callers look up a constant by either one.
 */
package com.obdenor.obdenor.mvp.presenter;

import android.content.Context;

import com.obdenor.obdenor.base.BasePresenter;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<MainActivityView> {

    @Inject
    public HomePageDbPresenter homePageDbPresenter;

    @Inject
    public Context context;

    @Inject
    public SettingPresenter() {
    }

    public enum RingtoneTime {
        /**
         * The codes are not consecutive: 3 and 6 have no constant, so searchByValue returns null
         * for them.
         */
        IMSAK("key_alarm_imsak", 0),
        SABAH("key_alarm_sabah", 1),
        GUNES("key_alarm_gunes", 2),
        OGLE("key_alarm_ogle", 4),
        IKINDI("key_alarm_ikindi", 5),
        AKSAM("key_alarm_aksam", 7),
        YATSI("key_alarm_yatsi", 8);

        private final String key;
        private final int value;

        RingtoneTime(final String key, final int value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Compares against the preference key, not the enum constant name, so "key_alarm_ogle"
         * gives OGLE while "OGLE" gives null; a null name throws NullPointerException on the
         * equals call.
         */
        public static RingtoneTime searchByName(final String name) {
            for (RingtoneTime ringtoneTime : RingtoneTime.values()) {
                if (name.equals(ringtoneTime.getName()))
                    return ringtoneTime;
            }

            return null;
        }

        /**
         * Linear scan over the seven constants; any code with no match, including negatives,
         * returns null.
         */
        public static RingtoneTime searchByValue(final int value) {

            for (RingtoneTime ringtoneTime : RingtoneTime.values()) {
                if (value == ringtoneTime.getValue()) return ringtoneTime;
            }

            return null;
        }

        public String getName() {
            return key;
        }

        public int getValue() {
            return value;
        }
    }
}
