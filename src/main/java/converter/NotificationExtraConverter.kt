package converter

import com.google.gson.Gson
import com.obdenor.obdenor.common.model.NotificationExtra

/**
 * Room type converter for Notification.extra: JSON text in the day2go column, null for none.
 */
class NotificationExtraConverter {
    private val gson = Gson()

    fun fromExtra(extra: NotificationExtra?): String? = extra?.let { gson.toJson(it) }

    fun toExtra(value: String?): NotificationExtra? =
        value?.let { gson.fromJson(it, NotificationExtra::class.java) }
}
