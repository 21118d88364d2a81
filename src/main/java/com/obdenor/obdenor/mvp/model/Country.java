/*
 * Plain holder for a country's integer id and two string fields, adi_tr and adi_en, with no
 * validation, so either string may be null.
 */
package com.obdenor.obdenor.mvp.model;

public class Country {
    private int id;
    private String adi_tr;
    private String adi_en;

    public int getId() {
        return id;
    }

    public String getAdi_en() {
        return adi_en;
    }

    public String getAdi_tr() {
        return adi_tr;
    }

    public void setAdi_en(String adi_en) {
        this.adi_en = adi_en;
    }

    public void setAdi_tr(String adi_tr) {
        this.adi_tr = adi_tr;
    }

    public void setId(int id) {
        this.id = id;
    }
}
