package app.dao;

import com.obdenor.obdenor.common.model.db.Bookmark;

import java.util.List;

/**
 * Bookmark access by day or by text. getByDay returns a single Bookmark, while the front and back
 * lookups return lists or counts.
 */
public interface BookmarkDao {

    void insert(Bookmark bookmark);

    void update(Bookmark bookmark);

    void deleteByDay(String day);

    List<Bookmark> getAll();

    List<Bookmark> getAllOrdered();

    List<Bookmark> searchFront(String query);

    int countFrontByDay(String day);

    List<Bookmark> searchBack(String query);

    int countBackByDay(String day);

    void deleteAll();

    Bookmark getByDay(String day);
}
