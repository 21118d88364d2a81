/*
 * Declares inserts, deletes, counts and lookups of Hijri rows by a language id and a date string;
 * two lookups return a single Hijri, one returns a list.
 */
package app.dao;

import com.obdenor.obdenor.common.model.db.Hijri;

import java.util.List;

/**
 * Gregorian to Hijri dates in miladi_hicri, per language (dil_id).
 */
public interface HijriDao {

    void insertAll(List<Hijri> listHijri);

    void deleteAll();

    int countByLanguageAndDay(int langId, String date);

    List<Hijri> getListByLanguageAndDay(int langId, String hicriDate);

    Hijri getHijriByLanguageAndDay(int langId, String date);

    void deleteByLanguage(int langId);

    Hijri getHijriByLanguageAndDayAlt(int langId, String hicriDate);
}
