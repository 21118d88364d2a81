/*
 * Turns a list of Option values into settings rows inside a LinearLayout, and reads and writes
 * their values through the AppPreferences singleton. drawOptions clears the layout and sets
 * isFirst and isLast on every option by asking isGroupBreak about its neighbours. It draws the
 * rows only afterwards, because drawOption picks each row's rounded background from those flags.
 * Info options get their own layout; every other kind shares one row layout whose parts drawOption
 * shows or hides per kind, and Dropdown rows open a PrefOptionDialog.
 */
package com.obdenor.obdenor.feature.settings

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setMargins
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.utilities.ThemeResolver

import kotlin.jvm.internal.Ref

class PrefInflater() {

    private val preferences = AppPreferences.instance

    private fun bindDropdownOption(
        fm: FragmentManager,
        container: View,
        titleView: TextView,
        option: Option.Dropdown
    ) {
        val dropDownKey = option.key
        // The saved value is matched against entryValues. A missing key reads as "0", and a value
        // not in the list falls back to index 0, so with entryValues ["1", "2"] and nothing saved
        // the title shows the first entry.
        val dropdownValue = preferences.getString(dropDownKey, "0")
        var selectedIndex = option.entryValues.indexOf(dropdownValue)

        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        titleView.text = option.entries[selectedIndex]

        // The current index lives in a mutable box captured by the click listener, so a choice
        // made in one dialog is seen by the next one.
        val index = Ref.IntRef().also {
            it.element = selectedIndex
        }

        container.setOnClickListener {
            showOptionDialog(option, fm, index, titleView, it)

        }
    }

    private fun showOptionDialog(
        option: Option.Dropdown,
        fm: FragmentManager,
        selectedIndex: Ref.IntRef,
        title: TextView,
        view: View
    ) {
        // The row marked selected in the sheet comes from option.checkedIndex, not from the boxed
        // index.
        val options = option.entries.mapIndexed { index, item ->
            EntryOption(
                title = item,
                selected = index == option.checkedIndex
            )
        }
        PrefOptionDialog().apply {
            this.title = option.dialogTitle
            this.items = options
            // The tapped EntryOption is mapped back to its position with indexOf. Only a different
            // position updates the title, saves the matching entry value, moves the box and calls
            // onSelected, so tapping the current choice changes nothing.
            this.click = {
                val entryIndex = options.indexOf(it)
                val entryValueKey = option.entryValues[entryIndex]
                if (entryIndex != selectedIndex.element) {
                    title.text = option.entries[entryIndex]
                    preferences.writeString(option.key, entryValueKey)
                    selectedIndex.element = entryIndex

                    option.onSelected.invoke(entryValueKey)
                }
            }
        }.show(fm, "pref-option")
    }

    private fun addInfoOption(llOptions: LinearLayout, option: Option.Info) {
        val binding = LayoutInflater.from(llOptions.context).inflate(
            R.layout.layout_settings_info,
            llOptions,
            false
        )

        binding.findViewById<AppCompatButton>(R.id.btnNotificationInfoActionButton).apply {
            setText(option.buttonText)
            setOnClickListener {
                onInfoButtonClick(option, it)
            }
        }
        llOptions.addView(binding)
    }

    private fun onInfoButtonClick(option: Option.Info, view: View) {
        option.onClick.invoke()
    }

