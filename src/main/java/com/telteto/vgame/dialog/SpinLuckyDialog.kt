/*
 * Shows a full-screen lucky-draw dialog that loads spin data for one id, then renders either a
 * rotating wheel (ui_type "1") or a horizontally scrolling gacha strip with a prize grid. A
 * BasePresenter sends the /Gift/spin_data and /Gift/spin requests and calls back onSuccess or
 * onFailed, which set up the views, find the won item by id and start the matching animation. When
 * the wheel's rotation listener or the gacha animator's end listener fires, showReward shows the
 * prize overlay with effects and sound. The shared isSpinRotate flag blocks new spins and closing
 * while an animation runs. A recent-winners log list is refreshed from each response, with user
 * ids masked.
 */
package com.telteto.vgame.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import app.adapter.SpinAdapter
import app.adapter.SpinDetailAdapter
import app.adapter.SpinLogAdapter
import binding.DialogSpinLuckyBinding
import app.log.Logger
import app.settings.PreferenceStore
import app.util.AppUtils
import app.util.GridSpacingItemDecoration
import app.util.Prefs
import app.util.ParamsBuilder
import util.SoundPlayer

import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamActivity
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.SpinDataBean
import com.telteto.vgame.bean.SpinRewardBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.inapp.InAppSDK

import inapp.InAppDialog

import rotation.RotateSpeed

import wheel.WheelItem

/**
 * Implements BaseView so the presenter created in onCreate can deliver network results to
 * onSuccess and onFailed. All view access goes through binding, which exists only between
 * onCreateView and onDestroyView.
 */
class SpinLuckyDialog : DialogFragment(), BaseView {

    private var mPresenter: BasePresenter? = null
    private var logAdapter: SpinLogAdapter? = null
    private var binding: DialogSpinLuckyBinding? = null
    /**
     * Spin data for the wheel layout, set only when ui_type is "1". Its detail list is indexed by
     * targetIndex when the rotation finishes.
     */
    private var dataSpinDestructure: SpinDataBean.DataSpin? = null
    /**
     * Spin data for the gacha layout, set for any other ui_type. showGachaView, the scroll
     * animation and WheelAnimatorListener all read its detail list and expect it to be non-null.
     */
    private var wheelGachaData: SpinDataBean.DataSpin? = null
    /**
     * Index into dataSpinDestructure.detail of the item whose id matched the last /Gift/spin
     * result.
     */
    private var targetIndex = 0
    /**
     * Index into wheelGachaData.detail of the won item, read by WheelAnimatorListener after the
     * scroll ends.
     */
    private var wheelGachaTargetIndex = 0
    /**
     * Coupon count parsed once from the initial spin data. The coupon label after each paid wheel
     * spin is rebuilt from this value, not from the response.
     */
    private var wheelCoupon = 0
    private var wheelGachaCoupon = 0
    /**
     * Wheel sections built from the first data entry's detail list, one per item in the same
     * order, so a section index equals a detail index. Entries are only appended, so a second
     * spin_data response adds its items after the first.
     */
    private val wheelData: MutableList<WheelItem> = mutableListOf()
    private var wheelId = ""
    /**
     * Copied from the response's ui_type. "1" selects the wheel layout and the spin sound key;
     * every other value selects the gacha layout and the gacha sound key.
     */
    private var uiType = ""
    private var spinTimes = 100
    /**
     * True until the first gacha animation, which shifts the strip back by half an item width once
     * before computing its target.
     */
    private var isFirstScroll = true
    /**
     * Backing list shared with logAdapter. updateSpinLog replaces its contents in place, so the
     * adapter keeps the same list instance.
     */
    private val spinLogList: MutableList<SpinDataBean.DataSpinLog> = mutableListOf()
    private var TAG = "SpinLucky : "

    //wheel
    private var isSpinRotate = false


