/*
 * Lets the user type a redeem code and passes it to a PurchaseViewModel shared across the hosting
 * activity. newInstance stores fromProfile in the arguments, onCreate reads it back, and
 * onViewCreated wires the back button, the submit button and the Enter key before getting the view
 * model and handing it the flag. Submitting rejects a blank field, then redeem sends the trimmed
 * code. A goToSplashLive event sends the activity to its splash screen.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.obdenor.obdenor.CrashUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.feature.purchase.PurchaseViewModelFactory
import com.obdenor.obdenor.utilities.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_redeem.view.*

class RedeemFragment : Fragment() {

    private lateinit var viewModel: PurchaseViewModel
    // Set from the arguments in onCreate; stays false when the fragment has no arguments.
    private var fromProfile = false
    private var fromRegister = false


    companion object {
        /**
         * The flag is kept in the arguments Bundle, so the system restores it when it recreates
         * the fragment.
         */
        fun newInstance(fromProfile: Boolean = false): RedeemFragment {
            val instance = RedeemFragment()
            val args = Bundle()
            args.putBoolean(FROM_PROFILE, fromProfile)
            instance.arguments = args
            return instance
        }

        private const val FROM_PROFILE = "fromProfile"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            fromProfile = it.getBoolean(FROM_PROFILE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redeem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashUtils.logScreen(RedeemFragment::class.java.simpleName)

        // Bundle.getBoolean gives false for a missing key, so with arguments from newInstance this
        // is false; true applies only when arguments is null.
        fromRegister = arguments?.getBoolean("fromRegister") ?: true

        view.back.setOnClickListener {
            activity?.onBackPressed()
        }
        view.title.text = getString(R.string.useRedeemCode)

        view.btn_code_use.setOnClickListener {
            // A blank or whitespace-only entry puts an error on the field and returns before
            // redeem runs.
            if (TextUtils.isEmpty(requireView().et_digital_code.text.toString().trim())) {
                requireView().et_digital_code.requestFocus()
                requireView().et_digital_code.error = getString(R.string.field_required)
                return@setOnClickListener
            }

            redeem()
        }

        requireView().et_digital_code.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            //You can identify which key pressed buy checking keyCode value with KeyEvent.KEYCODE_
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only Enter key-down is consumed by returning true; every other key returns
                // false, so the EditText still handles it.
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        requireView().et_digital_code.clearFocus()
                        KeyboardUtils.hideKeyboard(activity)

                        return@OnKeyListener true
                    }
                }
            }
            false
        })

        // ViewModel instantiations
        viewModel = ViewModelProviders.of(requireActivity(), PurchaseViewModelFactory(
            FaziletApplication.getInstance().authService, FaziletApplication.getInstance().api, requireActivity()

        ))
            .get(PurchaseViewModel::class.java)

        (activity as? BaseMvvmActivity<*>)?.bindViewModel(viewModel)

        // viewModel is assigned just above, so this call and observe() must stay after that
        // assignment.
        viewModel.setFromProfile(fromProfile)

        observe()
    }

    private fun observe() {

        observeAction(this, viewModel.goToSplashLive) {
            (activity as? BaseMvvmActivity<*>)?.startSplashActivity()
        }
    }

    private fun redeem() {
        val code = requireView().et_digital_code.text.toString().trim()


        // Opened from the profile, the view model is marked logged in before the code is sent.
        if (fromProfile) {
            viewModel.setLoggedIn(true)
        }

        viewModel.redeem(code)
    }


}
