/*
 * Technique tab, on BlockFeature.Technique: the base tab class does the loading, and this class
 * supplies only its layout's views and a newInstance that sets the title through withTitle.
 */
package com.solvilin.client.view.fragment.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solvilin.client.databinding.FragmentTechniqueBinding
import com.solvilin.client.view.activity.block.BlockFeature

class TechniqueFragment : BlockTabFragment(BlockFeature.Technique) {
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTechniqueBinding.inflate(inflater, container, false).run {
            BlockTabViews(root, progressBar, paginationProgressBar, itemsSwipeToRefresh, nestedScrollView, noDataFoundLayout, recyclerViewBlockTechnique)
        }

    companion object {
        fun newInstance(title: String) = TechniqueFragment().withTitle(title)
    }
}
