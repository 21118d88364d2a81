/*
 * Declares ArkaYazi storage operations: bulk insert, full delete, and reads, counts or deletes
 * filtered by an int language plus either an exact date string or an int date prefix.
 */
package app.dao;

import com.obdenor.obdenor.common.model.db.ArkaYazi;

import java.util.List;

public interface BackgroundArticleDao {

    void insertAll(List<ArkaYazi> articles);

    void deleteAll();

    int countByLanguageAndDate(int pLanguage, String pDate);

    List<ArkaYazi> getByLanguage(int pLanguage);

    List<ArkaYazi> getByLanguageAndDate(int pLanguage, String pDate);

    void deleteByLanguageAndDatePrefix(int pLanguage, int pPrefix);

    List<ArkaYazi> getByLanguageAndDatePrefix(int pLanguage, int pPrefix);
}
