/*
 * Callbacks from the block tabs to their host activity, and from article rows to their tab.
 */
package com.solvilin.client.view.callbacks

import com.solvilin.client.data.response.BlockArticleInfo

interface BlockFilterHashMapListener {
    /**
     * BlockTabFragment passes its own maps, not copies.
     */
    fun onSetBlockFilterHashMap(
        filtersMap: HashMap<String, Any>,
        userSelectedFilter: HashMap<String, Any>,
        fragType: String
    )

    /** true shows the filter button. */
    fun showFilterButton(isShown: Boolean)
}

interface BlockAddToListListener {
    fun onAddToList(blockArticleInfo: BlockArticleInfo)
}
