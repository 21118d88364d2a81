/*
 * Shows a figure-eight calibration animation, loaded from the app's bundled assets into a WebView,
 * inside a dialog. The overview-mode and wide-viewport settings scale the page to fit the view.
 * The close button dismisses the dialog.
 */
package com.obdenor.obdenor.feature.compass

import android.view.View
import com.obdenor.obdenor.databinding.CompassFigure8LayoutBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseBindingDialogFragment

class CalibrationDialog : BaseBindingDialogFragment<CompassFigure8LayoutBinding>() {

    override fun getLayoutResId(): Int = R.layout.compass_figure8_layout

    override fun bindDialog(binding: CompassFigure8LayoutBinding) {
        binding.webViewCompassCalibration.loadUrl("file:///android_asset/figure8.gif")
        binding.webViewCompassCalibration.settings.loadWithOverviewMode = true
        binding.webViewCompassCalibration.settings.useWideViewPort = true
        binding.btnCF.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
