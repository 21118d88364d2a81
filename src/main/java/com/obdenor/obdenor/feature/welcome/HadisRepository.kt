/*
 * Declares the operations DbDownloader needs for hadis, arka sayfa, hijri and history today data:
 * a stored-check keyed by year, a download returning an RxJava Observable of a list, and a save of
 * that list. Delete methods exist for three of the kinds, none for history today.
 */
package com.obdenor.obdenor.feature.welcome

import com.obdenor.obdenor.mvp.model.ArkaYazi
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.mvp.model.Hijri
import com.obdenor.obdenor.mvp.model.HistoryToday

import io.reactivex.Observable

interface HadisRepository {
    fun isArkaSayfaDownloaded(year: String): Boolean
    fun isHadisDownloaded(year: String): Boolean
    fun isHijriDownloaded(year: String): Boolean
    fun isHistoryTodayDownloaded(year: String): Boolean
    fun deleteArkaSayfaFromDb()
    fun deleteHadisFromDb()
    fun deleteHijriFromDb()
    fun downloadArkaYazi(year: String): Observable<List<ArkaYazi>>
    fun downloadHadis(year: String): Observable<List<Hadis>>
    fun downloadHijri(year: String): Observable<List<Hijri>>
    fun downloadHistoryToday(year: String): Observable<List<HistoryToday>>
    fun saveHadisToDb(list: List<Hadis>)
    fun saveArkaSayfaToDb(it: List<ArkaYazi>)
    fun saveHistoryTodayToDb(list: List<HistoryToday>)
    fun saveHijriToDb(list: List<Hijri>)
}
