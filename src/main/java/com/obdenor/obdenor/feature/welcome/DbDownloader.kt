/*
 * Fetches four kinds of data for the current year (hadis, arka sayfa, history today and hijri)
 * through a HadisRepository and saves each to the database, skipping any kind already stored. Each
 * download is subscribed on the io scheduler and observed on the main thread. A shared pending
 * counter tracks unfinished downloads; when it drops to zero the subscriptions are cleared and
 * finishListener runs. Because downloadAll may call the listener before returning, finishListener
 * has to be set before downloadAll.
 */
package com.obdenor.obdenor.feature.welcome

import com.obdenor.obdenor.mvp.model.ArkaYazi
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.mvp.model.Hijri
import com.obdenor.obdenor.mvp.model.HistoryToday
import com.obdenor.obdenor.utilities.CONSTANT
import com.obdenor.obdenor.utilities.UpdateManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class DbDownloader(private val hadisRepository: HadisRepository) {

    /**
     * Taken once at construction, so an instance kept past a year change still asks for the old
     * year.
     */
    private val currentYear = CONSTANT.getCurrentYear().toString()

    private val disposable = CompositeDisposable()

    /**
     * Raised by subscribe before each subscription and lowered by finished on success or error.
     */
    private var pending = 0

    var finishListener: () -> Unit = {}

    fun downloadAll() {
        downloadHadis()
        downloadArkaSayfa()
        downloadHistoryToday()
        downloadHijri()
        // Every kind was already stored, so no callback will arrive and the listener must be
        // called here.
        if (pending == 0) finishListener()
    }

    private fun downloadArkaSayfa() {
        if (hadisRepository.isArkaSayfaDownloaded(currentYear)) return

        val observable = hadisRepository.downloadArkaYazi(currentYear)
            .flatMap {
                // Saving and the update timestamp run inside flatMap, upstream of observeOn, so
                // they happen before the result moves to the main thread.
                hadisRepository.saveArkaSayfaToDb(it)
                UpdateManager.setLastUpdateArkaSayfa()
                Timber.i("${it.size} arka sayfa saved to db for $currentYear")
                Observable.just(it)
            }

        subscribe(observable)
    }

    private fun downloadHadis() {
        if (hadisRepository.isHadisDownloaded(currentYear)) return

        val observable = hadisRepository.downloadHadis(currentYear)
            .flatMap {
                hadisRepository.saveHadisToDb(it)
                UpdateManager.setLastUpdateHadis()
                Timber.i("${it.size} hadis saved to db for $currentYear")
                Observable.just(it)
            }

        subscribe(observable)
    }

    private fun downloadHijri() {
        if (hadisRepository.isHijriDownloaded(currentYear)) return

        val observable = hadisRepository.downloadHijri(currentYear)
            .flatMap {
                hadisRepository.saveHijriToDb(it)
                Timber.i("${it.size} hijri saved to db for $currentYear")
                Observable.just(it)
            }

        subscribe(observable)
    }

    private fun downloadHistoryToday() {
        if (hadisRepository.isHistoryTodayDownloaded(currentYear)) return

        val observable = hadisRepository.downloadHistoryToday(currentYear)
            .flatMap {
                hadisRepository.saveHistoryTodayToDb(it)
                UpdateManager.setLastUpdateHistoryToday()
                Timber.i("${it.size} history today saved to db for $currentYear")
                Observable.just(it)
            }

        subscribe(observable)
    }

    private fun finished() {
        pending--
        if (pending > 0) return
        // Clearing waits for the last download so none is cut off; clear, unlike dispose, leaves
        // the CompositeDisposable usable for new subscriptions.
        disposable.clear()

        finishListener()
    }

    private fun <T> subscribe(source: Observable<T>) {
        pending++
        disposable.add(source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("DbDownloader success")
                finished()
            }, {
                Timber.e(it, "DbDownload failed")
                finished()
            })
        )
    }
}
