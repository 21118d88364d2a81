/*
 * Stores and reads "last update" timestamps in PrefWrapper preferences. Most keys join a fixed
 * prefix with the current language id, so each language keeps its own time, while prayer-time keys
 * are per region and ignore language. Times are written as UTC text in "yyyy-MM-dd HH:mm:ss" by
 * getCurrentTimeAsString and turned back into a Date by getDateTime. Every getter returns "" for a
 * key that was never set.
 */
package com.obdenor.obdenor.utilities;

import com.obdenor.obdenor.data.PrefWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class UpdateManager {

    public static PrefWrapper pref(){
        return PrefWrapper.getGet();
    }


    /**
     * Sets a one-time flag. It is written only while unset, and nothing here clears it.
     */
    public static void setAppIsInstalled() {
        if (!pref().getBool("appIsNowInstalled", false)) {
            pref().setBool("appIsNowInstalled", true);
        }
    }

    public static void setLastUpdateArkaSayfa() {
        setLastUpdateArkaSayfa(getCurrentTimeAsString());
    }

    /**
     * Language id 2 gives the key "lastUpdateTime_arkasayfa2". This overload takes the time as
     * text, so a caller can store a time other than now.
     */
    public static void setLastUpdateArkaSayfa(String currentTimeAsString){
        final int langId = PrefWrapper.get.langId();
        pref().setString("lastUpdateTime_arkasayfa"+langId, currentTimeAsString);
    }

    public static String getLastUpdateArkasayfa(){
        final int langId = PrefWrapper.get.langId();
        return pref().getString("lastUpdateTime_arkasayfa"+langId, "");
    }

    public static void setLastUpdateHadis() {
        setLastUpdateHadis(getCurrentTimeAsString());
    }

    /**
     * Same per-language scheme as arkasayfa, under the prefix "lastUpdateTime_hadis".
     */
    public static void setLastUpdateHadis(String currentTimeAsString){
        final int langId = PrefWrapper.get.langId();
        pref().setString("lastUpdateTime_hadis"+langId, currentTimeAsString);
    }

    public static String getLastUpdateHadis(){
        final int langId = PrefWrapper.get.langId();
        return pref().getString("lastUpdateTime_hadis"+langId, "");
    }

    /**
     * Always stores the current time. There is no overload that takes a time.
     */
    public static void setLastUpdateHijriDay() {
        final int langId = PrefWrapper.get.langId();
        pref().setString("lastUpdateTime_hijri_day"+langId, getCurrentTimeAsString());
    }

    public static String getLastUpdateHijriDay(){
        final int langId = PrefWrapper.get.langId();
        return pref().getString("lastUpdateTime_hijri_day"+langId, "");
    }

    public static void setLastUpdatePrayTime(int region) {
        setLastUpdatePrayTime(region, getCurrentTimeAsString());
    }

    public static void setLastUpdateHistoryToday() {
        setLastUpdateHistoryToday(getCurrentTimeAsString());
    }

    /**
     * Per-language key "lastUpdateTime_history" followed by the language id.
     */
    public static void setLastUpdateHistoryToday(String currentTimeAsString){
        final int langId = PrefWrapper.get.langId();
        pref().setString("lastUpdateTime_history"+langId, currentTimeAsString);
    }

    public static String getLastUpdateHistoryToday() {
        final int langId = PrefWrapper.get.langId();
        return pref().getString("lastUpdateTime_history"+langId, "");
    }


    /**
     * The key has no language part: region 34 is stored under "lastUpdateTime_bolge_34".
     */
    public static void setLastUpdatePrayTime(int region, String currentTimeAsString){
        pref().setString("lastUpdateTime_bolge_"+region, currentTimeAsString);
    }


    /**
     * Reads the same region key that setLastUpdatePrayTime writes.
     */
    public static String getLastUpdatePrayTime(int regionId) {
        String region = String.valueOf(regionId);
        List<String> bolgeId = new ArrayList<String>();
        bolgeId.add(region);

        return pref().getString("lastUpdateTime_bolge_"+regionId, "");
    }




    /**
     * Formats the current moment in UTC, for example "HH" in 24-hour form, so stored times compare
     * the same across device time zones.
     */
    public static String getCurrentTimeAsString(){

        String dateFormat = "yyyy-MM-dd HH:mm:ss";


        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone =  TimeZone.getTimeZone("UTC");
        cal.setTimeZone(timeZone);
        cal.setTime(date);

        String currentDate = sdf.format(cal.getTime());
        return currentDate;
    }




    /**
     * Parses text in the format that getCurrentTimeAsString writes. Any failure, including null or
     * the "" that the getters return, gives the current time rather than an exception.
     */
    public static Date getDateTime(String dateDBresposne) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date();

        try{

            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(dateDBresposne);
            return date;
        }catch (ParseException ex){
            return date;
        }
        catch(Exception ex){
            return date;
        }
    }



}
