/*
 * Holds one shared set of DAO references taken from the Room database, so other code can reach
 * them without passing the database around. initDaos must run before any field is read, because
 * each field is lateinit and reading it earlier throws.
 */
package app.dao

import android.content.Context
import com.obdenor.obdenor.db.room.FaziletDatabase

object DatabaseHolder {

  lateinit var hadisDao: HadisDao
  lateinit var favoriteDao: BookmarkDao
  lateinit var arkaYaziDao: BackgroundArticleDao
  lateinit var districtDao: DistrictDao
  lateinit var prayTimeDao: PrayTimeDao
  lateinit var historyTodayDao: HistoryTodayDao
  lateinit var hijriDao: HijriDao
  lateinit var infoDao: InfoDao
  lateinit var notificationDao: NotificationDao
  lateinit var queueDao: QueueDao

  fun initDaos(context: Context) {
    // The !! throws at once if getDatabase returns null, so no field is left half-set.
    val db = FaziletDatabase.getDatabase(context)!!

    this.hadisDao = db.getHadisDao()
    this.favoriteDao = db.getBookmarkDao()
    this.arkaYaziDao = db.getBackgroundArticleDao()
    this.districtDao = db.getDistrictDao()
    this.prayTimeDao = db.getPrayTimeDao()
    this.historyTodayDao = db.getHistoryTodayDao()
    this.hijriDao = db.getHijriDao()
    this.infoDao = db.getInfoDao()
    this.notificationDao = db.getNotificationDao()
    this.queueDao = db.getQueueDao()
  }
}
