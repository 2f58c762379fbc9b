/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call must run in a
 * coroutine. Articles are fetched by page with an optional equipment filter. Adding to a list and
 * checking in post to paths built from an id.
 */
package com.solvilin.client.data.network

import com.solvilin.client.data.response.ArticlesResponse
import com.solvilin.client.data.response.CheckInInfo
import com.solvilin.client.data.response.FiltersResponse
import com.solvilin.client.data.response.SessionInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The studio backend's calls that the app makes.
 */
interface ApiService {
    /**
     * A null equipment leaves that query parameter out of the URL.
     */
    @GET("articles")
    suspend fun getArticles(
        @Query("feature") feature: String,
        @Query("page") page: Int,
        @Query("equipment") equipment: String?
    ): ArticlesResponse

    @GET("filters")
    suspend fun getFilters(): FiltersResponse

    @GET("live-sessions")
    suspend fun getLiveSessions(): List<SessionInfo>

    /**
     * This returns nothing, so a failing HTTP status shows up only as a thrown HttpException.
     */
    @POST("articles/{id}/list")
    suspend fun addToList(@Path("id") articleId: Int)

    /**
     * Wrapped in Response, so an error status reaches the caller as a value instead of an
     * exception.
     */
    @POST("bookings/{id}/check-in")
    suspend fun postCheckIn(@Path("id") bookingID: Int): Response<CheckInInfo>
}
