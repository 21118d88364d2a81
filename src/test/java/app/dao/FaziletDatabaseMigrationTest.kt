/*
 * Builds a database file by hand in the schema the migrations start from, puts one row in each
 * table and marks it as version 2017. It then lets DatabaseHolder.initDaos open the file through
 * Room, checks that each DAO reads the old rows back, and checks that the file ends at version
 * 2024. The @Before and @After hooks null FaziletDatabase.instance, so each test opens the file
 * afresh instead of reusing a database held from another test. The raw handle is closed before
 * initDaos, so only Room has the file open while it migrates.
 */
package app.dao

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.obdenor.obdenor.db.room.FaziletDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// FaziletApplication is not in the build yet, so the plain Application runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaziletDatabaseMigrationTest {
    /**
     * The raw file is written under this Application's database path, with the name the DAOs are
     * expected to read through Room.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Cleared before the test, so initDaos must open the database itself; the final assertNotNull
     * then shows that this call set it again.
     */
    @Before fun reset() { FaziletDatabase.instance = null }

    /**
     * Closing releases the file for the next test's raw write, and nulling it leaves no closed
     * instance behind to be handed out.
     */
    @After fun close() { FaziletDatabase.instance?.close(); FaziletDatabase.instance = null }

    @Test fun version2017DatabaseOpensAt2024WithItsRows() {
        // The schema Migration2017To2018 starts from, as the migrations' SQL describes it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("obdenor.db").apply { parentFile!!.mkdirs() }, null).apply {
            // Each table gets only the columns the DAO queries below read back; hadis and
            // arka_yazi require dil_id, and the rows give it as 1, the language id the lookups
            // pass.
            execSQL("CREATE TABLE hadis (_id INTEGER PRIMARY KEY AUTOINCREMENT, tarih TEXT, icerik_tr TEXT, icerik_ar TEXT, dil_id INTEGER NOT NULL)")
            execSQL("CREATE TABLE arka_yazi (_id INTEGER PRIMARY KEY AUTOINCREMENT, yazi_tarihi TEXT, yazi_icerik TEXT, yazi_baslik TEXT, dil_id INTEGER NOT NULL)")
            execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, miladi_tarih TEXT, icerik_tr TEXT, icerik_ar TEXT, yazi_baslik TEXT, yazi_icerik TEXT, dil_id INTEGER)")
            execSQL("CREATE TABLE miladi_hicri (_id INTEGER PRIMARY KEY AUTOINCREMENT, miladi_tarih TEXT, miladi_tarih_yazi TEXT, hicri_tarih TEXT, hicri_tarih_yazi TEXT)")
            execSQL("CREATE TABLE district (_id INTEGER PRIMARY KEY, bolge_id INTEGER, tur_id INTEGER, lng REAL, adi_en TEXT, lat REAL, ulke_id INTEGER, adi_tr TEXT, ulke_adi_tr TEXT, ulke_adi_en TEXT, ust_adi_tr TEXT, ust_adi_en TEXT, isDefault INTEGER)")
            execSQL("CREATE TABLE praytime (_id INTEGER PRIMARY KEY AUTOINCREMENT, bolge_id INTEGER, tarih TEXT, imsak TEXT, sabah TEXT, gunes TEXT, ISRAK TEXT, ogle TEXT, ikindi TEXT, asani TEXT, aksam TEXT, yatsi TEXT, isani TEXT, kible TEXT)")
            execSQL("CREATE TABLE tarih_bugun (_id INTEGER PRIMARY KEY AUTOINCREMENT, gun INTEGER, olay TEXT, ay INTEGER)")
            execSQL("INSERT INTO hadis VALUES (1, '2017-05-01', 'hadis tr', 'hadis ar', 1)")
            execSQL("INSERT INTO arka_yazi VALUES (1, '2017-05-01', 'icerik', 'baslik', 1)")
            execSQL("INSERT INTO favorite VALUES (1, '2017-05-01', 'hadis tr', 'hadis ar', NULL, NULL, 1)")
            execSQL("INSERT INTO miladi_hicri VALUES (1, '2017-05-01', '1 Mayis', '1438-08-05', '5 Saban')")
            // isDefault 1 makes this the one row getDefaults is expected to return, which single()
            // below requires.
            execSQL("INSERT INTO district VALUES (9541, 9541, 3, 28.97, 'Istanbul', 41.01, 2, 'İstanbul', 'Türkiye', 'Turkey', NULL, NULL, 1)")
            // bolge_id 9541 matches the district row's _id and bolge_id, so the pray time lookup
            // by 9541 finds this row.
            execSQL("INSERT INTO praytime VALUES (1, 9541, '2017-05-01', '04:01', '04:21', '05:59', '06:47', '13:09', '16:57', '17:49', '20:09', '21:38', '22:47', '11:50')")
            execSQL("INSERT INTO tarih_bugun VALUES (1, 1, 'olay', 5)")
            // The SQLite user version set here is what Room compares with its own schema version
            // to choose the migrations to run.
            version = 2017
            close()
        }

        // Opens the file through Room, which migrates it from 2017 to 2024; every DAO used below
        // is taken from DatabaseHolder after this call.
        DatabaseHolder.initDaos(context)

        assertEquals("hadis tr", DatabaseHolder.hadisDao.getByLanguageAndDay(1, "2017-05-01").single().icerik_tr)
        assertEquals("baslik", DatabaseHolder.arkaYaziDao.getByLanguageAndDate(1, "2017-05-01").single().baslik)
        assertEquals(1, DatabaseHolder.favoriteDao.countFrontByDay("2017-05-01"))
        assertEquals("1438-08-05", DatabaseHolder.hijriDao.getHijriByLanguageAndDay(1, "2017-05-01")?.hijriDate)
        assertEquals("İstanbul", DatabaseHolder.districtDao.getDefaults().single().adi_tr)
        assertEquals("06:47", DatabaseHolder.prayTimeDao.findByLangAndDate(9541, "2017-05-01")?.israk)
        assertEquals("olay", DatabaseHolder.historyTodayDao.findByDayMonthLang(1, 5, 1).single().olay)
        // The info, notification and queue tables do not exist in the raw file, so these empty
        // results show that the migrations created them.
        assertEquals(0, DatabaseHolder.infoDao.countByLang(1))
        assertEquals(0, DatabaseHolder.notificationDao.findAll().size)
        assertEquals(0, DatabaseHolder.queueDao.getAll().size)
        assertNotNull(FaziletDatabase.instance)
        // After the migrations the SQLite user version reads as the final schema version.
        assertEquals(2024, FaziletDatabase.instance!!.openHelper.readableDatabase.version)
    }
}
