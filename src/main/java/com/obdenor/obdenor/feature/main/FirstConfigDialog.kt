/*
 * A bottom sheet over MainActivity walks the user through choosing a district, granting
 * notification permission and enabling reminders, and shows a checkmark for each step that is
 * done. It takes its view model and preferences from the hosting MainActivity, so it must be
 * attached to that activity. refreshCheckmarks reads the current state again: the district status
 * comes back asynchronously through districtSelected, while reminders and permission are checked
 * directly. Each completed step asks the view model to check whether setup is finished, and its
 * closeEvent dismisses the sheet.
 */
package com.obdenor.obdenor.feature.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.observeTrue
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.feature.location.list.DistrictActivity
import com.obdenor.obdenor.notification.NotificationHelper
import app.ui.binding.FirstConfigBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FirstConfigDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FirstConfigBinding
    /**
     * Set in onViewCreated and returned by isViewCreated. refreshCheckmarks touches the lateinit
     * binding, so calling it before the view exists would throw.
     */
    private var viewCreated = false

    private val viewModel: FirstConfigViewModel by lazy {
        (requireActivity() as MainActivity).firstConfigViewModel
    }

    private val preferences: AppPreferences by lazy {
        (requireActivity() as MainActivity).prefs
    }

    private fun observeViewModel(activity: AppCompatActivity) {
        // The activity is the lifecycle owner here, so these observers follow the activity's
        // lifecycle rather than this sheet's view.
        viewModel.districtSelected.observeTrue(activity) {
            binding.ivDistrictCheck.setImageResource(checkmarkRes)
            checkIfAllSelected()
        }

        viewModel.closeEvent.observeTrue(activity) {
            dismiss()
        }
    }

    private val checkmarkRes = R.drawable.checkmark_circle_fill

    /**
     * Checkmarks are only ever set, never cleared, so a step shown as done stays checked while
     * this view exists.
     */
    fun refreshCheckmarks() {
        viewModel.checkDistrict()

        if (preferences.remindersEnabled) {
            binding.ivRemindersCheck.setImageResource(checkmarkRes)
            checkIfAllSelected()
        }

        if (NotificationHelper.hasNotificationPermission(requireActivity())) {
            binding.ivNotificationsCheck.setImageResource(checkmarkRes)
            checkIfAllSelected()
        }
    }

    private fun checkIfAllSelected() {
        viewModel.checkIfAllSelected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FirstConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewCreated = true

        binding.llDistrict.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    DistrictActivity::class.java
                )
            )
        }

        // The notifications row is visible only on Android 13 (TIRAMISU) and later, where
        // notifications need a runtime permission.
        binding.llNotifications.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        binding.llNotifications.setOnClickListener {
            NotificationHelper.requestNotificationPermission((requireActivity() as BaseMvvmActivity))
        }

        binding.llReminders.setOnClickListener {
            // Reminders turn on only once permission is granted. Otherwise the tap only requests
            // permission, and the user has to tap again after granting it.
            if (NotificationHelper.hasNotificationPermission(requireContext())) {
                preferences.remindersEnabled = true
                refreshCheckmarks()
            } else {
                NotificationHelper.requestNotificationPermission((requireActivity() as BaseMvvmActivity))
            }
        }

        binding.btnClose.setOnClickListener {
            // Only the close button records firstConfigDialogShown; a dismissal through closeEvent
            // leaves it unset.
            preferences.firstConfigDialogShown = true
            dismiss()
        }

        observeViewModel(requireActivity() as AppCompatActivity)
        // This runs after the observers are registered, so the districtSelected result from
        // checkDistrict reaches them.
        refreshCheckmarks()
        BottomSheetUtils.expand(this)
    }

    fun isViewCreated(): Boolean {
        return viewCreated
    }
}
