/*
 * Implements HadisRepository over a BriteDatabase and the network, using the lang value given at
 * construction for requests and stored rows. Stored-checks look for an entry dated the first day
 * of the year, downloads send CONSTANT.getHeaderMap() and unwrap the reply with toResponse, and
 * saves and deletes go to the matching Db helper.
 */
package com.obdenor.obdenor.feature.welcome

import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.auth.AuthService
import com.obdenor.obdenor.db.ArkaYaziDb
import com.obdenor.obdenor.db.HadisDb
import com.obdenor.obdenor.db.HijriDb
import com.obdenor.obdenor.db.HistoryTodayDb
import com.obdenor.obdenor.ext.toResponse
import com.obdenor.obdenor.mvp.model.ArkaYazi
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.mvp.model.Hijri
import com.obdenor.obdenor.mvp.model.HistoryToday
import com.obdenor.obdenor.utilities.CONSTANT
import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

class HadisRepositoryImpl(
    private val db: BriteDatabase,
    private val lang: Int,
    private val service: AuthService
) : HadisRepository {
    /**
     * A year counts as downloaded when an entry dated its first day exists for the current lang.
     */
    override fun isArkaSayfaDownloaded(year: String): Boolean {
        return ArkaYaziDb.isIsset(db, "$year-01-01", lang)
    }

    override fun isHadisDownloaded(year: String): Boolean {
        return HadisDb.isIsset(db, "$year-01-01", lang)
    }

    override fun isHijriDownloaded(year: String): Boolean {
        return HijriDb.isIsset(db, "$year-01-01", lang)
    }

    /**
     * Unlike the other checks, neither year nor lang is passed; HistoryTodayDb.isIsset gets only
     * "01" and "01".
     */
    override fun isHistoryTodayDownloaded(year: String): Boolean {
        return HistoryTodayDb.isIsset(db, "01", "01")
    }

    override fun deleteArkaSayfaFromDb() {
        ArkaYaziDb.deleteByLang(db, lang)
    }

    override fun deleteHadisFromDb() {
        HadisDb.deleteByLang(db, lang)
    }

    override fun deleteHijriFromDb() {
        HijriDb.deleteByLang(db, lang)
    }

    override fun downloadArkaYazi(year: String): Observable<List<ArkaYazi>> {
        // This endpoint takes lang and year as strings, while the hadis and hijri downloads parse
        // year with toInt, which throws NumberFormatException for a non-numeric year.
        val request = service.getArkasayfaListObservable(
            CONSTANT.getHeaderMap(),
            lang.toString(),
            year
        )
        return request.toResponse()
    }

    override fun downloadHadis(year: String): Observable<List<Hadis>> {
        // Hadis goes through the application's hadisService, not the injected AuthService.
        val request = FaziletApplication
            .getInstance()
            .hadisService
            .getHadisObservable(CONSTANT.getHeaderMap(), lang, year.toInt())
        return request.toResponse()
    }

    override fun downloadHijri(year: String): Observable<List<Hijri>> {
        // Only the year is sent, yet saveHijriToDb stores the rows under lang.
        val request = service.getHijri(
            CONSTANT.getHeaderMap(),
            year.toInt()
        )
        return request.toResponse()
    }

    override fun downloadHistoryToday(year: String): Observable<List<HistoryToday>> {
        // Only lang is sent; the year argument is not used.
        val request = service.getHistoryToday(
            CONSTANT.getHeaderMap(),
            lang
        )
        return request.toResponse()
    }

    override fun saveHadisToDb(list: List<Hadis>) {
        HadisDb.saveList(db, list, lang)
    }

    override fun saveArkaSayfaToDb(it: List<ArkaYazi>) {
        ArkaYaziDb.saveList(db, it, lang)
    }

    override fun saveHistoryTodayToDb(list: List<HistoryToday>) {
        // Saved without lang, in line with the lang-free check.
        HistoryTodayDb.saveList(db, list)
    }

    override fun saveHijriToDb(list: List<Hijri>) {
        HijriDb.saveList(db, list, lang)
    }
}
