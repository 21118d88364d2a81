/*
 * Lets the user see the current app language, pick another from a dialog list, and continue.
 * onCreateView builds one LanguageModel per entry of three parallel resource arrays, and the
 * dialog's adapter gets that list together with the dialog itself. The continue button calls
 * CommonUtils.changeLanguage, then hands the launching intent's action and any pending
 * DeepLinkData to the activity-shared WelcomeViewModel. onConfigurationChanged refreshes the same
 * texts that onCreateView sets.
 */
package com.obdenor.obdenor.fragments

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.activities.WelcomeViewModel
import com.obdenor.obdenor.adapters.SelectLanguageAdapter
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.model.LanguageModel
import com.obdenor.obdenor.mvp.model.DeepLinkData
import com.obdenor.obdenor.utilities.CommonUtils
import com.obdenor.obdenor.utilities.CrashUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class SelectLangFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same WelcomeViewModel
     * instance other fragments of that activity get.
     */
    private val viewModel: WelcomeViewModel by sharedViewModel()

    private lateinit var continueButton: Button
    private lateinit var titleTextView: TextView
    private lateinit var langTextView: TextView
    private var languages: Array<String>? = null
    private var languagesKey: Array<String>? = null
    private var languageAPIValues: Array<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_select_lang, container, false)
        CrashUtils.logScreen(SelectLangFragment::class.java.simpleName)
        continueButton = view.findViewById(R.id.continue_button)
        titleTextView = view.findViewById(R.id.title)
        langTextView = view.findViewById(R.id.lang_txt)
        // The three arrays are read by the same index below, so they must have equal length and
        // matching order: entry i is display name, locale key and API value of one language.
        languagesKey = resources.getStringArray(R.array.pref_language_locale)
        languages = resources.getStringArray(R.array.pref_language)
        languageAPIValues = resources.getStringArray(R.array.pref_language_values)
        titleTextView.text = getString(R.string.language_pref_title)
        continueButton.text = getString(R.string.resume)
        langTextView.text = PrefWrapper.get.getLangName()
        // Falls back to the device locale's language name when no name has been stored yet.
        if (langTextView.text.isEmpty()) {
            langTextView.text = Locale.getDefault().displayLanguage
        }
        val modelArrayList =
            ArrayList<LanguageModel>()
        // Builds the list once per view creation; the dialog reuses it on every tap of the
        // language text.
        for (i in 0..languages!!.size - 1) {
            val languageModel = LanguageModel()
            languageModel.setLanguageName(languages!![i])
            languageModel.setLanguageCode(languagesKey!![i])
            languageModel.setLanguageID(languageAPIValues!![i])
            modelArrayList.add(languageModel)
        }
        langTextView.setOnClickListener {
            showLanguageDialog(modelArrayList)
        }

        continueButton.setOnClickListener {
            // The language is applied before the deep-link check, so the view model sees the
            // chosen language already in effect.
            CommonUtils.changeLanguage(activity)

            val navController = findNavController()
            // The deep link is checked only while this fragment is still the current destination,
            // so a later tap after the destination has changed does nothing further.
            if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.selectLangFragment) {
                val intent = requireActivity().intent
                val action = intent.action
                viewModel.checkDeepLink(action, DeepLinkData.current)
                // Clearing the pending deep link makes it one-shot: a second check in this check
                // path passes null.
                DeepLinkData.current = null
            }
        }
        return view
    }

    private fun showLanguageDialog(modelArrayList: ArrayList<LanguageModel>) {
        val viewGroup: ViewGroup? = view?.findViewById(android.R.id.content)
        val dialogView: View =
            LayoutInflater.from(activity).inflate(R.layout.listdialog, viewGroup, false)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.create()
        // The dialog is shown before its list is wired up; the inflated view already exists, so
        // the lookups below still find the recycler view and cancel button.
        alertDialog.show()
        val recyclerView: RecyclerView = dialogView.findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val selectLanguageAdapter = SelectLanguageAdapter(modelArrayList, alertDialog)
        recyclerView.adapter = selectLanguageAdapter
        val cancel: View = dialogView.findViewById(R.id.cancel)
        cancel.setOnClickListener { alertDialog.dismiss() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive before onCreateView has assigned the views; this guard
        // avoids touching uninitialized lateinit fields.
        if (this::titleTextView.isInitialized) {
            titleTextView.text = getString(R.string.language_pref_title)
            continueButton.text = getString(R.string.resume)
            langTextView.text = PrefWrapper.get.getLangName()
            if (langTextView.text.isEmpty()) {
                langTextView.text = Locale.getDefault().displayLanguage
            }
        }
    }
}
