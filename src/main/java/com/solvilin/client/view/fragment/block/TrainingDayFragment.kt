/*
 * Training tab: besides the articles that the base tab class loads, it lists live sessions above
 * them. It reloads both on a first page and when a reload flag is set, and it counts as empty only
 * when both lists are.
 */
package com.solvilin.client.view.fragment.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import com.solvilin.client.databinding.FragmentTrainingDayBinding
import com.solvilin.client.helpers.PreferenceHelper
import com.solvilin.client.view.activity.block.BlockFeature
import com.solvilin.client.view.adapters.block.BlockAllTabsAdapter
import com.solvilin.client.view.adapters.block.BlockLiveAdapter

/** The Training tab: the live sessions above the training articles. */
class TrainingDayFragment : BlockTabFragment(BlockFeature.Training) {
    /**
     * Set in listAdapter; isEmpty reads it, so isEmpty must not run before listAdapter has.
     */
    private lateinit var blockLiveAdapter: BlockLiveAdapter

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTrainingDayBinding.inflate(inflater, container, false).run {
            BlockTabViews(root, progressBar, paginationProgressBar, itemsSwipeToRefresh, nestedScrollView, noDataFoundLayout, recyclerViewBlockHome)
        }

    override fun listAdapter(blockAllTabsAdapter: BlockAllTabsAdapter): ConcatAdapter {
        blockLiveAdapter = BlockLiveAdapter(requireActivity())
        // Tied to the view's lifecycle, so the observer goes away with the view; each new list
        // replaces the sessions and rechecks the empty state.
        blockViewModel.liveSessionsLiveData.observe(viewLifecycleOwner) {
            blockLiveAdapter.sessions = it
            showEmptyState()
        }
        return ConcatAdapter(blockLiveAdapter, blockAllTabsAdapter)
    }

    override fun loadFirstPage() {
        blockViewModel.loadLiveSessions()
        super.loadFirstPage()
    }

    override fun isEmpty() = super.isEmpty() && blockLiveAdapter.itemCount == 0

    override fun onResume() {
        super.onResume()
        // onResume also runs while another tab hides this one, so the check is left to
        // onHiddenChanged in that case.
        if (!isHidden) reloadIfAsked()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) reloadIfAsked()
    }

    /** A live session that was left asks for a reload through the reloadTrainingDay preference. */
    private fun reloadIfAsked() {
        val prefs = PreferenceHelper.defaultPrefs(requireContext())
        if (prefs.getBoolean("reloadTrainingDay", false)) {
            // Cleared before reloading, so one request gives exactly one reload.
            PreferenceHelper.set(prefs, "reloadTrainingDay", false)
            loadFirstPage()
        }
    }

    companion object {
        fun newInstance(title: String) = TrainingDayFragment().withTitle(title)
    }
}
