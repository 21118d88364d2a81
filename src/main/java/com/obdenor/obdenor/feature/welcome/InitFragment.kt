/*
 * Runs the welcome screen: a swipeable slide-show, a start button and an account button, a terms
 * text and a language picker. onViewCreated wires every listener and hands the view model to the
 * host activity. Button clicks become navigation calls on InitViewModel, which is shared with the
 * activity. The language choice is read from and written to AppPreferences. Picking a different
 * language saves it, applies the locale and recreates the activity, which builds this screen again
 * with the new label.
 */
package com.obdenor.obdenor.feature.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.setHorizontalMargins
import com.obdenor.obdenor.ext.setup
import com.obdenor.obdenor.feature.auth.RegisterFragment
import com.obdenor.obdenor.feature.settings.PrefOptionDialog
import com.obdenor.obdenor.utilities.LocaleHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.binding.FragmentInitBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InitFragment : BindingFragment<FragmentInitBinding>() {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity receive the same InitViewModel.
     */
    private val viewModel: InitViewModel by sharedViewModel()

    private val prefs: AppPreferences by inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentInitBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips binding when no base activity is available.
        baseActivity?.bindViewModel(viewModel)

        binding.btnStart.setOnClickListener { onLoginClick(it) }
        binding.btnAccount.setOnClickListener { onContinueClick(it) }

        // Welcome slide-show
        binding.vpWelcome.setup(this) { position ->
            if (getBindingOrNull() != null) {
                val startParams = binding.btnStart.layoutParams as ConstraintLayout.LayoutParams
                val accountParams = binding.btnAccount.layoutParams as ConstraintLayout.LayoutParams
                // Both buttons get the same margins for the current page position, so they stay
                // aligned as pages change.
                startParams.setHorizontalMargins(position)
                accountParams.setHorizontalMargins(position)
                // Assigning layoutParams back, rather than only changing the objects, makes each
                // button request a new layout with the new margins.
                binding.btnStart.layoutParams = startParams
                binding.btnAccount.layoutParams = accountParams
            }
        }

        // Terms links
        RegisterFragment.setTermsLinks(requireContext(), binding.tvTerms)

        // Language picker
        binding.llLang.setOnClickListener { onLanguageClick(it) }
        updateLanguageLabel()

        // Hide loading spinner after a short delay
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it is cancelled when this view is destroyed. The isAdded check skips
            // hiding the spinner once the fragment has been removed.
            delay(200)
            if (isAdded) binding.rlLoading.hide()
        }

        afterSetup()
    }

    private fun onLoginClick(view: View) {
        viewModel.navigateAuth(false)
    }

    private fun onContinueClick(view: View) {
        viewModel.navigateNext()
    }

    private fun onLanguageClick(view: View) {
        showLanguageDialog()
    }

    private fun afterSetup() {
        // Intentionally empty
    }

    // ─── Language ────────────────────────────────────────────────────────────

    private fun updateLanguageLabel() {
        if (prefs.langName.isEmpty())
            // This runs only when no name is stored yet, and the name found here is saved. On
            // later calls the lookup is skipped. first throws if no language matches the saved
            // code.
            prefs.langName = LocaleHelper.languages.first { it.code == prefs.langCode }.name
        binding.tvLang.text = prefs.langName
    }

    private fun showLanguageDialog() {
        val title = getString(R.string.language_pref_title)
        // Each option shows the language name, carries its code as extra, and is marked selected
        // when that code equals the saved one.
        val items = LocaleHelper.languages.map {
            EntryOption(it.name, it.code, prefs.langCode == it.code)
        }
        val alert = PrefOptionDialog()
        alert.title = title
        alert.items = items
        alert.click = {
            val selectedLang = LocaleHelper.languages.first { pref ->
                pref.code == it.extra as String
            }
            if (selectedLang.code != prefs.langCode) {
                // The choice is saved before recreate so the rebuilt screen reads the new language
                // from prefs.
                prefs.saveLanguage(selectedLang)
                // The locale is applied from the language's id, not its code.
                LocaleHelper.applyLanguageFromApiValue(alert.requireContext(), selectedLang.id)
                alert.requireActivity().recreate()
            }
        }
        alert.show(childFragmentManager, "lang")
    }
}
