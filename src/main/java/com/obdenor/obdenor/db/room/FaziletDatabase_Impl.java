/*
 * Supplies Room with the concrete database behind FaziletDatabase: it hands out one lazily built
 * DAO implementation per table, describes a ten-table schema, and connects both to the SQLite open
 * helper. createOpenHelper wraps a delegate whose callbacks Room invokes as the file is created,
 * opened, migrated or checked; those callbacks hold the CREATE and DROP statements, store an
 * identity hash, start the invalidation tracker and pass each event on to registered callbacks.
 * Every DAO getter hands this object to the DAO it builds and locks on it while building.
 * clearAllTables, the tracker list and the validation code repeat the same table names, and the
 * type-converter map repeats the same ten DAOs as the getters.
 */
package com.obdenor.obdenor.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.BackgroundArticleDao;
import app.dao.BackgroundArticleDaoImpl;
import app.dao.BookmarkDao;
import app.dao.BookmarkDaoImpl;
import app.dao.DistrictDao;
import app.dao.DistrictDaoImpl;
import app.dao.HadisDao;
import app.dao.HadisDaoImpl;
import app.dao.HijriDao;
import app.dao.HijriDaoImpl;
import app.dao.HistoryTodayDao;
import app.dao.HistoryTodayDaoImpl;
import app.dao.InfoDao;
import app.dao.InfoDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.PrayTimeDao;
import app.dao.PrayTimeDaoImpl;
import app.dao.QueueDao;
import app.dao.QueueDaoImpl;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database implementation with ten tables, one DAO per table. Every table name appears in
 * four places that must stay in step: the CREATE list in createAllTables, the DROP list in
 * dropAllTables, the tracker list in createInvalidationTracker(), and the comparisons in
 * onValidateSchema.
 */
public final class FaziletDatabase_Impl extends FaziletDatabase {
  // DAO instances, each created lazily on first access
  private volatile QueueDao queueDao;

  private volatile HadisDao hadisDao;

  private volatile BookmarkDao bookmarkDao;

  /**
   * The field name differs from its getter and its DAO type; getBackgroundArticleDao is the only
   * method that reads or writes it.
   */
  private volatile BackgroundArticleDao arkaYaziDao;

  private volatile DistrictDao districtDao;

  private volatile PrayTimeDao prayTimeDao;

  private volatile HistoryTodayDao historyTodayDao;

  private volatile HijriDao hijriDao;

  private volatile InfoDao infoDao;

  private volatile NotificationDao notificationDao;

  /**
   * Double-checked locking: the first read of the volatile field avoids the lock once the DAO
   * exists, and the second read inside the lock stops two threads from each building one. For
   * example, if threads A and B both see null, A takes the lock and builds the DAO, then B takes
   * the lock, finds the field set and returns A's instance.
   */
  @Override
  public BackgroundArticleDao getBackgroundArticleDao() {
    if (arkaYaziDao != null) {
      return arkaYaziDao;
    } else {
      synchronized(this) {
        if(arkaYaziDao == null) {
          // The DAO receives this database object, so its queries run through this instance and
          // its open helper.
          arkaYaziDao = new BackgroundArticleDaoImpl(this);
        }
        return arkaYaziDao;
      }
    }
  }

