/*
 * Shows a bottom sheet that warns how many days remain, using an int passed in through the
 * fragment arguments. newInstance stores the count in the bundle, and onCreate reads it back into
 * daysLeft. onViewCreated then builds the message and wires the dismiss, purchase and redeem
 * buttons, and each button closes the sheet after its action. A missing count closes the sheet
 * before any view is filled.
 */
package com.obdenor.obdenor.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.toSpanned
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.feature.purchase.PurchaseActivity
import com.obdenor.obdenor.feature.redeem.RedeemActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExpiryDialog : BottomSheetDialogFragment() {
    /**
     * -1 marks that no count was supplied, and onViewCreated dismisses when it sees that value.
     */
    private var daysLeft = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that newInstance writes, so a missing bundle or key yields -1.
        daysLeft = arguments?.getInt("days_lef", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_subs_expire, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (daysLeft == -1) {
            dismiss()
            return
        }

        // last day
        val message = if (daysLeft == 0) {
            getString(R.string.subs_expire_alert_last)
        } else {
            // Wraps the number in bold tags so that toSpanned renders it bold. For 5 days, each
            // "5" in the formatted string becomes "<b>5</b>".
            getString(R.string.subs_expire_alert, daysLeft).replace(
                    daysLeft.toString(),
                    String.format("<b>%s</b>", daysLeft)
            )
        }

        view.findViewById<TextView>(ViewIds.tvExpireMessage).text = message.toSpanned()

        view
                .findViewById<AppCompatTextView>(ViewIds.tvDismiss).apply { setOnClickListener { dismiss() } }

        view
                .findViewById<RelativeLayout>(ViewIds.rlPurchase).apply {
                    setOnClickListener {
                        val activity = requireActivity()
                        activity.startActivity(Intent(activity, PurchaseActivity::class.java))
                        dismiss()
                    }
                }

        view
                .findViewById<RelativeLayout>(ViewIds.rlRedeem).apply {
                    setOnClickListener {
                        (requireActivity() as? BaseMvvmActivity)?.let { it.startActivity(Intent(it, RedeemActivity::class.java)) }
                        dismiss()
                    }
                }

        BottomSheetUtils.expand(this)
    }

    companion object Factory {
        fun newInstance(days: Int): ExpiryDialog {
            return ExpiryDialog().apply {
                arguments = bundleOf("days_lef" to days)
            }
        }
    }
}
