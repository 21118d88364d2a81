/*
 * Binds Notification items from the base adapter's items list into item_notification rows and
 * forwards row taps to itemClick, which the activity assigns. Every row uses one layout and one
 * NotificationViewHolder. onBindViewHolder looks up the item by position and passes it to bind,
 * which fills the date, title, body and arrow.
 */
package com.obdenor.obdenor.feature.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.Notification
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.toDate

class NotificationsAdapter : DiffableListAdapter() {

    /**
     * Defaults to a no-op, so taps before the activity assigns a handler are ignored.
     */
    var itemClick: (Notification) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiffableListAdapter.RootViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DiffableListAdapter.RootViewHolder, position: Int) {
        // A null or empty items list, or a position past its end, gives null, and bind is skipped.
        val model = if (!items.isNullOrEmpty() && position < items!!.size) items!![position] as Notification else null
        holder.bind(model ?: return, position)
        // The listener is set again on every bind, so a reused holder reports the item it
        // currently shows.
        model?.let { holder.itemView.setOnClickListener { itemClick.invoke(model) } }
    }

    inner class NotificationViewHolder(view: View) : DiffableListAdapter.RootViewHolder(view) {

        private val dateTimeView = view.findViewById<View>(R.id.tvDateTime) as TextView
        private val messageBodyView = view.findViewById<View>(R.id.tvMessageBody) as TextView
        private val messageTitleView = view.findViewById<View>(R.id.tvMessageTitle) as TextView
        private val arrowView = view.findViewById<View>(R.id.ivNotificationArrow) as ImageView

        override fun bind(item: Any, position: Int) {
            // With the safe cast, any non-Notification item leaves the row's views as they were.
            val data = item as? Notification
            data?.let {
                dateTimeView.text = data.time.toDate().formatDate()
                messageBodyView.text = data.body
                messageTitleView.text = data.title
                // The arrow appears only for notifications marked isNavigate.
                arrowView.setVisible(data.isNavigate)
            }
        }
    }
}
