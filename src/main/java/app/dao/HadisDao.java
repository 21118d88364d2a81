package app.dao;

import com.obdenor.obdenor.common.model.db.Hadis;

import java.util.List;

/**
 * Front texts in the hadis table. Every query binds the language first and the day or year prefix
 * second.
 */
public interface HadisDao {

    void insertAll(List<Hadis> items);

    void deleteAll();

    int countByLanguageAndDay(int pLanguage, String pDay);

    List<Hadis> getByLanguage(int pLanguage);

    List<Hadis> getByLanguageAndDay(int pLanguage, String pDay);

    void deleteByLanguageAndDayPrefix(int pLanguage, int pPrefix);

    List<Hadis> getByLanguageAndDayPrefix(int pLanguage, int pPrefix);
}
