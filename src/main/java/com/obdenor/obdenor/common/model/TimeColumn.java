/*
 * Holds one entry of a timed schedule: a display time string, a title, two icon ids and a calendar
 * date. Instances sort by date alone through compareTo, so the time string plays no part in
 * ordering.
 */
package com.obdenor.obdenor.common.model;

import java.util.GregorianCalendar;

public class TimeColumn implements Comparable<TimeColumn> {

    private GregorianCalendar date;
    private String time;
    private String title;
    private int icon;
    private int iconSelected;

    public TimeColumn(String time, String title, int icon, int iconSelected, GregorianCalendar date) {
        this.time = time;
        this.setTitle(title);
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.setDate(date);
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelected() {
        return this.iconSelected;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(GregorianCalendar date) {
        this.date = date;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    public void setIconSelected(int iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // For title Sabah and time 05:12 the result is "Sabah: 05:12".
        return this.getTitle() + ": " + this.getTime();
    }

    @Override
    public int compareTo(TimeColumn other) {
        // Delegates to Calendar.compareTo, so a null date on either side throws, and two entries
        // at the same instant compare as 0 whatever their titles.
        return getDate().compareTo(other.getDate());
    }
}
