/*
 * Holds composable lambdas as fields of a single object, so each is built once and the same
 * instance is reused wherever it is referenced. One lambda draws a vertical spacer inside a lazy
 * list item scope. The others render sample data: single event items at indexes 0, 1 and 2, each
 * in three identical copies, and the full events screen.
 */
package com.obdenor.obdenor.feature.home.events

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obdenor.obdenor.compose.theme.dimenDefault
import com.obdenor.obdenor.compose.ui.EventsSampleData

// Shared composable lambdas for the events list and its previews.
object `ComposableSingletons$EventsScreenKt` {
    /**
     * The height comes from dimenDefault(), which is called each time the spacer is composed
     * rather than when the field is created.
     */
    @JvmField
    public val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimenDefault()))
    }
    /**
     * The sample list is fetched on every invocation, so the event shown follows whatever the
     * sample data holds at that moment.
     */
    @JvmField
    public val firstEventItemPreview1: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(0))
    }
    @JvmField
    public val firstEventItemPreview2: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(0))
    }
    @JvmField
    public val firstEventItemPreview3: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(0))
    }
    @JvmField
    public val secondEventItemPreview1: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(1))
    }
    @JvmField
    public val secondEventItemPreview2: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(1))
    }
    @JvmField
    public val secondEventItemPreview3: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(1))
    }
    /**
     * Index 2 needs at least three sample events, or List.get throws IndexOutOfBoundsException
     * when this lambda runs.
     */
    @JvmField
    public val thirdEventItemPreview1: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(2))
    }
    @JvmField
    public val thirdEventItemPreview2: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(2))
    }
    @JvmField
    public val thirdEventItemPreview3: @Composable () -> Unit = {
        EventItem(event = EventsSampleData.INSTANCE.getEvents().get(2))
    }
    /**
     * Passes the whole sample list at full width, so the screen shows every sample event.
     */
    @JvmField
    public val eventsListPreview: @Composable () -> Unit = {
        EventsScreen(
            modifier = Modifier.fillMaxWidth(),
            items = EventsSampleData.INSTANCE.getEvents()
        )
    }

    /**
     * Returns the stored field itself, so every caller gets the same lambda instance.
     */
    fun getSpacerItem(): @Composable LazyItemScope.() -> Unit {
        return spacerItem
    }
}
