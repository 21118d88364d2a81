/*
 * Hosts GiftFragment in the binding's container. A fresh fragment replaces whatever is in the
 * container each time onIntentReceived runs.
 */
package com.obdenor.obdenor.feature.gift

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityAccountBinding
import com.obdenor.obdenor.base.BindingActivity

class GiftActivity : BindingActivity<ActivityAccountBinding>() {

    override fun onIntentReceived(bundle: Bundle?, intent: Intent?) {
        super.onIntentReceived(bundle, intent)
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, GiftFragment())
            .commit()

    }

    override fun createBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

}
