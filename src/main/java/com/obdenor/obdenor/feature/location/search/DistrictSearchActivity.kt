/*
 * Screen for searching districts and adding one. Every edit in the search box is sent to
 * LocationViewModel.search, and searchResults is fed into a DistrictListAdapter. Tapping a result
 * hides the keyboard and calls addDistrict. When timesLoaded emits, the screen closes. The view
 * model's refreshSignal and updatePrompt events refresh the widgets or show a message.
 */
package com.obdenor.obdenor.feature.location.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hideKeyboardOnTouch
import com.obdenor.obdenor.ext.hideKeyboard
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.feature.location.list.LocationViewModel
import com.obdenor.obdenor.notification.WidgetScheduler
import org.koin.androidx.viewmodel.ext.android.viewModel

class DistrictSearchActivity : BaseMvvmActivity() {

    private val viewModel: LocationViewModel by viewModel()

    override fun getLayoutRes(): Int {
        return R.layout.activity_district_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindViewModel(viewModel)

        val searchInput = findViewById<EditText>(ViewIds.etSearch)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including deletions, so each keystroke starts a new
                // search.
                viewModel.search(s.toString())
            }
        })

        // Built without itemDeletable, so search results never offer deletion.
        val searchAdapter = DistrictListAdapter(this)

        findViewById<RecyclerView>(ViewIds.rvSearchResults).apply {
            adapter = searchAdapter
        }

        searchAdapter.onItemClick = {
            itemSelected(it)
        }

        findViewById<AppCompatImageButton>(ViewIds.btnBack).setOnClickListener {
            finish()
        }

        observe(viewModel.searchResults) {
            searchAdapter.submitList(it)
        }

        observe(viewModel.timesLoaded) {
            // The activity finishes on every emission. It sets RESULT_OK only for true; for false
            // it sends no explicit result, so the caller gets Android's default RESULT_CANCELED.
            if (it) {
                setResult(Activity.RESULT_OK, Intent())
            }
            finish()
        }

        observeEvent(viewModel.refreshSignal, this) {
            WidgetScheduler.refreshWidgets(this@DistrictSearchActivity)
        }

        observeEvent(viewModel.updatePrompt, this) {
            showMessage(getString(R.string.auto_location_disabled_2))
        }

        // Posting defers the focus request until the view is attached and laid out.
        searchInput.post { searchInput.requestFocus() }

        hideKeyboardOnTouch(findViewById<ConstraintLayout>(ViewIds.clSearchDistrict))
    }

    private fun itemSelected(obj: District) {
        // The keyboard is hidden before addDistrict, which may lead to timesLoaded closing the
        // screen.
        hideKeyboard()
        viewModel.addDistrict(obj)
    }
}
