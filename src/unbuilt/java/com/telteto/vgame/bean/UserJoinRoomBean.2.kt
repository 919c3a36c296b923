/*
 * Describes the data a user receives on joining a live room, as nested holder types with no
 * behaviour of their own. DataBean is the top-level record. It holds stream URLs, block and
 * feature flags, gift prices, level thresholds and nested objects such as DataLive entries,
 * PkData, ConfigiLive and a DataTarget list. The outer class declares no members. Its nested
 * classes are not inner, so each can be created without an outer instance.
 */
package com.telteto.vgame.bean

import com.google.gson.i_2
import json.JsonName
import java.io.Serializable

class UserJoinRoomBean {

       data class  DataBean(
        var date_time:String?,
        var public_rtmp:String?,
        var public_flv:String?,
        var room_id:String?,
        var view_id:String?, var user_gold:String?,var status_follow:String?, var rank_guardian:String?,var
        img_guardian:String?,var pull_key:String?,var
        is_block_me:String?,var  is_block: String?,var
        link_stream_lock: String?,var vip_rank_bg:String?,var target_title:String?,var gift_data:GiftData?, @field:JsonName("jr") val jrData:String,
        var is_sell_coupon: SellCouponData?,var json_data: JsonData?,var conflive:ConfigiLive?,
        var level_chat:Int,var level_horn_room:Int,var is_store_open:Int,var data_msell_pin:String?,var level_horn_all:Int,var level_horn_warp:Int,
        var is_admob_live_open: String?,
        var is_block_user_chat_me: String?,
        var is_block_user_chat: String?,
        var is_user_call_receive: String?,var game_id: String?,var group_id: String?,
        var data_banner: List<BannerBean.DataBean>?,
        var data_pin_game: String?,
        var data_pin_product: String?,var gift_230_price:Int,var gift_230_description: String?,var gift_231_price:Int,var gift_231_description: String?,var gift_511_price:Int,var gift_511_description: String?,var url_api_gift:String?,var url_socket_live:String?,var pk_data: PkData?,var  pin_message:String?,var ccuid_now:Int,var type_welcome_use:Int,var is_heart_open:Int,
        var is_game_live:Int,var is_pause:Int,var is_coupon_distributed:Int, var watch_duration_get_coupon:Int,  @field:JsonName("target_data") var  data_Target:ArrayList<DataTarget>?,var coupon_each_person:String?,var dataWarp: AnnouncesBean.DataWarp?,
       var live_type:String?,
       var data_live:ArrayList<DataLive>?,


        var room_type: String?,
        var type_lock: String?,

        var seat_list: Any?,

        var agora_data: Any?,

        var voice_data: Any?,


        var data_gift_guide: Any?,


        var spin_data: ArrayList<PmPopUpBean.SpinData>,

        var data_banner_icon: i_2,

        var is_show_label_user_id:Int,

        var is_watermark_open:Int,

        var is_show_label_date:Int,

        var is_pop :Int



    )



      /**
       * Every property is a read-only val initialised to null. The only constructor takes no
       * arguments, so ordinary Kotlin code cannot give these fields values.
       */
      class DataLive:Serializable{


          val resolution: String?=null
          val key: String?=null
          val stream_name: String?=null
          val stream_key: String?=null
          val flv: String?=null
          val is_mobile_public: Int? = null
          val is_web_public: Int? = null
          val is_chat_room_public: Int? = null
          val is_bank_app_download: String? = null
          val state_download_app_user_block: Int?= null
          val is_strict_mode: Int? = null
          val is_cancel_guide_login_screen: Int? = null
          val duration_sticker_product: Int? = null
          val switch_ads: Int? = null
          val speed_slide_product: String? = null
          val is_have_help_update_info: Int? = null
          val is_text_add_friend_private_miniapp: Int? = null
          val is_text_add_friend_private_chat: Int? = null
          val is_text_add_friend_public_miniapp: Int? = null
          val is_text_add_friend_public_chat: Int? = null
          val is_vibrate_live: Int? = null
          val is_list_wallet :Int? = null


          constructor()



      }

    /**
     * This is a plain class, not a data class, so two instances with equal points and players are
     * still unequal under equals.
     */
    class PkData(var user_point:Int?,var host_point: Int?,var user_player: String?,var host_player:String?,
                 var match_id:String?)

    /**
     * Only flv is non-null here. The STUN, TURN, ICE speed and p2p_node values may each be null.
     */
    class ConfigiLive( val connection_speed_ice: String?, val config_server_stun:
    String?, val config_server_turn: String?,val flv:String ,
                       val p2p_node:String ?)

    /**
     * This type declares no properties.
     */
    class DataTarget:Serializable

    /**
     * Both key and value are non-null Strings.
     */
    class DataTest(var key: String,   var value: String)
}
