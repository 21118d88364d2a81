/*
 * Shows event entries in a Compose screen hosted in a view-binding layout and hands the picked
 * date back to the caller. The view model is bound when the intent arrives, its events LiveData
 * drives the screen, and onStart asks it to reload each time the activity starts.
 */
package com.obdenor.obdenor.feature.home.events

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.ui.binding.ActivityEventsBinding
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.compose.theme.AppTheme
import com.obdenor.obdenor.compose.ui.fillMaxWithTabletCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventsActivity : BindingActivity<ActivityEventsBinding>() {
    override fun createBinding(): ActivityEventsBinding =
        ActivityEventsBinding.inflate(layoutInflater)

    private val viewModel: EventsViewModel by viewModel()

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        bindViewModel(viewModel)

        binding
            .composeView
            .setContent {

                // Starts from an empty list so the screen can draw before the first load posts a
                // value.
                val events by viewModel
                    .eventsLiveData
                    .observeAsState(initial = emptyList())

                AppTheme(prefs.theme) {
                    // A tapped item ends the activity with RESULT_OK and that item's date under
                    // the "date" extra.
                    EventsScreen(
                        modifier = Modifier.fillMaxWithTabletCompat(),
                        items = events,
                        itemClick = { date ->
                            setResult(RESULT_OK, Intent().putExtra("date", date))
                            finish()
                        },
                        backClick = { onBackPressed() }
                    )
                }
            }
    }

    /**
     * Loading here reruns the load whenever the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadEvents()
    }
}
