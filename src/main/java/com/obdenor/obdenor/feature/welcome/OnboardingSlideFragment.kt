/*
 * Shows one onboarding slide whose text, image, background shape and text colour come from a fixed
 * list chosen by page index. newInstance puts the index in the fragment arguments, onCreate reads
 * it, and onViewCreated applies the slide once the binding exists.
 */
package com.obdenor.obdenor.feature.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.WelcomeLandingBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.model.SlideData
import com.obdenor.obdenor.utilities.ThemeResolver

class OnboardingSlideFragment : BindingFragment<WelcomeLandingBinding>() {

    private var pos = 0

    /**
     * The list is ordered by page index, with entry 0 as the first page, so its order must match
     * the pager order.
     */
    private val slides = listOf(
        SlideData(
            textRes = R.string.slider1_text,
            imgRes = R.drawable.intro_img_1,
            bgShape = R.drawable.shape_intro1_rounded,
            textColor = R.color.intro1_text
        ), SlideData(
            textRes = R.string.slider2_text,
            imgRes = R.drawable.intro_img_2,
            bgShape = R.drawable.shape_intro2_rounded,
            textColor = R.color.intro2_text
        ), SlideData(
            textRes = R.string.slider3_text,
            imgRes = R.drawable.intro_img_3,
            bgShape = R.drawable.shape_intro3_rounded,
            textColor = R.color.intro3_text
        ), SlideData(
            textRes = R.string.slider4_text,
            imgRes = R.drawable.intro_img_4,
            bgShape = R.drawable.shape_intro4_rounded,
            textColor = R.color.intro4_text
        )
    )

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        WelcomeLandingBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are restored with the fragment, so the index survives recreation. With no
        // argument, the first slide is shown.
        pos = arguments?.getInt(ARG_POSITION) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Valid positions are 0 to 3; any other index throws here.
        val currentSlide = slides[pos]

        binding.introText.text = getString(currentSlide.textRes)
        binding.introImage.setImageResource(currentSlide.imgRes)
        // The value 30 goes through ThemeResolver.dpToPx and is truncated to whole pixels.
        val imagePadding = ThemeResolver.dpToPx(requireContext(), 30).toInt()
        // Only the last slide, index 3, gets this padding on all four sides; the other slides keep
        // the layout's own padding.
        if (pos == 3) {
            binding.introImage.setPadding(
                imagePadding,
                imagePadding,
                imagePadding,
                imagePadding
            )
        }
        binding.root.setBackgroundResource(currentSlide.bgShape)
        binding.introText.setTextColor(
            ContextCompat.getColor(requireContext(), currentSlide.textColor)
        )
    }

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * The position goes into the arguments Bundle, not a constructor, so the system can
         * rebuild the fragment with its index.
         */
        fun newInstance(position: Int): OnboardingSlideFragment {
            return OnboardingSlideFragment().apply {
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }
        }
    }
}
