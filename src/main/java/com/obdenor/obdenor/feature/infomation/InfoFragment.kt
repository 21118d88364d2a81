/*
 * Shows a list of Info entries and opens a detail screen when one is tapped. onViewCreated builds
 * and attaches the adapter, then observes the view model's info LiveData and submits each update
 * to it. setupViews asks the view model to load, and onResume sets the title on the
 * activity-shared MainViewModel.
 */
package com.obdenor.obdenor.feature.infomation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.feature.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : BaseMvvmFragment() {

    private lateinit var adapter: InfoAdapter
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val infoViewModel: InfoViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_information
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = InfoAdapter()
        adapter.onItemClick = { info -> infoItemClicked(info) }
        view.findViewById<RecyclerView>(ViewIds.infoList).adapter = adapter
        // Must follow the adapter assignment, because the observer writes to the lateinit adapter.
        observe()
    }

    override fun setupViews() {
        infoViewModel.getInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs again when this fragment comes back from the detail screen's back stack entry,
        // which restores the title.
        mainViewModel.setTitle(getString(R.string.menu_knowledgebase))
    }

    private fun infoItemClicked(info: Info) {
        val fragment = InfoDetailFragment.newInstance(info)
        // Does nothing if baseActivity is null. The animations are set before replace so they
        // apply to it, and the last two play when Back pops the entry.
        baseActivity?.supportFragmentManager?.beginTransaction()
            ?.addToBackStack("info-detail")
            ?.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ?.replace(R.id.content_frame, fragment, "info-detail")
            ?.commit()
    }

    private fun observe() {
        observe(infoViewModel.getInfoLiveData()) {
            // A null value is shown as an empty list.
            updateList(it.orEmpty())
        }
    }

    private fun updateList(infoList: List<Info>) {
        adapter.submitList(infoList)
    }
}