    /**
     * Alternating section colors for the wheel, chosen by getSectionColor. The first entry is also
     * the wheel's center text color.
     */
    private val mColors = arrayListOf(
        Color.parseColor("#ffffff"),
        Color.parseColor("#ff92bb")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument becomes an empty id. In that case startLoad sends no request, so
        // neither layout is ever set up.
        wheelId = arguments?.getString("wheel_id").orEmpty()

        // The presenter must be attached before startLoad runs in onViewCreated, since its
        // responses arrive through this object's onSuccess and onFailed.
        mPresenter = BasePresenter()
        mPresenter?.attachView(this)
        Logger.d("spinlucky onCreate wheel id : " + wheelId + " ")
        Logger.d("spinlucky onCreate mPresenter : " + (mPresenter == null) + " ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSpinLuckyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("spinlucky onViewCreated wheel id : " + wheelId + " ")
        // Stretches the window to the full screen with a transparent background and turns off
        // cancelling, so back presses do not dismiss it. The close icon handled by onCloseClick is
        // the in-dialog way out.
        dialog?.apply {
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(false)
        }

        // The views are configured only later in onSuccess, once the spin data arrives.
        startLoad()

        requireBinding().ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun startLoad() {
        Logger.d("spinlucky start Load wheel id : " + wheelId + " ")
        if (wheelId != "") {
            val params: HashMap<String, String> = ParamsBuilder.getBaseParams()
            params["spin_id"] = wheelId
            // The response comes back as a SpinDataBean through onSuccess, with method set to this
            // URL. onSuccess strips mainUrl and dispatches on the remaining path.
            mPresenter?.loadNetData(
                UrlConfig.mainUrl + "/Gift/spin_data",
                params,
                SpinDataBean::class.java
            )
        }
    }

    /**
     * Runs after showWheelView or showGachaView in onSuccess. It creates the log adapter, attaches
     * it to the log list of the active layout and wires the shared buttons, then leaves the log
     * panel collapsed.
     */
    private fun initViews() {
        Logger.d("spinlucky initView wheel id : " + wheelId + " ")
        Logger.d("spinlucky initView wheel uiType : " + uiType + " ")

        val logAdapter = SpinLogAdapter(spinLogList)
        logAdapter.setViewType(uiType)
        this.logAdapter = logAdapter


        // Only one log list gets an adapter: the wheel layout uses rvWheelLog, and every other
        // ui_type uses rvGachaLog.
        when (uiType) {
            "1" -> {
                requireBinding().rvWheelLog.layoutManager = LinearLayoutManager(activity)
                requireBinding().rvWheelLog.adapter = logAdapter
            }
            else -> {
                requireBinding().rvGachaLog.layoutManager = LinearLayoutManager(activity)
                requireBinding().rvGachaLog.adapter = logAdapter
            }
        }

        requireBinding().layoutWheel.setOnClickListener { onPanelToggleClick(it) }

        requireBinding().ivTopUp.setOnClickListener { onOpenInAppClick(it) }
        requireBinding().ivGachaTopUp.setOnClickListener { onOpenInAppClickAlt(it) }
        requireBinding().ivInfo.setOnClickListener { onShowInfoClick(it) }
        requireBinding().ivCloseInfo.setOnClickListener { onHideInfoClick(it) }
        requireBinding().ivExpandLog.setOnClickListener { onExpandClick(it) }

        // Starting collapsed also makes ivExpandLog visible, which onPanelToggleClick and
        // onCloseClick read as the collapsed state.
        animatePanel(expand = false)
    }

    /**
     * Tapping anywhere on the wheel layout collapses the log panel, but only while it is expanded,
     * which is marked by ivExpandLog being GONE.
     */
    private fun onPanelToggleClick(view: View) {
        if (requireBinding().ivExpandLog.visibility == View.GONE) {
            animatePanel(expand = false)
        }
    }

    private fun onOpenInAppClick(view: View) {
        openInApp()
    }

    private fun onOpenInAppClickAlt(view: View) {
        openInApp()
    }

    private fun onShowInfoClick(view: View) {
        requireBinding().layoutInfo.visibility = View.VISIBLE
    }

    private fun onHideInfoClick(view: View) {
        requireBinding().layoutInfo.visibility = View.GONE
    }

    private fun onExpandClick(view: View) {
        animatePanel(expand = true)
    }

    /**
     * Switches to the wheel layout and configures the wheel widget with the sections in wheelData.
     * It must run after dataSpinDestructure and wheelData are filled.
     */
    private fun showWheelView() {
        requireBinding().layoutReward.visibility = View.INVISIBLE
        requireBinding().layoutGacha.visibility = View.GONE
        requireBinding().layoutWheel.visibility = View.VISIBLE
        requireBinding().layoutLoading.visibility = View.GONE
        requireBinding().tvWheelTitle.text = dataSpinDestructure?.title ?: getString(R.string.spin_to_win)


        //wheel
        requireBinding().luckyWheel.setBackgroundCircleEnabled(false)
        requireBinding().luckyWheel.setWheelItemSeparatorColor(intArrayOf(Color.parseColor("#000000")))
        requireBinding().luckyWheel.setItemSeparatorEnabled(true)
        requireBinding().luckyWheel.setWheelStrokeThickness(30f)
        requireBinding().luckyWheel.setWheelStrokeColor(
            intArrayOf(
                Color.parseColor("#f50e7f"),
                Color.parseColor("#f30e75")
            )
        )
        requireBinding().luckyWheel.setWheelCenterTextColor(intArrayOf(mColors[0]))
        Glide.with(requireBinding().ivSpinGem)
            .load(R.mipmap.bg_spin_gem)
            .into(requireBinding().ivSpinGem)
        requireBinding().luckyWheel.setWheelData(wheelData)
        // Each rotation lasts 5000 ms before the completion listener calls
        // onWheelRotationComplete.
        requireBinding().luckyWheel.setRotateTime(5000L)
        requireBinding().luckyWheel.setRotateSpeed(RotateSpeed.FAST)
        requireBinding().luckyWheel.setRotationCompleteListener { onWheelRotationComplete(it) }

        dataSpinDestructure?.let { data ->
            val freeRemain = data.free_spin_remain.toInt()
            if (freeRemain > 0) {
                requireBinding().tvWheelCoupon.text = getString(R.string.free) + "(" + data.free_spin_remain + ")"
            } else {
                requireBinding().tvWheelCoupon.text = data.coupon + " " + getString(R.string.coupon)
            }
            wheelCoupon = data.coupon.toInt()
        }
        requireBinding().btnSpin.setOnClickListener { onWheelSpinClick(it) }
        // When dataSpinDestructure is null, the comparison is null != "", which is true, so the
        // link icon is shown in that case too.
        if (dataSpinDestructure?.link != "") {
            requireBinding().ivWheelLink.visibility = View.VISIBLE
        } else {
            requireBinding().ivWheelLink.visibility = View.GONE
        }
        requireBinding().ivWheelLink.setOnClickListener { onWheelLinkClick(it) }
        requireBinding().ivWheelSound.setOnClickListener { onWheelSoundClick(it) }
        updateWheelSoundIcon()

    }

    /**
     * Requests a spin only when the spin layout is visible, no animation is running and data is
     * loaded. The button stays unclickable until showReward or onFailed turns it back on.
     */
    private fun onWheelSpinClick(view: View) {
        if (requireBinding().layoutSpin.visibility == View.VISIBLE) {
            if (!isSpinRotate && dataSpinDestructure != null) {
                requireBinding().progressSpin.visibility = View.VISIBLE
                requireBinding().btnSpin.isClickable = false
                requestGachaReward()
            }
        }
    }

    private fun onWheelLinkClick(view: View) {
        // Opens DashBoardLiveDialogFragment with the wheel's link; a null link is passed as an
        // empty string.
        val dashboardDialog = DashBoardLiveDialogFragment.newInstance(requireActivity(), 75)
        val link = dataSpinDestructure?.link.orEmpty()
        dashboardDialog.setUrl(link)
        dashboardDialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Toggles the wheel sound preference, which counts as on when it was never set, then refreshes
     * the icon to match.
     */
    private fun onWheelSoundClick(view: View) {
        val enabled = Prefs.getBoolean("key_sound_spin", true)
        if (enabled) {
            Prefs.putBoolean("key_sound_spin", false)
        } else {
            Prefs.putBoolean("key_sound_spin", true)
        }
        updateWheelSoundIcon()
    }

    private fun updateWheelSoundIcon() {
        if (Prefs.getBoolean("key_sound_spin", true)) {
            requireBinding().ivWheelSound.setImageResource(R.mipmap.ic_live_sound_effect)
        } else {
            requireBinding().ivWheelSound.setImageResource(R.mipmap.ic_video_mute)
        }
    }

    /**
     * Called by the wheel when rotation stops. The reward shown comes from targetIndex, set in
     * onSuccess, not from the item the wheel passes in. The log refresh that updateSpinLog
     * deferred during the spin happens here.
     */
    private fun onWheelRotationComplete(wheelData: WheelItem) {
        dataSpinDestructure?.let { showReward(it.detail[targetIndex]) }
        isSpinRotate = false
        logAdapter?.notifyDataSetChanged()
    }

    //gacha
    private fun showGachaView() {
        // Switches to the gacha layout. wheelGachaData must be set first, since the strip adapter
        // is built from its detail list with a non-null assertion.
        requireBinding().layoutReward.visibility = View.INVISIBLE
        requireBinding().layoutGacha.visibility = View.VISIBLE
        requireBinding().layoutWheel.visibility = View.GONE
        requireBinding().layoutLoading.visibility = View.GONE
        val preferenceStore = PreferenceStore(context)
        val language = preferenceStore.languageVgame
        // A language value of "th" picks the bg_gacha_th image; any other value picks bg_gacha_en.
        if (language.equals("th")) {
            requireBinding().ivGachaBackground.setImageResource(R.mipmap.bg_gacha_th)
        } else {
            requireBinding().ivGachaBackground.setImageResource(R.mipmap.bg_gacha_en)
        }

        requireBinding().tvGachaTitle.text = wheelGachaData?.title
        wheelGachaData?.let { data ->
            val freeRemain = data.free_spin_remain.toInt()
            if (freeRemain > 0) {
                requireBinding().tvGachaSpin.text = getString(R.string.free) + " (" + data.free_spin_remain + ")"
            } else {
                requireBinding().tvGachaSpin.text = data.coupon + " \n " + getString(R.string.coupon)
            }
            wheelGachaCoupon = data.coupon.toInt()
        }

        if (wheelGachaData?.link != "") {
            requireBinding().ivGachaLink.visibility = View.VISIBLE
        } else {
            requireBinding().ivGachaLink.visibility = View.GONE
        }
        requireBinding().ivGachaLink.setOnClickListener { onGachaLinkClick(it) }


        val adapter = SpinAdapter(wheelGachaData?.detail!!)
        requireBinding().rvGacha.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) // Horizontal scrolling list
        requireBinding().rvGacha.adapter = adapter
        // Consuming every touch stops the user from dragging the strip, so only the scrolls in
        // scrollGachaToCenter and animateGachaScroll move it.
        requireBinding().rvGacha.setOnTouchListener { _, _ -> true }
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(requireBinding().rvGacha)
        // Posting defers the centering until after a layout pass, when the strip has children
        // whose width can be measured.
        requireBinding().rvGacha.post {
            scrollGachaToCenter()
        }

        requireBinding().ivGachaSound.setOnClickListener { onGachaSoundClick(it) }
        requireBinding().tvGachaSpin.setOnClickListener { onGachaClick(it) }

        updateGachaSoundIcon()
    }


    /**
     * Shows the given prizes in a three-column grid with 10 px spacing, including the outer edges.
     * Each call adds a further spacing decoration to the same list.
     */
    private fun showGachaGrid(amounts: List<SpinDataBean.DataSpinDetail>) {
        val spinDetailAdapter = SpinDetailAdapter(amounts.toMutableList())
        requireBinding().rvGachaReward.layoutManager = GridLayoutManager(context, 3)
        requireBinding().rvGachaReward.adapter = spinDetailAdapter

        val spanCount = 3
        val spacing = 10
        val includeEdge = true
        requireBinding().rvGachaReward.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))

    }

