package com.obdenor.obdenor.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.KeyboardUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// View-side helpers of the account, purchase, search and settings screens.

fun <T> LifecycleOwner.observeValue(data: LiveData<T>, block: (T) -> Unit) = data.observe(this) { block(it) }

fun <T> LifecycleOwner.observeData(data: LiveData<T>, block: (T) -> Unit) = data.observe(this) { block(it) }

@JvmName("observeDataOf")
fun <T> observeData(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) = data.observe(owner) { block(it) }

fun <T> observeState(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) = data.observe(owner) { block(it) }

/** The event's value is not passed on: only that it fired. */

fun <T> observeEvent(owner: LifecycleOwner, event: LiveData<T>, block: (T) -> Unit) = event.observe(owner) { block(it) }

fun Activity.closeActivity() { setResult(Activity.RESULT_OK); finish() }

@JvmName("closeActivityOf")
fun closeActivity(activity: Activity) = activity.closeActivity()

fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

fun dismissKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

/** Shows or masks the password; the icon is selected while the text is shown. */
fun togglePasswordVisibility(editText: EditText, icon: ImageView) {
    val shown = editText.transformationMethod == null
    editText.transformationMethod = if (shown) PasswordTransformationMethod.getInstance() else null
    icon.isSelected = !shown
    editText.setSelection(editText.text.length)
}

fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun getVersionCode(context: Context): Long =
    PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

/** Hands an in-app link (faziletapp://navto/...) to this app's own deep-link handling. */
fun Activity.openDeepLink(link: String?) {
    if (link.isNullOrEmpty()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName))
}

/** A day or date string (yyyy-MM-dd) as a Date; null when it does not parse. */
fun String.parseDate(): Date? = DateUtils.parseDate(this)

fun Date.formatDate(): String = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(this)

fun String.formatDate(): String = parseDate()?.formatDate() ?: this

fun Date.formatFullDate(): String = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(this)

fun Date.formatDayMonth(): String = SimpleDateFormat("dd MMMM", Locale.getDefault()).format(this)

fun String.formatDay(): String =
    parseDate()?.let { SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.getDefault()).format(it) } ?: this

/** Opens the system page of this app's notification settings. */
fun openNotificationSettings(activity: Activity) {
    activity.startActivity(
        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
    )
}