  /**
   * Same pattern as getBackgroundArticleDao. All ten getters lock on the same database object, so
   * building one DAO briefly blocks the first call to any other getter, though never a call that
   * finds its field already set.
   */
  @Override
  public DistrictDao getDistrictDao() {
    if (districtDao != null) {
      return districtDao;
    } else {
      synchronized(this) {
        if(districtDao == null) {
          districtDao = new DistrictDaoImpl(this);
        }
        return districtDao;
      }
    }
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new BookmarkDaoImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  @Override
  public HadisDao getHadisDao() {
    if (hadisDao != null) {
      return hadisDao;
    } else {
      synchronized(this) {
        if(hadisDao == null) {
          hadisDao = new HadisDaoImpl(this);
        }
        return hadisDao;
      }
    }
  }

  @Override
  public HijriDao getHijriDao() {
    if (hijriDao != null) {
      return hijriDao;
    } else {
      synchronized(this) {
        if(hijriDao == null) {
          hijriDao = new HijriDaoImpl(this);
        }
        return hijriDao;
      }
    }
  }

  @Override
  public HistoryTodayDao getHistoryTodayDao() {
    if (historyTodayDao != null) {
      return historyTodayDao;
    } else {
      synchronized(this) {
        if(historyTodayDao == null) {
          historyTodayDao = new HistoryTodayDaoImpl(this);
        }
        return historyTodayDao;
      }
    }
  }

  @Override
  public InfoDao getInfoDao() {
    if (infoDao != null) {
      return infoDao;
    } else {
      synchronized(this) {
        if(infoDao == null) {
          infoDao = new InfoDaoImpl(this);
        }
        return infoDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public PrayTimeDao getPrayTimeDao() {
    if (prayTimeDao != null) {
      return prayTimeDao;
    } else {
      synchronized(this) {
        if(prayTimeDao == null) {
          prayTimeDao = new PrayTimeDaoImpl(this);
        }
        return prayTimeDao;
      }
    }
  }

  @Override
  public QueueDao getQueueDao() {
    if (queueDao != null) {
      return queueDao;
    } else {
      synchronized(this) {
        if(queueDao == null) {
          queueDao = new QueueDaoImpl(this);
        }
        return queueDao;
      }
    }
  }

  /**
   * Room's base class calls this while the database object is constructed. The tracker it returns
   * stays idle until onOpen passes it a connection through internalInitInvalidationTracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the names of all ten tables created in createAllTables. A table left out of this
    // list is not handed to the tracker. Both maps are empty, so no shadow tables or views are
    // registered, and their initial capacity of 0 matches that.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hadis","favorite","arka_yazi","miladi_hicri","district","praytime","tarih_bugun","info","notification","queue");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the deletes, the checkpoint and VACUUM below
    // can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every delete back, so tables are never left half
      // cleared. No table has foreign keys, as the empty sets in onValidateSchema show, so the
      // order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hadis`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `arka_yazi`");
      _db.execSQL("DELETE FROM `miladi_hicri`");
      _db.execSQL("DELETE FROM `district`");
      _db.execSQL("DELETE FROM `praytime`");
      _db.execSQL("DELETE FROM `tarih_bugun`");
      _db.execSQL("DELETE FROM `info`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `queue`");
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally, so the checkpoint and VACUUM are attempted even after a failed
      // delete has been rolled back.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file before the file is
      // compacted. Only the side effect is wanted, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had a transaction open,
      // endTransaction closed only the nested one, the database is still in a transaction, and
      // VACUUM is skipped, so the rows are gone but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the helper that Room opens the file through. A RoomOpenHelper receives the schema
   * delegate below and two hash strings, it becomes the callback of a SupportSQLiteOpenHelper
   * configuration, and the factory taken from config turns that configuration into the returned
   * helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration config) {
    // 2024 is the schema version given to Room. Changing any CREATE statement without raising it,
    // and without a migration, leaves older databases to fail the comparison in onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2024) {
      // Room runs this when it creates a new database file, before calling onCreate below, so
      // callbacks always find every table present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its columns differ.
        // The comparison in onValidateSchema is what reports such a difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hadis` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tarih` TEXT, `icerik_tr` TEXT, `icerik_ar` TEXT, `dil_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `miladi_tarih` TEXT NOT NULL, `icerik_tr` TEXT, `icerik_ar` TEXT, `yazi_baslik` TEXT, `yazi_icerik` TEXT, `dil_id` INTEGER NOT NULL)");
        // Like hadis, this table's _id has no NOT NULL, unlike the id of the other tables. The
        // column entries in onValidateSchema must keep that difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `arka_yazi` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `yazi_tarihi` TEXT, `yazi_icerik` TEXT, `yazi_baslik` TEXT, `dil_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `miladi_hicri` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `miladi_tarih` TEXT NOT NULL, `miladi_tarih_yazi` TEXT, `hicri_tarih` TEXT, `hicri_tarih_yazi` TEXT, `dil_id` INTEGER NOT NULL)");
        // district and notification are the two tables whose id is a plain PRIMARY KEY with no
        // AUTOINCREMENT. Their validation entries still mark id as not null with key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `district` (`id` INTEGER NOT NULL, `bolge_id` INTEGER NOT NULL, `tur_id` INTEGER NOT NULL, `lng` REAL NOT NULL, `adi_en` TEXT, `lat` REAL NOT NULL, `ulke_id` INTEGER NOT NULL, `adi_tr` TEXT NOT NULL, `ulke_adi_tr` TEXT, `ulke_adi_en` TEXT, `ust_adi_tr` TEXT, `ust_adi_en` TEXT, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every praytime column is NOT NULL, and every entry in its validation map has notNull
        // true to match; dropping NOT NULL from one column here means changing that entry too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `praytime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imsak` TEXT NOT NULL, `sabah` TEXT NOT NULL, `gunes` TEXT NOT NULL, `israk` TEXT NOT NULL, `ogle` TEXT NOT NULL, `ikindi` TEXT NOT NULL, `asani` TEXT NOT NULL, `aksam` TEXT NOT NULL, `yatsi` TEXT NOT NULL, `isani` TEXT NOT NULL, `kible` TEXT NOT NULL, `bolge_id` INTEGER NOT NULL, `tarih` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tarih_bugun` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gun` INTEGER NOT NULL, `olay` TEXT, `ay` INTEGER NOT NULL, `langId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `langId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `time` INTEGER NOT NULL, `day2go` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_type` TEXT NOT NULL, `payload` TEXT NOT NULL)");
        // room_master_table keeps one row, with key 42, whose identity_hash must equal the first
        // string given to RoomOpenHelper at the end of this delegate. INSERT OR REPLACE overwrites
        // that row instead of adding a second. Room compares the stored hash with the strings it
        // was given when it opens the file, so the two copies must be kept identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aeab923d39da0ed2b22615ed07c345a1')");
      }

      // Room calls this when it falls back to a destructive migration, and createAllTables then
      // rebuilds everything. room_master_table is not dropped here; its single row is rewritten by
      // the INSERT OR REPLACE in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The DROP list must name exactly the tables created in createAllTables. A table missing
        // here would survive into the next CREATE, where IF NOT EXISTS keeps its old shape.
        db.execSQL("DROP TABLE IF EXISTS `hadis`");
        db.execSQL("DROP TABLE IF EXISTS `favorite`");
        db.execSQL("DROP TABLE IF EXISTS `arka_yazi`");
        db.execSQL("DROP TABLE IF EXISTS `miladi_hicri`");
        db.execSQL("DROP TABLE IF EXISTS `district`");
        db.execSQL("DROP TABLE IF EXISTS `praytime`");
        db.execSQL("DROP TABLE IF EXISTS `tarih_bugun`");
        db.execSQL("DROP TABLE IF EXISTS `info`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `queue`");
        // mCallbacks may be null, in which case no callbacks run. The size is read once before
        // looping, so a callback added to mCallbacks during the loop is not visited.
        if (FaziletDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each callback receives the same connection with all ten tables already dropped.
            FaziletDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Passes creation on to every registered callback once the tables and the identity row
        // exist, so a callback can seed rows here.
        if (FaziletDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FaziletDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker and the callbacks run, so both already find it
        // set.
        FaziletDatabase_Impl.this.mDatabase = db;
        FaziletDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (FaziletDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FaziletDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs preparing before migrations run, and getAutoMigrations supplies none.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room uses to keep FTS tables in sync after a migration. None of the
        // CREATE statements above defines an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsHadis = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, notNull, primary key position, default value
        // and origin. For hadis._id that gives INTEGER, notNull false because the CREATE has no
        // NOT NULL, key position 1 as the single key column, and null because no DEFAULT clause is
        // written. The final 1 marks the column as described by an entity.
        _columnsHadis.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsHadis.put("tarih", new TableInfo.Column("tarih", "TEXT", false, 0, null, 1));
        _columnsHadis.put("icerik_tr", new TableInfo.Column("icerik_tr", "TEXT", false, 0, null, 1));
        _columnsHadis.put("icerik_ar", new TableInfo.Column("icerik_ar", "TEXT", false, 0, null, 1));
        // dil_id is notNull true because the CREATE declares it INTEGER NOT NULL; every other
        // hadis column allows null.
        _columnsHadis.put("dil_id", new TableInfo.Column("dil_id", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so the expected table has no foreign keys and no indices, and a
        // database table that carries either one fails the comparison.
        final HashSet _foreignKeysHadis = new HashSet(0);
        final HashSet _indicesHadis = new HashSet(0);
        final TableInfo _infoHadis = new TableInfo("hadis", _columnsHadis, _foreignKeysHadis, _indicesHadis);
        // Reads the columns, foreign keys and indices that the open database actually has for
        // hadis.
        final TableInfo _existingHadis = TableInfo.read(db, "hadis");
        // Validation stops at the first mismatch, so tables after a failing one are not checked.
        // The message names the table and an entity class and prints both descriptions, which
        // makes a differing column easy to spot.
        if (!_infoHadis.equals(_existingHadis)) {
          return new RoomOpenHelper.ValidationResult(false, "hadis(com.obdenor.obdenor.common.model.db.Hadis).\n"
                  + " Expected:\n" + _infoHadis + "\n"
                  + " Found:\n" + _existingHadis);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(7);
        // Unlike hadis._id, favorite.id is notNull true, because its CREATE adds NOT NULL to the
        // key column.
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("miladi_tarih", new TableInfo.Column("miladi_tarih", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("icerik_tr", new TableInfo.Column("icerik_tr", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("icerik_ar", new TableInfo.Column("icerik_ar", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("yazi_baslik", new TableInfo.Column("yazi_baslik", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("yazi_icerik", new TableInfo.Column("yazi_icerik", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("dil_id", new TableInfo.Column("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavorite = new HashSet(0);
        final HashSet _indicesFavorite = new HashSet(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.obdenor.obdenor.common.model.db.Bookmark).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsArkaYazi = new HashMap<String, TableInfo.Column>(5);
        _columnsArkaYazi.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsArkaYazi.put("yazi_tarihi", new TableInfo.Column("yazi_tarihi", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("yazi_icerik", new TableInfo.Column("yazi_icerik", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("yazi_baslik", new TableInfo.Column("yazi_baslik", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("dil_id", new TableInfo.Column("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysArkaYazi = new HashSet(0);
        final HashSet _indicesArkaYazi = new HashSet(0);
        final TableInfo _infoArkaYazi = new TableInfo("arka_yazi", _columnsArkaYazi, _foreignKeysArkaYazi, _indicesArkaYazi);
        final TableInfo _existingArkaYazi = TableInfo.read(db, "arka_yazi");
        if (!_infoArkaYazi.equals(_existingArkaYazi)) {
          return new RoomOpenHelper.ValidationResult(false, "arka_yazi(com.obdenor.obdenor.common.model.db.ArkaYazi).\n"
                  + " Expected:\n" + _infoArkaYazi + "\n"
                  + " Found:\n" + _existingArkaYazi);
        }
        final HashMap<String, TableInfo.Column> _columnsMiladiHicri = new HashMap<String, TableInfo.Column>(6);
        // In this table the key column is uid, not id, so any query or DAO change must use that
        // name.
        _columnsMiladiHicri.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsMiladiHicri.put("miladi_tarih", new TableInfo.Column("miladi_tarih", "TEXT", true, 0, null, 1));
        _columnsMiladiHicri.put("miladi_tarih_yazi", new TableInfo.Column("miladi_tarih_yazi", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("hicri_tarih", new TableInfo.Column("hicri_tarih", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("hicri_tarih_yazi", new TableInfo.Column("hicri_tarih_yazi", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("dil_id", new TableInfo.Column("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMiladiHicri = new HashSet(0);
        final HashSet _indicesMiladiHicri = new HashSet(0);
        final TableInfo _infoMiladiHicri = new TableInfo("miladi_hicri", _columnsMiladiHicri, _foreignKeysMiladiHicri, _indicesMiladiHicri);
        final TableInfo _existingMiladiHicri = TableInfo.read(db, "miladi_hicri");
        if (!_infoMiladiHicri.equals(_existingMiladiHicri)) {
          return new RoomOpenHelper.ValidationResult(false, "miladi_hicri(com.obdenor.obdenor.common.model.db.Hijri).\n"
                  + " Expected:\n" + _infoMiladiHicri + "\n"
                  + " Found:\n" + _existingMiladiHicri);
        }
        // Columns are held in a map keyed by name, so the comparison ignores column order. Only
        // each column's name, type, nullability, key position and default count, which is why lng
        // can come before adi_en and lat here without effect.
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(13);
        _columnsDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDistrict.put("bolge_id", new TableInfo.Column("bolge_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("tur_id", new TableInfo.Column("tur_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsDistrict.put("adi_en", new TableInfo.Column("adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsDistrict.put("ulke_id", new TableInfo.Column("ulke_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("adi_tr", new TableInfo.Column("adi_tr", "TEXT", true, 0, null, 1));
        _columnsDistrict.put("ulke_adi_tr", new TableInfo.Column("ulke_adi_tr", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ulke_adi_en", new TableInfo.Column("ulke_adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ust_adi_tr", new TableInfo.Column("ust_adi_tr", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ust_adi_en", new TableInfo.Column("ust_adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDistrict = new HashSet(0);
        final HashSet _indicesDistrict = new HashSet(0);
        final TableInfo _infoDistrict = new TableInfo("district", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(db, "district");
        if (!_infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "district(com.obdenor.obdenor.common.model.db.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        final HashMap<String, TableInfo.Column> _columnsPraytime = new HashMap<String, TableInfo.Column>(14);
        // praytime holds fourteen columns, the most of any table, and the map's starting capacity
        // of 14 matches that count; the capacity only sizes the map and does not cap it.
        _columnsPraytime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPraytime.put("imsak", new TableInfo.Column("imsak", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("sabah", new TableInfo.Column("sabah", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("gunes", new TableInfo.Column("gunes", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("israk", new TableInfo.Column("israk", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("ogle", new TableInfo.Column("ogle", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("ikindi", new TableInfo.Column("ikindi", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("asani", new TableInfo.Column("asani", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("aksam", new TableInfo.Column("aksam", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("yatsi", new TableInfo.Column("yatsi", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("isani", new TableInfo.Column("isani", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("kible", new TableInfo.Column("kible", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("bolge_id", new TableInfo.Column("bolge_id", "INTEGER", true, 0, null, 1));
        _columnsPraytime.put("tarih", new TableInfo.Column("tarih", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPraytime = new HashSet(0);
        final HashSet _indicesPraytime = new HashSet(0);
        final TableInfo _infoPraytime = new TableInfo("praytime", _columnsPraytime, _foreignKeysPraytime, _indicesPraytime);
        final TableInfo _existingPraytime = TableInfo.read(db, "praytime");
        if (!_infoPraytime.equals(_existingPraytime)) {
          return new RoomOpenHelper.ValidationResult(false, "praytime(com.obdenor.obdenor.model.PrayTime).\n"
                  + " Expected:\n" + _infoPraytime + "\n"
                  + " Found:\n" + _existingPraytime);
        }
        final HashMap<String, TableInfo.Column> _columnsTarihBugun = new HashMap<String, TableInfo.Column>(5);
        _columnsTarihBugun.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTarihBugun.put("gun", new TableInfo.Column("gun", "INTEGER", true, 0, null, 1));
        _columnsTarihBugun.put("olay", new TableInfo.Column("olay", "TEXT", false, 0, null, 1));
        _columnsTarihBugun.put("ay", new TableInfo.Column("ay", "INTEGER", true, 0, null, 1));
        _columnsTarihBugun.put("langId", new TableInfo.Column("langId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTarihBugun = new HashSet(0);
        final HashSet _indicesTarihBugun = new HashSet(0);
        final TableInfo _infoTarihBugun = new TableInfo("tarih_bugun", _columnsTarihBugun, _foreignKeysTarihBugun, _indicesTarihBugun);
        final TableInfo _existingTarihBugun = TableInfo.read(db, "tarih_bugun");
        if (!_infoTarihBugun.equals(_existingTarihBugun)) {
          return new RoomOpenHelper.ValidationResult(false, "tarih_bugun(com.obdenor.obdenor.common.model.db.HistoryToday).\n"
                  + " Expected:\n" + _infoTarihBugun + "\n"
                  + " Found:\n" + _existingTarihBugun);
        }
        final HashMap<String, TableInfo.Column> _columnsInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInfo.put("langId", new TableInfo.Column("langId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysInfo = new HashSet(0);
        final HashSet _indicesInfo = new HashSet(0);
        final TableInfo _infoInfo = new TableInfo("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final TableInfo _existingInfo = TableInfo.read(db, "info");
        if (!_infoInfo.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "info(com.obdenor.obdenor.common.model.db.Info).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        // day2go is the only nullable column in notification; title, body and time all carry NOT
        // NULL in its CREATE.
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("day2go", new TableInfo.Column("day2go", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNotification = new HashSet(0);
        final HashSet _indicesNotification = new HashSet(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.obdenor.obdenor.common.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsQueue = new HashMap<String, TableInfo.Column>(3);
        // queue is checked last, so a mismatch here is reported only when the other nine tables
        // already match.
        _columnsQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQueue.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0, null, 1));
        _columnsQueue.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysQueue = new HashSet(0);
        final HashSet _indicesQueue = new HashSet(0);
        final TableInfo _infoQueue = new TableInfo("queue", _columnsQueue, _foreignKeysQueue, _indicesQueue);
        final TableInfo _existingQueue = TableInfo.read(db, "queue");
        if (!_infoQueue.equals(_existingQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "queue(com.obdenor.obdenor.common.model.db.Queue).\n"
                  + " Expected:\n" + _infoQueue + "\n"
                  + " Found:\n" + _existingQueue);
        }
        // Reached only when all ten tables match, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aeab923d39da0ed2b22615ed07c345a1", "7dbfb1b5a92812d737830af8a4f18d47");
    // The configuration carries the context, the file name from config and the RoomOpenHelper
    // built above as its callback, so every create, open and upgrade event reaches the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Which concrete helper is produced depends on the factory supplied in config; this method
    // only hands it the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto migrations are declared, so autoMigrationSpecs is never read; Arrays.asList() with no
   * arguments gives an empty fixed-size list.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty, in line with getAutoMigrations: no auto-migration spec class has to be supplied when
    // the database is built.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces and values come from each implementation's static
    // getRequiredConverters. The ten entries match the ten lazy getters, so a DAO added there
    // needs an entry here as well.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HadisDao.class, HadisDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BackgroundArticleDao.class, BackgroundArticleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DistrictDao.class, DistrictDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PrayTimeDao.class, PrayTimeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryTodayDao.class, HistoryTodayDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HijriDao.class, HijriDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InfoDao.class, InfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QueueDao.class, QueueDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