    /**
     * Scrolls the strip forward by four fifths of the first child's width, so the initial view
     * sits partway into the list rather than at its very start.
     */
    private fun scrollGachaToCenter() {
        // An empty strip has no child to measure and no item count to wrap on.
        if (requireBinding().rvGacha.childCount == 0) return
        val adapter = requireBinding().rvGacha.layoutManager as LinearLayoutManager
        val currentPos = adapter.findFirstVisibleItemPosition()
        Logger.d("rvGacha currentPos : " + currentPos)

        val c = wheelGachaData?.detail!!.size
        Logger.d("rvGacha wheelGachaData?.detail!!.size : " + c)

        val targetPos = calcTargetPositionDefault(currentPos, 2, wheelGachaData?.detail!!.size)
        val view = requireBinding().rvGacha[0]
        val width = view.width
        Logger.d("rvGacha widthChild : " + width)
        // For a 250 px child this gives 250 - 50 = 200 px; integer division rounds the fifth down.
        val onfset = width - width / 5
        requireBinding().rvGacha.scrollBy(onfset, 0)
    }

    /**
     * Same as the wheel link, but reads the gacha data's link.
     */
    private fun onGachaLinkClick(view: View) {
        val dashboardDialog = DashBoardLiveDialogFragment.newInstance(requireActivity(), 75)
        val link = wheelGachaData?.link.orEmpty()
        dashboardDialog.setUrl(link)
        dashboardDialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Toggles the gacha sound key, which is separate from the wheel's key and also counts as on
     * when it was never set.
     */
    private fun onGachaSoundClick(view: View) {
        val isEnabled = Prefs.getBoolean("key_sound_gacha", true)
        if (isEnabled) {
            Prefs.putBoolean("key_sound_gacha", false)
        } else {
            Prefs.putBoolean("key_sound_gacha", true)
        }
        updateGachaSoundIcon()
    }

    private fun updateGachaSoundIcon() {
        val isEnabled = Prefs.getBoolean("key_sound_gacha", true)
        if (isEnabled) {
            requireBinding().ivGachaSound.setImageResource(R.mipmap.ic_gacha_sound_on)
        } else {
            requireBinding().ivGachaSound.setImageResource(R.mipmap.ic_gacha_sound_off)
        }
    }

    /**
     * Guarded by isSpinRotate, which becomes true once the /Gift/spin response arrives. The spin
     * label stays unclickable until showReward or onFailed re-enables it.
     */
    private fun onGachaClick(view: View) {
        if (!isSpinRotate) {
            requireBinding().tvGachaSpin.isClickable = false
            requestGachaReward()
        }
    }

    /**
     * Shows the prize overlay for one detail item and ends the spin. It hides the wheel controls,
     * re-enables both spin controls, stops the current sound and clears isSpinRotate. Both the
     * wheel path and the gacha path end here.
     */
    private fun showReward(dataReward: SpinDataBean.DataSpinDetail) {
        Logger.d("SetRewardView : " + dataReward)
        requireBinding().tvWheelTitle.visibility = View.INVISIBLE
        requireBinding().ivTopUp.visibility = View.INVISIBLE
        requireBinding().ivWheelSound.visibility = View.INVISIBLE
        requireBinding().ivClose.visibility = View.INVISIBLE
        requireBinding().btnSpin.visibility = View.INVISIBLE
        requireBinding().ivWheelLink.visibility = View.INVISIBLE
        requireBinding().layoutSpinLog.visibility = View.INVISIBLE
        requireBinding().rvWheelLog.visibility = View.INVISIBLE
        requireBinding().ivSpinGem.visibility = View.INVISIBLE

        requireBinding().btnSpin.isClickable = true
        requireBinding().tvGachaSpin.isClickable = true

        //show confirm and reward
        requireBinding().layoutReward.visibility = View.VISIBLE

        // Stops whatever SoundPlayer is playing, such as the click loop started in onSuccess,
        // before the result sound.
        SoundPlayer.stop()
        requireBinding().tvRewardName.visibility = View.VISIBLE
        // An amount of "0" or an empty string counts as no prize and shows the no-award text and
        // image. Otherwise the text reads name, a line break, then " X " and the amount.
        if (dataReward.amout != "0" && dataReward.amout != "") {
            requireBinding().tvRewardName.text = dataReward.name + "\n X " + dataReward.amout
            Glide.with(requireBinding().ivReward)
                .load(dataReward.icon)
                .into(requireBinding().ivReward)
        } else {
            requireBinding().tvRewardName.text = getString(R.string.spin_no_award)
            Glide.with(requireBinding().ivReward)
                .load(R.mipmap.ic_bear_no_reward)
                .into(requireBinding().ivReward)
        }

        // effect picks the overlay tier: 3 shows the gem, effect and light layers; 2 shows gem and
        // effect with the light hidden; any other value hides all three.
        if (dataReward.amout != "0" && dataReward.amout != "") {
            //spin win
            if (dataReward.effect == 3) {
                //best rare
                requireBinding().ivEffectGem.visibility = View.VISIBLE
                requireBinding().ivEffect.visibility = View.VISIBLE
                requireBinding().ivEffectLight.visibility = View.VISIBLE
                Glide.with(requireBinding().ivEffectGem)
                    .load(R.mipmap.bg_spin_gem)
                    .into(requireBinding().ivEffectGem)
                // The effect animations are copied from the app assets into a cache file first. A
                // null result skips loading that layer.
                val cachedFile = AppUtils.loadAssetToCache(
                    requireActivity(),
                    "bg_effect_spin_bestest.webp"
                )
                val cachedFile2 = AppUtils.loadAssetToCache(
                    requireActivity(),
                    "bg_effect_spin_light_bestest.webp"
                )
                if (cachedFile != null) {
                    Glide.with(requireBinding().ivEffect)
                        .load(cachedFile)
                        .into(requireBinding().ivEffect)
                }
                if (cachedFile2 != null) {
                    Glide.with(requireBinding().ivEffectLight)
                        .load(cachedFile2)
                        .into(requireBinding().ivEffectLight)
                }
            } else if (dataReward.effect == 2) {
                //normal
                requireBinding().ivEffectGem.visibility = View.VISIBLE
                requireBinding().ivEffect.visibility = View.VISIBLE
                Glide.with(requireBinding().ivEffectGem)
                    .load(R.mipmap.bg_spin_gem)
                    .into(requireBinding().ivEffectGem)
                val cachedFile = AppUtils.loadAssetToCache(
                    requireActivity(),
                    "bg_effect_spin_normal.webp"
                )
                if (cachedFile != null) {
                    Glide.with(requireBinding().ivEffect)
                        .load(cachedFile)
                        .into(requireBinding().ivEffect)
                }
                requireBinding().ivEffectLight.visibility = View.GONE
            } else {
                //lower
                requireBinding().ivEffectGem.visibility = View.GONE
                requireBinding().ivEffect.visibility = View.GONE
                requireBinding().ivEffectLight.visibility = View.GONE
            }


            //effect
            requireBinding().tvTitleReward.visibility = View.VISIBLE
            requireBinding().tvReward.visibility = View.VISIBLE
            // The overlay slides up, the reward titles scale in from zero and the prize icon
            // pulses; the helpers below set the durations.
            val isAnimateLayout = requireBinding().frameLayoutReward
            slideUpView(isAnimateLayout)
            val isScaleCircle = requireBinding().tvTitleReward
            scaleInView(isScaleCircle)
            val isScale = requireBinding().tvReward
            scaleInView(isScale)
            val isPulse = requireBinding().ivReward
            pulseView(isPulse)
            //sound
            var isEnableSound = true
            // The sound preference follows the active layout: the spin key for ui_type "1", the
            // gacha key otherwise.
            if (uiType == "1") {
                isEnableSound = Prefs.getBoolean("key_sound_spin", true)
            } else {
                isEnableSound = Prefs.getBoolean("key_sound_gacha", true)
            }
            if (isEnableSound) {
                SoundPlayer.play(
                    activity,
                    R.raw.wheel_result1
                ) { onWheelResultSoundEnd() }
            }
        } else {
            requireBinding().tvTitleReward.visibility = View.INVISIBLE
            requireBinding().tvReward.visibility = View.INVISIBLE
            // Clearing the effect layers removes images left from an earlier winning spin, since
            // this branch leaves those views' visibility as it was.
            requireBinding().ivEffect.setImageResource(0)
            requireBinding().ivEffectGem.setImageResource(0)
            requireBinding().ivEffectBackground.setImageResource(0)
            requireBinding().ivEffectLight.setImageResource(0)
            val isAnimateLayout = requireBinding().frameLayoutReward
            slideUpView(isAnimateLayout)
            val isPulse = requireBinding().ivReward
            pulseView(isPulse)
            //sound
            var isEnableSound = true
            if (uiType == "1") {
                isEnableSound = Prefs.getBoolean("key_sound_spin", true)
            } else {
                isEnableSound = Prefs.getBoolean("key_sound_gacha", true)
            }
            if (isEnableSound) {
                SoundPlayer.play(
                    activity,
                    R.raw.wheel_no_reward4
                ) { onNoRewardSoundEnd() }
            }
        }
        System.currentTimeMillis()
        // The confirm button returns to the wheel controls through onRewardClick.
        requireBinding().btnConfirmReward.setOnClickListener { onRewardClick(it) }

        isSpinRotate = false
    }

    /**
     * Hides the prize overlay and restores the wheel controls that showReward hid. The link icon
     * comes back only when the wheel's link is not empty, or when the data is null.
     */
    private fun onRewardClick(view: View) {
        requireBinding().layoutReward.visibility = View.GONE
        requireBinding().ivEffect.setImageResource(0)

        //show wheel view
        requireBinding().tvWheelTitle.visibility = View.VISIBLE
        requireBinding().ivTopUp.visibility = View.VISIBLE
        requireBinding().ivWheelSound.visibility = View.VISIBLE
        requireBinding().ivClose.visibility = View.VISIBLE
        if (dataSpinDestructure?.link != "") {
            requireBinding().ivWheelLink.visibility = View.VISIBLE
        }
        requireBinding().layoutSpinLog.visibility = View.VISIBLE
        requireBinding().rvWheelLog.visibility = View.VISIBLE
        requireBinding().btnSpin.visibility = View.VISIBLE
        requireBinding().ivSpinGem.visibility = View.VISIBLE
    }

    private fun onNoRewardSoundEnd() {

    }

    private fun onWheelResultSoundEnd() {

    }

    private fun onWheelClickLoopSound() {

    }

    private fun onGachaClickLoopSound() {
    }

    /**
     * When the wheel's log panel is expanded, the first tap only collapses it. Otherwise the
     * dialog is dismissed unless an animation is running. The gacha layout skips the collapse
     * step.
     */
    private fun onCloseClick(view: View) {
        // logic close dialog
        Logger.d("ivClose visibility " + (requireBinding().ivExpandLog.visibility == View.GONE))
        Logger.d("ivClose isSpinRotate " + isSpinRotate)
        if (requireBinding().ivExpandLog.visibility == View.GONE) {
            if (uiType == "1") {
                animatePanel(expand = false)
                return
            }
        }
        if (!isSpinRotate) {
            dismiss()
        }
    }

    /**
     * Re-anchors the top of rvWheelLog within layoutWheel. Expanded pins it to the top of ivTopUp
     * with no margin; collapsed pins it to the top of layoutSpinLog with a margin of 50.
     * ivExpandLog's visibility doubles as the panel state, with GONE meaning expanded.
     */
    private fun animatePanel(expand: Boolean) {
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so only the one connection set below changes;
        // layoutWheel must be a ConstraintLayout.
        constraintSet.clone(requireBinding().layoutWheel)
        if (expand) {
            constraintSet.connect(requireBinding().rvWheelLog.id, ConstraintSet.TOP, requireBinding().ivTopUp.id, ConstraintSet.TOP, 0)
            constraintSet.applyTo(requireBinding().layoutWheel)
            requireBinding().ivExpandLog.visibility = View.GONE

        } else {
            constraintSet.connect(requireBinding().rvWheelLog.id, ConstraintSet.TOP, requireBinding().layoutSpinLog.id, ConstraintSet.TOP, 50)
            constraintSet.applyTo(requireBinding().layoutWheel)
            requireBinding().ivExpandLog.visibility = View.VISIBLE
        }
    }

    /**
     * Inside the listed live-stream and video activities, the top-up flow opens as an InAppDialog
     * over the current screen. From any other host it starts the InAppSDK activity with type 1 and
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun openInApp() {
        if ((context is LiveStreamActivity ||
                    context is VideoServiceActivity ||
                    context is LiveStreamPlaySlideActivity)
        ) {
            val dialogFragment = InAppDialog()
            dialogFragment.show(requireActivity().supportFragmentManager, "inApp")
        } else {
            val intent = Intent(requireActivity(), InAppSDK::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    /**
     * Spins the gacha strip so it passes over the whole list many times before stopping at the
     * target, decelerating over 8000 ms. WheelAnimatorListener then shows the reward. Widths and
     * positions are read from rvGacha, while the scrolls go to the recyclerView parameter, which
     * the caller passes as that same list.
     */
    private fun animateGachaScroll(
        recyclerView: RecyclerView,
        target: Int,
        totalItem: Int,
        spinTimes: Int
    ) {
        val layoutManager = requireBinding().rvGacha.layoutManager as LinearLayoutManager
        val itemWidth = requireBinding().rvGacha[0].width
        Logger.d("rvGacha widthChild : " + itemWidth)

        // The one-time half-width shift runs before the first visible position is read, so that
        // position reflects the shifted strip.
        if (isFirstScroll) {
            isFirstScroll = false
            val firstCenterScale = itemWidth / 2
            requireBinding().rvGacha.scrollBy(-firstCenterScale, 0)
        }
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        //calc offset in few rounds
        val offsetPosition = calcTargetPositionDefault(firstVisiblePosition, target, totalItem)
        // Example: first visible 3, target 4, 6 items and 13 passes give an offset position of 4
        // and a final position of 4 + 6 * 13 = 82. The scroll therefore covers 79 items, which is
        // 15800 px at 200 px each.
        val finalPosition = offsetPosition + (totalItem * spinTimes)
        Logger.d("animatorListener finalPos " + finalPosition)

        val widthItem = requireBinding().rvGacha.getChildAt(0)?.width ?: 0
        // Animates from 0 to the total pixel distance. If there is no child, the width is 0, so
        // the distance is 0 as well.
        val animator = ValueAnimator.ofInt(0, (finalPosition - firstVisiblePosition) * widthItem)
        animator.duration = 8000 // Total duration in milliseconds
        animator.interpolator =
            DecelerateInterpolator() // Start fast, then start decelerate at the end
        var lastValue = 0
        animator.addListener(
            WheelAnimatorListener(
                (finalPosition - firstVisiblePosition) * widthItem,
                recyclerView,
                this
            )
        )
        // scrollBy is relative, so each frame scrolls only the difference from the previous value
        // kept in lastValue.
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            recyclerView.scrollBy(value - lastValue, 0)
            lastValue = value
        }
        animator.start()


    }

