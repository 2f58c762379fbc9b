/*
 * Recovery tab, on BlockFeature.Recovery: it inflates its own binding, passing false so the root
 * is not yet attached to container, and wraps the views that the base tab class needs.
 */
package com.solvilin.client.view.fragment.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solvilin.client.databinding.FragmentRecoveryDayBinding
import com.solvilin.client.view.activity.block.BlockFeature

class RecoveryDayFragment : BlockTabFragment(BlockFeature.Recovery) {
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRecoveryDayBinding.inflate(inflater, container, false).run {
            BlockTabViews(root, progressBar, paginationProgressBar, itemsSwipeToRefresh, nestedScrollView, noDataFoundLayout, recyclerViewBlockRecoveryDay)
        }

    companion object {
        fun newInstance(title: String) = RecoveryDayFragment().withTitle(title)
    }
}
