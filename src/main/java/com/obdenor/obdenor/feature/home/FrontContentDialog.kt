/*
 * Shows a single Hadis in a bottom sheet, with the Arabic text above the translated text. The
 * content travels in the fragment arguments, so it is still there when the fragment is recreated.
 * Text sizes and fonts come from app-wide settings when the view is built, and a swipe down
 * dismisses the sheet.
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
import com.obdenor.obdenor.ext.enableSwipeDownDismiss
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.utilities.FontUtils
import com.obdenor.obdenor.utilities.TextSizeUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FrontContentDialog : BottomSheetDialogFragment() {

    /**
     * Null when no argument was supplied, in which case both text views receive null text.
     */
    private var content: Hadis? = null

    companion object {
        private const val KEY = "content"
        /**
         * Callers should build the dialog through this method; the Hadis is passed through
         * bundleOf, which only accepts it if Hadis is Serializable or Parcelable.
         */
        fun newInstance(content: Hadis) = FrontContentDialog().apply {
            arguments = bundleOf(
                KEY to content
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the key is missing or holds another type, rather than
        // throwing.
        content = arguments?.getSerializable(KEY) as? Hadis
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_front_content, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvContentTextAr = requireView().findViewById<TextView>(R.id.tvContentTextAr)
        tvContentTextAr.text = content?.icerikAr

        val tvContentText = requireView().findViewById<TextView>(R.id.tvContentText)
        tvContentText.text = content?.icerik_tr

        requireView().findViewById<AppCompatImageButton>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // The Arabic text is scaled by 1.5, so a default of 16 gives 24 sp, while the translated
        // text stays at 16 sp.
        val textSize = TextSizeUtil.defaultTextSize()

        tvContentTextAr.setTextSize(TypedValue.COMPLEX_UNIT_SP, (textSize * 1.5).toFloat())
        tvContentTextAr.typeface = FontUtils.arabic

        tvContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tvContentText.typeface = FontUtils.getCurrentTypeface()

        ( dialog as? BottomSheetDialog)?.enableSwipeDownDismiss()

    }
}
