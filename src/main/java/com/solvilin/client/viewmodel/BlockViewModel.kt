/*
 * Loads a block tab's articles, equipment filters and live sessions through request and posts each
 * result to its LiveData for the tab to observe; add-to-list calls are sent, but their answer is
 * not kept.
 */
package com.solvilin.client.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solvilin.client.data.response.ArticlesResponse
import com.solvilin.client.data.response.EquipmentInfo
import com.solvilin.client.data.response.SessionInfo
import com.solvilin.client.extensions.getAppComponent

/** A block tab's data from the backend. */
class BlockViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = application.getAppComponent().apiService

    val articlesLiveData = MutableLiveData<ArticlesResponse>()
    val filtersLiveData = MutableLiveData<ArrayList<EquipmentInfo>>()
    val liveSessionsLiveData = MutableLiveData<List<SessionInfo>>()

    /** A failed page reads as an empty last page, so the loaders stop. */
    fun loadArticles(feature: String, page: Int, equipmentIds: Collection<*>) =
        request(TAG, { articlesLiveData.value = ArticlesResponse(page) }) {
            // Ids are sent comma-joined, so [3, 7] becomes "3,7"; with no ids, null is sent rather
            // than an empty value.
            articlesLiveData.value =
                apiService.getArticles(feature, page, equipmentIds.joinToString(",").ifEmpty { null })
        }

    /**
     * Only the equipment list of the filters answer is kept.
     */
    fun loadFilters() = request(TAG) { filtersLiveData.value = apiService.getFilters().equipment }

    fun loadLiveSessions() = request(TAG) { liveSessionsLiveData.value = apiService.getLiveSessions() }

    /**
     * A failure here is only logged.
     */
    fun addToList(articleId: Int) = request(TAG) { apiService.addToList(articleId) }

    companion object {
        const val TAG = "BlockViewModel"
    }
}
