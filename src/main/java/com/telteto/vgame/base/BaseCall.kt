/*
 * Sets up a voice or video call through three server endpoints and, once the server accepts,
 * starts CallEndService with the call details as intent extras. For outgoing calls, callOut shows
 * a ConfirmCallDialog and sends pre_check_call. The dialog's buttons then send create.
 * callOutWithType sends create directly, and callIn sends join for an incoming call. Every
 * response comes back through the BaseView callbacks onSuccess and onFailed, which pick a branch
 * by URL path and share state with the senders: typeCall, mOtherUid, isWhoCall, is_call_center and
 * confirmDialog.
 */
package com.telteto.vgame.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.Toast
import app.log.Logger
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telteto.vgame.R
import com.telteto.vgame.bean.CallsCreateBean
import com.telteto.vgame.bean.CallsJoinBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmCallDialog
import com.telteto.vgame.service.CallEndService
import timer.TimerState

/**
 * mOtherUid is a var because a pre_check_call response replaces it with the user id the server
 * returns. The constructor's group_id is used only by join, while create stores its own id in
 * groupID.
 */
class BaseCall(val mContext: Context, var mOtherUid: String, val group_id: String) : BaseView {

    /**
     * Only callOut assigns this. The pre_check_call branches of onSuccess and onFailed use it, and
     * only callOut sends that request.
     */
    lateinit var confirmDialog: ConfirmCallDialog
    var callBackListener: onCallBack? = null
    /**
     * Glide fills this asynchronously in the secondary constructor, so it stays null when the
     * primary constructor is used or before the load finishes. It is passed to
     * TimerState.showNotification when join fails.
     */
    var iconBitmap: Bitmap? = null
    /**
     * True for callOut and callOutWithType and false for callIn. It is forwarded to the service as
     * the "is_who_call" extra.
     */
    var isWhoCall = false
    /**
     * Set by the pre_check_call response when the returned user id differs from the one requested.
     * It decides whether the create branch fills the call center extras or sends them empty.
     */
    private var is_call_center = false

    /**
     * The caller sets icon, notiNumber and user_name before an incoming call. The join branch
     * forwards them as the "user_logo", "noti_number" and "user_name" extras.
     */
    var icon = ""
    var notiNumber = ""
    var user_name: String = ""
    var user_gold: String = ""
    var user_voice_gold: String = ""
    /**
     * onCommitCallVdo and callOutWithType set "1", and onCommitCall sets "2". This value goes into
     * the requests and the service extras.
     */
    var typeCall: String = ""
    /**
     * Taken from the create response and sent as the "group_id" extra for outgoing calls.
     */
    var groupID: String = ""
    private var text_name_wait_for_answer = ""
    private var url_img_wait_for_answer = ""
    /**
     * Holds the uid as passed in, kept before pre_check_call replaces mOtherUid.
     */
    private var originalOtherUserId = ""

    /**
     * Texts shown while waiting for a call center to answer.
     */
    constructor(mContext: Context, mOtherUid: String, group_id: String, text_name_wait_for_answer: String?, url_img_wait_for_answer: String?) : this(mContext, mOtherUid, group_id) {
        // Stores the wait texts and loads the image as a circle-cropped bitmap into iconBitmap. A
        // null text or URL becomes "".
        Logger.debug("basecall text_name_wait_for_answer=$text_name_wait_for_answer , url_img_wait_for_answer=$url_img_wait_for_answer")
        this.text_name_wait_for_answer = text_name_wait_for_answer ?: ""
        this.url_img_wait_for_answer = url_img_wait_for_answer ?: ""
        Glide.with(mContext)
                .asBitmap()
                .circleCrop()
                .load(this.url_img_wait_for_answer)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        iconBitmap = resource
                    }

