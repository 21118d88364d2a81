package com.obdenor.obdenor.feature.settings

/**
 * One row of a settings list, drawn by PrefInflater. isFirst and isLast are set by
 * PrefInflater.drawOptions to round the corners of each group.
 */
sealed class Option(open val title: String = "") {
    var isFirst = false
    var isLast = false

    class Header(override val title: String) : Option(title)

    /** An empty row of the given height in dp. */
    open class FixedHeight(val height: Int = 16) : Option()

    /** A gap that closes the group of rows above it. */
    class Divider : FixedHeight(24)

    object Spacer : Option()

    /** A checkbox row backed by the boolean preference key; isChecked, when given, wins over checked. */
    class Switch(
        val key: String,
        override val title: String,
        checked: Boolean = false,
        val summary: String = "",
        val enabled: Boolean = true,
        isChecked: Boolean? = null,
        onClick: ((Boolean) -> Unit)? = null,
        changeListener: (Boolean) -> Unit = {}
    ) : Option(title) {
        val defaultValue: Boolean = isChecked ?: checked
        val subtitleVisible: Boolean get() = summary.isNotEmpty()
        val onChanged: (Boolean) -> Unit = { changeListener(it); onClick?.invoke(it) }
    }

    /** A tappable row; textValue gives the value shown at its end, indicatorEnabled whether it shows. */
    class Action(
        override val title: String,
        var summary: String = "",
        textValue: () -> String = { "" },
        val indicator: String = "",
        indicatorEnabled: Boolean = true,
        val dependencyKey: String = "",
        val onClick: () -> Unit = {}
    ) : Option(title) {
        val value: () -> String = textValue
        val visible: Boolean = indicatorEnabled
        val subtitle: String get() = summary
    }

    /** A row that opens a single-choice dialog and saves the chosen key under the preference key. */
    class Dropdown(
        val key: String,
        override val title: String,
        values: List<String>,
        keys: List<String>,
        index: Int,
        changeListener: (String) -> Unit = {}
    ) : Option(title) {
        val entries: List<String> = values
        val entryValues: List<String> = keys
        val checkedIndex: Int = index
        val dialogTitle: String get() = title
        val onSelected: (String) -> Unit = changeListener
    }

    /** An information row with one button. */
    class Info(
        val key: String,
        override val title: String,
        val buttonText: String,
        val onClick: () -> Unit = {}
    ) : Option(title)
}
