/*
 * Shows a bottom sheet that offers to buy a series with coupons, to watch ads instead, or to keep
 * auto-buy on, and reports each choice through a SeriesBuyCallback. Setters called before the
 * sheet is added store their value, and these values are applied when the view is created:
 * bindData reapplies the auto-buy and ads-button flags, and onViewCreated starts any countdown
 * that startCountdown saved. While auto-buy is on, the countdown updates a label each second and
 * calls onCountdownFinished at the end. Turning auto-buy off, through the toggle, the ads button
 * or confirming the unlock, stops it at the next tick. Methods that touch binding without an
 * isAdded check need the view to exist, because binding is lateinit.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AppConfig
import app.binding.DialogSeriesBuyBinding
import app.log.Logger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R

/**
 * Price and wallet arrive as strings and are reformatted in onViewCreated. adsMax and adsCurrent
 * are turned into numbers there with toInt, so they must parse as integers.
 */
class SeriesBuyDialog(
    private val mTitle: String,
    private val mSubTitle: String,
    private var mPrice: String,
    private var mMyWallet: String,
    private var adsMax: String,
    private var adsCurrent: String,
) : BottomSheetDialogFragment() {
    private lateinit var mContext: Context
    private lateinit var binding: DialogSeriesBuyBinding
    private var timer: CountDownTimer? = null
    private var unlockDialog: ConfirmDialog? = null

    /**
     * Read on each countdown tick. Setting it to false from any path ends the running countdown on
     * its next tick and prevents onCountdownFinished.
     */
    private var autoBuy = true
    private var showWatchingAds = true
    /**
     * Seconds saved by a startCountdown call made before the sheet was added. A value of 0 means
     * no countdown is waiting.
     */
    private var countdownSec = 0

    private var callback: SeriesBuyCallback? = null

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    fun setCallback(callback: SeriesBuyCallback) {
        this.callback = callback
    }

    /**
     * Guard for methods that may run outside the fragment's lifetime. It logs the lifecycle flags
     * and returns isAdded, so callers skip view work when it is false.
     */
    private fun logAndCheckAdded(): Boolean {
        Logger.log(
            "series buy dialog - isVisible=$isVisible ,\nisDetached=$isDetached , isAdded=$isAdded ,\n" +
                    "isResumed=$isResumed , isRemoving=$isRemoving"
        )
        return isAdded
    }

    /**
     * There is no isAdded guard here, so this must only be called after onCreateView. Before that,
     * the lateinit binding throws.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.pbLoading.visibility = View.VISIBLE
            binding.llBtnBuySeries.visibility = View.GONE
            binding.llBtnWatchingAds.visibility = View.GONE
            binding.llCheckedAutoBuy.visibility = View.GONE
        } else {
            binding.pbLoading.visibility = View.GONE
            binding.llBtnBuySeries.visibility = View.VISIBLE
            binding.llBtnWatchingAds.visibility = View.VISIBLE
            binding.llCheckedAutoBuy.visibility = View.VISIBLE
        }
    }

    fun setImageCheckedAutoBuy(checked: Boolean) {
        // The flag is stored even when the sheet is not added, so bindData can apply it once the
        // view exists.
        autoBuy = checked
        if (!logAndCheckAdded()) return
        Logger.log("series buy - setImageCheckedAutoBuy(boolean=$checked)")
        if (autoBuy) {
            binding.ivCheckedAutoBuy.setImageResource(R.mipmap.button_sel_selected)
        } else {
            binding.ivCheckedAutoBuy.setImageResource(R.mipmap.button_sel_normal)
        }
    }

    fun setShowWatchingAdsBtn(show: Boolean) {
        // Stored first for the same reason: bindData passes it back in after the view is created.
        showWatchingAds = show
        if (!logAndCheckAdded()) return
        Logger.log("series buy - setShowWatchingAdsBtn(boolean=$show)")
        if (showWatchingAds) {
            binding.llBtnWatchingAds.visibility = View.VISIBLE
        } else {
            binding.llBtnWatchingAds.visibility = View.GONE
        }
    }

    fun startCountdown(sec: Int) {
        // Not added yet: remember the seconds and start in onViewCreated
        if (!logAndCheckAdded()) {
            this.countdownSec = sec
            return
        }
        // Clearing the saved value stops onViewCreated from starting a second countdown.
        this.countdownSec = 0

        // With auto-buy off, no timer runs and the label keeps its current state.
        if (!autoBuy) return

        // Stops any earlier timer so that only one countdown updates the label.
        cancelCountdown()
        // The label is set to sec before start. Each onTick then shows remainingSec and lowers it
        // by one, so successive ticks show sec, sec-1 and so on.
        var remainingSec = sec
        timer = object : CountDownTimer(sec * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // If the fragment was removed during the countdown, the timer cancels itself
                // without touching the binding.
                if (!logAndCheckAdded()) {
                    timer!!.cancel()
                    return
                }

                if (autoBuy) {
                    val text = getString(R.string.text_ob_x_cb, remainingSec.toString())
                    remainingSec--
                    binding.tvAfterTvBtnBuy.text = text
                    // The ads button stays disabled while the countdown runs. onFinish re-enables
                    // it only if auto-buy is still on.
                    binding.llBtnWatchingAds.isEnabled = false
                } else {
                    cancelCountdown()
                }
            }

            override fun onFinish() {
                if (!logAndCheckAdded()) return
                // Hides the countdown label before the callback runs.
                cancelCountdown()
                if (autoBuy) {
                    callback?.onCountdownFinished(this@SeriesBuyDialog)
                    binding.llBtnWatchingAds.isEnabled = true
                }
            }
        }

        binding.tvAfterTvBtnBuy.visibility = View.VISIBLE
        binding.tvAfterTvBtnBuy.text = getString(R.string.text_ob_x_cb, sec.toString())
        timer!!.start()
    }

    fun cancelCountdown() {
        // Any exception from cancel is swallowed. The label is hidden either way, which needs the
        // view to exist.
        timer?.apply {
            try {
                cancel()
            } catch (e: Exception) {
            }
        }
        binding.tvAfterTvBtnBuy.visibility = View.GONE
    }

    private fun bindListener() {
        // The close button reports onBuy to the callback, while the buy row opens a confirmation
        // first.
        binding.btnClose.setOnClickListener(::onClickButtonBuy)
        binding.llBtnBuySeries.setOnClickListener(::onClickButtonUnlock)
        binding.llBtnWatchingAds.setOnClickListener(::onClickButtonWatchAds)
        binding.llCheckedAutoBuy.setOnClickListener(::onClickButtonAutoBuy)
    }

    private fun onClickButtonBuy(v: View) {
        callback?.onBuy(this)
    }

    private fun onClickButtonUnlock(v: View) {
        // Dismisses any confirmation still open, so tapping again shows only one.
        unlockDialog?.dismiss()
        unlockDialog = ConfirmDialog(mContext)
        unlockDialog!!.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCommit() {
                // Confirming turns auto-buy off, which stops a running countdown, before
                // onUnlocked is reported.
                autoBuy = false
                callback?.onUnlocked(this@SeriesBuyDialog)
                unlockDialog?.dismiss()
            }

            override fun onCancel() {
                unlockDialog?.dismiss()
            }
        })
        unlockDialog!!.show()
        // mPrice has already been formatted by onViewCreated at this point.
        unlockDialog!!.setDescription(getString(R.string.text_confirm_unlock_n_coupons, mPrice))
        // ConfirmDialog's setCancelText labels the button that commits, setCommitText the one that cancels.
        unlockDialog!!.setCommitText(getString(R.string.text_cancel))
        unlockDialog!!.setCancelText(getString(R.string.text_confirm))
        unlockDialog!!.setCancelVisible(true)
        unlockDialog!!.setAuxButtonVisible(true)
    }

    private fun onClickButtonWatchAds(v: View) {
        // Turning auto-buy off before the callback ends the countdown, so onCountdownFinished
        // cannot fire after the ads choice.
        autoBuy = false
        callback?.onWatchAds(this)
    }

    private fun onClickButtonAutoBuy(v: View) {
        // Switching on does not restart a stopped countdown, and switching off ends a running one
        // at its next tick.
        autoBuy = !autoBuy
        callback?.onAutoBuyChanged(autoBuy)
        setImageCheckedAutoBuy(autoBuy)
    }

    private fun bindData() {
        binding.tvTitle.text = mTitle
        binding.tvSubTitle.text = mSubTitle
        binding.tvPrice.text = getString(R.string.text_x_coupons, mPrice)
        binding.tvMyWallet.text = getString(R.string.text_x_coupons, mMyWallet)

        // The remaining-ads text, such as "2 / 5", is set only when both counts are present.
        // Otherwise the layout's own text stays.
        if (adsCurrent != "" && adsMax != "") {
            binding.tvWatchAdsRemaining.text = "$adsCurrent / $adsMax"
        }

        setImageCheckedAutoBuy(autoBuy)
        setShowWatchingAdsBtn(showWatchingAds)
    }

    interface SeriesBuyCallback {
        fun onBuy(dialog: SeriesBuyDialog)
        fun onUnlocked(dialog: SeriesBuyDialog)
        fun onWatchAds(dialog: SeriesBuyDialog)
        fun onAutoBuyChanged(checked: Boolean)
        fun onCountdownFinished(dialog: SeriesBuyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mContext comes from the inflater and is used later to build the ConfirmDialog.
        binding = DialogSeriesBuyBinding.inflate(inflater)
        mContext = inflater.context
        dialog?.window?.attributes?.windowAnimations = R.style.SlideAnimation
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Formatting happens before bindData so that the price and wallet labels, and later the
        // unlock description, show the formatted strings.
        mPrice = AppConfig.formatDecimalString(mPrice)
        mMyWallet = AppConfig.formatDecimalString(mMyWallet)

        bindData()
        bindListener()

        // Watching ads is disabled once the current count reaches the maximum. For example, 5 of 5
        // disables it and 4 of 5 leaves it enabled.
        val adsCurrent = adsCurrent.toInt()
        val adsMax = adsMax.toInt()
        if (adsCurrent >= adsMax) {
            binding.llBtnWatchingAds.isEnabled = false
            binding.llBtnWatchingAds.isClickable = false
        } else {
            binding.llBtnWatchingAds.isEnabled = true
            binding.llBtnWatchingAds.isClickable = true
        }

        Logger.log("series buy dialog - onViewCreated() cdtTimeSec=$countdownSec")
        // Starts a countdown that startCountdown saved before the sheet was added.
        if (countdownSec != 0) {
            startCountdown(countdownSec)
        }
    }
}