    /**
     * Returns the nearest position at or after currentPosition whose index modulo totalItems
     * equals target. Example: current 9, target 2 and 5 items give mod 4 and offset -2 + 5 = 3, so
     * the result is 12; current 7 gives mod 2, offset 0 and result 7. totalItems must be non-zero,
     * or the modulo throws.
     */
    private fun calcTargetPositionDefault(
        currentPosition: Int,
        target: Int,
        totalItems: Int,
        rounds: Int = 0
    ): Int {
        val currentMod = (currentPosition + rounds) % totalItems
        var offset = target - currentMod
        if (offset < 0) offset += totalItems
        return currentPosition + offset
    }

    /**
     * Ends a gacha spin: 500 ms after the scroll animation finishes, it shows the item at the
     * dialog's wheelGachaTargetIndex. The start, cancel and repeat callbacks only log, and a
     * ValueAnimator calls onAnimationEnd after a cancel too. itemWith holds the scrolled distance
     * and is only logged.
     */
    class WheelAnimatorListener(
        private val itemWith: Int,
        private val recyclerView: RecyclerView,
        private val dialog: SpinLuckyDialog
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            Logger.d("animatorListener onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animator) {
            Logger.d("animatorListener onAnimationEnd" + " " + itemWith)
            // Posting on the strip delays the reward, so the final scroll position stays visible
            // for half a second first.
            recyclerView.postDelayed(
                Runnable { showRewardDelayed(dialog) }, 500
            )
        }

        override fun onAnimationCancel(animation: Animator) {
            Logger.d("animatorListener onAnimationCancel")
        }

        override fun onAnimationRepeat(animation: Animator) {
            Logger.d("animatorListener onAnimationRepeat")
        }

        /**
         * Being nested in the dialog class lets it read the dialog's private gacha fields. Nothing
         * is shown when the gacha data is null.
         */
        private fun showRewardDelayed(dialog: SpinLuckyDialog) {
            if (dialog.wheelGachaData != null) {
                val index = dialog.wheelGachaTargetIndex
                val detail = dialog.wheelGachaData!!.detail[index]
                dialog.showWheelReward(detail)
            }
        }
    }

