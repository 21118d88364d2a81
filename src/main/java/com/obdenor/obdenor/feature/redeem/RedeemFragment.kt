/*
 * Screen for entering a redeem code by hand or by scanning one, then submitting it through a view
 * model shared with the host activity. Once a profile update is reported, the form is swapped for
 * a success panel. The scan path launches QrCameraActivity, strips the link prefix from the
 * returned text and replays a tap on the redeem button, so scanned and typed codes share the same
 * validation. The fromProfile flag travels from newInstance through the arguments into the view
 * model before observation starts.
 */
package com.obdenor.obdenor.feature.redeem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setSafeOnClickListener
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.dismissKeyboard
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.hideKeyboard
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.parseDate
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.utilities.BreadcrumbLogger
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RedeemFragment : Fragment() {
    /**
     * Stays false when the fragment is created without arguments or without the key.
     */
    private var fromProfile = false
    private val purchaseViewModel by sharedViewModel<PurchaseViewModel>()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches the started state.
     */
    private val qrScannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code, such as the camera screen's cancel button or a permission
                // denial, leaves the form untouched.
                result.data?.getStringExtra("data")?.let { value ->
                    // Strip the link prefix so only the code remains
                    val data = value.replace("https://redeem.example/r/", "")
                    // replace removes every occurrence of the prefix, so a value without it passes
                    // through whole. A value that is exactly the prefix becomes empty and is
                    // ignored.
                    if (data.isNotEmpty()) {
                        requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode).setText(data)
                        // Simulating the tap routes the scanned code through the same empty check
                        // and submit path as a typed one.
                        requireView().findViewById<MaterialButton>(ViewIds.btnRedeem).performClick()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fromProfile = it.getBoolean("fromProfile", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_redeem, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BreadcrumbLogger.logScreen(javaClass.simpleName)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener { onBackClick(it) }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivQr).setOnClickListener { openQrScanner() }

        view.findViewById<AppCompatTextView>(R.id.title).text = getString(R.string.use_redeem_code)

        requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode).apply { letterSpacing = 0.04f }

        requireView().findViewById<MaterialButton>(ViewIds.btnRedeem).setSafeOnClickListener {
            val editText = requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode)
            // This trim drops every character up to and including the space, so input of three
            // spaces shows the required error instead of submitting.
            if (TextUtils.isEmpty(editText.text.toString().trim { it <= ' ' })) {
                editText.requestFocus()
                editText.error = getString(R.string.redeem_code_required)
            } else {
                submitRedeemCode()
            }
        }

        requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode).setOnKeyListener(
            object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    // Only the key-down of Enter is consumed, which hides the keyboard without
                    // submitting. Every other key event returns false and is handled normally.
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode).clearFocus()
                        KeyboardUtils.hideSoftKeyboard(activity)
                        return true
                    }
                    return false
                }
            }
        )

        (activity as? BaseMvvmActivity)?.bindViewModel(purchaseViewModel)
        // The flag is set before observation begins, so it is in place for any redeem call that
        // follows.
        purchaseViewModel.setFromProfile(fromProfile)
        observePurchase()

        requireView().findViewById<AppCompatImageView>(ViewIds.ivQr).setVisible(true)
    }

    private fun observePurchase() {
        observe(purchaseViewModel.profileUpdated) {
            // Each emission of profileUpdated switches the screen to its success panel.
            showRedeemSuccess()
        }
    }

    private fun submitRedeemCode() {
        // Kotlin's trim removes surrounding whitespace, so the submitted code has no leading or
        // trailing spaces even though the check above used its own trim rule.
        val code = requireView().findViewById<AppCompatEditText>(ViewIds.etRedeemCode).text.toString().trim()
        purchaseViewModel.redeem(code)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun openQrScanner() {
        val intent = Intent(requireActivity(), QrCameraActivity::class.java)
        qrScannerLauncher.launch(intent)
    }

    private fun showRedeemSuccess() {
        requireActivity().hideKeyboard()

        requireView().findViewById<LinearLayout>(ViewIds.llRedeemForm).hide()
        requireView().findViewById<LinearLayout>(ViewIds.llRedeemSuccess).show()
        // If the stored expiry date cannot be parsed, the label is left empty rather than showing
        // raw text.
        requireView().findViewById<TextView>(ViewIds.tvExpireDate).text = AppPreferences.getInstance().getSubsExpireDate2().parseDate()?.formatDate() ?: ""
        // The done button is wired only here, after a successful redeem, and it only dismisses the
        // keyboard.
        requireView().findViewById<MaterialButton>(ViewIds.btnDone).setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        dismissKeyboard(requireActivity())
    }

    companion object {
        /**
         * Puts fromProfile under the same key that onCreate reads.
         */
        fun newInstance(fromProfile: Boolean) = RedeemFragment().apply {
            arguments = Bundle().apply {
                putBoolean("fromProfile", fromProfile)
            }
        }
    }
}
