/*
 * Caches daily "arka_yazi" texts in SQLite, keyed by date string and language id, and falls back
 * to the remote service when a date is missing. getArkaYazi asks isIsset whether a row with
 * content exists. If it does, the row is read with a favorite count and turned into an ArkaYazi by
 * MAPPER. If not, fromApi fetches the current year's list and saveAndReturnList starts a
 * background save. The entry whose date equals the requested one is then picked. Builder turns an
 * ArkaYazi into ContentValues for the insert and update paths.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import com.obdenor.obdenor.api.ArkaYaziApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.ArkaYazi;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public abstract class ArkaYaziDb implements Parcelable {
    public static final String SELECT_QUERY = "SELECT * FROM arka_yazi";

    /**
     * Reads only the first row; the "favorite" column is the subquery count built in getArkaYazi.
     * Any exception is logged and the ArkaYazi built so far is returned, so a null or empty cursor
     * yields an empty object rather than an error.
     */
    public static final Function<Cursor, ArkaYazi> MAPPER = cursor -> {
        ArkaYazi arkaYazi = new ArkaYazi();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arkaYazi.setBaslik(DB.getString(cursor, "yazi_baslik"));
                arkaYazi.setTarih(DB.getString(cursor, "yazi_tarihi"));
                arkaYazi.setIcerik(DB.getString(cursor, "yazi_icerik"));
                arkaYazi.setLanguage(DB.getInt(cursor, "dil_id"));
                arkaYazi.setFavoriete(DB.getBoolean(cursor, "favorite"));
                cursor.close();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return arkaYazi;
    };

    public static void deleteByLang(BriteDatabase db, int dil_id) {
        // The language id is concatenated into the where clause, so every row for that language is
        // removed in one call.
        String query = "dil_id = " + dil_id;
        db.delete("arka_yazi", query);
    }

    public static Observable<ArkaYazi> getArkaYazi(BriteDatabase db, ArkaYaziApiService apiService, String yaziTarihi, int dil_id) {
        // A row whose content is empty counts as missing here, so it also triggers a fetch from
        // the service.
        if (!isIsset(db, yaziTarihi, dil_id)) {
            Timber.i("ArkaYazi not found on db. Will call api");
            return fromApi(db, apiService, yaziTarihi, dil_id);
        }

        // favorite is a count of rows in the favorite table with the same language whose
        // miladi_tarih matches this row's date and whose yazi_baslik is non-empty. DB.getBoolean
        // in MAPPER turns that count into the flag.
        String query = "SELECT yazi.*, (SELECT count(*) FROM favorite WHERE dil_id = " + dil_id + " AND miladi_tarih LIKE yazi.yazi_tarihi AND COALESCE(yazi_baslik, '')  <> '') as favorite FROM arka_yazi AS yazi WHERE yazi_tarihi LIKE ? AND dil_id=" + dil_id;

        // The query runs right away, when getArkaYazi is called, not on subscribe. The Observable
        // emits that one result and does not re-query when the table changes.
        return Observable.just(
                db.query(
                        query, String.valueOf(yaziTarihi)
                )
        ).map(MAPPER);
    }

    public static boolean isIsset(BriteDatabase db, String yaziTarihi, int language) {
        // The date goes in as a bound argument to LIKE, so it matches like equality unless the
        // string holds % or _ wildcards.
        String query = "SELECT * FROM arka_yazi WHERE yazi_tarihi LIKE ? AND COALESCE(yazi_icerik, '')  <> '' AND dil_id = " + language;
        Cursor cursor = db.query(query, String.valueOf(yaziTarihi));
        boolean isExist = cursor.getCount() > 0 ? true : false;
        cursor.close();

        return isExist;
    }

    private static Observable<ArkaYazi> fromApi(BriteDatabase db, ArkaYaziApiService apiService, String dateSelected, int langCode) {
        // The request asks for the whole current year, not just dateSelected, so a single call
        // fills the table for that language.
        return apiService.getArkasayfa(CONSTANT.getHeaderMap(), langCode, CONSTANT.getCurrentYear())
                .map(arkaYaziResult -> ArkaYaziDb.saveAndReturnList(db, langCode, arkaYaziResult))
                .map(arkaYaziList -> {
                    ArkaYazi selectedArkaYazi = new ArkaYazi();
                    for (ArkaYazi arkaYazi : arkaYaziList) {
                        // The date must match exactly. If no entry matches, the empty ArkaYazi
                        // created above is emitted.
                        if (arkaYazi.getTarih().equals(dateSelected)) {
                            selectedArkaYazi = arkaYazi;
                            break;
                        }
                    }
                    return selectedArkaYazi;
                });
    }

    static List<ArkaYazi> saveAndReturnList(final BriteDatabase db, final int language, List<ArkaYazi> arakyazilar) throws Exception {
        // Saving runs in the background; the list is returned right away
        Observable.create(emitter -> {
            saveList(db, arakyazilar, language);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
        UpdateManager.setLastUpdateArkaSayfa();
        return arakyazilar;
    }

    /**
     * Returns Unit so it can serve as the body passed to DbTransaction.wrapTransaction. The raw
     * list is cast to ArkaYazi item by item.
     */
    static Unit saveEach(List arkaYaziList, BriteDatabase database, int language) {
        Iterator iterator = arkaYaziList.iterator();

        while (iterator.hasNext()) {
            ArkaYazi arkaYazi = (ArkaYazi) iterator.next();
            save(database, arkaYazi, language);
        }
        return null;
    }

    static Unit updateEach(List arkaYaziList, BriteDatabase database, int language) {
        Iterator iterator = arkaYaziList.iterator();

        while (iterator.hasNext()) {
            ArkaYazi arkaYazi = (ArkaYazi) iterator.next();
            update(database, arkaYazi, language);
        }
        return null;
    }

    public static void save(BriteDatabase database, ArkaYazi arkaYazi, int language) {
        if (!isIsset(database, arkaYazi.getTarih(), language)) {
            // Builder.language runs after arkaYazi(), so the language argument overrides the
            // object's own language in the stored row.
            database.insert("arka_yazi", new Builder().arkaYazi(arkaYazi).language(language).build());
        }
    }

    public static void saveList(BriteDatabase database, List<ArkaYazi> arkaYaziList, int lang) {
        DbTransaction.wrapTransaction(database, () -> saveEach(arkaYaziList, database, lang));
    }

    public static void update(BriteDatabase database, ArkaYazi arkaYazi, int language) {
        String whereClause;

        // The where clause uses the language argument, but the values come from the object, so
        // dil_id is rewritten to arkaYazi.getLanguage().
        whereClause = "dil_id=" + language + " AND yazi_tarihi LIKE ?";

        database.update("arka_yazi", new Builder().arkaYazi(arkaYazi).build(), whereClause, String.valueOf(arkaYazi.getTarih()));
    }

    public static void updateList(List<ArkaYazi> arkaYaziList, int language) {
        // Uses the application-wide database, not one passed in, and writes every update inside
        // one transaction.
        BriteDatabase database = FaziletApplication.getInstance().getDb();
        DbTransaction.wrapTransaction(database, () -> updateEach(arkaYaziList, database, language));
    }


    public static final class Builder {

        /**
         * Each setter writes one column into this shared map, and build() returns the same
         * instance rather than a copy.
         */
        private final ContentValues values = new ContentValues();

        public Builder arkaYazi(ArkaYazi arkaYazi) {
            tarih(arkaYazi.getTarih());
            icerik(arkaYazi.getIcerik());
            baslik(arkaYazi.getBaslik());
            language(arkaYazi.getLanguage());
            return this;
        }

        public Builder baslik(String baslik) {
            this.values.put("yazi_baslik", baslik);
            return this;
        }

        public ContentValues build() {
            return this.values;
        }


        public Builder icerik(String icerik) {
            values.put("yazi_icerik", icerik);
            return this;
        }

        public Builder language(int lang) {
            values.put("dil_id", lang);
            return this;
        }

        public Builder tarih(String tarih) {
            this.values.put("yazi_tarihi", tarih);
            return this;
        }
    }


}
