/*
 * Holds what every block tab shares: a subclass supplies its views through bindViews, and this
 * class wires up a fragment-scoped BlockViewModel, the sectioned adapter, paging and refresh. Page
 * 1 replaces the articles and later pages append to them; page and totalPages decide whether
 * reaching the end of the scroll view loads more. Equipment filters go to the host activity, and
 * the applied choice comes back through onApplyFilters, which restarts at page 1.
 */
package com.solvilin.client.view.fragment.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvilin.client.data.response.ArticlesResponse
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.view.activity.block.BlockFeature
import com.solvilin.client.view.adapters.block.BlockAllTabsAdapter
import com.solvilin.client.view.callbacks.BlockAddToListListener
import com.solvilin.client.view.callbacks.BlockFilterHashMapListener
import com.solvilin.client.viewmodel.BlockViewModel
import com.solvilin.client.viewmodel.MyViewModelFactory

/** The views that the four tabs' bindings share. */
class BlockTabViews(
    val root: View,
    val progressBar: View,
    val paginationProgressBar: View,
    val itemsSwipeToRefresh: SwipeRefreshLayout,
    val nestedScrollView: NestedScrollView,
    val noDataFoundLayout: View,
    val recyclerView: RecyclerView
)

/**
 * What the four block tabs share: their feature's articles in sections, page by page as the list
 * scrolls to its end, pull-to-refresh, the empty state, the filters that they report to
 * BlockTabsActivity, and add to list.
 */
abstract class BlockTabFragment(private val feature: BlockFeature) : Fragment(), BlockAddToListListener {
    protected lateinit var views: BlockTabViews
    protected lateinit var blockViewModel: BlockViewModel
    private lateinit var blockAllTabsAdapter: BlockAllTabsAdapter
    private val articles = ArrayList<BlockArticleInfo>()
    private var page = 1
    /**
     * Stays 0 until a response arrives, so no scroll load can start before the first page.
     */
    private var totalPages = 0
    /**
     * True from a request until its response; it blocks a second scroll load and hides the empty
     * state.
     */
    private var isLoading = false
    /**
     * Available filters; only the equipment key is set, and BlockFiltersActivity reads that key.
     */
    private val filterHashMap = HashMap<String, Any>()
    private val userSelectedFilterHashMap = HashMap<String, Any>()

    /**
     * Registered at construction, as the Activity Result API requires; results from the video
     * screen are ignored.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    protected abstract fun bindViews(inflater: LayoutInflater, container: ViewGroup?): BlockTabViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        views = bindViews(inflater, container)
        blockViewModel = ViewModelProvider(this, MyViewModelFactory(requireActivity().application))
            .get(BlockViewModel::class.java)
        blockAllTabsAdapter = BlockAllTabsAdapter(requireActivity(), feature.value, null, this, startForResult)
        views.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.recyclerView.adapter = listAdapter(blockAllTabsAdapter)
        views.itemsSwipeToRefresh.setOnRefreshListener { loadFirstPage() }
        views.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight && !isLoading && page < totalPages) {
                views.paginationProgressBar.visibility = View.VISIBLE
                loadPage(page + 1)
            }
        })
        blockViewModel.articlesLiveData.observe(viewLifecycleOwner, ::showArticles)
        blockViewModel.filtersLiveData.observe(viewLifecycleOwner) {
            filterHashMap["equipment"] = it
            reportFilters()
        }
        // Filters load alongside the first page, and the filter button appears once they arrive.
        blockViewModel.loadFilters()
        loadFirstPage()
        return views.root
    }

    /**
     * Subclasses may return another adapter in its place; showArticles still feeds
     * blockAllTabsAdapter.
     */
    protected open fun listAdapter(blockAllTabsAdapter: BlockAllTabsAdapter): RecyclerView.Adapter<*> =
        blockAllTabsAdapter

    protected open fun loadFirstPage() = loadPage(1)

    private fun loadPage(page: Int) {
        isLoading = true
        // Sends this feature's chosen equipment, or an empty list when nothing was chosen.
        blockViewModel.loadArticles(feature.value, page, userSelectedFilterHashMap[feature.value] as? Collection<*> ?: emptyList<Int>())
    }

    private fun showArticles(response: ArticlesResponse) {
        isLoading = false
        views.progressBar.visibility = View.GONE
        views.paginationProgressBar.visibility = View.GONE
        views.itemsSwipeToRefresh.isRefreshing = false
        // Page 1 means a refresh or new filters, so the older articles are dropped.
        if (response.page == 1) articles.clear()
        articles.addAll(response.articles)
        page = response.page
        totalPages = response.totalPages
        // One section holding a copy of all articles, so later appends don't alter the submitted
        // list; no section when there are no articles.
        blockAllTabsAdapter.submitList(if (articles.isEmpty()) emptyList() else listOf(ArrayList(articles)))
        showEmptyState()
    }

    protected open fun isEmpty() = articles.isEmpty()

    protected fun showEmptyState() {
        // Hidden while loading, so the empty message doesn't flash during a request.
        views.noDataFoundLayout.isVisible = !isLoading && isEmpty()
    }

    /** Tells BlockTabsActivity this tab's filters; the button shows once there are any. */
    private fun reportFilters() {
        (activity as? BlockFilterHashMapListener)?.run {
            // Only a host that implements BlockFilterHashMapListener hears this, and the maps are
            // passed as they are.
            onSetBlockFilterHashMap(filterHashMap, userSelectedFilterHashMap, feature.value)
            showFilterButton(filterHashMap.isNotEmpty())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports again when this tab comes back, so the host's filters match the visible tab;
        // skipped until the filters have loaded.
        if (!hidden && filterHashMap.isNotEmpty()) reportFilters()
    }

    /** Reloads from the first page with the user's choice, kept under this tab's feature. */
    fun onApplyFilters(blockUserSelectedFilterHashMap: HashMap<String, Any>) {
        // The incoming map replaces the old choices for every feature.
        userSelectedFilterHashMap.clear()
        userSelectedFilterHashMap.putAll(blockUserSelectedFilterHashMap)
        views.progressBar.visibility = View.VISIBLE
        loadFirstPage()
    }

    override fun onAddToList(blockArticleInfo: BlockArticleInfo) {
        blockViewModel.addToList(blockArticleInfo.id)
    }

    companion object {
        const val ARG_TITLE = "title"

        /**
         * Replaces any earlier arguments and returns the same fragment for chaining.
         */
        fun <T : BlockTabFragment> T.withTitle(title: String): T = apply { arguments = bundleOf(ARG_TITLE to title) }
    }
}
