package boot

import android.content.Context
import com.obdenor.obdenor.notification.WidgetScheduler

object AppBootstrap {

    /** Arms the reminders, widgets and notification bar from the saved times, as the older Application's scheduler did. */
    fun start(context: Context) {
        WidgetScheduler.schedule(context)
    }
}
