/*
 * Shows the stored notifications in a list, lets the user clear them all after a confirmation, and
 * reacts when one is tapped. All setup happens in onIntentReceived: the adapter is attached before
 * getAll is requested, and the view model's list LiveData feeds the adapter while its derived
 * empty flag drives tvEmpty. Deleting all goes through the view model, which reloads the list, so
 * the same observer refreshes the screen. Opening the screen turns off the notification badge
 * preference and then shows the root layout.
 */
package com.obdenor.obdenor.feature.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.observeData
import com.obdenor.obdenor.common.ext.observeEmptyState
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.ext.openDeepLink
import com.obdenor.obdenor.ext.openUrl
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsActivity : BaseMvvmActivity() {
    /**
     * Each view property is a getter that calls findViewById on every access instead of caching
     * the view.
     */
    private val rvNotifications: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvNotifications)
    private val ivBack: android.view.View get() = findViewById(R.id.ivBack)
    private val ivDeleteAll: android.view.View get() = findViewById(R.id.ivDeleteAll)
    private val tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
    private val clNotificationsActivity: android.view.View get() = findViewById(R.id.clNotificationsActivity)

    private val viewModel by viewModel<NotificationsViewModel>()
    private lateinit var adapter: NotificationsAdapter

    override fun getLayoutRes() = R.layout.activity_notifications

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        adapter = NotificationsAdapter()
        rvNotifications.adapter = adapter
        viewModel.getAll()

        ivBack.setOnClickListener { finish() }

        ivDeleteAll.setOnClickListener {
            // With an empty list the button does nothing and no dialog is shown.
            if (adapter.itemCount > 0) {
                val message = getString(R.string.notifications_delete_all)
                showAlert(
                    msg = message,
                    positiveTextRes = R.string.delete,
                    positiveClick = { viewModel.deleteAll() },
                    negativeTextRes = R.string.deny
                )
            }
        }

        // A notification either returns a day to the caller, opens a deep link or opens a URL
        adapter.itemClick = {
            it.extra?.let { extra ->
                val activity = this@NotificationsActivity
                // The checks run in order, so when an extra has both day2go and deepLink, only the
                // day is returned; a notification without extra does nothing.
                when {
                    !extra.day2go.isNullOrEmpty() -> {
                        // The chosen day goes back to the launching screen under the "date" key.
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("date", extra.day2go))
                        activity.finish()
                    }
                    !extra.deepLink.isNullOrEmpty() -> {
                        activity.openDeepLink(extra.deepLink)
                        activity.finish()
                    }
                    // Unlike the other two branches, opening a URL leaves this screen open.
                    !extra.url.isNullOrEmpty() -> openUrl(extra.url)
                }
            }
        }
        // LiveData hands the latest value to an observer once it becomes active, so registering
        // after getAll does not miss the loaded list.
        viewModel.mutableNotifications.observeData(this) {
            adapter.submitList(it)
        }

        viewModel.emptyLive.observeEmptyState(this, tvEmpty)

        prefs.showNotificationBadge = false
        clNotificationsActivity.show()
    }
}
