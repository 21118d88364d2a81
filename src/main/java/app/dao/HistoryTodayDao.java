/*
 * Declares the Room operations on tarih_bugun: batch insert, clearing the table, and counting or
 * listing the rows that match a gun, ay and langId.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obdenor.obdenor.common.model.db.HistoryToday;

import java.util.List;

@Dao
public interface HistoryTodayDao {

    @Insert
    void insertAll(List<HistoryToday> historyToday);

    @Query("Delete from tarih_bugun")
    void deleteAll();


    /**
     * The :name parameters are matched by name, so the method's argument order does not have to
     * follow the SQL.
     */
    @Query("Select COUNT(*) FROM tarih_bugun where gun= :gun and ay= :ay and langId= :langId")
    int countByDayMonthLang (int langId, int ay, int gun);

    @Query("Select * from tarih_bugun where gun= :gun and ay= :ay and langId= :langId")
    List<HistoryToday> findByDayMonthLang (int langId, int ay, int gun);

}
