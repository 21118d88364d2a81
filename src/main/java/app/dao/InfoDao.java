/*
 * Declares the Room operations on the info table: batch insert, counting or listing the rows for
 * one langId, and deleting either one language's rows or all of them.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obdenor.obdenor.common.model.db.Info;

import java.util.List;

@Dao
public interface InfoDao {
    @Insert
    void insertAll(List<Info> info);

    @Query("SELECT COUNT(*) FROM info where langId=:langId")
    int countByLang(int langId);

    @Query("Delete from info where langId=:langId")
    void deleteByLang(int langId);
    @Query("Delete from info")
    void deleteAll();

    @Query("Select * from info  where langId=:langId")
    List<Info> findByLang(int langId);




}
