/*
 * Backs a searchable, year-filtered list of bookmarked daily content for a front or back content
 * type, exposing results through LiveData. A year change either searches local storage or first
 * downloads that year's content and stores it locally. Searches are debounced: populateContents
 * cancels any pending run, waits briefly, then filters the stored rows in memory on the IO
 * dispatcher against a normalized query. contentType, query and selectedYear are shared state read
 * by each search, so callers set them before calling populateContents or changeYear.
 */
package com.obdenor.obdenor.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.ContentYear
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.ext.format
import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.TextHighlighter
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class SearchViewModel(
    prefRepo: PurchasePrefs,
    private val repository: SearchRepositoryImpl,
    private val remoteContent: RemoteContentImpl,
    private val localContent: LocalContent,
    private val bookmarkController: BookmarkController
) : BaseViewModel() {
    var contentType: ContentType = ContentType.Front
    private val languageId: Int = prefRepo.purchaseCount

    val allItemsLive: MutableLiveData<List<Bookmark>> = MutableLiveData()
    val searchResultsLive: MutableLiveData<List<Bookmark>> = MutableLiveData()
    val uiEvent = SingleLiveEvent<Any>()
    val pendingEvent = SingleLiveEvent<Any>()

    val yearItemsLive: MutableLiveData<List<ContentYear>> = MutableLiveData()
    val yearLive: MutableLiveData<Int> = MutableLiveData()
    val toggledPositionLive: MutableLiveData<Int> = MutableLiveData()
    private val pageNavigationEvent = SingleLiveEvent<Boolean>()
    private val pagePositionEvent = SingleLiveEvent<Int>()

    /** true: the detail pager moves one page forward, false: one back. */
    fun pageNavigation(): LiveData<Boolean> = pageNavigationEvent

    fun pagePosition(): LiveData<Int> = pagePositionEvent

    private val years by lazy {
        DateUtils.yearRange()
    }
    /**
     * Property initializers bypass this custom setter, which is why init pushes the current year
     * into yearLive separately.
     */
    var selectedYear = DateUtils.currentYear()
        set(value) {
            field = value
            yearLive.value = value
        }
    var query: String = ""

    private var allItems: List<Bookmark> = emptyList()
    private var populateJob: Job? = null

    init {
        yearLive.value = DateUtils.currentYear()
    }

    // query is expected to be normalized already
    private fun matchesQuery(item: Bookmark, query: String): Boolean {
        val matchesTr = TextHighlighter.normalizeTurkish(item.hadisTr.orEmpty()).contains(query)
        val matchesAr = TextHighlighter.normalizeTurkish(item.hadisAr.orEmpty()).contains(query)
        val matchesBackTitle =
            TextHighlighter.normalizeTurkish(item.backPageTitle.orEmpty()).contains(query)
        val matchesBackContent =
            TextHighlighter.normalizeTurkish(item.backPageContent.orEmpty()).contains(query)

        val matchesDate = DateUtils.parseDate(item.day)
            ?.let { it.format().lowercase().contains(query) }
            .isTrue()

        return matchesTr || matchesAr || matchesBackTitle || matchesBackContent || matchesDate
    }

    /**
     * Every item of all whose day also appears in filtered is marked favorited, then every
     * filtered item is too; all and filtered are then published to allItemsLive and
     * searchResultsLive respectively.
     */
    private fun updateBookmarks(filtered: List<Bookmark>, all: List<Bookmark>) {
        all.forEach { dailyContent ->
            if (filtered.any { it.day == dailyContent.day }) {
                dailyContent.isFavorited = true
            }
        }
        filtered.forEach { filteredDailyContent ->
            filteredDailyContent.isFavorited = true
        }

        this.allItems = all
        allItemsLive.value = all
        searchResultsLive.value = filtered
    }

    /**
     * year must parse as an integer or toInt throws inside the coroutine; contentType picks which
     * local check and which download path is used.
     */
    fun changeYear(year: String) {
        viewModelScope.launch {
            selectedYear = year.toInt()
            if (contentType != ContentType.Back) {
                if (hasFrontContentFor(year)) populateContents()
                else downloadFrontContent()
            } else {
                if (hasBackContentFor(year)) populateContents()
                else downloadBackContent()
            }
        }
    }

    fun populateContents() {
        populateJob?.cancel()
        // short delay so that rapid successive calls only run the last search
        populateJob = viewModelScope.launch {
            coroutineScope {
                delay(200)
                getAllItemsWithInMemorySearch(query)
            }
        }
    }

    private fun getAllItemsWithInMemorySearch(query: String) {
        val normalizedQuery = TextHighlighter.normalizeTurkish(query)
        // Passing populateJob as the context makes this launch its child, so cancelling
        // populateJob in a later populateContents call also cancels a search already under way.
        viewModelScope.launch(populateJob ?: EmptyCoroutineContext) {
            // LiveData is set on the main thread, after the IO block returns.
            val (filteredAllItems, filtered) = withIoDispatcher {
                // A non-empty query searches every stored row of the type; an empty one limits the
                // list to selectedYear.
                val firstPageItems = if (query.isNotEmpty()) {
                    repository.getAll(contentType)
                } else {
                    repository.getAllByYear(contentType, selectedYear)
                }
                val filtered = firstPageItems.filter {
                    matchesQuery(it, normalizedQuery)
                }

                // The saved rows are matched against the same normalized query, so both lists stay
                // consistent with one search string.
                val allItems = repository.getSaved(contentType)
                val filteredAllItems = allItems.filter {
                    matchesQuery(it, normalizedQuery)
                }

                filteredAllItems to filtered
            }
            // The saved matches are passed as the filtered argument and the year or full-list
            // matches as all, so rows in the wider list sharing a day with a saved match get
            // marked favorited.
            updateBookmarks(filteredAllItems, filtered)
        }
    }

    fun toggleBookmark(dailyContent: Bookmark, position: Int) {
        viewModelScope.launch {
            bookmarkController.toggleBookmark(dailyContent, languageId)
            dailyContent.isFavorited = !dailyContent.isFavorited
            // Any position of -1 or below still toggles the bookmark but emits no position.
            if (position > -1) toggledPositionLive.value = position
        }
    }

    private fun downloadFrontContent() {
        // On success the downloaded data is stored for languageId and a fresh search runs so the
        // new year appears.
        callService({
            remoteContent.getFrontContent(selectedYear)
        }, { data ->
            viewModelScope.launch {
                localContent.addFrontContent(data, languageId)
                populateContents()
            }
        })
    }

    private fun downloadBackContent() {
        callService({
            remoteContent.getBackContent(selectedYear)
        }, { data ->
            viewModelScope.launch {
                // Unlike the front path, the back insert is wrapped in the IO dispatcher before
                // populating.
                withIoDispatcher { localContent.addBackContent(data, languageId) }
                populateContents()
            }
        })
    }

    fun populateYears() {
        viewModelScope.launch {
            // Each year in the lazily built range is paired with whether local content of the
            // current type already exists for it.
            val yearList = years.map { year ->
                ContentYear(year,
                    if (contentType == ContentType.Back) hasBackContentFor(year)
                    else hasFrontContentFor(year))
            }
            yearItemsLive.value = yearList
        }
    }

    private suspend fun hasFrontContentFor(year: String): Boolean {
        // Availability for a year is judged by probing a single day string built from that year.
        return localContent.hasFrontContent(languageId, "$year-01-02")
    }

    private suspend fun hasBackContentFor(year: String): Boolean {
        return localContent.hasBackContent(languageId, "$year-01-02")
    }

    fun refreshSavedContent() {
        viewModelScope.launch {
            // Unlike the in-memory search, this delegates matching to the repository with the raw,
            // unnormalized query.
            val refreshedItems = if (query.isNotEmpty()) {
                repository.searchSaved(query, contentType)
            } else {
                repository.getSaved(contentType)
            }
            searchResultsLive.value = refreshedItems
        }
    }
}
