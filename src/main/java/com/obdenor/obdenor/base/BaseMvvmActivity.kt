/*
 * Base activity for view-model screens. onCreate applies the theme, window flags, status-bar
 * padding and locale, attaches the alert helper, then inflates getLayoutRes() and hands off to
 * onIntentReceived. bindViewModel routes a BaseViewModel's loading, error and content LiveData
 * into the progress dialog, alerts and toasts. Most dialogs and toasts go through one
 * AndroidAlertDelegate, but bottom sheets and view-model content toasts are built directly.
 * restartWithLanguage relaunches MainActivity in a cleared task; an Authorization error leads
 * there.
 */
package com.obdenor.obdenor.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.common.ext.observeNonNull
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.di.module.ErrorUtil
import com.obdenor.obdenor.ext.applyStatusBarPadding
import com.obdenor.obdenor.ext.isStatusBarHidden
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.ui.AlertDelegate
import com.obdenor.obdenor.ui.AlertDialogHelper
import com.obdenor.obdenor.ui.AndroidAlertDelegate
import com.obdenor.obdenor.utilities.BreadcrumbLogger
import com.obdenor.obdenor.utilities.LocaleHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import org.koin.android.ext.android.inject

abstract class BaseMvvmActivity : androidx.appcompat.app.AppCompatActivity() , AlertDelegate {

    /**
     * Called from showError, onDestroy and the loading observer, so subclasses overriding it
     * change all three paths.
     */
    open fun hideLoading() {
        alertHelper.dismissProgressDialog()
    }

    /**
     * Created with the activity but only bound to it by attachAlertHelper in onCreate.
     */
    private val alertHelper = AndroidAlertDelegate()

    /**
     * Resolved lazily by Koin on first use, which is applyLocale inside onCreate at the latest.
     */
    val prefs: AppPreferences by inject()

    open fun showMessage(msg: String) {
        alertHelper.showToastMessage(msg)
    }

    open fun attachAlertHelper(activity: BaseMvvmActivity) {
        alertHelper.attachActivity(activity)
    }

    open fun showMessageRes(msgRes: Int) {
        alertHelper.showToastRes(msgRes)
    }

    /**
     * Builds a fresh AlertDialogHelper on each call instead of using alertHelper. A null
     * negativeTextRes is passed through to the helper; the default is R.string.deny.
     */
    fun showBottomSheet(
        title: String = "",
        msg: String,
        positiveTextRes: Int = R.string.ok,
        positiveClick: () -> Unit = {},
        negativeTextRes: Int? = R.string.deny,
        negativeClick: () -> Unit = {},
        onDismiss: () -> Unit = {},
        iconRes: Int = 0,
        subInfo: String? = null
    ) {

        AlertDialogHelper(
            alertTitle = title,
            message = msg,
            positiveTextRes = positiveTextRes,
            negativeTextRes = negativeTextRes,
            iconRes = iconRes,
            subInfo = subInfo
        ).showBottomSheet(this, positiveClick, negativeClick, onDismiss)
    }

    protected abstract fun getLayoutRes(): Int

    open fun showLoading() {
        alertHelper.showDefaultProgress()
    }

    /**
     * The progress dialog is dismissed first so the alert is not left under a spinner. An
     * Authorization error gets a non-cancelable alert whose positive button restarts the app; any
     * other error gets a plain alert.
     */
    fun showError(err: BaseError) {
        hideLoading()
        val message = ErrorUtil.parseMsg(this, err)

        if (err == BaseError.Authorization) {
            showAlert(
                msg = message,
                positiveClick = {
                    restartWithLanguage()
                },
                cancelable = false
            )
        } else {
            showAlert(msg = message)
        }
    }

    /**
     * setToolbarTitle looks views up through this, so an override redirects those lookups.
     */
    open fun getViewById(id: Int): View? = findViewById(id)

    /**
     * Runs in onCreate before setContentView, so the layout inflates under this locale.
     */
    protected open fun applyLocale() {
        LocaleHelper.applyLocale(this, prefs.getLangCode2())
    }

/**
 * first throws NoSuchElementException if the stored code matches no entry in
 * LocaleHelper.languages.
 */
fun restartWithLanguage() {
    val selectedLang = LocaleHelper.languages
        .first { it.code == prefs.getLangCode2() }

    prefs.resetAndApplyLanguage(selectedLang)

    // Reset so the relaunched activity's ThemeResolver.applyTheme starts from fresh state.
    ThemeResolver.reset()

    val intent = Intent(this, MainActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so MainActivity
        // becomes the root of a new one.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    WidgetScheduler.reschedule(this)
    startActivity(intent)
    finish()
}

    override fun showAlert(
        title: String,
        msg: String,
        positiveTextRes: Int,
        positiveClick: () -> Unit,
        negativeTextRes: Int?,
        negativeClick: () -> Unit,
        cancelable: Boolean
    ) {
        alertHelper.showAlert(title, msg, positiveTextRes, positiveClick, negativeTextRes, negativeClick, cancelable)
    }

    open fun showProgressMessage(message: String) {
        alertHelper.updateProgressMessage(message)
    }

    /**
     * Observers are bound to this activity's lifecycle and stop with it. For example, loading true
     * shows the progress dialog and false hides it; each error goes to showError; non-null content
     * is toasted with its toString().
     */
    fun bindViewModel(vm: BaseViewModel) {
        vm.loading.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }

        vm.error.observe(this) {
            showError(it)
        }

        vm.content.observeNonNull(this) {
            Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Hook reached only when getLayoutRes() is positive, after the content view exists.
     */
    protected open fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {}

    override fun onCreate(savedInstanceState: Bundle?) {

        // Applied before super.onCreate so the theme is in place before the window and views are
        // created.
        ThemeResolver.applyTheme(this)
        super.onCreate(savedInstanceState)

        if (isFullScreen()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        applyStatusBarPadding(shouldApplyStatusBarPadding())
        applyLocale()
        attachAlertHelper(this)

        // A layout of 0 or below skips both setContentView and onIntentReceived.
        if (getLayoutRes() > 0) {
            setContentView(getLayoutRes())
            onIntentReceived(savedInstanceState, intent)
        }
    }

    override fun onDestroy() {
        // Dismisses any visible progress dialog while the activity still exists.
        hideLoading()
        super.onDestroy()
    }

    /**
     * When true, FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations.
     */
    protected open fun isFullScreen(): Boolean = false

    protected open fun shouldApplyStatusBarPadding(): Boolean {
        return !isStatusBarHidden()
    }

    protected fun setToolbarTitle(i: Int) {
       // A null view is tolerated, but a view of another type throws ClassCastException.
       val toolbar = getViewById(ViewIds.toolbarTitle) as AppCompatTextView?
       toolbar?.setText(i)

       val backBtn = getViewById(ViewIds.backButton) as AppCompatImageView?
        backBtn?.setOnClickListener {
            // Closes the activity directly, so this path does not reach onBackPressed or its
            // breadcrumb.
            onBackClicked()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super.onBackPressed, i.e. after the back action has been handled.
        BreadcrumbLogger.logBack()
    }

    private fun onBackClicked() {
        finish()
    }
}
