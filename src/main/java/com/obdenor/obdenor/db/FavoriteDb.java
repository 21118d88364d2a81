/*
 * Reads and writes the favorite table through a BriteDatabase, and lists or searches the hadis and
 * arka_yazi tables when a whole year is requested. Callers choose the content kind with page_ad (0
 * reads the icerik columns, any other value reads the yazi columns) and the source with getAll
 * (false reads favorite rows, true reads one year of hadis or arka_yazi rows). Each read method
 * runs its SQL at call time and wraps the resulting cursor in an Observable, whose map turns rows
 * into Favorite objects and closes the cursor. Saving first checks for a row with the same
 * miladi_tarih and dil_id, then inserts ContentValues built by the nested Builder.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import com.obdenor.obdenor.mvp.model.Favorite;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.SpecialCharacters;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class FavoriteDb implements Parcelable {
    public final static String SELECT_QUERY = "SELECT * FROM favorite";
    /**
     * COALESCE turns a NULL icerik_tr into '', so rows with a NULL or an empty icerik_tr are both
     * left out; the single placeholder is dil_id.
     */
    public final static String SELECT_QUERY_HADIS = "SELECT * FROM favorite WHERE dil_id = ? AND COALESCE(icerik_tr, '')  <> '' ORDER BY miladi_tarih";
    /**
     * The year is read from CONSTANT.getCurrentYear() once, when the class is initialized, because
     * this is a static final string built from a method call; it does not track a year change
     * while the process runs.
     */
    public final static String SELECT_QUERY_HADIS_ALL = "SELECT * FROM hadis WHERE tarih LIKE '" + CONSTANT.getCurrentYear() + "%' AND dil_id = ? AND COALESCE(icerik_tr, '')  <> '' ORDER BY tarih";
    public final static String SELECT_QUERY_YAZI = "SELECT * FROM favorite WHERE dil_id = ? AND COALESCE(yazi_baslik, '')  <> '' ORDER BY miladi_tarih";
    public final static String SELECT_QUERY_YAZI_ALL = "SELECT * FROM arka_yazi WHERE dil_id = ? AND COALESCE(yazi_baslik, '')  <> '' ORDER BY yazi_tarihi";
    /**
     * The three placeholders are dil_id, then the same %term% pattern bound twice, once for each
     * LIKE, in the order searchFavorite passes them.
     */
    public final static String SEARCH_QUERY_HADIS = "SELECT * FROM favorite WHERE dil_id=? AND (" + SpecialCharacters.replaceDbQuery("icerik_tr") + " LIKE ? OR icerik_ar LIKE ?) ORDER BY miladi_tarih";
    public final static String SEARCH_QUERY_HADIS_ALL = "SELECT * FROM hadis WHERE dil_id = ? AND (" + SpecialCharacters.replaceDbQuery("icerik_tr") + " LIKE ? OR icerik_ar LIKE ?) ORDER BY tarih";
    public final static String SEARCH_QUERY_YAZI = "SELECT * FROM favorite WHERE dil_id = ? AND (" + SpecialCharacters.replaceDbQuery("yazi_baslik") + " LIKE ? OR " + SpecialCharacters.replaceDbQuery("yazi_icerik") + " LIKE ?) ORDER BY miladi_tarih";
    public final static String SEARCH_QUERY_YAZI_ALL = "SELECT * FROM arka_yazi WHERE dil_id = ? AND (" + SpecialCharacters.replaceDbQuery("yazi_baslik") + " LIKE ? OR " + SpecialCharacters.replaceDbQuery("yazi_icerik") + " LIKE ?) ORDER BY yazi_tarihi";


    /**
     * Used by the single-row getFavorite, which closes the cursor after this function returns.
     */
    public static final Function<Cursor, Favorite> MAPPER = FavoriteDb::converter;
    /**
     * Reads only the first row. A null or empty cursor yields a Favorite with default field
     * values. An exception is logged and the partly filled Favorite is still returned. The cursor
     * is not closed here.
     */
    private static Favorite converter(Cursor cursor) {
        Favorite favorite = new Favorite();
        if (cursor != null)
            try{
                if (cursor.moveToFirst()) {
                    favorite.setIcerik_ar(DB.getString(cursor, "icerik_ar"));
                    favorite.setIcerik_tr(DB.getString(cursor, "icerik_tr"));
                    favorite.setYazi_baslik(DB.getString(cursor, "yazi_baslik"));
                    favorite.setYazi_icerik(DB.getString(cursor, "yazi_icerik"));
                    favorite.setHicri_tarih(DB.getString(cursor, "hicri_tarih"));
                    favorite.setHicri_tarih_yazi(DB.getString(cursor, "hicri_tarih_yazi"));
                    favorite.setLanguage(DB.getInt(cursor, "dil_id"));
                    favorite.setMiladi_tarih(DB.getString(cursor, "miladi_tarih"));
                }
            }catch (Exception e){
                Timber.e(e);
            }
        return favorite;
    }

    /**
     * Builds a list with one Favorite per row. Which columns are read depends on page_ad and
     * getAll, so both flags must match the query chosen on the next line.
     */
    public static Observable<List<Favorite>> getFavorite(BriteDatabase db, final int page_ad, final int page_file, int dil_id, boolean getAll, int year){

        // Example: page_ad 0 and getAll false read the favorite table with SELECT_QUERY_HADIS.
        // page_ad 1 and getAll true read arka_yazi rows whose yazi_tarihi starts with the given
        // year.
        String query = page_ad == 0 ? getAll ? selectQueryHadisByYear(year) : SELECT_QUERY_HADIS : getAll ? selectQueryArkayaziByYear(year) : SELECT_QUERY_YAZI;

        // db.query runs on the calling thread before any subscription; Observable.just only
        // carries the finished cursor. dil_id is bound as text.
        return Observable.just(db.query(query, Integer.toString(dil_id))).map(cursor -> {
            List<Favorite> favoriteList = new ArrayList<>();
            if (cursor != null)
                try{
                    if (cursor.moveToFirst()) {
                        do {
                            Favorite favorite = new Favorite();
                            if (page_ad == 0) {
                                favorite.setIcerik_ar(DB.getString(cursor, "icerik_ar"));
                                favorite.setIcerik_tr(DB.getString(cursor, "icerik_tr"));
                            } else {
                                favorite.setYazi_baslik(DB.getString(cursor, "yazi_baslik"));
                                favorite.setYazi_icerik(DB.getString(cursor, "yazi_icerik"));
                            }
                            // Favorite rows carry hijri dates and miladi_tarih. Hadis and
                            // arka_yazi rows only have tarih or yazi_tarihi, which is copied into
                            // miladi_tarih so callers always read one date field.
                            if (!getAll) {
                                favorite.setHicri_tarih(DB.getString(cursor, "hicri_tarih"));
                                favorite.setHicri_tarih_yazi(DB.getString(cursor, "hicri_tarih_yazi"));
                                favorite.setMiladi_tarih(DB.getString(cursor, "miladi_tarih"));
                            } else {

                                if (page_ad == 0) {
                                    favorite.setMiladi_tarih(DB.getString(cursor, "tarih"));
                                }else {
                                    favorite.setMiladi_tarih(DB.getString(cursor, "yazi_tarihi"));
                                }
                            }
                            favoriteList.add(favorite);
                        } while (cursor.moveToNext());
                    }
                }catch (Exception e){
                   // Rows added before the failure stay in the list that is returned.
                   e.printStackTrace();
                }
            cursor.close();
            return favoriteList;
        });
    }

    /**
     * tarih is bound to a LIKE, so % or _ inside it act as wildcards; dil_id is placed directly in
     * the SQL. If several rows match, only the first one is mapped.
     */
    public static Observable<Favorite> getFavorite(BriteDatabase db, String tarih, int dil_id) {
        return Observable.just(db.query(SELECT_QUERY + " WHERE dil_id = " + dil_id + " AND miladi_tarih LIKE ?", String.valueOf(tarih))).map(cursor -> {
            try {
                return MAPPER.apply(cursor);
            } finally {
                // finally closes the cursor even when the mapping throws.
                cursor.close();
            }
        });
    }

    /**
     * Runs synchronously and returns true when at least one favorite row has this language and a
     * miladi_tarih matching date under LIKE.
     */
    public static boolean isIsset(BriteDatabase db, String date, int dil_id) {
        Cursor cursor = db.query("SELECT * FROM favorite WHERE dil_id = " + dil_id + " AND miladi_tarih LIKE ?", String.valueOf(date));
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * A favorite that already exists for the same date and language is silently skipped, so
     * calling save twice inserts one row.
     */
    public static void save(BriteDatabase db, Favorite favorite, int dil_id) {
        if (!isIsset(db, favorite.getMiladi_tarih(), dil_id)) {
            db.insert("favorite", new Builder().Favorite(favorite).build());
        }
    }


    /**
     * Follows the same flag rules and column mapping as the list getFavorite, but filters by a
     * text term matched anywhere in the searched columns.
     */
    public static Observable<List<Favorite>> searchFavorite(BriteDatabase db, String query, final int page_ad, final int page_file, int dil_id, boolean getAll, int year) {
        String sqlQuery = page_ad == 0 ? getAll ? searchQueryHadisByYear(year) : SEARCH_QUERY_HADIS : getAll ? searchQueryArkayaziByYear(year) : SEARCH_QUERY_YAZI;

        // Example: query "sabr" binds "%sabr%" to both LIKE placeholders; dil_id + "" turns the
        // language number into the text argument.
        return Observable.just(db.query(sqlQuery, dil_id + "", "%" + query + "%", "%" + query + "%")).map(cursor -> {
            List<Favorite> favoriteList = new ArrayList<>();
            if (cursor != null)
                try{
                    if (cursor.moveToFirst()) {
                        do {
                            Favorite favorite = new Favorite();
                            if (page_ad == 0) {
                                favorite.setIcerik_ar(DB.getString(cursor, "icerik_ar"));
                                favorite.setIcerik_tr(DB.getString(cursor, "icerik_tr"));
                            } else {
                                favorite.setYazi_baslik(DB.getString(cursor, "yazi_baslik"));
                                favorite.setYazi_icerik(DB.getString(cursor, "yazi_icerik"));
                            }
                            if (!getAll) {
                                favorite.setHicri_tarih(DB.getString(cursor, "hicri_tarih"));
                                favorite.setHicri_tarih_yazi(DB.getString(cursor, "hicri_tarih_yazi"));
                                favorite.setMiladi_tarih(DB.getString(cursor, "miladi_tarih"));
                            } else {

                                if (page_ad == 0) {
                                    favorite.setMiladi_tarih(DB.getString(cursor, "tarih"));
                                }else {
                                    favorite.setMiladi_tarih(DB.getString(cursor, "yazi_tarihi"));
                                }
                            }
                            favoriteList.add(favorite);
                        } while (cursor.moveToNext());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                cursor.close();
            return favoriteList;
        });
    }

    /**
     * Collects column values for an insert. build returns the builder's own ContentValues
     * instance, so calls made after build still change the map that was returned.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder iceriAr(String icerik_ar) {
            values.put("icerik_ar", icerik_ar);
            return this;
        }

        public Builder iceriTr(String icerik_tr) {
            values.put("icerik_tr", icerik_tr);
            return this;
        }

        public Builder tarih(String tarih) {
            values.put("miladi_tarih", tarih);
            return this;
        }
        public Builder arka_baslik(String baslik) {
            values.put("yazi_baslik", baslik);
            return this;
        }
        public Builder arka_icerik(String icerik) {
            values.put("yazi_icerik", icerik);
            return this;
        }
        public Builder hicri(String tarih) {
            values.put("hicri_tarih", tarih);
            return this;
        }
        public Builder hicri_yazi(String tarih) {
            values.put("hicri_tarih_yazi", tarih);
            return this;
        }

        public Builder language(int language) {
            values.put("dil_id", language);
            return this;
        }

        /**
         * Copies all eight Favorite fields into their column names, including dil_id from
         * getLanguage.
         */
        public Builder Favorite(Favorite favorite) {

            iceriAr(favorite.getIcerik_ar());
            iceriTr(favorite.getIcerik_tr());
            tarih(favorite.getMiladi_tarih());
            arka_baslik(favorite.getYazi_baslik());
            arka_icerik(favorite.getYazi_icerik());
            hicri(favorite.getHicri_tarih());
            language(favorite.getLanguage());
            hicri_yazi(favorite.getHicri_tarih_yazi());
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
    /**
     * The year goes into the SQL as a literal date prefix. Example: year 2019 gives tarih LIKE
     * '2019%', which matches every tarih beginning with 2019.
     */
    private static String selectQueryHadisByYear(int year){
        return  "SELECT * FROM hadis WHERE tarih LIKE '" + year + "%' AND dil_id = ? AND COALESCE(icerik_tr, '')  <> '' ORDER BY tarih";
    }
    private static String selectQueryArkayaziByYear(int year){
        // Unlike SELECT_QUERY_YAZI_ALL, this filters arka_yazi by year on yazi_tarihi.
        return  "SELECT * FROM arka_yazi WHERE yazi_tarihi LIKE '" + year + "%' AND dil_id = ? AND COALESCE(yazi_baslik, '')  <> '' ORDER BY yazi_tarihi";
    }

    private static String searchQueryHadisByYear(int year){
       return    "SELECT * FROM hadis WHERE tarih LIKE '" + year + "%' AND dil_id = ? AND (" + SpecialCharacters.replaceDbQuery("icerik_tr") + " LIKE ? OR icerik_ar LIKE ?) ORDER BY tarih";
    }
    private static String searchQueryArkayaziByYear(int year){
        // The placeholders are dil_id and then the search pattern twice, matching the arguments
        // searchFavorite binds.
        return "SELECT * FROM arka_yazi WHERE yazi_tarihi LIKE '" + year + "%' AND dil_id = ? AND (" + SpecialCharacters.replaceDbQuery("yazi_baslik") + " LIKE ? OR " + SpecialCharacters.replaceDbQuery("yazi_icerik") + " LIKE ?) ORDER BY yazi_tarihi";
    }
}
