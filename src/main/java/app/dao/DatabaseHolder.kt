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

  /**
   * Must run before any DAO property is read; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  fun initDaos(context: Context) {
    // The !! makes a null database fail here instead of at a later DAO call.
    val db = FaziletDatabase.getInstance(context)!!

    this.hadisDao = db.hadisDao
    this.favoriteDao = db.favoriteDao
    this.arkaYaziDao = db.arkaYaziDao
    this.districtDao = db.districtDao
    this.prayTimeDao = db.prayTimeDao
    this.historyTodayDao = db.historyTodayDao
    this.hijriDao = db.hijriDao
    this.infoDao = db.infoDao
    this.notificationDao = db.notificationDao
    this.queueDao = db.queueDao
  }
}