    private fun drawOption(
        context: Context,
        fm: FragmentManager,
        llOptions: LinearLayout,
        option: Option
    ) {
        val binding = LayoutInflater.from(context).inflate(
            R.layout.layout_settings_item,
            llOptions,
            false
        )

        val clOptionContainer: ConstraintLayout = binding.findViewById(R.id.clOptionContainer)
        val tvOptionHeader: TextView = binding.findViewById(R.id.tvOptionHeader)
        val tvOptionTitle: TextView = binding.findViewById(R.id.tvOptionTitle)
        val tvOptionSubTitle: TextView = binding.findViewById(R.id.tvOptionSubTitle)
        val tvOptionValue: TextView = binding.findViewById(R.id.tvOptionValue)
        val cbOption: CheckBox = binding.findViewById(R.id.cbOption)
        val ivOptionArrow: ImageView = binding.findViewById(R.id.ivOptionArrow)

        val ctx = clOptionContainer.context

        when {
            // Background follows position in the group: a lone row is rounded on all sides, the
            // first only on top, the last only at the bottom, and middle rows are square.
            option.isFirst && option.isLast -> clOptionContainer.setBackgroundResource(
                R.drawable.shape_rounded_bg_variant
            )

            option.isFirst -> clOptionContainer.setBackgroundResource(
                R.drawable.shape_half_rounded_top_bg_variant
            )

            option.isLast -> clOptionContainer.setBackgroundResource(
                R.drawable.shape_half_rounded_bottom_bg_variant
            )

            else -> clOptionContainer.setBackgroundResource(R.drawable.shape_bg_variant)
        }

        // Only the Action branch can turn this off; every other kind is always added.
        var shouldAttachToContainer = true

        tvOptionTitle.text = option.title
        // Hidden here so that only the Header branch shows it.
        tvOptionHeader.hide()

        when (option) {
            is Option.Header -> {
                // Header replaces the positional background with a transparent one and gets a top
                // margin of 50.
                clOptionContainer.setBackgroundColor(Color.TRANSPARENT)
                tvOptionHeader.show()
                tvOptionHeader.text = option.title
                tvOptionTitle.hide()
                ivOptionArrow.hide()
                clOptionContainer.setMargins(top = 50)
            }

            is Option.Dropdown -> {
                bindDropdownOption(fm, clOptionContainer, tvOptionTitle, option)
            }

            is Option.FixedHeight -> {
                tvOptionHeader.hide()
                tvOptionTitle.hide()
                cbOption.hide()
                ivOptionArrow.hide()
                clOptionContainer.setBackgroundColor(Color.TRANSPARENT)
                // option.height is in dp and is converted to pixels before it caps the row's
                // height.
                clOptionContainer.maxHeight = ThemeResolver.dpToPx(context, option.height).toInt()
            }

            is Option.Switch -> {
                cbOption.show()
                ivOptionArrow.hide()

                // The listener is removed while the stored value is applied, so setting isChecked
                // neither writes the preference back nor calls onChanged; it is reattached right
                // after.
                cbOption.setOnCheckedChangeListener(null)
                cbOption.isChecked = preferences.getBoolean(option.key, option.defaultValue)

                cbOption.setOnCheckedChangeListener { it, isChecked ->
                    onSwitchChanged(option, it, isChecked)
                }

                tvOptionSubTitle.setVisible(option.subtitleVisible)
                tvOptionSubTitle.text = option.summary

                // Tapping anywhere on the row flips the checkbox, which then saves and notifies
                // through the listener above.
                clOptionContainer.setOnClickListener {
                    toggleCheckBox(cbOption, it)
                }
            }

            Option.Spacer -> {}
            is Option.Action -> {
                clOptionContainer.setOnClickListener {
                    onActionClick(option, it)
                }



                // The value text is computed once, when the row is drawn; an empty string leaves
                // the value view in its layout state.
                val actionTitle = option.value.invoke()

                if (actionTitle.isNotEmpty()) {
                    tvOptionValue.show()
                    tvOptionValue.text = actionTitle
                }

                // A row with a dependency key is shown only while that boolean preference is true,
                // defaulting to false, and a row with visible false is never shown; isGroupBreak
                // repeats these checks and has to agree with them.
                shouldAttachToContainer =
                    option.dependencyKey.isEmpty() || preferences.getBoolean(option.dependencyKey, false)

                if (!option.visible) {
                    shouldAttachToContainer = false
                }

                if (option.subtitle.isNotEmpty()) {
                    tvOptionSubTitle.show()
                    tvOptionSubTitle.text = option.subtitle
                }
            }
            is Option.Info -> {}
        }

        if (shouldAttachToContainer) {
            llOptions.addView(binding)
        }

        // The 4dp side padding is applied even to rows that were not attached.
        val padding = ThemeResolver.dpToPx(ctx, 4).toInt()

        clOptionContainer.setPadding(padding, 0, padding, 0)
    }

    private fun onSwitchChanged(option: Option, it: CompoundButton, isChecked: Boolean) {
        // The cast holds because this handler is wired only from the Switch branch.
        preferences.writeBoolean((option as Option.Switch).key, isChecked)
        option.onChanged.invoke(isChecked)
    }

    private fun toggleCheckBox(checkbox: CheckBox, it: View) {
        checkbox.isChecked = !checkbox.isChecked
    }

    private fun onActionClick(option: Option, it: View) {
        (option as Option.Action).onClick.invoke()
    }

    // True when the option ends a group of rounded items, either because it is not a
    // regular item or because it is not shown
    private fun isGroupBreak(option: Option): Boolean {
        return if (option is Option.FixedHeight
            || option is Option.Info
            || option is Option.Header
        ) {
            true
        } else if (option is Option.Action && option.dependencyKey.isNotEmpty()
            && !preferences.getBoolean(option.dependencyKey, false)
        ) {
            true
        } else {
            option is Option.Action && !option.visible
        }
    }

    fun drawOptions(
        fm: FragmentManager,
        options: List<Option>,
        llOptions: LinearLayout
    ) {
        // Clearing first means a second call replaces the rows instead of appending to them.
        llOptions.removeAllViews()
        // Index 0 and the last index short-circuit before the neighbour lookup, so options[-1] and
        // options[size] are never read. With [Header, Switch A, Switch B, Header], A is marked
        // first because of the header before it and B is marked last because of the header after
        // it, so A is rounded on top and B at the bottom.
        options.forEachIndexed { index, option ->
            option.isFirst =
                index == 0 || isGroupBreak(
                    options[index - 1]
                )
            option.isLast =
                index == options.size - 1 || isGroupBreak(
                    options[index + 1]
                )
        }

        options.forEach {
            // Info uses its own layout and does not get the shared row styling.
            if (it is Option.Info) {
                addInfoOption(llOptions, it)
            } else {
                drawOption(llOptions.context, fm, llOptions, it)
            }
        }
    }
}
