/*
 * Lets the user change their password. Three text fields are checked locally in a fixed order, and
 * the old and new passwords reach ProfileViewModel.changePassword only when every check passes.
 * onIntentReceived wires the click listeners and binds the view model, then waits for the
 * updateDone event to report RESULT_OK to the caller and close.
 */
package com.obdenor.obdenor.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.utilities.Validation
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity : BaseMvvmActivity() {
    /**
     * Each view property is a getter that calls findViewById on every access, so it resolves
     * against whatever layout is set at that moment.
     */
    private val back: android.view.View get() = findViewById(R.id.back)
    private val submit: android.view.View get() = findViewById(R.id.submit)
    private val oldPassword: android.widget.EditText get() = findViewById(R.id.oldPassword)
    private val newPassword: android.widget.EditText get() = findViewById(R.id.newPassword)
    private val newPasswordAgain: android.widget.EditText get() = findViewById(R.id.newPasswordAgain)

    private val viewModel: ProfileViewModel by viewModel()
    override fun getLayoutRes(): Int = R.layout.fragment_change_password

    /**
     * Checks stop at the first failure, which gets focus and an error; e.g. an empty old password
     * returns before the new password's policy is checked.
     */
    private fun submitNewPassword() {
        // These locals shadow the view properties, which is why the views below are
        // reached through this.
        val oldPassword = oldPassword.text.toString()
        val newPassword = newPassword.text.toString()
        val newPasswordAgain = newPasswordAgain.text.toString()

        if (oldPassword.isEmpty()) {
            this.oldPassword.requestFocus()
            this.oldPassword.error = getString(R.string.invalid_password)
            return
        }

        if (!Validation.validatePassword(newPassword)) {
            this.newPassword.requestFocus()
            this.newPassword.error = getString(R.string.passwordpolicy_violated)
            return
        }

        // Reached only after the new password passes the policy, so a mismatch error only ever
        // lands on the confirmation field.
        if (newPassword != newPasswordAgain) {
            this.newPasswordAgain.requestFocus()
            this.newPasswordAgain.error = getString(R.string.passwords_mismatch)
            return
        }

        viewModel.changePassword(oldPassword, newPassword)
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onSubmitClicked(view: View?) {
        submitNewPassword()
    }

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        back.setOnClickListener { view: View? -> onBackClicked(view) }
        submit.setOnClickListener { view: View? -> onSubmitClicked(view) }
        bindViewModel(viewModel)
        // setResult comes before finish so the caller receives RESULT_OK.
        observeEvent(viewModel.updateDone) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
