/*
 * Shows a preview of today's Hadis in an Arabic view and a translation view, with a SeekBar that
 * picks a size from TextSizeUtil.fontSizes. Moving the bar runs updateFontSize, which resizes both
 * previews, saves the size to prefs.fontSize and refreshes the label. onCreate attaches that
 * listener before seeding the bar from prefs.fontSize2, so the seeding can drive the same path.
 */
package com.obdenor.obdenor.feature.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.TextSizeUtil

import org.koin.android.ext.android.inject

class FontSizeActivity : BaseMvvmActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_font_size

    private val localContent: LocalContent by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val langId = prefs.langId
        val todayDateStr = DateUtils.formatDate(DateUtils.todayMidnight())
        findViewById<TextView>(ViewIds.tvTranslation).typeface = FontManager.getCurrentTypeface()

        // The lookup is keyed by the language id and today's midnight date as formatted by
        // DateUtils; with no match the translation view shows the app name and the Arabic view
        // keeps its layout text.
        val hadis: Hadis? = localContent.getHadis(langId, todayDateStr)
        if (hadis != null) {
            findViewById<TextView>(ViewIds.tvArabicText).text = hadis.icerikAr
            findViewById<TextView>(ViewIds.tvTranslation).text = hadis.icerik_tr
        } else {
            findViewById<TextView>(ViewIds.tvTranslation).text = this.getString(R.string.app_name)
        }

        findViewById<TextView>(ViewIds.tvArabicText).typeface = FontManager.arabic

        findViewById<SeekBar>(ViewIds.sbFontSize).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    updateFontSize(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }
        )

        // The stored size is turned back into a bar position, and a change of progress calls
        // onProgressChanged whatever fromUser is.
        findViewById<SeekBar>(ViewIds.sbFontSize).progress = TextSizeUtil.getFontSizeIndex(
            prefs.fontSize2.toInt()
        )

        findViewById<AppCompatImageButton>(ViewIds.btnClose).setOnClickListener {
            onBackButtonClick(it)
        }
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    fun updateFontSize(progress: Int) {
        // progress is used directly as an index, so the bar's range must stay within fontSizes or
        // this lookup throws.
        val fontSize = TextSizeUtil.fontSizes[progress]

        // Arabic is drawn half again as large as the translation: a size of 16 gives 24sp here and
        // 16sp on the next line.
        findViewById<TextView>(ViewIds.tvArabicText).setTextSize(TypedValue.COMPLEX_UNIT_SP, 1.5f * fontSize)
        findViewById<TextView>(ViewIds.tvTranslation).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())

        prefs.fontSize = fontSize.toString()

        // The name is found by converting the size back to an index rather than by reusing
        // progress, and the label then reads like "<name>: 16".
        val name = getString(TextSizeUtil.fontSizeNames[TextSizeUtil.getFontSizeIndex(fontSize)])

        findViewById<TextView>(ViewIds.tvFontSizeLabel).text = "$name: $fontSize"
    }
}
