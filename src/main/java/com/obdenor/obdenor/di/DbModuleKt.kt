/*
 * Binds each DAO interface in Koin to the object held by DatabaseHolder, so injected classes
 * receive those shared DAOs rather than building their own.
 */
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

val dbModule = module {
    // Each single is created lazily on its first request and then reused by every later injection.
    single<HadisDao> { DatabaseHolder.hadisDao }
    single<DistrictDao> { DatabaseHolder.districtDao }
    // The BackgroundArticleDao comes from arkaYaziDao.
    single<BackgroundArticleDao> { DatabaseHolder.arkaYaziDao }
    // Bookmarks are served by the holder's favoriteDao.
    single<BookmarkDao> { DatabaseHolder.favoriteDao }
    single<PrayTimeDao> { DatabaseHolder.prayTimeDao }
    single<HistoryTodayDao> { DatabaseHolder.historyTodayDao }
    single<HijriDao> { DatabaseHolder.hijriDao }
    single<InfoDao> { DatabaseHolder.infoDao }
    single<NotificationDao> { DatabaseHolder.notificationDao }
    single<QueueDao> { DatabaseHolder.queueDao }
}
