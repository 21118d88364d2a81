/*
 * Hosts the account screen by inflating its view-binding layout and, once the intent arrives,
 * placing a new AccountFragment into the binding's container view.
 */
package com.obdenor.obdenor.feature.profile

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityAccountBinding
import com.obdenor.obdenor.base.BindingActivity

class AccountActivity : BindingActivity<ActivityAccountBinding>() {

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        // Uses replace rather than add, so any fragment already in the container is swapped out
        // instead of stacked each time this method runs.
        supportFragmentManager
                .beginTransaction()
                .replace(binding.container.id, AccountFragment())
                .commit()
    }

    override fun createBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }
}
