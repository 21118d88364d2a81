/*
 * Shows a dialog that plays the figure8 GIF from the app assets in a WebView and closes when its
 * button is tapped.
 */
package com.obdenor.obdenor.module.compass

import com.obdenor.obdenor.base.BaseBindingDialog
import com.obdenor.obdenor.databinding.CompassFigure8LayoutBinding

class CompassDialog : BaseBindingDialog<CompassFigure8LayoutBinding>() {
    override fun initDialog(binding: CompassFigure8LayoutBinding) {
        binding.webViewCompassCalibration.loadUrl("file:///android_asset/figure8.gif");
        //brings down zoom of html file
        binding.webViewCompassCalibration.settings.loadWithOverviewMode = true
        // With loadWithOverviewMode, this fits the whole image into the view's width.
        binding.webViewCompassCalibration.settings.useWideViewPort = true

        binding.btnCF.setOnClickListener {
            dismiss()
        }
    }
}
