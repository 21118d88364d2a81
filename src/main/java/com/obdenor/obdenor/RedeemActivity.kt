/*
 * Shows a RedeemFragment, built with true, inside the activity_redeem layout that
 * getLayoutResource hands to the base class.
 */
package com.obdenor.obdenor

import android.content.Intent
import android.os.Bundle
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.fragments.RedeemFragment

class RedeemActivity : BaseMvvmActivity() {

    override fun initialize(savedInstanceState: Bundle?, intent: Intent?) {
        super.initialize(savedInstanceState, intent)
        // replace removes any fragment already in clContainer before adding the new one.
        supportFragmentManager.beginTransaction().replace(R.id.clContainer, RedeemFragment.newInstance(true)).commit()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_redeem
    }
}
