/*
 * Serves hadis entries by date and language from the local hadis table and falls back to
 * HadisApiService when no matching row exists. The API call fetches a whole year's list, saves it
 * in the background, and returns the entry whose tarih equals the requested date. The save and
 * update paths write ContentValues produced by the nested Builder, and the update path wraps its
 * per-row writes in DbTransaction.wrapTransaction. getHadisToday and updateList use the
 * application-wide database instead of taking one as an argument.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.Favorite;
import com.obdenor.obdenor.mvp.model.Hadis;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.DateUtil;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public abstract class HadisDb implements Parcelable {
    public static final String SELECT_QUERY = "SELECT * FROM hadis";
    private static final Function<Cursor, Hadis> MAPPER = HadisDb::converter;
    // Maps only the first row and closes the cursor itself once a row has been read. A null
    // cursor, or one with no rows, yields an empty Hadis, and exceptions are logged.
    private static Hadis converter(Cursor cursor) {
        Hadis hadis = new Hadis();
        if (cursor != null)
            try{
                if (cursor.moveToFirst()){
                    hadis.setTarih(DB.getString(cursor, "tarih"));
                    hadis.setLanguage(DB.getInt(cursor, "dil_id"));
                    hadis.setIcerik_ar(DB.getString(cursor, "icerik_ar"));
                    hadis.setIcerik_tr(DB.getString(cursor, "icerik_tr"));
                    cursor.close();
                }
            }catch (Exception e){
                Timber.e(e);
            }
        return hadis;
    }
    // Reads the same hadis columns as converter, but stores tarih in the Favorite's miladi_tarih
    // field.
    private static final Function<Cursor, Favorite> MAPPER_FAVORITE = HadisDb::converterToFavorite;
    private static Favorite converterToFavorite(Cursor cursor) {
        Favorite favorite = new Favorite();
        if (cursor != null)
            try{
                if (cursor.moveToFirst()){
                    favorite.setMiladi_tarih(DB.getString(cursor, "tarih"));
                    favorite.setLanguage(DB.getInt(cursor, "dil_id"));
                    favorite.setIcerik_ar(DB.getString(cursor, "icerik_ar"));
                    favorite.setIcerik_tr(DB.getString(cursor, "icerik_tr"));
                    cursor.close();
                }
            }catch (Exception e){
                Timber.e(e);
            }
        return favorite;
    }

    public static void deleteByLang(BriteDatabase db, int dil_id) {
        db.delete("hadis", "dil_id = " + dil_id);
    }
    public static Observable<Hadis> getHadis(BriteDatabase db, HadisApiService api, String tarih, int dil_id) {
        if (!isIsset(db, tarih, dil_id)) {
            Timber.i("Hadis not found on db. Will call api");
            return fromApi(db, api, tarih, dil_id);
        }
        // The subquery adds a favorite column that counts saved favorites with the same date and
        // language and a non-empty icerik_tr; MAPPER reads only tarih, dil_id and the two content
        // columns.
        return Observable.just(db.query("SELECT hadis.*, (SELECT count(*) FROM favorite WHERE dil_id = " + dil_id
                + " AND miladi_tarih LIKE hadis.tarih AND COALESCE(icerik_tr, '')  <> '') as favorite FROM hadis as hadis WHERE tarih LIKE ? AND dil_id = "
                + dil_id, String.valueOf(tarih))).map(MAPPER);
    }

    @Nullable
    public static Hadis getHadisToday(int dil_id) {
        BriteDatabase db = FaziletApplication.getInstance().getDb();
        String today = DateUtil.dayString(DateUtil.today());
        return isIsset(db, today, dil_id) ? converter(db.query("SELECT hadis.* from hadis where tarih='" + today + "' and dil_id=" + dil_id)) : null;
    }


    // Runs synchronously; tarih is matched with LIKE and dil_id is placed directly in the SQL.
    public static boolean isIsset(BriteDatabase db, String date, int dil_id) {
        Cursor cursor = db.query("SELECT * FROM hadis WHERE tarih LIKE ? AND dil_id = " + dil_id, String.valueOf(date));
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    // The year passed to the API comes from tarih, so a single call fetches a full year of
    // entries. If no entry's tarih equals the requested date exactly, an empty Hadis is emitted.
    public static Observable<Hadis> fromApi(BriteDatabase db, HadisApiService api, String tarih, int dil_id) {
        Observable<List<Hadis>> observable = api.getHadis(CONSTANT.getHeaderMap(),dil_id, CONSTANT.getYearFromString(tarih))
                .map(hadis -> {
                    saveAndReturn(db, dil_id, hadis);
                    return hadis;
                });
        return observable.map(hadisList -> {
            Hadis hadis = new Hadis();
             for (Hadis iHadis : hadisList) {
                 if (iHadis.getTarih().equals(tarih)) {
                     hadis = iHadis;
                     break;
                 }
             }
            return hadis;
        });
    }

    // Stores the fetched list in the background and hands it back unchanged.
    static List saveAndReturn(BriteDatabase db, int dil_id, List list) throws Exception {
        // The save runs on the io scheduler without being awaited. The list is returned, and the
        // last-update time is recorded, before the rows are written to the database.
        Observable.create(emitter -> {
            saveList(db, list, dil_id);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
        UpdateManager.setLastUpdateHadis();
        return list;
    }

    // Skips each date that already exists for dil_id, because it calls save for every item inside
    // one DbTransaction.wrapTransaction call.
    public static void saveList(BriteDatabase db, List<Hadis> hadis, int dil_id) {
        DbTransaction.wrapTransaction(db, () -> {
            for (Hadis iHadis : hadis) {
                save(db, iHadis, dil_id);
            }
            return null;
        }
        );
    }

    public static void updateList(List<Hadis> hadis, int dil_id) {
        BriteDatabase db = FaziletApplication.getInstance().getDb();
        DbTransaction.wrapTransaction(db, () -> {
            for (Hadis iHadis : hadis) {
                update(db, iHadis, dil_id);
            }
            return null;
        }
        );
    }

    // language(dil_id) runs after Hadis(hadis), so it overwrites the hadis's own language.
    // Example: a hadis with language 2 saved with dil_id 1 is stored as dil_id 1.
    public static void save(BriteDatabase db, Hadis hadis, int dil_id) {
        if (!isIsset(db, hadis.getTarih(), dil_id)) {
            db.insert("hadis", new Builder().Hadis(hadis).language(dil_id).build());
        }
    }

    public static void update(BriteDatabase db, Hadis hadis, int dil_id) {
        // The row is chosen by the dil_id argument, but the values come from Hadis(hadis) and
        // include hadis.getLanguage(). If the two differ, the row's dil_id changes to the hadis's
        // language.
        db.update("hadis", new Builder().Hadis(hadis).build(), "dil_id= " + dil_id + " AND tarih LIKE ?", String.valueOf(hadis.getTarih()));
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder iceriAr(String icerikAr) {
            values.put("icerik_ar", icerikAr);
            return this;
        }

        public Builder iceriTr(String icerikTr) {
            values.put("icerik_tr", icerikTr);
            return this;
        }

        public Builder tarih(String tarih) {
            values.put("tarih", tarih);
            return this;
        }
        public Builder language(int language) {
            values.put("dil_id", language);
            return this;
        }

        /**
         * Copies tarih, both content fields and the language into their columns.
         */
        public Builder Hadis(Hadis hadis) {

            tarih(hadis.getTarih());
            iceriAr(hadis.getIcerik_ar());
            iceriTr(hadis.getIcerik_tr());
            language(hadis.getLanguage());
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