    /**
     * Called from WheelAnimatorListener. It refreshes the log after the reward because
     * updateSpinLog skipped the refresh while isSpinRotate was true.
     */
    private fun showWheelReward(detail: SpinDataBean.DataSpinDetail) {
        showReward(detail)
        logAdapter?.notifyDataSetChanged()
    }

    /**
     * Dispatches presenter results by request path. It returns early when the view is already
     * destroyed, because every branch touches binding.
     */
    override fun <B> onSuccess(method: String?, data: B) {
        Logger.d("OnSuccess dialog spin : " + method)
        if (binding == null) return
        val apiName = method.toString().replace(UrlConfig.mainUrl, "")
        if (apiName == "/Gift/spin_data") {
            val spinData = data as SpinDataBean
            //set up wheel
            if (spinData.data.size > 0) {
                uiType = spinData.data[0].ui_type
                spinData.data[0].detail.indices.forEach { i ->
                    val detailData = spinData.data[0].detail[i]
                    val wheelItem = WheelItem(
                        detailData.name,
                        intArrayOf(Color.parseColor("#000000")),
                        getSectionColor(i),
                        detailData.amout,
                        icon = detailData.icon
                    )
                    wheelData.add(wheelItem)
                }
                // The matching data field must be set before its show method runs, since both show
                // methods read it; initViews then runs for either layout.
                if (uiType == "1") {
                    dataSpinDestructure = spinData.data[0]
                    showWheelView()
                } else {
                    wheelGachaData = spinData.data[0]
                    showGachaView()
                    //show grid view
                    val amounts: MutableList<SpinDataBean.DataSpinDetail> = mutableListOf()
                    spinData.data[0].detail.indices.forEach { i ->
                        val detailData = spinData.data[0].detail[i]
                        // The gacha grid leaves out items whose amount is an empty string; items
                        // with "0" are kept.
                        if (detailData.amout != "") {
                            amounts.add(detailData)
                        }
                    }
                    showGachaGrid(amounts)
                }
                initViews()
            }
            //process log
            updateSpinLog(spinData.spin_log)
        } else if (apiName == "/Gift/spin") {
            // The spin result names the won item by id, and the loop below finds its index in the
            // current detail list and starts the matching animation. Only a matching id sets
            // isSpinRotate, updates the coupon label and hides progressSpin.
            val result = data as SpinRewardBean
            val newLogs: MutableList<SpinDataBean.DataSpinLog> = mutableListOf()
            if (uiType == "1") {
                if (dataSpinDestructure?.detail?.isNotEmpty() == true) {
                    val indicesRange = dataSpinDestructure!!.detail.indices
                    for (i in indicesRange.first..indicesRange.last) {
                        val detail = dataSpinDestructure?.detail?.get(i)
                        if (detail?.id == result.data.id) {
                            targetIndex = i
                            val isSound = Prefs.getBoolean("key_sound_spin", true)
                            if (isSound) {
                                SoundPlayer.play(
                                    activity,
                                    R.raw.wheel_click_loop
                                ) { onWheelClickLoopSound() }
                            }
                            // The section index can be used directly because wheelData was built
                            // from the same detail list in the same order.
                            requireBinding().luckyWheel.setTarget(i)
                            requireBinding().luckyWheel.rotate()
                            isSpinRotate = true

                            // set coupon
                            if (result.data.free_spin_remain > 0) {
                                requireBinding().tvWheelCoupon.text =
                                    getString(R.string.free) + "(" + result.data.free_spin_remain + ")"
                            } else {
                                requireBinding().tvWheelCoupon.text =
                                    wheelCoupon.toString() + " " + getString(R.string.coupon)
                            }
                            // Writes the new free count back as a string, the same form the
                            // initial response used.
                            dataSpinDestructure?.free_spin_remain =
                                result.data.free_spin_remain.toString()
                            requireBinding().progressSpin.visibility = View.GONE
                        }
                    }
                } else {
                    Toast.makeText(activity, "No Data", Toast.LENGTH_SHORT).show()
                    requireBinding().progressSpin.visibility = View.GONE
                }
            } else {
                //gacha auto center
                if (wheelGachaData?.detail?.isNotEmpty() == true) {
                    val indicesRange = wheelGachaData!!.detail.indices
                    for (i in indicesRange.first..indicesRange.last) {
                        val detail = wheelGachaData?.detail?.get(i)
                        if (detail?.id == result.data.id) {
                            wheelGachaTargetIndex = i
                            val isSound = Prefs.getBoolean("key_sound_gacha", true)
                            if (isSound) {
                                SoundPlayer.play(
                                    activity,
                                    R.raw.wheel_click_loop
                                ) { onGachaClickLoopSound() }
                            }
                            // Passes i - 1 as the target for the first visible position, so the
                            // won item lands one slot after it, with 13 full passes over the list
                            // before stopping.
                            animateGachaScroll(
                                requireBinding().rvGacha,
                                i - 1,
                                wheelGachaData?.detail!!.size,
                                13
                            )
                            isSpinRotate = true

                            // set coupon
                            if (result.data.free_spin_remain > 0) {
                                requireBinding().tvGachaSpin.text =
                                    getString(R.string.free) + "(" + result.data.free_spin_remain + ")"
                            } else {
                                requireBinding().tvGachaSpin.text = wheelGachaCoupon.toString() + " \n " + getString(R.string.coupon)
                            }
                            wheelGachaData?.free_spin_remain =
                                result.data.free_spin_remain.toString()
                            requireBinding().progressSpin.visibility = View.GONE
                        }
                    }
                } else {
                    Toast.makeText(activity, "No Data", Toast.LENGTH_SHORT).show()
                }
            }

            //spin log
            result.spin_log.forEach {
                // Log entries are copied into DataSpinLog objects and replace the current log.
                // Because isSpinRotate is already true after a match, the list refresh waits until
                // the reward is shown.
                newLogs.add(
                    SpinDataBean.DataSpinLog(
                        it.ctime,
                        it.user_id,
                        it.user_name,
                        it.user_logo,
                        it.icon,
                        it.name,
                        it.amout,
                        it.unit
                    )
                )
            }
            updateSpinLog(newLogs)

        }
    }

