/*
 * Game tab of the block screen, fed BlockFeature.Game: it inflates its own layout and gives the
 * base tab class that layout's views, with the game list as the recycler.
 */
package com.solvilin.client.view.fragment.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solvilin.client.databinding.FragmentGameDayBinding
import com.solvilin.client.view.activity.block.BlockFeature

class GameDayFragment : BlockTabFragment(BlockFeature.Game) {
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGameDayBinding.inflate(inflater, container, false).run {
            BlockTabViews(root, progressBar, paginationProgressBar, itemsSwipeToRefresh, nestedScrollView, noDataFoundLayout, recyclerViewBlockGameDay)
        }

    companion object {
        fun newInstance(title: String) = GameDayFragment().withTitle(title)
    }
}
