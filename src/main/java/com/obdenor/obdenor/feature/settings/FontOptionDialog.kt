/*
 * Bottom-sheet list with one row per FontManager.fontMap key, each previewing today's hadis text,
 * or the app name, in that font. The caller must set title and click before the view is created,
 * and a missing title dismisses the sheet at once. Tapping a row saves its font key into
 * prefs.fontType, calls click with the chosen EntryOption, then closes the sheet.
 */
package com.obdenor.obdenor.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.FontManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class FontOptionDialog : BottomSheetDialogFragment() {
    private val rv_dialog_list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_dialog_list)
    private val tv_dialog_title: android.widget.TextView get() = requireView().findViewById(R.id.tv_dialog_title)
    private val ib_dialog_cancel: android.view.View get() = requireView().findViewById(R.id.ib_dialog_cancel)

    private val localContent by inject<LocalContent>()
    private val prefs by inject<AppPreferences>()
    /**
     * This must be set before onViewCreated, which checks it with isInitialized.
     */
    lateinit var title: String

    /**
     * Unlike title, this is not checked, so the caller must assign it before any row can be
     * tapped.
     */
    lateinit var click: (EntryOption) -> Any?


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_pref_selection, container, false)
    }

    override fun getTheme(): Int =  R.style.CustomBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog cannot be shown without a title
        if (!::title.isInitialized) {
            dismiss()
            return
        }
        val adapter =
                FontOptionDialogAdapter()
        val langId = AppPreferences.getInstance().langId
        val today = DateUtils.formatDate(DateUtils.todayMidnight())
        // Looks up the entry for today's formatted midnight date. A null result makes the preview
        // fall back to the app name.
        val currentHadis = localContent.getHadis(langId, today)
        // Today's hadis text is used as the font preview
        val hadisText = currentHadis?.icerik_tr ?: getString(R.string.app_name)

        rv_dialog_list.adapter = adapter


        tv_dialog_title.text = title

        ib_dialog_cancel.setOnClickListener { dismiss() }

        adapter.onItemClick = {
            prefs.fontType = it.extra as? Int ?: 0
            click(it)
            dismiss()
        }

        // Each key becomes one option, and selected marks the key equal to the saved fontType. For
        // example, if fontType is 2, only the option with extra 2 is checked. A key with no
        // fontNames entry gets an empty subtitle.
        val fonts = FontManager.fontMap.keys.toList().map {
            with(it) {
                EntryOption(
                        title = hadisText,
                        extra = this,
                        selected = this == prefs.fontType,
                        subtitle = FontManager.fontNames[this] ?: ""
                )
            }
        }

        adapter.submitList(fonts)
        BottomSheetUtils.setupBottomSheet(this)
    }
}
