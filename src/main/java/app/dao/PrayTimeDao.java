/*
 * Declares Room operations on namaz_vakti, keyed by byLanguageId and date: batch insert, a count,
 * a date-range lookup, a single-row lookup, and deletes by language alone or by language and date.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obdenor.obdenor.model.PrayTime;

import java.util.List;

@Dao
public interface PrayTimeDao {

    @Insert
    void insertAll(List<PrayTime> prayTime);

    @Query("SELECT COUNT (*) FROM namaz_vakti where byLanguageId= :language and date= :date")
    int countByLangAndDate (int language, String date);

    /**
     * BETWEEN includes both bounds and compares the stored values directly.
     */
    @Query("Select * from namaz_vakti where byLanguageId= :language and date BETWEEN :gun7Once AND :gun7Sonra")
    List<PrayTime> findByLangAndDates (int language, String gun7Once, String gun7Sonra, String date);

    /**
     * Returns the number of rows the delete removed, which is 0 when nothing matched.
     */
    @Query("Delete from namaz_vakti where byLanguageId=:language and date= :date")
    int deleteByLangAndDate (int language, String date);

    @Query("Delete from namaz_vakti where byLanguageId= :language")
    void deleteByLang(int language);

    @Query("Select * from namaz_vakti where byLanguageId= :language and date= :date limit 1")
    PrayTime findByLangAndDate (int language, String date);

}
