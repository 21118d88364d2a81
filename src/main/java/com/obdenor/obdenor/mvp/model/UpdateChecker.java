/*
 * Gson target for an update-check reply. It holds a token expiry date and status, a list of
 * per-bolge last-modified stamps, and last-modified stamps for the arka_yazi, hadis and history
 * sections. It also carries an optional hijri stamp, an optional sponsor and the latest Android
 * version code. Each nested holder carries only a last_modified_at string, which a caller can
 * compare against what it saved before.
 */
package com.obdenor.obdenor.mvp.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpdateChecker {


    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("token_status")
    @Expose
    private String tokenStatus;

    /**
     * Starts as an empty list, so getPrayTime is non-null when the key is absent; an explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("vakitler")
    private List<LastUpdate> prayTime = new ArrayList<>();

    @SerializedName("arka_yazi")
    private NewArkaYazi arkayazi;

    @SerializedName("hadis")
    private  NewHadis hadis;

    @SerializedName("tarihte_bugun")
    private  NewHistory historyToday;

    /**
     * May be null when the reply has no tarihte_bugun_hicri entry.
     */
    @SerializedName("tarihte_bugun_hicri")
    @Nullable
    private  NewHijriDay hijriDay;

    private Sponsor sponsor;

    /**
     * A primitive int, so it reads 0 when the key is missing.
     */
    @SerializedName("last_android_version_code")
    private int versionCode;

    public NewArkaYazi getArkayazi() {
        return arkayazi;
    }

    @Nullable
    public String getExpireDate() {
        return expireDate;
    }

    public NewHadis getHadis() {
        return hadis;
    }

    @Nullable
    public NewHijriDay getHijriDay() {
        return hijriDay;
    }

    public NewHistory getHistoryToday() {
        return historyToday;
    }

    public List<LastUpdate> getPrayTime() {
        return prayTime;
    }

    @Nullable
    public Sponsor getSponsor() {
        return sponsor;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setArkayazi(NewArkaYazi arkayazi) {
        this.arkayazi = arkayazi;
    }

    public void setHadis(NewHadis hadis) {
        this.hadis = hadis;
    }

    public void setHistoryToday(NewHistory historyToday) {
        this.historyToday = historyToday;
    }

    public void setPrayTime(List<LastUpdate> prayTime) {
        this.prayTime = prayTime;
    }

    /**
     * One element of the vakitler array, pairing a bolge_id with that entry's last_modified_at
     * string.
     */
    public class LastUpdate {
        private int bolge_id;
        private String last_modified_at;

        public int getBolge_id() {
            return bolge_id;
        }

        public String getLast_modified_at() {
            return last_modified_at;
        }

        public void setBolge_id(int bolge_id) {
            this.bolge_id = bolge_id;
        }

        public void setLast_modified_at(String last_modified_at) {
            this.last_modified_at = last_modified_at;
        }
    }

    /**
     * NewArkaYazi, NewHadis and NewHistory share this single-field shape, each holding one
     * section's last_modified_at.
     */
    public class NewArkaYazi {
        private String last_modified_at;

        public String getLast_modified_at() {
            return last_modified_at;
        }

        public void setLast_modified_at(String last_modified_at) {
            this.last_modified_at = last_modified_at;
        }
    }

    public class NewHadis {
        private String last_modified_at;

        public String getLast_modified_at() {
            return last_modified_at;
        }

        public void setLast_modified_at(String last_modified_at) {
            this.last_modified_at = last_modified_at;
        }
    }

    public class NewHistory {
        private String last_modified_at;

        public String getLast_modified_at() {
            return last_modified_at;
        }

        public void setLast_modified_at(String last_modified_at) {
            this.last_modified_at = last_modified_at;
        }
    }

    /**
     * Unlike its siblings it is static and has no setter, so its value comes only from reflective
     * parsing such as Gson.
     */
    public static class NewHijriDay {
        private String last_modified_at;

        public String getLast_modified_at() {
            return last_modified_at;
        }

    }

}
