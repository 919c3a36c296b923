/*
 * Models one user's detail response as Kotlin data classes: a top-level envelope with ret and code
 * strings, a raw JSON banner value, and a DataBean carrying the profile. DataBean groups identity,
 * balances and per-minute rates, media, live-streaming flags, call switches and purchasable tabs.
 * Nested classes hold coupon state, tabs, gifts, album images and a line name/link pair. Most
 * flags are strings holding codes such as "0" or "1" rather than booleans, so callers compare
 * text. The Gson annotation and the JsonElement type tie these shapes to Gson's JSON mapping.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * data_banner_icon stays a JsonElement, so its structure is not fixed here and readers must
 * inspect it as a JSON tree (object, array or primitive) themselves.
 */
data class AuthDetailBean(
    val ret: String,
    val code: String,
    val data_banner_icon:JsonElement,
    val data: DataBean
) {
    data class DataBean(
        //恢复活跃
        var user_flag: String,
        var user_birthday: String,
        var fans_num: String,
        //是否活跃 0否1是
        var is_active: String,
        var callTime: String,
        //0 未认证，1认证男声，2认证女声 3影像认证
        var user_auth: String,
        var user_logo: String,
        var state: String,
        var user_uid_parent: String,
        var user_id: String,
        var ctime: String,
        var user_address: String,
        var is_recommend: String,
        //钻石
        val user_voice_gold: String,
        var voice_gold_flat_minute: Double,
        //钻石/min
        var voice_gold_flat: Double,
        //金币
        var user_gold: String,
        var gold_flat_minute: Double,
        var gold_flat: Double,
        var user_name: String,
        //职业
        var user_profession: String,
        var app_flag: String,
        var call_through_num: String,
        var user_flag_switch: String,
        var call_num: String,
        //1是男，2是女
        var user_sex: String,
        var is_hot: String,
        var user_describe: String,
        var user_detail_desc: String,
        var labor_data: Any? = null,
        //BDT余额
        var balance: String,
        //是否黑名单
        var isBlack: String,
        //是否关注
        var isfollow: String,
        //背景图片是否为空：0不为空，1空
        var inNullAlbum: String,
        //1 是完善用户资料
        var user_vip: String,

        //经验等级
        var user_vip_integral: Double = 0.0,

        //升级到下一级的信息
        var user_next_vip_integral: String,

        //当前到vip所需积分
        var user_now_vip_integral: Double = 0.0,
        //附属
        var callScale:String,
        var user_sms_gold:String,
        //用户是否在自己Profile里面获取礼物0有礼物，1无礼物
        var isNullGift:String,
        var giftTotalNum:Int=0,
        //视频
       var video:String,
       //视频默认照片
       var videoImg:String,
        //0直接可以播放，1视频审核中，2.禁止播放
        var videoState:String,
        //(0,1)是否vj
        @get:JvmName("getIs_vj") var is_vj:String,
        //(0,1)是否正在直播，0没有，1有
        var is_mlive:String,
        //(0,1)是否已认证直播 0未认证，1已认证
        var is_live:String,
        //0表示1v1直播间，1表示vj直播间
        var live_type:String,
        //vip rank
        var is_vip:String,

        var call_recipient_is_vj:String,

        var rating_star:Int=0,

        var AlbumList:List<AlbumListBean>,
        //礼物数据
        var giftData:List<GiftDataBean>,

        //领取优惠券信息
        var data_receive_coupon: CouponDataBean,
        var duration_km:String,
        var is_online:String,
        var last_online:String,
        var gold_charter:String,
        var user_shape:String,
        var user_lust:String,
        var user_status:String,
        @get:JvmName("getIs_children") var is_children:String,
        var preferred_language:String,
        @get:JvmName("getIs_smoking") var is_smoking:String,
        @get:JvmName("getIs_drink") var is_drink:String,
        var user_interests:String,
        var user_high:String,
        var user_weight:String,
        var user_education:String,
        var follow_num:String,
        var room_id:String,
        var public_rtmp:String,
        var vip_rank:String,
        var vip_rank_image:String,
        @get:JvmName("getIs_location") var is_location:String,
        var user_country:String,
        var room_type:String,
        var url_api_live:String,
        var user_level:String,
        var speak_language:String,
        val is_user_call_vdo: String, //是否开启视频
        val is_user_call_voice: String, //是否开启语音
        val is_user_call_receive: String, //是否开启来电呼入：语音呼入
        val is_show_call: String, //是否开启来电呼入：开启按钮
        val is_edit_profile_status: String,
        val is_edit_profile_story: String,
        val data_tab: List<TabListBean>,
        val user_type: Int? = null, //中介类型 0普通，1中介（只显示 tab，且没有聊天功能）
    ) {
        // All four fields are nullable, so callers must handle null for each one; the min, max and
        // share values are strings and need parsing before any arithmetic.
        data class CouponDataBean(
            val is_receive_coupon: String?,//：1是0否
            val min_receive_coupon: String?,
            val max_receive_coupon: String?,
            val share_receive_coupon: String?
        )

        // One purchasable tab. Read is_buy before totals, because totals changes meaning with it:
        // once bought it is the diamond total paid, otherwise it is the price title to show.
        data class TabListBean(
            val tab_id: String,
            val tab_name: String,
            val link_url: String,
            val is_buy: String, //0 未购买 1已购买，2免费
            val totals: String,//购买时购买的总钻石，未购买时显示tab金额标题
            val page_default: String//0 非默认首页 1默认首页
        )

        // One gift entry in giftData; num is a string, so counting or summing gifts needs a parse
        // first.
        data class GiftDataBean(
            val num: String,
            val gift_id: String,
            val gift_name: String,
            val icon: String
        )

        // One album image; when built in Kotlin without them, ctime and status default to 0, which
        // for status means a normal image rather than one under review (1) or rejected (2).
        data class AlbumListBean(
            val id: String,
            val user_uid: String,
            val img: String,
            var ctime: Int = 0,
            var status:Int=0,//0：正常，1审核中，2审核不通过
            val app_flag: String
        )

        // @SerializedName maps the JSON keys line_name and line_link onto name and link, so
        // renaming these properties keeps the wire format, but changing the annotation values does
        // not.
        data class LaborData(
            @SerializedName("line_name")
            val name: String,
            @SerializedName("line_link")
            val link: String,
        )
    }
}
