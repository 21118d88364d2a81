/*
 * Confirms account deletion: the user retypes their username, which goes to
 * ProfileViewModel.deleteAccount, while a warning shows how many saved items would be lost.
 * onIntentReceived wires the buttons, requests the saved count and profile, and observes
 * deleteDone, savedCount and invalidInput.
 */
package com.obdenor.obdenor.feature.profile

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ext.observeValue
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountActivity : BaseMvvmActivity() {
    private val username: android.widget.EditText get() = findViewById(R.id.username)
    private val tvSavedInfo: android.widget.TextView get() = findViewById(R.id.tvSavedInfo)
    private val lSavedInfo: android.view.View get() = findViewById(R.id.lSavedInfo)
    private val cancel: android.view.View get() = findViewById(R.id.cancel)
    private val confirm: android.view.View get() = findViewById(R.id.confirm)

    private val viewModel: ProfileViewModel by viewModel()
    override fun getLayoutRes(): Int = R.layout.activity_delete_account

    private fun deleteSuccess() {
        restartWithLanguage()
    }

    private fun onCancelClicked(view: View?) {
        finish()
    }

    private fun onConfirmClicked(view: View?) {
        viewModel.deleteAccount(username.text.toString())
    }

    /**
     * A count of zero hides both the text and its surrounding layout; otherwise the count is shown
     * in bold.
     */
    private fun updateTexts(savedCount: Int) {
        if (savedCount == 0) {
            tvSavedInfo.hide()
            lSavedInfo.hide()
        } else {
            // Bolding replaces every occurrence of the count's digits in the formatted string,
            // e.g. savedCount 3 turns each "3" into "<b>3</b>" before Html.fromHtml parses it.
            tvSavedInfo.text = Html.fromHtml(getString(R.string.delete_account_loose_things_text, savedCount).replace(savedCount.toString(), String.format("<b>%d</b>", savedCount)))
        }
    }

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        bindViewModel(viewModel)
        cancel.setOnClickListener { view: View? -> onCancelClicked(view) }
        confirm.setOnClickListener { view: View? -> onConfirmClicked(view) }
        viewModel.getSavedCount()
        observeEvent(viewModel.deleteDone) { deleteSuccess() }
        observeValue(viewModel.savedCount, ::updateTexts)
        // The emitted value is ignored; any emission focuses the username field and shows the
        // error.
        observeValue(viewModel.invalidInput) {
            username.requestFocus()
            username.error = getString(R.string.delete_account_username_title)
        }
        viewModel.getProfile()
    }
}
