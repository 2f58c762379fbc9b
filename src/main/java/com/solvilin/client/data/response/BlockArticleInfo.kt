package com.solvilin.client.data.response

import java.io.Serializable

/**
 * One block-training article: block1..block6 are the seconds that its block buttons seek to, 0 when
 * the block is absent.
 */
data class BlockArticleInfo(
    val id: Int = 0,
    val title: String = "",
    val image: String = "",
    val videoUrl: String = "",
    val block1: Int = 0,
    val block2: Int = 0,
    val block3: Int = 0,
    val block4: Int = 0,
    val block5: Int = 0,
    val block6: Int = 0,
    var isInMyList: Boolean = false
) : Serializable

data class ArticlesResponse(
    val page: Int = 1,
    val totalPages: Int = 0,
    val articles: ArrayList<BlockArticleInfo> = arrayListOf()
)

data class EquipmentInfo(val id: Int = 0, val name: String = "", val image: String = "") : Serializable

data class FiltersResponse(val equipment: ArrayList<EquipmentInfo> = arrayListOf())
