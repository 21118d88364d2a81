/*
 * Fragment base that adds a shared tag map, a lookup of the host as BaseMvvmActivity, a
 * start-for-result launcher and a language check on resume. The launcher is registered in onCreate
 * and forwards every result to the activityResult lambda, which subclasses replace before
 * launching.
 */
package com.obdenor.obdenor.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.utilities.LocaleHelper
import java.util.Locale

abstract class BaseMvvmFragment : BaseFragment() {
    open var tags: MutableMap<Any, Any> = mutableMapOf()

    /**
     * Resolved once on first access, so reading it before the fragment is attached caches null for
     * good; it is also null when the host is another activity type.
     */
    val baseActivity by lazy {
        activity as? BaseMvvmActivity
    }

    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
        private set
    protected var activityResult: (result: ActivityResult) -> Unit = {}

    override fun setupViews() {}

    override fun onResume() {
        super.onResume()

        // re-apply the saved language when the current locale no longer matches the default one
        if (LocaleHelper.getCurrentLocale().language != Locale.getDefault().language) {
            LocaleHelper.applyLanguageFromApiValue(requireContext(), AppPreferences.getInstance().langId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result registration has to happen before the fragment is started, and the
        // launcher stays null until onCreate has run.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activityResult(it)
        }
    }
}