    /**
     * Handles a failure of either request by clearing isSpinRotate and re-enabling both spin
     * controls, so the user can try again. The server message is shown as a toast.
     */
    override fun <B> onFailed(method: String?, err_msg: String?, data: B) {
        Logger.d("onFailed dialog spin : " + method)
        if (binding == null) return

        val apiName = method.toString().replace(UrlConfig.mainUrl, "")
        if (apiName == "/Gift/spin_data" || apiName == "/Gift/spin") {
            isSpinRotate = false
            Toast.makeText(requireActivity(), err_msg, Toast.LENGTH_SHORT).show()
            requireBinding().layoutLoading.visibility = View.GONE
            requireBinding().btnSpin.isClickable = true
            requireBinding().tvGachaSpin.isClickable = true
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Stops any playing sound when the dialog goes away, including the click loop of a spin still
     * in progress.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SoundPlayer.stop()
    }

    /**
     * Clearing the binding here is why onSuccess and onFailed check it for null before touching
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Masks each user id in the given entries in place, then replaces spinLogList with them. An
     * empty list hides the log panel and keeps the old entries. The adapter is notified only when
     * no spin is running.
     */
    private fun updateSpinLog(newLogs: List<SpinDataBean.DataSpinLog>) {
        Logger.d("GetHistoryWheel isSpinRotate : " + isSpinRotate)
        Logger.d("GetHistoryWheel spinLog : " + newLogs.size)
        if (newLogs.size > 0) {
            newLogs.indices.forEach { i ->
                val str = newLogs[i].user_id
                newLogs[i].user_id = maskUserId(str)
            }
            requireBinding().layoutSpinLog.visibility = View.VISIBLE
            spinLogList.apply {
                clear()
                addAll(newLogs)
            }
            if (!isSpinRotate) {
                logAdapter?.notifyDataSetChanged()
            }
        } else {
            requireBinding().layoutSpinLog.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets translationY to 100 before starting, so the view does not show at its final place for a
     * frame, then eases it up to 0 over 700 ms.
     */
    private fun slideUpView(view: View) {
        val interpolator = AccelerateDecelerateInterpolator()
        val animator = ObjectAnimator.ofFloat(view, "translationY", 100f, 0f)
        animator.duration = 700
        animator.interpolator = interpolator
        view.translationY = 100f
        animator.start()
    }

    /**
     * Scales the view between 1 and 1.2 on both axes, 800 ms each way, reversing and repeating
     * indefinitely. Every call starts another pair of animators.
     */
    private fun pulseView(view: View) {
        val interpolator = AccelerateDecelerateInterpolator()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f)
        scaleX.duration = 800
        scaleX.interpolator = interpolator
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleX.repeatMode = ObjectAnimator.REVERSE

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f)
        scaleY.duration = 800
        scaleY.interpolator = interpolator
        scaleY.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatMode = ObjectAnimator.REVERSE

        scaleX.start()
        scaleY.start()
    }

    /**
     * Grows the view from zero to full size on both axes over 800 ms, after setting the scale to 0
     * right away so no full-size frame shows first.
     */
    private fun scaleInView(view: View) {
        val interpolator = AccelerateDecelerateInterpolator()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        scaleX.duration = 800
        scaleX.interpolator = interpolator

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        scaleY.duration = 800
        scaleY.interpolator = interpolator

        view.scaleX = 0f
        view.scaleY = 0f

        scaleX.start()
        scaleY.start()
    }

    /**
     * Replaces the characters from index 2 through length - 2 with X, keeping the first two and
     * the last one. Example: "12345678" becomes "12XXXXX8" and "1234" becomes "12X4". Ids of three
     * characters or fewer stay unchanged, because the range is empty.
     */
    fun maskUserId(userId: String): String {
        val usedId = StringBuilder(userId)
        for (i in 2..userId.length - 2) {
            usedId.setCharAt(i, 'X')
        }
        return usedId.toString()
    }

    /**
     * Picks an mColors entry by position modulo its size: 0 and 2 give the first color, 3 gives
     * the second. The negative branch keeps the index in range, so -1 maps to 1.
     */
    private fun getSectionColor(position: Int): IntArray {
        val index = if (position < 0) {
            ((position % mColors.size) + mColors.size) % mColors.size
        } else {
            position % mColors.size
        }
        return intArrayOf(mColors[index])
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): DialogSpinLuckyBinding {
        return binding!!
    }

    /**
     * Asks the server for a spin result for the same wheel id; the answer arrives in onSuccess as
     * a SpinRewardBean under /Gift/spin. Both the wheel button and the gacha label call this.
     */
    private fun requestGachaReward() {
        val params: HashMap<String, String> = ParamsBuilder.getBaseParams()
        params["spin_id"] = wheelId
        mPresenter?.loadNetData(
            UrlConfig.mainUrl + "/Gift/spin",
            params,
            SpinRewardBean::class.java
        )
    }

    companion object {
        /**
         * Stores the id in the fragment arguments, where onCreate reads it back, so the id is also
         * available when the fragment is recreated.
         */
        fun newInstance(wheelID: String): SpinLuckyDialog {
            val nd = SpinLuckyDialog()
            val bd = Bundle()
            bd.putString("wheel_id", wheelID)
            nd.arguments = bd
            return nd
        }
    }

}
