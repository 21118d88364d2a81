/*
 * Record of a dated text with a title and a body, plus a local id, a language and a favourite
 * flag. Only tarih, icerik and baslik are marked with @Expose and an explicit JSON name; the other
 * three fields carry no annotations.
 */
package com.obdenor.obdenor.common.model.db;

import com.obdenor.obdenor.common.model.Updateble;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArkaYazi implements Updateble{


    private Integer id;
    @Expose
    @SerializedName("tarih")
    private String tarih;

    /**
     * Body and title start as a single space rather than null, so reading them before any set
     * never yields null; tarih has no default.
     */
    @Expose
    @SerializedName("icerik")
    private String icerik = " ";
    @Expose
    @SerializedName("baslik")
    private String baslik = " ";
    /**
     * Defaults are language 1 and not favourite, unless a setter changes them.
     */
    private int language = 1;
    private boolean isFavoriete = false;

    public String getTarih() {
        return tarih;
    }

    public int getLanguage() {
        return language;
    }

    public String getBaslik() {
        return baslik;
    }

    public String getIcerik() {
        return icerik;
    }

    public Integer getId() {
        return id;
    }

    public boolean isFavoriete() {
        return isFavoriete;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public void setFavoriete(boolean favoriete) {
        isFavoriete = favoriete;
    }

    public void setIcerik(String icerik) {
        this.icerik = icerik;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }
}
