/*
 * Coordinates an email field and a phone field that share one row. Focusing or typing in one
 * widens its wrapper to expandedWidth and collapses the other to zero, and both wrappers return to
 * defaultWidth only when both fields are empty. setupEmailPhoneAnimation must run first, because
 * it fills the lateinit view fields and installs the focus, text, clear-click and keyboard
 * listeners that call the other methods. focusedEditText is shared with the keyboard listener, and
 * animationJob holds its one pending delayed reset. The login_input_animations boolean resource
 * decides whether the email wrapper is also hidden while phone is expanded.
 */
package com.obdenor.obdenor.feature.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.addKeyboardOpenListener
import com.obdenor.obdenor.ext.show

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lets a fragment take on the email/phone behaviour through Kotlin class delegation, as
 * ForgotMainFragment does with EmailPhoneAnimateDelegateImpl.
 */
interface EmailPhoneAnimateDelegate {

    fun setupEmailPhoneAnimation(
        fragment: Fragment,
        container: ConstraintLayout, // root view
        scope: CoroutineScope,
        _etEmail: EditText,
        _etPhone: EditText,
        _rlEmail: RelativeLayout,
        _rlPhone: RelativeLayout,
        _ivClearEmail: ImageView,
        _ivClearPhone: ImageView,
        _tvOr: TextView,
        _tvCountryCode: TextView,
        expandedWidth: Int,
        defaultWidth: Int,
    )
}


class EmailPhoneAnimateDelegateImpl : EmailPhoneAnimateDelegate {

    private lateinit var etEmail: EditText
    private lateinit var etPhone: EditText
    private lateinit var rlEmail: RelativeLayout
    private lateinit var rlPhone: RelativeLayout
    private lateinit var ivClearEmail: ImageView
    private lateinit var ivClearPhone: ImageView
    private lateinit var tvOr: TextView
    private lateinit var tvCountryCode: TextView

    private var expandedWidth = 0
    private var defaultWidth = 0

    /**
     * The field that most recently gained focus. It is set only on focus gain and never cleared on
     * blur, so the keyboard check reads the last focused field, or null if no field has been
     * focused yet.
     */
    private var focusedEditText: EditText? = null

    /**
     * Lets each keyboard change cancel the previous delayed check, so only the latest visibility
     * change can trigger a reset.
     */
    private var animationJob: Job? = null

    private var animationsEnabled = true

