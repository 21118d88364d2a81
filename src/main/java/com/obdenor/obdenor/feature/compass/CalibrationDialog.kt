package com.obdenor.obdenor.feature.compass

import android.view.View
import databinding.CompassFigure8LayoutBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseBindingDialogFragment

class CalibrationDialog : BaseBindingDialogFragment<CompassFigure8LayoutBinding>() {

    override fun getLayoutResId(): Int = R.layout.compass_figure8_layout

    override fun bindView(binding: CompassFigure8LayoutBinding) {
        binding.webView.loadUrl("file:///android_asset/figure8.gif")
        // Wide viewport plus overview mode zooms out so the whole image fits the WebView width.
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
