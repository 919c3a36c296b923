/*
 * Holds a paged list of recommended users, each carrying album entries, in the shape a JSON
 * response takes.
 */
package com.telteto.vgame.bean

import com.google.gson.annotations.SerializedName

class RecommendFollowListBean (
    val ret: String,
    val code: String,
    val data: List<DataFollow>,
    val isNull: String,
    val page: Int,
) {
    data class DataFollow(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String,
        @SerializedName("AlbumList") val albumList: List<DataAlbum>,
        var isFollow: Boolean = false
    )

    data class DataAlbum(
        val id: Int,
        val keys: String,
        val img: String,
        val img2: String,
    )
}
