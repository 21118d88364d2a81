package app.dao;

import com.obdenor.obdenor.common.model.db.Bookmark;

import java.util.List;

/**
 * Bookmark access by tag, name or title. getByTitle returns a single Bookmark, while the name and
 * tag lookups return lists or counts.
 */
public interface BookmarkDao {

    void insert(Bookmark bookmark);

    void update(Bookmark bookmark);

    void deleteByTag(String pTag);

    List<Bookmark> getAll();

    List<Bookmark> getAllOrdered();

    List<Bookmark> getByName(String pName);

    int countByName(String pName);

    List<Bookmark> getByTag(String pTag);

    int countByTag(String pTag);

    void deleteAll();

    Bookmark getByTitle(String pTitle);
}