    override fun setupEmailPhoneAnimation(
        fragment: Fragment,
        container: ConstraintLayout,
        scope: CoroutineScope,
        _etEmail: EditText,
        _etPhone: EditText,
        _rlEmail: RelativeLayout,
        _rlPhone: RelativeLayout,
        _ivClearEmail: ImageView,
        _ivClearPhone: ImageView,
        _tvOr: TextView,
        _tvCountryCode: TextView,
        expandedWidth: Int,
        defaultWidth: Int
    ) {
        etEmail = _etEmail
        etPhone = _etPhone
        rlEmail = _rlEmail
        rlPhone = _rlPhone
        ivClearEmail = _ivClearEmail
        ivClearPhone = _ivClearPhone
        tvOr = _tvOr
        tvCountryCode = _tvCountryCode
        this.expandedWidth = expandedWidth
        this.defaultWidth = defaultWidth

        // Focus gain expands the matching wrapper, and focus loss may collapse the row; see
        // onFocusChanged.
        etEmail.onFocusChangeListener = View.OnFocusChangeListener(::onEmailFocusChanged)
        etPhone.onFocusChangeListener = View.OnFocusChangeListener(::onPhoneFocusChanged)

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearButton(etEmail, ivClearEmail, isEmail = true)
            }
        })

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearButton(etPhone, ivClearPhone, isEmail = false)
            }
        })

        ivClearEmail.setOnClickListener(::onClearEmailClick)
        ivClearPhone.setOnClickListener(::onClearPhoneClick)

        // After 400 ms, a hidden keyboard resets the row when the focused field is empty or
        // nothing has been focused. For example, if the keyboard closes and reopens within 300 ms,
        // the first job is cancelled and no reset happens.
        container.addKeyboardOpenListener { visible ->
            animationJob?.cancel()

            animationJob = scope.launch {
                delay(400) // Geri animasyonunu 400ms geciktir

                // The isAdded check matters because the scope passed in, such as a viewModelScope,
                // can outlive the fragment's view.
                if (!visible && fragment.isAdded) {
                    // Odaklı alan yoksa veya boşsa sıfırla
                    val text = focusedEditText?.text
                    if (text.isNullOrEmpty()) {
                        resetLayout()
                    }
                }
            }
        }

        // Android config değeri
        animationsEnabled = fragment
            .requireContext()
            .resources
            .getBoolean(R.bool.login_input_animations)
    }

    // --- Focus handling ---
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        onFocusChanged(etEmail, hasFocus, isEmail = true)
    }

    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        onFocusChanged(etPhone, hasFocus, isEmail = false)
    }

    /**
     * resetLayout runs before expanding so that an email wrapper hidden by expandPhone (animations
     * off) is shown again. When both fields are empty, the following expand overrides the default
     * widths it sets. On blur, resetLayout is asked to run only if this field is empty, and it
     * still requires both fields to be empty.
     */
    fun onFocusChanged(editText: EditText, hasFocus: Boolean, isEmail: Boolean) {
        if (hasFocus) {
            focusedEditText = editText
            resetLayout()

            if (isEmail) expandEmail() else expandPhone()
        } else {
            val text = editText.text
            if (text.isNullOrEmpty()) resetLayout()
        }
    }

    /**
     * The clear icon follows whether there is text. Non-empty text also re-applies this field's
     * expansion unless the EditText already measures expandedWidth.
     */
    fun updateClearButton(editText: EditText, clearButton: ImageView, isEmail: Boolean) {
        if (editText.text.toString().isNotEmpty()) {
            clearButton.show()
        } else {
            clearButton.hide()
        }
        if (editText.text.toString().isNotEmpty() && editText.width != expandedWidth) {
            if (isEmail) expandEmail() else expandPhone()
        }
    }

    // --- Click handlers ---
    private fun onClearEmailClick(view: View) {
        clearText(etEmail, ivClearEmail)
    }

    private fun onClearPhoneClick(view: View) {
        clearText(etPhone, ivClearPhone)
    }

    /**
     * setText("") also fires the TextWatcher, which hides the button again. resetLayout restores
     * the default widths only if the other field is empty too.
     */
    fun clearText(editText: EditText, clearButton: ImageView) {
        editText.setText("")
        clearButton.hide()
        resetLayout()
    }

    // --- Layout operations ---
    fun expandEmail() {
        // These only change layoutParams values, which the views use the next time they are laid
        // out.
        rlEmail.layoutParams.width = expandedWidth
        rlPhone.layoutParams.width = 0
        tvOr.hide()
    }

    fun expandPhone() {
        rlEmail.layoutParams.width = 0
        rlPhone.layoutParams.width = expandedWidth
        tvOr.hide()
        tvCountryCode.show()
        // With animations off, the email wrapper is hidden outright rather than just given zero
        // width. resetLayout shows it again.
        if (!animationsEnabled) {
            rlEmail.hide()
        }
    }

    /**
     * Widths, tvOr and tvCountryCode are restored only when both fields are empty. For example,
     * email "a" with an empty phone leaves the widths unchanged. With animations off, rlEmail is
     * shown again regardless.
     */
    fun resetLayout() {
        val emailEmpty = etEmail.text.isEmpty()
        val phoneEmpty = etPhone.text.isEmpty()

        if (emailEmpty && phoneEmpty) {
            rlEmail.layoutParams.width = defaultWidth
            rlPhone.layoutParams.width = defaultWidth
            tvOr.show()
            tvCountryCode.hide()
        }

        if (!animationsEnabled) {
            rlEmail.show()
        }
    }
}
