/*
 * Holds one display column: a time string, a title, two icon ids for the normal and selected
 * states, and a calendar date. Ordering uses only the date, so sorting a list puts columns in date
 * order no matter what the time strings or titles say. toString joins the title and the time, for
 * example "X: 05:30".
 */
package com.obdenor.obdenor.mvp.model;

import androidx.annotation.NonNull;

import java.util.GregorianCalendar;

public class TimeColumn implements Comparable<TimeColumn> {

    private String time;
    private String title;
    private int icon;
    private int iconSelected;
    private GregorianCalendar date;


    public TimeColumn(String time, String title, int icon, int iconSelected, GregorianCalendar date) {
        this.time = time;
        setTitle(title);
        this.icon = icon;
        this.iconSelected = iconSelected;
        setDate(date);
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelected() {
        return iconSelected;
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
        return getTitle() + ": " + getTime();
    }

    @Override
    public int compareTo(@NonNull TimeColumn o) {
        return this.getDate().compareTo(o.getDate());
    }

}
