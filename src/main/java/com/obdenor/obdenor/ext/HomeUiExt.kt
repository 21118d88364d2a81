package com.obdenor.obdenor.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Opens bottom sheets fully expanded, with no half-open state. */
object BottomSheetUtils {
    fun expand(dialog: BottomSheetDialog) {
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun expand(fragment: BottomSheetDialogFragment) {
        (fragment.dialog as? BottomSheetDialog)?.let { expand(it) }
    }

    fun setupBottomSheet(fragment: BottomSheetDialogFragment) = expand(fragment)

    fun configure(fragment: BottomSheetDialogFragment) = expand(fragment)
}

/** Null values are skipped. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { if (it != null) block(it) }

fun <T> LifecycleOwner.observeEvent(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    data.observeEvent(owner, block)

fun <T : Any> LifecycleOwner.observe(data: LiveData<out T?>, block: (T) -> Unit) =
    data.observe(this) { if (it != null) block(it) }

fun <T : Any> LifecycleOwner.observeFlow(data: LiveData<out T?>, block: (T) -> Unit) =
    data.observe(this) { if (it != null) block(it) }

fun Context.appVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

fun Context.currentVersionCode(): Long = appVersionCode()

fun Context.openUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

fun Activity.hasDisplayCutout(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window.decorView.rootWindowInsets?.displayCutout != null

fun Activity.isStatusBarHidden(): Boolean =
    window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

/** Pads the content by the status bar height, for layouts drawn under it. */
fun Activity.applyStatusBarPadding(apply: Boolean) {
    if (!apply) return
    val content = findViewById<View>(android.R.id.content) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
        v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
        insets
    }
}

/** Status bar icons follow the light or dark theme. */
fun Activity.applyWindowSettings() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
        com.obdenor.obdenor.utilities.ThemeResolver.isLightTheme()
}

fun Activity.setFullScreen(fullScreen: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (fullScreen) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.statusBars())
    } else controller.show(WindowInsetsCompat.Type.statusBars())
}

fun LifecycleOwner.observeText(data: LiveData<String>, view: android.widget.TextView) =
    data.observeEvent(this) { view.text = it }

fun LifecycleOwner.observeVisibility(data: LiveData<Boolean>, vararg views: View) =
    data.observeEvent(this) { visible -> views.forEach { it.show(visible) } }

/** Scales the image to the view's width and keeps its top edge. */
fun android.widget.ImageView.setTopCrop() {
    scaleType = android.widget.ImageView.ScaleType.MATRIX
    post {
        val d = drawable ?: return@post
        if (d.intrinsicWidth <= 0) return@post
        val scale = width.toFloat() / d.intrinsicWidth
        imageMatrix = android.graphics.Matrix().apply { setScale(scale, scale) }
    }
}

/** Insets each page of a ViewPager2 by the same amount left and right, so its neighbours peek in. */
class PageOffsetDecoration(private val offsetPx: Int) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect, view: View,
        parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        outRect.left = offsetPx
        outRect.right = offsetPx
    }
}

fun makeNonDraggable(dialog: BottomSheetDialog) {
    dialog.behavior.isDraggable = false
}

/** A prayer time as shown in the time rows: hours and minutes. */
fun formatTime(time: String): String = time.take(5)

/** A day as shown under a time row, e.g. "5 Mar". */
fun formatDate(date: java.util.Date): String =
    java.text.SimpleDateFormat("d MMM", java.util.Locale.getDefault()).format(date)

/** A day in full for the screen, e.g. "5 March 2025". */
fun java.util.Date.formatDisplayDate(): String =
    java.text.SimpleDateFormat("d MMMM yyyy", java.util.Locale.getDefault()).format(this)

/** The day key used by the content tables, e.g. "2025-03-05". */
fun java.util.Date.formatYyyyMMdd(): String =
    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(this)

/** Shares a picture of the view through the FileProvider (cache/share/). */
fun Activity.shareView(view: View) {
    if (view.width == 0 || view.height == 0) return
    val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    val dir = java.io.File(cacheDir, "share").apply { mkdirs() }
    val file = java.io.File(dir, "share.png")
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    val uri = androidx.core.content.FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, getString(com.obdenor.obdenor.R.string.share_text)))
}
