/*
 * Plain data holder that pairs a time_zone string with an integer saat_farki, exposed through
 * getters and setters.
 */
package com.obdenor.obdenor.mvp.model;

public class TimeZone {

    private String time_zone;
    private int saat_farki;

    public int getSaat_farki() {
        return saat_farki;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setSaat_farki(int saat_farki) {
        this.saat_farki = saat_farki;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
