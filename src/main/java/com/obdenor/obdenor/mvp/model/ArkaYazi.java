/*
 * Room entity for table arka_yazi whose title, content and date are both stored as columns and
 * mapped from JSON keys baslik, icerik and tarih. The id and language columns have no JSON
 * mapping, and the favourite flag lives only in memory. It implements the Updateble marker
 * interface.
 */
package com.obdenor.obdenor.mvp.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "arka_yazi")
public class ArkaYazi implements Updateble {
    /**
     * Boxed so it can be null before insert; with autoGenerate, Room assigns the key when it is
     * null.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Integer id;

    /**
     * Starts as a single space rather than null, so an object whose title is never set still
     * stores a non-null value.
     */
    @ColumnInfo(name = "yazi_baslik")
    @Expose
    @SerializedName("baslik")
    private String baslik = " ";

    @ColumnInfo(name = "yazi_icerik")
    @Expose
    @SerializedName("icerik")
    private String icerik = " ";

    @ColumnInfo(name = "yazi_tarihi")
    @Expose
    @SerializedName("tarih")
    private String tarih;

    /**
     * Room skips this field, so a row loaded back from the table always starts with the flag
     * false.
     */
    @Ignore
    private boolean isFavoriete = false;

    /**
     * Rows whose language is never set are saved with dil_id 1.
     */
    @ColumnInfo(name = "dil_id")
    private int language = 1;

    public String getBaslik() {
        return baslik;
    }

    /**
     * Marked nullable because setIcerik accepts null even though the field starts as a single
     * space.
     */
    @Nullable
    public String getIcerik() {
        return icerik;
    }

    public Integer getId() {
        return id;
    }

    public int getLanguage() {
        return language;
    }

    public String getTarih() {
        return tarih;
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
