/*
 * Shows one Hadis in a bottom sheet, with its Arabic text above its translation. newInstance puts
 * the Hadis into the arguments as a Serializable, and onCreate reads it back. onViewCreated fills
 * both text views, applies the user's font size and typefaces, and hides the translation when the
 * app is set to Arabic. Finally the sheet is expanded and made non-draggable.
 */
package com.obdenor.obdenor.feature.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.ext.makeNonDraggable
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.FontSizeOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HadisDialog : BottomSheetDialogFragment() {
    private var hadis: Hadis? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves hadis null when the key is missing or holds another type. The text
        // views then receive null and show empty text.
        hadis = arguments?.getSerializable("content") as? Hadis
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_front_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvContentAr: TextView = view.findViewById(ViewIds.tvContentArabic)

        tvContentAr.text = hadis?.icerikAr

        val tvContent: TextView = view.findViewById(ViewIds.tvContentText)

        tvContent.text = hadis?.icerik_tr

        view.findViewById<AppCompatImageButton>(ViewIds.ibClose).setOnClickListener { dismiss() }

        val fontSize = FontSizeOptions.getFontSize()
        // Arabic text is drawn at 1.5 times the user's size. A size of 16 gives 24sp.
        tvContentAr.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize * 1.5).toFloat())
        tvContentAr.typeface = FontManager.arabic

        // The translation keeps the unscaled size, so it stays at two thirds of the Arabic size.
        // With a size of 16, the translation is 16sp and the Arabic is 24sp.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        tvContent.typeface = FontManager.getCurrentTypeface()

        // hide the translation and its divider line
        if (AppPreferences.instance.isArabic()) {
            tvContent.hide()
            view.findViewById<View>(ViewIds.ivLine).hide()
        }

        (dialog as? BottomSheetDialog)?.run {
            BottomSheetUtils.expand(this)
            makeNonDraggable(this)
        }
    }

    /**
     * Supplies the style resource that DialogFragment uses when it creates the dialog.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    companion object Factory {
        /**
         * The Hadis must be Serializable for bundleOf to store it. onCreate reads it back under
         * the same "content" key.
         */
        fun newInstance(content: Hadis): HadisDialog {
            return HadisDialog().apply {
                arguments = bundleOf("content" to content)
            }
        }
    }
}
