/*
 * Binds what's-new entries into rows with an icon, title, description and an optional action
 * button. createBinding inflates each row, createViewHolder wraps it in a WhatsNewViewHolder, and
 * onBindViewHolder casts the entry at the position to WhatsNewItem before binding it. A tapped
 * action either opens a link in the hosting BaseMvvmActivity or, for a change_theme command,
 * resolves a theme and applies it, passing along the adapter's analytics tracker.
 */
package com.obdenor.obdenor.feature.main

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.base.BindingListAdapter
import com.obdenor.obdenor.base.BindingViewHolder
import com.obdenor.obdenor.common.ext.setUnderline
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.WhatsNewAction
import com.obdenor.obdenor.common.model.WhatsNewItem
import com.obdenor.obdenor.ext.openUrl
import com.obdenor.obdenor.utilities.ThemeResolver
import app.ui.binding.WhatsNewItemBinding

class WhatsNewAdapter(private val analyticsRepo: AnalyticsTracker) : BindingListAdapter() {

    override fun createViewHolder(
        viewBinding: ViewBinding
    ): BindingViewHolder<*> =
        newViewHolder(viewBinding as WhatsNewItemBinding)

    fun newViewHolder(binding: WhatsNewItemBinding): WhatsNewViewHolder =
        WhatsNewViewHolder(binding)

    /**
     * A null items list yields a null item, which bindWhatsNewItem ignores; an entry that is not a
     * WhatsNewItem makes the cast throw.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val list = items
        holder.bind(list?.get(position) as WhatsNewItem?, position)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): WhatsNewItemBinding =
        WhatsNewItemBinding.inflate(inflater, parent, false)

    inner class WhatsNewViewHolder(b: WhatsNewItemBinding) :
        BindingViewHolder<WhatsNewItemBinding>(b) {
        override fun bind(item: Any?, pos: Int) = bindWhatsNewItem(item as WhatsNewItem?, pos)
        fun bindWhatsNewItem(item: WhatsNewItem?, pos: Int) {
            if (item == null) return
            // Unknown or missing icon keys fall back to the sparkles drawable; for example "rose"
            // shows ic_rose, while "star" would show sparkles.
            binding.iconImage.setImageResource(iconMap[item.icon] ?: R.drawable.sparkles)
            binding.titleText.text = item.title
            binding.descriptionText.text = item.desc

            // Reset on every bind because view holders are recycled; without it, a row reused from
            // an item with an action would keep its button visible for an item without one.
            binding.actionButton.visibility = View.GONE
            item.action?.let { action ->
                binding.actionButton.setVisible()
                binding.actionButton.text = action.title
                binding.actionButton.setUnderline()
                binding.actionButton.setOnClickListener {
                    // The holder and the outer adapter are passed explicitly so handleAction can
                    // reach the row's context and the adapter's analytics tracker.
                    handleAction(action, this, this@WhatsNewAdapter, it)
                }
            }
        }

        private fun handleAction(
            action: WhatsNewAction,
            holder: WhatsNewViewHolder,
            adapter: WhatsNewAdapter,
            view: View
        ) {
            // Types other than link and cmd do nothing; a link opens only when the root view's
            // context is a BaseMvvmActivity, and a cmd acts only when its kind is change_theme and
            // its data is non-empty.
            when (action.type) {
                "link" -> {
                    (holder.binding.root.context as? BaseMvvmActivity)?.let { activity ->
                        activity.openUrl(action.link)
                    }
                }
                "cmd" -> if (action.cmd?.kind == "change_theme" && !action.cmd?.data.isNullOrEmpty()) {
                    val theme = ThemeResolver.findTheme(action.cmd?.data ?: "")
                    // The button's context is passed as the activity, or as null when it is not an
                    // Activity.
                    ThemeResolver.applyTheme(
                        theme = theme,
                        activity = holder.binding.actionButton.context as? Activity,
                        analyticsRepo = adapter.analyticsRepo
                    )
                }
            }
        }
    }

    /**
     * Initialised during construction, so the map is already filled before any row is bound.
     */
    private val iconMap = mapOf(
        "gift" to R.drawable.gift_outlined,
        "bookmark_sync" to R.drawable.bookmark_sync,
        "rose" to R.drawable.ic_rose
    )
}
