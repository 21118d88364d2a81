/*
 * Renders one day's content onto a framed view that can be shared as an image or copied as plain
 * text: the translated and Arabic texts, the Gregorian and Hijri dates, an optional Friday or
 * holy-day note and an optional sponsor logo. newInstance stores a frame index in the arguments,
 * and onCreate reads it back before onViewCreated uses it to pick one ShareUiConfig that sets the
 * background, paddings and center line. The day comes from the activity intent's "day" extra.
 * Content is loaded in a coroutine tied to the view lifecycle, and the date sizes are then
 * reconciled with the autosized content text.
 */
package com.obdenor.obdenor.feature.home.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentFrontContentShareBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setPaddings
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.ext.toDate
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.ext.formatDisplayDate
import com.obdenor.obdenor.ext.formatYyyyMMdd
import com.obdenor.obdenor.ext.shareView
import com.obdenor.obdenor.feature.home.SponsorChecker
import com.obdenor.obdenor.feature.home.events.HolyDaysUseCase
import com.obdenor.obdenor.feature.home.monthview.MonthViewViewModel
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.ShareHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.obdenor.obdenor.common.model.CommonConstant
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FrontContentShareFragment : BindingFragment<FragmentFrontContentShareBinding>() {

    private val monthViewModel: MonthViewViewModel by sharedViewModel()

    private val prefs: AppPreferences by inject()
    private val localContent: LocalContent by inject()
    private val sponsorChecker: SponsorChecker by inject()
    private val holyDaysUseCase: HolyDaysUseCase by inject()
    /**
     * Lazy, so the intent is read on first use, after the fragment is attached; without a "day"
     * extra it falls back to today's date formatted by formatYyyyMMdd.
     */
    private val selectedDay: String by lazy { requireActivity().intent?.getStringExtra("day") ?: Date().formatYyyyMMdd() }

    /**
     * Index into the config list built in onViewCreated, which has three entries on tablets and
     * one on phones, so the value must fit that size.
     */
    private var position: Int = 0

    /**
     * Returns early when the checker gives no image file; otherwise it shows the logo and its
     * remove control, then decodes the file and sets the bitmap only when decoding succeeds.
     */
    private fun showSponsorLogo() {
        val image = sponsorChecker.getValidImageFile() ?: return
        binding.ivSponsorLogo.setVisible()
        binding.tvRemoveSponsorLogo.setVisible()
        binding.tvRemoveSponsorLogo.show()
        binding.tvRemoveSponsorLogo.setOnClickListener { hideSponsorLogo(it) }

        val bmp = BitmapFactory.decodeFile(image.absolutePath)
        if (bmp != null) {
            binding.ivSponsorLogo.setImageBitmap(bmp)
        }
    }

    /**
     * Hides both sponsor views, then gives the shared month view model a fresh ContextProvider
     * from the activity before calling load.
     */
    private fun hideSponsorLogo(it: View) {
        binding.ivSponsorLogo.hide()
        binding.tvRemoveSponsorLogo.hide()
        monthViewModel.ctx = ContextProvider(requireActivity())
        monthViewModel.load()
    }

    /**
     * Shares the whole framed container; nothing happens when baseActivity is null.
     */
    fun shareContentImage() {
        baseActivity?.let { activity->
            activity.shareView(binding.shareContent)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFrontContentShareBinding = FragmentFrontContentShareBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taller screens get extra top padding on the rose frames
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Screens taller than 1.7 height-to-width add dp to the rose frames' top padding, e.g.
        // 1080x2340 gives ratio 2.1667, (2.1667 - 1.7) * 70 ≈ 32.7, truncated to 32 dp.
        val ratio: Float = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat()
        val extraHeight: Float = if (ratio > 1.7f) (ratio - 1.7f) * 70f else 0f

        val frameImsakiye = ShareUiConfig(
            bg = R.drawable.frame_imsakiye,
            containerPadTop = 40,
            containerPadBottom = 40,
            showCenterLine = true
        )

        val frameRose = ShareUiConfig(
            bg = R.drawable.frame_rose,
            containerPadTop = 80 + extraHeight.toInt(),
            containerPadBottom = 40
        )

        val frameRose2 = ShareUiConfig(
            bg = R.drawable.frame_rose2,
            containerPadTop = 65 + extraHeight.toInt(),
            containerPadBottom = 20,
            textPadHorizontal = 15,
            showCenterLine = true
        )

        val isLightTheme = ThemeResolver.isLightTheme()

        // Tablets get all three frames, in an order that depends on the theme, so the same
        // position shows a different frame in light and dark themes; phones only get the imsakiye
        // frame.
        val configs = buildList {
            if (CommonConstant.isTablet) {
                if (isLightTheme) {
                    add(frameRose)
                    add(frameRose2)
                    add(frameImsakiye)
                } else {
                    add(frameImsakiye)
                    add(frameRose)
                    add(frameRose2)
                }
            } else {
                add(frameImsakiye)
            }
        }

        val data = configs[position]
        // Config paddings are in dp and are converted to pixels and rounded here, e.g. 40 dp at
        // density 2.75 becomes 110 px.
        binding.shareContent.setPaddings(top = ThemeResolver.dpToPx(requireContext(), data.containerPadTop).roundToInt(), bottom = ThemeResolver.dpToPx(requireContext(), data.containerPadBottom).roundToInt())
        // The same horizontal padding goes to both content texts and the Friday note, so they line
        // up inside the frame.
        ThemeResolver.dpToPx(requireContext(), data.textPadHorizontal).let {
            val pad = it.roundToInt()
            binding.tvContentText.setPaddings(left = pad, right = pad)
            binding.tvContentTextAr.setPaddings(left = pad, right = pad)
            binding.tvCuma.setPaddings(left = pad, right = pad)
        }

        binding.ivLine.setVisible(data.showCenterLine)
        binding.shareContent.setBackgroundResource(data.bg)

        showSponsorLogo()

        // Uses the view lifecycle scope so the coroutine is cancelled when the view is destroyed
        // and binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            val c = localContent.getHadis(prefs.langId, selectedDay)
            val date = localContent.getHijri(prefs.langId, selectedDay)
            val dateMiladi = selectedDay.toDate()?.formatDisplayDate()

            // For Arabic the translated text view is hidden and only the Arabic text stays;
            // missing content below leaves both texts empty.
            if (prefs.isArabic()) {
                binding.tvContentText.hide()
            }
            binding.tvContentTextAr.typeface = FontManager.arabic
            binding.tvContentText.typeface = FontManager.bitter
            binding.tvContentText.text = c?.icerik_tr ?: ""
            binding.tvContentTextAr.text = c?.icerik_ar ?: ""
            binding.tvDateMiladi.text = dateMiladi
            binding.tvDateHijri.text = DateUtils.formatHijriDate(requireContext(), date?.hijriDate)
            // An unparsable day gives a null weekday, so the Friday note stays hidden.
            val dayOfWeek = selectedDay.toDate()?.let { dt -> Calendar.getInstance().apply { time = dt }.get(Calendar.DAY_OF_WEEK) }
            binding.tvCuma.setVisible(dayOfWeek == Calendar.FRIDAY)
            // A holy-day share text overrides the Friday rule: a non-empty text shows the note
            // with that text, and an empty one hides it.
            holyDaysUseCase.getEventForDay(selectedDay)?.share?.let {
                binding.tvCuma.setVisible(it.isNotEmpty())
                binding.tvCuma.text = it
            }

            // Posted so autosizing is enabled after the layout pass, once the text views have
            // their measured sizes.
            binding.llTop.post {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.tvContentTextAr,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )

                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.tvContentText,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
            }

            // Suspends briefly so that queued main-thread work, such as the posted autosize, can
            // run before the text sizes are compared.
            delay(1)

            // Keeps the dates no larger than the content text, e.g. content 30 px and dates 40 px
            // make both dates 30 px and the Friday note 42 px.
            if (binding.tvDateMiladi.textSize > binding.tvContentText.textSize) {
                binding.tvDateHijri.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvContentText.textSize)
                binding.tvDateMiladi.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvContentText.textSize)
                binding.tvCuma.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvContentText.textSize * 1.4f)
            }
        }
    }

    /**
     * Loads the day's content again, turns it into a Bookmark's share content, builds the text
     * with the parsed date and copies it to the clipboard; if any step yields null, nothing is
     * copied and no toast appears.
     */
    fun copyShareText() {
        localContent.getHadis(prefs.langId, selectedDay)?.let {
            Bookmark.fromFrontContent(it)?.shareContent()?.let { shareContent ->
                val txt = ShareHelper.buildShareText(requireContext(), shareContent, selectedDay.toDate())

                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", txt)
                clipboard.setPrimaryClip(clipData)
                Toast.makeText(requireContext(), R.string.copied_txt, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to frame 0.
        position = arguments?.getInt("position") ?: 0
    }

    companion object {
        /**
         * Keeps the position in the arguments Bundle, so onCreate can still read it when the
         * fragment is recreated.
         */
        fun newInstance(position: Int): FrontContentShareFragment {
            return FrontContentShareFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
        }
    }
}
