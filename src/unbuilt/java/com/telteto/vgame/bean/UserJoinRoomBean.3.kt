/*
 * Holds the data of a room-join response as one DataBean, nested inside an otherwise empty
 * UserJoinRoomBean. The constructor takes three values; every other property starts at null or 0
 * and is filled in later. Most of these properties have public setters, while a group with private
 * setters can be read from outside but assigned only inside DataBean. equals and hashCode cover
 * the same full set of properties, so any two instances that compare equal also hash alike. Keep
 * that pairing when adding or removing a property.
 */
package com.telteto.vgame.bean

import com.google.gson.i_2
import json.JsonName

/**
 * Has no properties or methods of its own and only groups DataBean under its name.
 */
class UserJoinRoomBean {

    /**
     * A nested (not inner) class, so a DataBean holds no reference to a UserJoinRoomBean instance
     * and can be created without one. The three constructor arguments are plain parameters, not
     * properties; the body copies each into a property of the same name. They are the only values
     * that cannot start out null.
     */
    class DataBean(
        jrData: String,
        spin_data: ArrayList<PmPopUpBean.SpinData>,
        data_banner_icon: i_2
    ) {

        /**
         * Setters on this and the other properties marked private set can be called only from
         * DataBean's own code, and the shown class body assigns none of them. Their values
         * therefore stay at the null or 0 initializer unless written by a path that bypasses the
         * Kotlin setter.
         */
        var date_time: String? = null
            private set
        var public_rtmp: String? = null
            private set
        var public_flv: String? = null
        var room_id: String? = null
            private set
        var view_id: String? = null
            private set
        var user_gold: String? = null
            private set
        var status_follow: String? = null
            private set


        var link_stream_lock: String? = null
            private set


        /**
         * A read-only val copied from the constructor argument, so it never changes after
         * construction. Because it is non-null, hashCode uses it directly without a null fallback.
         */
        @JsonName("jr")
        val jrData: String = jrData
        var is_sell_coupon: SellCouponData? = null
            private set
        var json_data: JsonData? = null
            private set
        var conflive: ConfigiLive? = null
        var is_block: String? = null
        var is_block_me: String? = null
        /**
         * The Int properties default to 0 rather than null, so a reader cannot tell an absent
         * value from a real 0.
         */
        var level_chat: Int = 0
            private set
        var level_horn_room: Int = 0
            private set;
        var is_store_open: Int = 0;
        var level_horn_all: Int = 0;
        var level_horn_warp: Int = 0;
        var is_admob_live_open: String? = null;
        var is_block_user_chat_me: String? = null
        var is_block_user_chat: String? = null
        var is_user_call_receive: String? = null;
        var game_id: String? = null;
        var data_pin_product: String? = null;
        var data_pin_game: String? = null;
        var group_id: String? = null;
        var target_title: String? = null;
        var gift_data: GiftData? = null;
        var data_msell_pin: String? = null;
        var vip_rank_bg: String? = null;
        var rank_guardian: String? = null;
        var img_guardian: String? = null;
        /**
         * Compared in equals through the List's own equals, which checks elements in order. Two
         * lists holding equal banners in a different order make the beans unequal.
         */
        var data_banner: List<BannerBean.DataBean>? = null;

        /**
         * The three gift price and description pairs are plain properties, each compared and
         * hashed on its own. A bean with only the description changed is therefore unequal.
         */
        var gift_230_price: Int = 0
        var gift_230_description: String? = null
        var gift_231_price: Int = 0
        var gift_231_description: String? = null
        var gift_511_price: Int = 0
        var gift_511_description: String? = null

        var url_api_gift: String? = null
        var url_socket_live: String? = null
        var pk_data: PkData? = null;

        var pin_message: String? = null;
        var ccuid_now: Int = 0;
        var type_welcome_use: Int = 0;
        var is_heart_open: Int = 0;
        var is_game_live: Int = 0;
        var is_pause: Int = 0;
        var pull_key: String? = null
        var is_coupon_distributed: Int = 0//0: chưa nhận coupon 1: đã nhận coupon

        var watch_duration_get_coupon: Int = 0 // Thời gian xem nhận coupon
        /**
         * The property name and the JsonName value differ here, so code that matches by property
         * name and code that reads the annotation see different keys for this field.
         */
        @JsonName(value = "target_data")
        var data_Target: ArrayList<DataTarget>? = null
        var coupon_each_person: String? = null//Số mã coupon tối đa mỗi người được nhận
        var dataWarp: AnnouncesBean.DataWarp? = null
        var live_type: String? = null
        var data_live: ArrayList<DataLive>? = null
        var room_type: String? = null;
        var type_lock: String? = null;
        /**
         * These Any? properties are compared and hashed through whatever object they hold at
         * runtime. Their effect on equality depends entirely on that object's equals and hashCode.
         */
        var seat_list: Any? = null;
        var agora_data: Any? = null;
        var voice_data: Any? = null;
        var data_gift_guide: Any? = null;
        /**
         * Non-null and initialized from the constructor, but a var, so it can be replaced later.
         * Replacing it changes both equals and hashCode.
         */
        var spin_data: ArrayList<PmPopUpBean.SpinData> = spin_data;
        var data_banner_icon: i_2 = data_banner_icon;

        /**
         * Type Int is inferred from the 0 initializer. These four flags take part in equals and
         * hashCode like the other Int properties.
         */
        var is_show_label_user_id =0

        var is_watermark_open =0

        var is_show_label_date =0


        var is_pop =0


        /**
         * Compares every property in turn and returns false at the first difference, so the order
         * of checks affects speed but not the result. DataBean is final by default, so the type
         * check cannot be fooled by a subclass that breaks symmetry.
         */
        override fun equals(other: Any?): Boolean {
            // Same reference short-circuits to true without touching any property.
            if (this === other) return true
            // This also covers a null argument, since null is not a DataBean, and it smart-casts
            // other so the following lines can read its properties.
            if (other !is DataBean) return false

            // For nullable properties != is null-safe: two nulls are equal, and null against a
            // value is unequal, so no check here can throw.
            if (date_time != other.date_time) return false
            if (public_rtmp != other.public_rtmp) return false
            if (public_flv != other.public_flv) return false
            if (room_id != other.room_id) return false
            if (view_id != other.view_id) return false
            if (user_gold != other.user_gold) return false
            if (status_follow != other.status_follow) return false
            if (rank_guardian != other.rank_guardian) return false
            if (img_guardian != other.img_guardian) return false
            if (pull_key != other.pull_key) return false
            if (is_block_me != other.is_block_me) return false
            if (is_block != other.is_block) return false
            if (link_stream_lock != other.link_stream_lock) return false
            if (vip_rank_bg != other.vip_rank_bg) return false
            if (target_title != other.target_title) return false
            if (gift_data != other.gift_data) return false
            if (jrData != other.jrData) return false
            if (is_sell_coupon != other.is_sell_coupon) return false
            if (json_data != other.json_data) return false
            if (conflive != other.conflive) return false
            if (level_chat != other.level_chat) return false
            if (level_horn_room != other.level_horn_room) return false
            if (is_store_open != other.is_store_open) return false
            if (data_msell_pin != other.data_msell_pin) return false
            if (level_horn_all != other.level_horn_all) return false
            if (level_horn_warp != other.level_horn_warp) return false
            if (is_admob_live_open != other.is_admob_live_open) return false
            if (is_block_user_chat_me != other.is_block_user_chat_me) return false
            if (is_block_user_chat != other.is_block_user_chat) return false
            if (is_user_call_receive != other.is_user_call_receive) return false
            if (game_id != other.game_id) return false
            if (group_id != other.group_id) return false
            if (data_banner != other.data_banner) return false
            if (data_pin_game != other.data_pin_game) return false
            if (data_pin_product != other.data_pin_product) return false
            if (gift_230_price != other.gift_230_price) return false
            if (gift_230_description != other.gift_230_description) return false
            if (gift_231_price != other.gift_231_price) return false
            if (gift_231_description != other.gift_231_description) return false
            if (gift_511_price != other.gift_511_price) return false
            if (gift_511_description != other.gift_511_description) return false
            if (url_api_gift != other.url_api_gift) return false
            if (url_socket_live != other.url_socket_live) return false
            if (pk_data != other.pk_data) return false
            if (pin_message != other.pin_message) return false
            if (ccuid_now != other.ccuid_now) return false
            if (type_welcome_use != other.type_welcome_use) return false
            if (is_heart_open != other.is_heart_open) return false
            if (is_game_live != other.is_game_live) return false
            if (is_pause != other.is_pause) return false
            if (is_coupon_distributed != other.is_coupon_distributed) return false
            if (watch_duration_get_coupon != other.watch_duration_get_coupon) return false
            if (data_Target != other.data_Target) return false
            if (coupon_each_person != other.coupon_each_person) return false
            if (dataWarp != other.dataWarp) return false
            if (live_type != other.live_type) return false
            if (data_live != other.data_live) return false
            if (room_type != other.room_type) return false
            if (type_lock != other.type_lock) return false
            // Runs the equals of the object held by seat_list, so the outcome for these Any?
            // properties is decided by that runtime type.
            if (seat_list != other.seat_list) return false
            if (agora_data != other.agora_data) return false
            if (voice_data != other.voice_data) return false
            if (data_gift_guide != other.data_gift_guide) return false
            if (spin_data != other.spin_data) return false
            if (data_banner_icon != other.data_banner_icon) return false
            if (is_show_label_user_id != other.is_show_label_user_id) return false
            if (is_watermark_open != other.is_watermark_open) return false
            if (is_show_label_date != other.is_show_label_date) return false
            if (is_pop != other.is_pop) return false

            // Reached only when every compared property matched, including the
            // constructor-supplied jrData, spin_data and data_banner_icon.
            return true
        }

        /**
         * Folds each property's hash into an Int accumulator by multiplying by 31 and adding the
         * next value, in a fixed order. Int arithmetic wraps on overflow without error. Since the
         * hash reads mutable properties, a bean must not be changed while it is a key in a HashMap
         * or HashSet, or lookups will miss it.
         */
        override fun hashCode(): Int {
            // Starts from date_time, or 0 when it is null. For example, with date_time = "a" the
            // start is 97; if public_rtmp is null the next step gives 31 * 97 + 0 = 3007.
            var result = date_time?.hashCode() ?: 0
            result = 31 * result + (public_rtmp?.hashCode() ?: 0)
            result = 31 * result + (public_flv?.hashCode() ?: 0)
            result = 31 * result + (room_id?.hashCode() ?: 0)
            result = 31 * result + (view_id?.hashCode() ?: 0)
            result = 31 * result + (user_gold?.hashCode() ?: 0)
            result = 31 * result + (status_follow?.hashCode() ?: 0)
            result = 31 * result + (rank_guardian?.hashCode() ?: 0)
            result = 31 * result + (img_guardian?.hashCode() ?: 0)
            result = 31 * result + (pull_key?.hashCode() ?: 0)
            result = 31 * result + (is_block_me?.hashCode() ?: 0)
            result = 31 * result + (is_block?.hashCode() ?: 0)
            result = 31 * result + (link_stream_lock?.hashCode() ?: 0)
            result = 31 * result + (vip_rank_bg?.hashCode() ?: 0)
            result = 31 * result + (target_title?.hashCode() ?: 0)
            result = 31 * result + (gift_data?.hashCode() ?: 0)
            // jrData is non-null, so its hash is added directly; every nullable property before
            // and after falls back to 0 instead.
            result = 31 * result + jrData.hashCode()
            result = 31 * result + (is_sell_coupon?.hashCode() ?: 0)
            result = 31 * result + (json_data?.hashCode() ?: 0)
            result = 31 * result + (conflive?.hashCode() ?: 0)
            // An Int is added as its own value, the same number that Int.hashCode returns. For
            // example, level_chat = 2 adds 2 after the multiplication.
            result = 31 * result + level_chat
            result = 31 * result + level_horn_room
            result = 31 * result + is_store_open
            result = 31 * result + (data_msell_pin?.hashCode() ?: 0)
            result = 31 * result + level_horn_all
            result = 31 * result + level_horn_warp
            result = 31 * result + (is_admob_live_open?.hashCode() ?: 0)
            result = 31 * result + (is_block_user_chat_me?.hashCode() ?: 0)
            result = 31 * result + (is_block_user_chat?.hashCode() ?: 0)
            result = 31 * result + (is_user_call_receive?.hashCode() ?: 0)
            result = 31 * result + (game_id?.hashCode() ?: 0)
            result = 31 * result + (group_id?.hashCode() ?: 0)
            result = 31 * result + (data_banner?.hashCode() ?: 0)
            result = 31 * result + (data_pin_game?.hashCode() ?: 0)
            result = 31 * result + (data_pin_product?.hashCode() ?: 0)
            result = 31 * result + gift_230_price
            result = 31 * result + (gift_230_description?.hashCode() ?: 0)
            result = 31 * result + gift_231_price
            result = 31 * result + (gift_231_description?.hashCode() ?: 0)
            result = 31 * result + gift_511_price
            result = 31 * result + (gift_511_description?.hashCode() ?: 0)
            result = 31 * result + (url_api_gift?.hashCode() ?: 0)
            result = 31 * result + (url_socket_live?.hashCode() ?: 0)
            result = 31 * result + (pk_data?.hashCode() ?: 0)
            result = 31 * result + (pin_message?.hashCode() ?: 0)
            result = 31 * result + ccuid_now
            result = 31 * result + type_welcome_use
            result = 31 * result + is_heart_open
            result = 31 * result + is_game_live
            result = 31 * result + is_pause
            result = 31 * result + is_coupon_distributed
            result = 31 * result + watch_duration_get_coupon
            result = 31 * result + (data_Target?.hashCode() ?: 0)
            result = 31 * result + (coupon_each_person?.hashCode() ?: 0)
            result = 31 * result + (dataWarp?.hashCode() ?: 0)
            result = 31 * result + (live_type?.hashCode() ?: 0)
            result = 31 * result + (data_live?.hashCode() ?: 0)
            result = 31 * result + (room_type?.hashCode() ?: 0)
            result = 31 * result + (type_lock?.hashCode() ?: 0)
            // For Any? properties the runtime object's hashCode is used, so it must agree with
            // that object's equals for the bean's own equals and hashCode contract to hold.
            result = 31 * result + (seat_list?.hashCode() ?: 0)
            result = 31 * result + (agora_data?.hashCode() ?: 0)
            result = 31 * result + (voice_data?.hashCode() ?: 0)
            result = 31 * result + (data_gift_guide?.hashCode() ?: 0)
            // The list's hash is built from its elements in order, which matches the element-wise
            // comparison equals uses for spin_data.
            result = 31 * result + spin_data.hashCode()
            result = 31 * result + data_banner_icon.hashCode()
            // Calling hashCode on an Int gives the value itself, so these last four lines add the
            // flags the same way as the earlier Int properties.
            result = 31 * result + is_show_label_user_id.hashCode()
            result = 31 * result + is_watermark_open.hashCode()
            result = 31 * result + is_show_label_date.hashCode()
            result = 31 * result + is_pop.hashCode()
            // Two beans that pass equals give the same result here, because every property
            // compared in equals is also folded into this hash.
            return result
        }


    }
}
