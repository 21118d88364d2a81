/*
 * Shows a dialog that plays a figure-eight GIF from the app's assets in a WebView and closes when
 * its button is tapped.
 */
package com.obdenor.obdenor.feature.compass

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseBindingDialog
import com.obdenor.obdenor.databinding.CompassFigure8LayoutBinding

class CompassDialog : BaseBindingDialog<CompassFigure8LayoutBinding>() {

    override fun layoutRes(): Int {
        return R.layout.compass_figure8_layout
    }

    override fun initDialog(binding: CompassFigure8LayoutBinding) {
        binding.apply {

            webViewCompassCalibration.loadUrl("file:///android_asset/figure8.gif")
            // Overview mode together with a wide viewport makes the WebView zoom out so the whole
            // GIF fits the view's width rather than showing at native size.
            webViewCompassCalibration.settings.loadWithOverviewMode = true
            webViewCompassCalibration.settings.useWideViewPort = true

            btnCF.setOnClickListener { dismiss() }
        }
    }
}
