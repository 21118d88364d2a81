package com.obdenor.obdenor.di

import app.dao.BackgroundArticleDao
import app.dao.BookmarkDao
import app.dao.DatabaseHolder
import app.dao.DistrictDao
import app.dao.HadisDao
import app.dao.HijriDao
import app.dao.HistoryTodayDao
import app.dao.InfoDao
import app.dao.NotificationDao
import app.dao.PrayTimeDao
import app.dao.QueueDao
import org.koin.dsl.module

/**
 * Each single is created on first request and then shared, so every DAO type has one instance for
 * the whole Koin container.
 */
val dbModule = module {
    single<HadisDao> { DatabaseHolder.getHadisDao() }
    single<DistrictDao> { DatabaseHolder.getDistrictDao() }
    // The BackgroundArticleDao comes from getArkaYaziDao.
    single<BackgroundArticleDao> { DatabaseHolder.getArkaYaziDao() }
    single<BookmarkDao> { DatabaseHolder.getBookmarkDao() }
    single<PrayTimeDao> { DatabaseHolder.getPrayTimeDao() }
    single<HistoryTodayDao> { DatabaseHolder.getHistoryTodayDao() }
    single<HijriDao> { DatabaseHolder.getHijriDao() }
    single<InfoDao> { DatabaseHolder.getInfoDao() }
    single<NotificationDao> { DatabaseHolder.getNotificationDao() }
    single<QueueDao> { DatabaseHolder.getQueueDao() }
}