                    // If the load fails, the bundled bear_avatar is used, so iconBitmap still gets
                    // a value.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        iconBitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.bear_avatar)
                    }

                    // Glide requires a target to stop using its bitmap once cleared, so the bitmap
                    // is replaced with the bundled avatar here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        iconBitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.bear_avatar)
                    }
                })
    }

    /**
     * Joins an incoming call. The static CallEndService.isRunning flag is set before the request,
     * so a second callIn made while one is pending or running does nothing. Both join failure
     * paths clear the flag again.
     */
    fun callIn(type_call: String, listener: onCallBack) {
        if (!CallEndService.isRunning) {
            typeCall = type_call
            isWhoCall = false
            Logger.debug("CallIn : Type_call = $type_call${UserPreferences.getIsVj()}")
            val pm = BasePresenter()
            pm.attachView(this)
            callBackListener = listener
            CallEndService.isRunning = true
            val paramss: HashMap<String, String> = ParamsBuilder.getBaseParams() as HashMap<String, String>
            paramss["user_uid"] = UserPreferences.getUserUid()
            paramss["user_id"] = UserPreferences.getUserId()
            paramss["group_id"] = group_id
            paramss["type_call"] = typeCall
            // The result arrives in the "/CallNew/join" branch of onSuccess or onFailed.
            pm.loadNetData(UrlConfig.siteUrl + "/CallNew/join", paramss, CallsJoinBean::class.java, true)
        }
    }

    /**
     * Shows the dialog first, then registers its listener, then sends pre_check_call. The create
     * requests from the buttons read mOtherUid when a button is pressed, so they use any id the
     * pre_check_call response has already put there.
     */
    fun callOut(user_gold: String, vj: String, listener: onCallBack) {
        this.user_gold = user_gold
        isWhoCall = true
        val pm = BasePresenter()
        pm.attachView(this)
        callBackListener = listener
        confirmDialog = ConfirmCallDialog(mContext)
        confirmDialog.show()
        // Sets the dialog's first state until the pre_check_call response calls
        // showErrorState(false, code, ret).
        confirmDialog.showErrorState(true, "", "")
        confirmDialog.setCallListener(object : ConfirmCallDialog.CallListener {
            override fun onCommitCall() {
                typeCall = "2"
                val paramss: HashMap<String, String> = ParamsBuilder.getBaseParams() as HashMap<String, String>
                paramss["user_uid"] = UserPreferences.getUserUid()
                paramss["user_id"] = UserPreferences.getUserId()
                paramss["other_user_id"] = mOtherUid
                paramss["type_call"] = typeCall
                pm.loadNetData(UrlConfig.siteUrl + "/CallNew/create", paramss, CallsCreateBean::class.java, true)
            }

            override fun onCancel() {
                // Cancelling only closes the dialog. No request is sent, and the listener hears
                // nothing.
                confirmDialog.cancel()
            }

            override fun onCommitCallVdo() {
                typeCall = "1"
                val paramss: HashMap<String, String> = ParamsBuilder.getBaseParams() as HashMap<String, String>
                paramss["user_uid"] = UserPreferences.getUserUid()
                paramss["user_id"] = UserPreferences.getUserId()
                paramss["other_user_id"] = mOtherUid
                paramss["type_call"] = typeCall
                pm.loadNetData(UrlConfig.siteUrl + "/CallNew/create", paramss, CallsCreateBean::class.java, true)
            }
        })

        // Built from the uid as passed in, before any replacement by the response.
        val params: HashMap<String, String> = ParamsBuilder.getUserParams(mOtherUid) as HashMap<String, String>
        Logger.debug("testid : useris : ${UserPreferences.getUserId()} otherid : $mOtherUid")
        pm.loadNetData(UrlConfig.siteUrl + "/CallNew/pre_check_call", params, TokenBean::class.java, true)
        // The coupon shows when AppPreferences.isReady is true or the user's vj flag is "2". For
        // example, isReady false with vj "1" hides it.
        if (!(AppPreferences.isReady || UserPreferences.getIsVj() == "2")) {
            confirmDialog.setCouponVisible(false)
        }else {
            confirmDialog.setCouponVisible(true)
        }
        Logger.debug("เข้า if " + confirmDialog.getErrorFlag())
    }

    /**
     * Sends create with no dialog and no pre_check_call, so is_call_center keeps whatever value it
     * already had. Inside this method, typeCall names the parameter. The request therefore carries
     * the argument as given, while this.typeCall holds "2" or, for any other argument, "1", and
     * that value goes into the service extras.
     */
    fun callOutWithType(user_gold: String, typeCall: String, listener: onCallBack) {
        this.user_gold = user_gold
        isWhoCall = true
        val pm = BasePresenter()
        pm.attachView(this)
        callBackListener = listener
        if (typeCall == "2") {
            this.typeCall = "2"
            val paramss: HashMap<String, String> = ParamsBuilder.getBaseParams() as HashMap<String, String>
            paramss["user_uid"] = UserPreferences.getUserUid()
            paramss["user_id"] = UserPreferences.getUserId()
            paramss["other_user_id"] = mOtherUid
            paramss["type_call"] = typeCall
            pm.loadNetData(UrlConfig.siteUrl + "/CallNew/create", paramss, CallsCreateBean::class.java, true)
        } else {
            this.typeCall = "1"
            val paramss: HashMap<String, String> = ParamsBuilder.getBaseParams() as HashMap<String, String>
            paramss["user_uid"] = UserPreferences.getUserUid()
            paramss["user_id"] = UserPreferences.getUserId()
            paramss["other_user_id"] = mOtherUid
            paramss["type_call"] = typeCall
            pm.loadNetData(UrlConfig.siteUrl + "/CallNew/create", paramss, CallsCreateBean::class.java, true)
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun <B> onFailed(url: String?, code: String?, info: B) {
        // Removes the siteUrl prefix to get the bare path for matching. A null url matches no
        // branch and is ignored.
        when (url?.replace(UrlConfig.siteUrl, "", false)) {
            "/CallNew/create" -> {
                // Each branch casts info to the bean class its request asked for.
                val bean = info as CallsCreateBean
                Toast.makeText(mContext, bean.code, Toast.LENGTH_SHORT).show()
                callBackListener?.onError(bean.code)
            }
            "/CallNew/join" -> {
                // Clears the flag set in callIn, so a later incoming call can be joined.
                CallEndService.isRunning = false
                val bean = info as CallsJoinBean
                Toast.makeText(mContext, bean.code, Toast.LENGTH_SHORT).show()
                callBackListener?.onError(bean.code)
                // Any exception from showing the notification is swallowed, so it cannot escape
                // this callback after onError has run.
                try {
                    TimerState.showNotification(mContext, mOtherUid, iconBitmap, user_name)
                } catch (e: Exception) {
                }
            }
            "/CallNew/pre_check_call" -> {
                val BaseBean = info as TokenBean
                Logger.debug("test 1102 ${BaseBean.code}")
                // Even when the check fails, the dialog gets the server's code and ret to show.
                confirmDialog.showErrorState(false, BaseBean.code, BaseBean.ret)
            }
        }
    }

    /**
     * onStart always receives "" on success. onError receives the server's code string after it
     * has been shown in a toast.
     */
    interface onCallBack {
        fun onStart(s: String?)
        fun onError(msgError: String?)
    }

    /**
     * A delivered response still counts only when ret is "1001". Any other ret shows code in a
     * toast and calls onError.
     */
    override fun <B> onSuccess(url: String?, info: B) {
        when (url?.replace(UrlConfig.siteUrl, "", false)) {
            "/CallNew/create" -> {
                Logger.debug("callAPI create rat : onSuccess")
                val bean = info as CallsCreateBean
                // The group id, channel name and token are read before ret is checked, so the
                // response must carry data even when it is rejected.
                groupID = bean.data.group_id
                val channel_name = bean.data.agora_data.channel_name
                val data_token = bean.data.agora_data.data_token
                if (bean.ret == "1001") {
                    Logger.debug("callAPI create rat:" + bean.ret)
                    Logger.debug("callAPI create rat:" + bean.data?.group_id)
                    Logger.debug("callAPI create rat type_call :" + typeCall)
                    Logger.debug("callAPI create label " + bean.data.data_call.data_label.user_label_gold.g1)
                    Logger.debug("callAPI create label " + bean.data.data_call.data_label.user_label_gold.g2)
                    Logger.debug("callAPI create label " + bean.data.data_call.data_label.user_label_gold.g3)
                    Logger.debug("callAPI create label " + bean.data.data_call.data_label.user_label_gold.g4)


                    // For create, the listener hears onStart before the service is started. The
                    // join branch calls it after startService.
                    callBackListener?.onStart("")
                    val i = Intent(mContext, CallEndService::class.java)
                    i.putExtra("user_name", bean.data.user_name)
                    i.putExtra("user_logo", bean.data.user_logo)
                    i.putExtra("otherUid", mOtherUid)
                    i.putExtra("iscall", true)
                    i.putExtra("group_id", groupID)
                    i.putExtra("data_token", data_token)
                    i.putExtra("channel_name", channel_name)
                    i.putExtra("type_call", typeCall)
                    i.putExtra("type_call_label", bean.data.data_call.data_label.type_call_label)
                    i.putExtra("g1", bean.data.data_call.data_label.user_label_gold.g1)
                    i.putExtra("g2", bean.data.data_call.data_label.user_label_gold.g2)
                    i.putExtra("g3", bean.data.data_call.data_label.user_label_gold.g3)
                    i.putExtra("g4", bean.data.data_call.data_label.user_label_gold.g4)
                    i.putExtra("gold_vdo", bean.data.data_call.data_vdo.user_gold)
                    i.putExtra("gold_voice_vdo", bean.data.data_call.data_voice.user_voice_gold)
                    i.putExtra("is_user_call_label", bean.data.data_call.data_label.is_user_call_label)
                    i.putExtra("is_who_call", isWhoCall)
                    // mOtherUid here is the id returned by pre_check_call. If the call was placed
                    // to "A" and the server answered "B", then is_call_center is true and
                    // call_center_id is "B".
                    if (is_call_center) {
                        i.putExtra("call_center_id", mOtherUid)
                        i.putExtra("text_name_wait_for_answer", text_name_wait_for_answer)
                        i.putExtra("url_img_wait_for_answer", url_img_wait_for_answer)
                    } else {
                        i.putExtra("call_center_id", "")
                        i.putExtra("text_name_wait_for_answer", "")
                        i.putExtra("url_img_wait_for_answer", "")
                    }
                    mContext.startService(i)
                } else {
                    Toast.makeText(mContext, bean.code, Toast.LENGTH_SHORT).show()
                    callBackListener?.onError(bean.code)
                }
            }
            "/CallNew/join" -> {
                val bean = info as CallsJoinBean
                if (bean.ret == "1001") {
                    val i = Intent(mContext, CallEndService::class.java)
                    Logger.debug("callAPI create rat type_call :" + typeCall)
                    Logger.debug("callAPI join label " + bean.data.data_call.data_label.user_label_gold.g1)
                    Logger.debug("callAPI join label " + bean.data.data_call.data_label.user_label_gold.g2)
                    Logger.debug("callAPI join label " + bean.data.data_call.data_label.user_label_gold.g3)
                    Logger.debug("callAPI join label " + bean.data.data_call.data_label.user_label_gold.g4)
                    // The name and logo come from fields the caller set. The group id is the
                    // constructor's group_id, not a value from the response.
                    i.putExtra("user_name", user_name)
                    i.putExtra("user_logo", icon)
                    i.putExtra("otherUid", mOtherUid)
                    i.putExtra("channel_name", bean.data.agora_data.channel_name)
                    i.putExtra("data_token", bean.data.agora_data.data_token)
                    i.putExtra("group_id", group_id)
                    i.putExtra("type_call", typeCall)
                    i.putExtra("type_call_label", bean.data.data_call.data_label.type_call_label)
                    i.putExtra("g1", bean.data.data_call.data_label.user_label_gold.g1)
                    i.putExtra("g2", bean.data.data_call.data_label.user_label_gold.g2)
                    i.putExtra("g3", bean.data.data_call.data_label.user_label_gold.g3)
                    i.putExtra("g4", bean.data.data_call.data_label.user_label_gold.g4)
                    i.putExtra("gold_vdo", bean.data.data_call.data_vdo.user_gold)
                    i.putExtra("gold_voice_vdo", bean.data.data_call.data_voice.user_voice_gold)
                    i.putExtra("is_user_call_label", bean.data.data_call.data_label.is_user_call_label)
                    i.putExtra("is_who_call", isWhoCall)
                    i.putExtra("noti_number", notiNumber)
                    mContext.startService(i)
                    callBackListener?.onStart("")
                } else {
                    // A rejected join frees the flag, just as a failed request does.
                    CallEndService.isRunning = false
                    Toast.makeText(mContext, bean.code, Toast.LENGTH_SHORT).show()

                    callBackListener?.onError(bean.code)
                }
            }

            "/CallNew/pre_check_call" -> {
                val BaseBean = info as TokenBean

                confirmDialog.showErrorState(false, BaseBean.code, BaseBean.ret)
                Logger.debug("testtokenbean $BaseBean")

                // These three assignments run before ret is checked, so the target is switched
                // even when the check is rejected. If the returned id matches, is_call_center
                // stays false and mOtherUid is unchanged.
                is_call_center = mOtherUid != BaseBean.data.user_id
                originalOtherUserId = mOtherUid
                mOtherUid = BaseBean.data.user_id
                if (BaseBean.ret == "1001") {
                    user_voice_gold = BaseBean.data.dataIncome.get_User_Voice_Gold()
                    user_gold = BaseBean.data.dataIncome.get_User_gold()

                    Logger.debug("testtokenbean dataIncome _User_gold " + BaseBean.data.dataIncome.get_User_gold())
                    Logger.debug("testtokenbean dataIncome _User_Voice_Gold " + BaseBean.data.dataIncome.get_User_Voice_Gold())
                    Logger.debug("testtokenbean dataIncome _Is_User_Call_Vdo " + BaseBean.data.dataIncome.get_Is_User_Call_Vdo())
                    Logger.debug("testtokenbean dataIncome _Is_User_Call_Voice " + BaseBean.data.dataIncome.get_Is_User_Call_Voice())
                    // Voice mode follows the vj flag. The dialog gets the token bean before its
                    // call options and price text are rebuilt from it.
                    confirmDialog.setVoiceMode(UserPreferences.getIsVj() == "2")
                    confirmDialog.setTokenBean(BaseBean)
                    confirmDialog.updateCallOptions()
                    confirmDialog.refreshPriceText()
                }
            }
        }
    }
}
