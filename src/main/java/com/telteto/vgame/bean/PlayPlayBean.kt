/*
 * Holds one paged list response and lets it, and every nested record inside it, be written into an
 * Android Parcel and rebuilt from one. Each class pairs a Parcel constructor with writeToParcel,
 * and the two must read and write the same fields in the same order, because a Parcel carries no
 * field names. PlayPlayBean writes its strings first, then each list as a count followed by each
 * element's own writeToParcel, so nested records are read from the middle of the outer stream.
 * Nullable numbers, flags, the inner list and the pinned product each get a presence int first, so
 * the reader knows whether a value follows. Each class exposes a CREATOR companion so the platform
 * can build instances and typed arrays.
 */
package com.telteto.vgame.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter

/**
 * ret, code, is_show_call and page are non-null String types, so writeToParcel never puts null in
 * their slots; the Parcel constructor depends on that when it reads them back with !!.
 */
data class PlayPlayBean(
    val ret: String,
    val code: String,
    val data_banner: List<DataBanner>,
    val data_banner_icon: JsonElement,
    val data: MutableList<DataPlayPlay>,
    var is_show_call: String,
    val page: String,
) : Parcelable {
    /**
     * One entry of the data list. Every field has a default, so a caller can build one with only
     * the fields it needs. Most fields are nullable strings that Parcel writes and reads directly,
     * null included; nullable Int and Boolean fields get a presence flag first, while the non-null
     * Ints are written bare.
     */
    data class DataPlayPlay(
        val useridx_owner: String? = "",
        val user_uid_owner: String? = "",
        val ref_account_owner: String? = "",
        val vid: String? = "",
        val path_video_full: String? = "",
        val vdo_mobile: String? = "",
        val path_ss_img_mobile: String? = "",
        val path_cover_img_mobile: String? = "",
        var ui_sub_type: String? = "",
        val is_status: String? = "",
        val is_resell_status: String? = "",
        val video_expaire: String? = "",
        val path_ss_img: String? = "",
        val path_cover_img: String? = "",
        val video_duration: String? = "",
        val video_title: String? = "",
        val video_caption: String? = "",
        val video_des: String? = "",
        val use_coins: String? = "",
        val people_view_num: String? = "",
        var cnt_view_num: String? = "",
        var cnt_like: String? = "",
        var cnt_favorite: String? = "",
        var cnt_share_to_chat: String? = "",
        var cnt_view_num_sum: Int? = 0,
        var cnt_view_num_show: Int? = 0,
        var time_countdown_save_watch: Int? = 0,
        var cnt_ep: String? = "",
        val ep_state: String? = "",
        val ep_number: String? = "",
        val last_ep: String? = "",
        var tip_price: String? = "",
        var tip_num: String? = "",
        val cnt_buy: String? = "",
        val is_buy: String? = "",
        val video_mobile: String? = "",
        var video_like_state: Int = 0,
        var video_favorite_state: Int = 0,
        var is_unlock: String? = "",
        val order_number: String? = "",

        val user_id: String? = "",
        val user_name: String? = "",
        val user_logo: String? = "",
        var isFollow: String? = "",
        var room_id: String? = "",
        var room_type: String? = "",
        var type_lock: String? = "",
        var live_order_num: String? = "",
        var speak_language: String? = "",
        var state: String? = "",
        var user_describe: String? = "",
        var user_country: String? = "",
        var is_vip: String? = "",
        var is_vip_show: String? = "",
        var is_vip_rank: String? = "",
        var is_user_call_receive: String? = "",
        var is_show_call: String? = "",
        var vip_rank: String? = "",
        var vip_rank_special: String? = "",
        var vip_rank_show: String? = "",
        var rating_star: String? = "",
        var ccuid_now: String? = "",
        var topic_live: String? = "",
        var public_flv: String? = "",
        var public_rtmp: String? = "",
        var live_type: String? = "",
        var vip_rank_image: String? = "",
        var public_m3u8: String? = "",
        var url_api_live: String? = "",
        var url_socket_live: String? = "",
        var is_pk_live: String? = "",
        var is_vj: String? = "",
        var isPositionVisible: Boolean? = false,
        var isPlayOnPosition: Boolean? = false,

        val data: List<DataData>? = null,

        val user_uid: String? = "",

        val id: Int = 0,

        @JsonAdapter(PinProductAdapter::class)
        val data_pin_product: PinProduct? = null,

        ) : Parcelable {
        // Nested record held in DataPlayPlay.data. All seven fields are nullable strings, so a
        // null value survives the round trip through the Parcel unchanged.
        data class DataData(
            val order_number: String? = "",
            val img: String? = "",
            val name: String? = "",
            val web_open_type: String? = "",
            val game_id: String? = "",
            val link: String? = "",
            val id: String? = null,
        ) : Parcelable {
            /**
             * Reads the seven strings in the same order writeToParcel writes them. If either side
             * is reordered, every later value shifts into the wrong field, and no error is raised.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            ) {
            }

            /**
             * Writes only strings, so each DataData takes exactly seven string slots. The matching
             * createFromParcel consumes all seven before DataPlayPlay moves on to its next field.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(order_number)
                parcel.writeString(img)
                parcel.writeString(name)
                parcel.writeString(web_open_type)
                parcel.writeString(game_id)
                parcel.writeString(link)
                parcel.writeString(id)
            }

            /**
             * Returns 0 because no field holds a file descriptor, which is the only special
             * content this bitmask reports.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The Android Parcelable contract looks up a static field named CREATOR. DataPlayPlay
             * also calls it directly to read each element of its data list.
             */
            companion object CREATOR : Parcelable.Creator<DataData> {
                override fun createFromParcel(parcel: Parcel): DataData {
                    return DataData(parcel)
                }

                /**
                 * Returns an array of the requested size filled with nulls, which the platform
                 * uses when it unparcels typed arrays.
                 */
                override fun newArray(size: Int): Array<DataData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // The arguments are positional and follow the primary constructor's field order, which
        // writeToParcel also follows. After the leading strings come the three flagged Ints, more
        // strings, the two bare like and favorite ints, more strings, the two flagged Booleans,
        // the flagged list, user_uid, id and the flagged pin product.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else mutableListOf<DataData>().apply {
                // This is reached only when the presence flag was 1. The next int is the element
                // count. A null list and an empty list stay distinct: null is written as the
                // single int 0, while empty is written as 1 then 0 and reads back as an empty
                // list.
                repeat(parcel.readInt()) {
                    // Each DataData consumes its own seven strings here, before the outer
                    // constructor reads user_uid.
                    add(DataData.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else PinProduct.CREATOR.createFromParcel(parcel)
        ) {
        }

        // Every write here has a matching read at the same position in the Parcel constructor.
        // Adding a field means inserting the write and the read at the same place on both sides.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(useridx_owner)
            parcel.writeString(user_uid_owner)
            parcel.writeString(ref_account_owner)
            parcel.writeString(vid)
            parcel.writeString(path_video_full)
            parcel.writeString(vdo_mobile)
            parcel.writeString(path_ss_img_mobile)
            parcel.writeString(path_cover_img_mobile)
            parcel.writeString(ui_sub_type)
            parcel.writeString(is_status)
            parcel.writeString(is_resell_status)
            parcel.writeString(video_expaire)
            parcel.writeString(path_ss_img)
            parcel.writeString(path_cover_img)
            parcel.writeString(video_duration)
            parcel.writeString(video_title)
            parcel.writeString(video_caption)
            parcel.writeString(video_des)
            parcel.writeString(use_coins)
            parcel.writeString(people_view_num)
            parcel.writeString(cnt_view_num)
            parcel.writeString(cnt_like)
            parcel.writeString(cnt_favorite)
            parcel.writeString(cnt_share_to_chat)
            // A nullable Int is written as 1 then the value, or as just 0 for null. For example, 5
            // becomes the ints 1, 5; a non-null 0 becomes 1, 0 and reads back as 0; null becomes
            // only 0. The reader takes a second int only after it sees a 1.
            if (cnt_view_num_sum != null) {
                parcel.writeInt(1)
                // The !! is needed because the property is a var, so Kotlin does not smart-cast it
                // after the null check.
                parcel.writeInt(cnt_view_num_sum!!)
            } else {
                parcel.writeInt(0)
            }
            // Uses the same flag-then-value layout as cnt_view_num_sum.
            if (cnt_view_num_show != null) {
                parcel.writeInt(1)
                parcel.writeInt(cnt_view_num_show!!)
            } else {
                parcel.writeInt(0)
            }
            if (time_countdown_save_watch != null) {
                parcel.writeInt(1)
                parcel.writeInt(time_countdown_save_watch!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(cnt_ep)
            parcel.writeString(ep_state)
            parcel.writeString(ep_number)
            parcel.writeString(last_ep)
            parcel.writeString(tip_price)
            parcel.writeString(tip_num)
            parcel.writeString(cnt_buy)
            parcel.writeString(is_buy)
            parcel.writeString(video_mobile)
            // These two are non-null Ints, so they are written bare with no presence flag and read
            // back with a single readInt.
            parcel.writeInt(video_like_state)
            parcel.writeInt(video_favorite_state)
            parcel.writeString(is_unlock)
            parcel.writeString(order_number)
            parcel.writeString(user_id)
            parcel.writeString(user_name)
            parcel.writeString(user_logo)
            parcel.writeString(isFollow)
            parcel.writeString(room_id)
            parcel.writeString(room_type)
            parcel.writeString(type_lock)
            parcel.writeString(live_order_num)
            parcel.writeString(speak_language)
            parcel.writeString(state)
            parcel.writeString(user_describe)
            parcel.writeString(user_country)
            parcel.writeString(is_vip)
            parcel.writeString(is_vip_show)
            parcel.writeString(is_vip_rank)
            parcel.writeString(is_user_call_receive)
            parcel.writeString(is_show_call)
            parcel.writeString(vip_rank)
            parcel.writeString(vip_rank_special)
            parcel.writeString(vip_rank_show)
            parcel.writeString(rating_star)
            parcel.writeString(ccuid_now)
            parcel.writeString(topic_live)
            parcel.writeString(public_flv)
            parcel.writeString(public_rtmp)
            parcel.writeString(live_type)
            parcel.writeString(vip_rank_image)
            parcel.writeString(public_m3u8)
            parcel.writeString(url_api_live)
            parcel.writeString(url_socket_live)
            parcel.writeString(is_pk_live)
            parcel.writeString(is_vj)
            // A nullable Boolean takes a presence flag and then 1 or 0: true gives 1, 1; false
            // gives 1, 0; null gives only 0. The reader turns the second int back into a Boolean
            // with != 0.
            if (isPositionVisible != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (isPositionVisible!!) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            if (isPlayOnPosition != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (isPlayOnPosition!!) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            // data is a val, so Kotlin smart-casts it here and data.size needs no !!. The list is
            // written as 1, then the count, then each DataData in list order.
            if (data != null) {
                parcel.writeInt(1)
                parcel.writeInt(data.size)
                for (i in data) {
                    i.writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(user_uid)
            // id is a non-null Int and takes one bare int, matching the single readInt in the
            // constructor.
            parcel.writeInt(id)
            // The flag comes before the product's own fields, so the reader calls
            // PinProduct.CREATOR only when it reads 1. Being last here matches being read last.
            if (data_pin_product == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data_pin_product.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Used by the platform when it unparcels, and by PlayPlayBean's Parcel constructor for
        // each element of data.
        companion object CREATOR : Parcelable.Creator<DataPlayPlay> {
            override fun createFromParcel(parcel: Parcel): DataPlayPlay {
                return DataPlayPlay(parcel)
            }

            override fun newArray(size: Int): Array<DataPlayPlay?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Banner entry. Unlike DataData, its first six fields are non-null, and only id may be null.
     */
    data class DataBanner(
        val order_number: String,
        val img: String,
        val name: String,
        val web_open_type: String,
        val game_id: String,
        val link: String,
        val id: String? = null,
    ) : Parcelable {
        /**
         * The !! on the first six reads holds because writeToParcel only ever writes non-null
         * strings into those slots. id is read without !! since it may have been written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
        ) {
        }

        /**
         * Writes the fields in declaration order, the same order the Parcel constructor reads
         * them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(order_number)
            parcel.writeString(img)
            parcel.writeString(name)
            parcel.writeString(web_open_type)
            parcel.writeString(game_id)
            parcel.writeString(link)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * PlayPlayBean's Parcel constructor calls this once per banner, after it has read the
         * banner count.
         */
        companion object CREATOR : Parcelable.Creator<DataBanner> {
            override fun createFromParcel(parcel: Parcel): DataBanner {
                return DataBanner(parcel)
            }

            override fun newArray(size: Int): Array<DataBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads back in writeToParcel's order: ret, code, the banner count and banners, the icon JSON
     * text, the item count and items, is_show_call, then page. Each list is rebuilt as a new
     * MutableList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<DataBanner>().apply {
            // repeat runs exactly as many times as the written count. A count of 0 reads nothing
            // more for this list, so an empty list comes back empty rather than null.
            repeat(parcel.readInt()) {
                add(DataBanner.CREATOR.createFromParcel(parcel))
            }
        },
        JsonParser().parse(parcel.readString()),
        mutableListOf<DataPlayPlay>().apply {
            // Each DataPlayPlay consumes its whole layout, flags and nested list included, before
            // the next one begins. One misaligned field in any item therefore corrupts every item
            // after it.
            repeat(parcel.readInt()) {
                add(DataPlayPlay.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A count is written before each list so the reader knows how many nested records to consume.
     * data_banner and data are non-null, so no presence flag comes before them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ret)
        parcel.writeString(code)
        parcel.writeInt(data_banner.size)
        for (i in data_banner) {
            i.writeToParcel(parcel, flags)
        }
        // The element is written as its JSON text, so the constructor can parse it back into a
        // JsonElement.
        parcel.writeString(data_banner_icon.toString())
        parcel.writeInt(data.size)
        for (i in data) {
            i.writeToParcel(parcel, flags)
        }
        // On this outer bean is_show_call is a var, so the value written is whatever it holds when
        // parceling happens. It is separate from each item's own is_show_call.
        parcel.writeString(is_show_call)
        parcel.writeString(page)
    }

    /**
     * The platform finds this companion by the name CREATOR when it rebuilds a PlayPlayBean from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlayPlayBean> {
        override fun createFromParcel(parcel: Parcel): PlayPlayBean {
            return PlayPlayBean(parcel)
        }

        override fun newArray(size: Int): Array<PlayPlayBean?> {
            return arrayOfNulls(size)
        }
    }
}
