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
import o2.b_2;
import o2.e_2;

/**
 * Room database implementation with ten tables, one DAO per table. Every table name appears in
 * four places that must stay in step: the CREATE list in a, the DROP list in b, the tracker list
 * in g(), and the comparisons in the delegate's g.
 */
public final class FaziletDatabase_Impl extends FaziletDatabase {
  // DAO instances, each created lazily on first access
  private volatile QueueDao queueDao;

  private volatile HadisDao hadisDao;

  private volatile BookmarkDao bookmarkDao;

  private volatile BackgroundArticleDao arkaYaziDao;

  private volatile DistrictDao districtDao;

  private volatile PrayTimeDao prayTimeDao;

  private volatile HistoryTodayDao historyTodayDao;

  private volatile HijriDao hijriDao;

  private volatile InfoDao infoDao;

  private volatile NotificationDao notificationDao;

  /**
   * Double-checked lazy creation, used by every DAO getter below. The volatile field lets the
   * unlocked fast path see a fully built instance. The second null check under the lock stops two
   * racing threads from each building one. All getters lock on this, so they share one monitor
   * with any other code that synchronizes on the database.
   */
  @Override
  public BackgroundArticleDao getBackgroundArticleDao() {
    if (arkaYaziDao != null) {
      return arkaYaziDao;
    } else {
      synchronized(this) {
        // Another thread may have assigned the field between the first check and taking the lock.
        if(arkaYaziDao == null) {
          arkaYaziDao = new BackgroundArticleDaoImpl(this);
        }
        return arkaYaziDao;
      }
    }
  }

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

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the names of all ten tables created in a. A table left out of this list is not
    // handed to the tracker. Both maps are empty, so no shadow tables or views are registered, and
    // their initial capacity of 0 matches that.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hadis","favorite","arka_yazi","miladi_hicri","district","praytime","tarih_bugun","info","notification","queue");
  }

  @Override
  protected p2.h_2 h(
      DatabaseConfiguration config) {
    // 2024 is the schema version given to Room. Changing any CREATE statement without raising it,
    // and without a migration, leaves older databases to fail the comparison in g.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2024) {
      @Override
      public void a(p2.g_2 db) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its columns differ.
        // The comparison in g is what reports such a difference.
        db.y("CREATE TABLE IF NOT EXISTS `hadis` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tarih` TEXT, `icerik_tr` TEXT, `icerik_ar` TEXT, `dil_id` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `miladi_tarih` TEXT NOT NULL, `icerik_tr` TEXT, `icerik_ar` TEXT, `yazi_baslik` TEXT, `yazi_icerik` TEXT, `dil_id` INTEGER NOT NULL)");
        // Like hadis, this table's _id has no NOT NULL, unlike the id of the other tables. The
        // column entries in g must keep that difference.
        db.y("CREATE TABLE IF NOT EXISTS `arka_yazi` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `yazi_tarihi` TEXT, `yazi_icerik` TEXT, `yazi_baslik` TEXT, `dil_id` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `miladi_hicri` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `miladi_tarih` TEXT NOT NULL, `miladi_tarih_yazi` TEXT, `hicri_tarih` TEXT, `hicri_tarih_yazi` TEXT, `dil_id` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `district` (`id` INTEGER NOT NULL, `bolge_id` INTEGER NOT NULL, `tur_id` INTEGER NOT NULL, `lng` REAL NOT NULL, `adi_en` TEXT, `lat` REAL NOT NULL, `ulke_id` INTEGER NOT NULL, `adi_tr` TEXT NOT NULL, `ulke_adi_tr` TEXT, `ulke_adi_en` TEXT, `ust_adi_tr` TEXT, `ust_adi_en` TEXT, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `praytime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imsak` TEXT NOT NULL, `sabah` TEXT NOT NULL, `gunes` TEXT NOT NULL, `israk` TEXT NOT NULL, `ogle` TEXT NOT NULL, `ikindi` TEXT NOT NULL, `asani` TEXT NOT NULL, `aksam` TEXT NOT NULL, `yatsi` TEXT NOT NULL, `isani` TEXT NOT NULL, `kible` TEXT NOT NULL, `bolge_id` INTEGER NOT NULL, `tarih` TEXT NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `tarih_bugun` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gun` INTEGER NOT NULL, `olay` TEXT, `ay` INTEGER NOT NULL, `langId` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `langId` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `time` INTEGER NOT NULL, `day2go` TEXT, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_type` TEXT NOT NULL, `payload` TEXT NOT NULL)");
        // No table here has a REFERENCES clause, so creation order and drop order carry no
        // foreign-key constraint.
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash string passed to RoomOpenHelper below.
        // The single row keyed 42 is overwritten by INSERT OR REPLACE, so running this again still
        // leaves one row.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aeab923d39da0ed2b22615ed07c345a1')");
      }

      @Override
      public void b(p2.g_2 db) {
        // The DROP list must name exactly the tables created in a. A table missing here would
        // survive into the next CREATE, where IF NOT EXISTS keeps its old shape.
        db.y("DROP TABLE IF EXISTS `hadis`");
        db.y("DROP TABLE IF EXISTS `favorite`");
        db.y("DROP TABLE IF EXISTS `arka_yazi`");
        db.y("DROP TABLE IF EXISTS `miladi_hicri`");
        db.y("DROP TABLE IF EXISTS `district`");
        db.y("DROP TABLE IF EXISTS `praytime`");
        db.y("DROP TABLE IF EXISTS `tarih_bugun`");
        db.y("DROP TABLE IF EXISTS `info`");
        db.y("DROP TABLE IF EXISTS `notification`");
        db.y("DROP TABLE IF EXISTS `queue`");
        // h may be null, in which case no callbacks run. The size is read once before looping, so
        // a callback added to h during the loop is not visited.
        if (FaziletDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FaziletDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(p2.g_2 db) {
        if (FaziletDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FaziletDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(p2.g_2 db) {
        // a is assigned before u and the callbacks run, so both already find it set.
        FaziletDatabase_Impl.this.a = db;
        FaziletDatabase_Impl.this.u(db);
        if (FaziletDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FaziletDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FaziletDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(p2.g_2 db) {
      }

      @Override
      public void f(p2.g_2 db) {
        b_2.a(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult g(
          p2.g_2 db) {
        final HashMap<String, e_2.a_2> _columnsHadis = new HashMap<String, e_2.a_2>(5);
        _columnsHadis.put("_id", new e_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsHadis.put("tarih", new e_2.a_2("tarih", "TEXT", false, 0, null, 1));
        _columnsHadis.put("icerik_tr", new e_2.a_2("icerik_tr", "TEXT", false, 0, null, 1));
        _columnsHadis.put("icerik_ar", new e_2.a_2("icerik_ar", "TEXT", false, 0, null, 1));
        _columnsHadis.put("dil_id", new e_2.a_2("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHadis = new HashSet(0);
        final HashSet _indicesHadis = new HashSet(0);
        final e_2 _infoHadis = new e_2("hadis", _columnsHadis, _foreignKeysHadis, _indicesHadis);
        final e_2 _existingHadis = e_2.a(db, "hadis");
        if (!_infoHadis.equals(_existingHadis)) {
          // The class name in this message is plain text. Renaming the entity class does not
          // update it.
          return new RoomOpenHelper.ValidationResult(false, "hadis(com.obdenor.obdenor.common.model.db.Hadis).\n"
                  + " Expected:\n" + _infoHadis + "\n"
                  + " Found:\n" + _existingHadis);
        }
        final HashMap<String, e_2.a_2> _columnsFavorite = new HashMap<String, e_2.a_2>(7);
        _columnsFavorite.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("miladi_tarih", new e_2.a_2("miladi_tarih", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("icerik_tr", new e_2.a_2("icerik_tr", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("icerik_ar", new e_2.a_2("icerik_ar", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("yazi_baslik", new e_2.a_2("yazi_baslik", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("yazi_icerik", new e_2.a_2("yazi_icerik", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("dil_id", new e_2.a_2("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavorite = new HashSet(0);
        final HashSet _indicesFavorite = new HashSet(0);
        final e_2 _infoFavorite = new e_2("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final e_2 _existingFavorite = e_2.a(db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.obdenor.obdenor.common.model.db.Bookmark).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, e_2.a_2> _columnsArkaYazi = new HashMap<String, e_2.a_2>(5);
        _columnsArkaYazi.put("_id", new e_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsArkaYazi.put("yazi_tarihi", new e_2.a_2("yazi_tarihi", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("yazi_icerik", new e_2.a_2("yazi_icerik", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("yazi_baslik", new e_2.a_2("yazi_baslik", "TEXT", false, 0, null, 1));
        _columnsArkaYazi.put("dil_id", new e_2.a_2("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysArkaYazi = new HashSet(0);
        final HashSet _indicesArkaYazi = new HashSet(0);
        final e_2 _infoArkaYazi = new e_2("arka_yazi", _columnsArkaYazi, _foreignKeysArkaYazi, _indicesArkaYazi);
        final e_2 _existingArkaYazi = e_2.a(db, "arka_yazi");
        if (!_infoArkaYazi.equals(_existingArkaYazi)) {
          return new RoomOpenHelper.ValidationResult(false, "arka_yazi(com.obdenor.obdenor.common.model.db.ArkaYazi).\n"
                  + " Expected:\n" + _infoArkaYazi + "\n"
                  + " Found:\n" + _existingArkaYazi);
        }
        final HashMap<String, e_2.a_2> _columnsMiladiHicri = new HashMap<String, e_2.a_2>(6);
        _columnsMiladiHicri.put("uid", new e_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsMiladiHicri.put("miladi_tarih", new e_2.a_2("miladi_tarih", "TEXT", true, 0, null, 1));
        _columnsMiladiHicri.put("miladi_tarih_yazi", new e_2.a_2("miladi_tarih_yazi", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("hicri_tarih", new e_2.a_2("hicri_tarih", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("hicri_tarih_yazi", new e_2.a_2("hicri_tarih_yazi", "TEXT", false, 0, null, 1));
        _columnsMiladiHicri.put("dil_id", new e_2.a_2("dil_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMiladiHicri = new HashSet(0);
        final HashSet _indicesMiladiHicri = new HashSet(0);
        final e_2 _infoMiladiHicri = new e_2("miladi_hicri", _columnsMiladiHicri, _foreignKeysMiladiHicri, _indicesMiladiHicri);
        final e_2 _existingMiladiHicri = e_2.a(db, "miladi_hicri");
        if (!_infoMiladiHicri.equals(_existingMiladiHicri)) {
          return new RoomOpenHelper.ValidationResult(false, "miladi_hicri(com.obdenor.obdenor.common.model.db.Hijri).\n"
                  + " Expected:\n" + _infoMiladiHicri + "\n"
                  + " Found:\n" + _existingMiladiHicri);
        }
        final HashMap<String, e_2.a_2> _columnsDistrict = new HashMap<String, e_2.a_2>(13);
        _columnsDistrict.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDistrict.put("bolge_id", new e_2.a_2("bolge_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("tur_id", new e_2.a_2("tur_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("lng", new e_2.a_2("lng", "REAL", true, 0, null, 1));
        _columnsDistrict.put("adi_en", new e_2.a_2("adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("lat", new e_2.a_2("lat", "REAL", true, 0, null, 1));
        _columnsDistrict.put("ulke_id", new e_2.a_2("ulke_id", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("adi_tr", new e_2.a_2("adi_tr", "TEXT", true, 0, null, 1));
        _columnsDistrict.put("ulke_adi_tr", new e_2.a_2("ulke_adi_tr", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ulke_adi_en", new e_2.a_2("ulke_adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ust_adi_tr", new e_2.a_2("ust_adi_tr", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("ust_adi_en", new e_2.a_2("ust_adi_en", "TEXT", false, 0, null, 1));
        _columnsDistrict.put("isDefault", new e_2.a_2("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDistrict = new HashSet(0);
        final HashSet _indicesDistrict = new HashSet(0);
        final e_2 _infoDistrict = new e_2("district", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final e_2 _existingDistrict = e_2.a(db, "district");
        if (!_infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "district(com.obdenor.obdenor.common.model.db.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        final HashMap<String, e_2.a_2> _columnsPraytime = new HashMap<String, e_2.a_2>(14);
        _columnsPraytime.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPraytime.put("imsak", new e_2.a_2("imsak", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("sabah", new e_2.a_2("sabah", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("gunes", new e_2.a_2("gunes", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("israk", new e_2.a_2("israk", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("ogle", new e_2.a_2("ogle", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("ikindi", new e_2.a_2("ikindi", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("asani", new e_2.a_2("asani", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("aksam", new e_2.a_2("aksam", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("yatsi", new e_2.a_2("yatsi", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("isani", new e_2.a_2("isani", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("kible", new e_2.a_2("kible", "TEXT", true, 0, null, 1));
        _columnsPraytime.put("bolge_id", new e_2.a_2("bolge_id", "INTEGER", true, 0, null, 1));
        _columnsPraytime.put("tarih", new e_2.a_2("tarih", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPraytime = new HashSet(0);
        final HashSet _indicesPraytime = new HashSet(0);
        final e_2 _infoPraytime = new e_2("praytime", _columnsPraytime, _foreignKeysPraytime, _indicesPraytime);
        final e_2 _existingPraytime = e_2.a(db, "praytime");
        if (!_infoPraytime.equals(_existingPraytime)) {
          return new RoomOpenHelper.ValidationResult(false, "praytime(com.obdenor.obdenor.model.PrayTime).\n"
                  + " Expected:\n" + _infoPraytime + "\n"
                  + " Found:\n" + _existingPraytime);
        }
        final HashMap<String, e_2.a_2> _columnsTarihBugun = new HashMap<String, e_2.a_2>(5);
        _columnsTarihBugun.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTarihBugun.put("gun", new e_2.a_2("gun", "INTEGER", true, 0, null, 1));
        _columnsTarihBugun.put("olay", new e_2.a_2("olay", "TEXT", false, 0, null, 1));
        _columnsTarihBugun.put("ay", new e_2.a_2("ay", "INTEGER", true, 0, null, 1));
        _columnsTarihBugun.put("langId", new e_2.a_2("langId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTarihBugun = new HashSet(0);
        final HashSet _indicesTarihBugun = new HashSet(0);
        final e_2 _infoTarihBugun = new e_2("tarih_bugun", _columnsTarihBugun, _foreignKeysTarihBugun, _indicesTarihBugun);
        final e_2 _existingTarihBugun = e_2.a(db, "tarih_bugun");
        if (!_infoTarihBugun.equals(_existingTarihBugun)) {
          return new RoomOpenHelper.ValidationResult(false, "tarih_bugun(com.obdenor.obdenor.common.model.db.HistoryToday).\n"
                  + " Expected:\n" + _infoTarihBugun + "\n"
                  + " Found:\n" + _existingTarihBugun);
        }
        final HashMap<String, e_2.a_2> _columnsInfo = new HashMap<String, e_2.a_2>(4);
        _columnsInfo.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInfo.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsInfo.put("content", new e_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsInfo.put("langId", new e_2.a_2("langId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysInfo = new HashSet(0);
        final HashSet _indicesInfo = new HashSet(0);
        final e_2 _infoInfo = new e_2("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final e_2 _existingInfo = e_2.a(db, "info");
        if (!_infoInfo.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "info(com.obdenor.obdenor.common.model.db.Info).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        final HashMap<String, e_2.a_2> _columnsNotification = new HashMap<String, e_2.a_2>(5);
        _columnsNotification.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("body", new e_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsNotification.put("time", new e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("day2go", new e_2.a_2("day2go", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNotification = new HashSet(0);
        final HashSet _indicesNotification = new HashSet(0);
        final e_2 _infoNotification = new e_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final e_2 _existingNotification = e_2.a(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.obdenor.obdenor.common.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, e_2.a_2> _columnsQueue = new HashMap<String, e_2.a_2>(3);
        _columnsQueue.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsQueue.put("action_type", new e_2.a_2("action_type", "TEXT", true, 0, null, 1));
        _columnsQueue.put("payload", new e_2.a_2("payload", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysQueue = new HashSet(0);
        final HashSet _indicesQueue = new HashSet(0);
        final e_2 _infoQueue = new e_2("queue", _columnsQueue, _foreignKeysQueue, _indicesQueue);
        final e_2 _existingQueue = e_2.a(db, "queue");
        if (!_infoQueue.equals(_existingQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "queue(com.obdenor.obdenor.common.model.db.Queue).\n"
                  + " Expected:\n" + _infoQueue + "\n"
                  + " Found:\n" + _existingQueue);
        }
        // This is reached only when all ten tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aeab923d39da0ed2b22615ed07c345a1", "7dbfb1b5a92812d737830af8a4f18d47");
    // _openCallback is the only link from the helper returned here to the delegate above.
    final p2.h_2.b_2 _sqliteConfig = p2.h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final p2.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<n2.a_2> j(
      Map autoMigrationSpecs) {
    // autoMigrationSpecs is ignored, and the list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set o(
      ) {
    // A new empty set is returned on every call.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // Every DAO that has a getter above has an entry here. A DAO added to the class needs both.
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
