/*
 * Shows a bottom sheet that loads the games of one game type and pages them, eight per page, in a
 * pager with an indicator. newInstance puts the user id in the arguments, and gameType copies
 * itself there too, so a re-created dialog reads both back in onViewCreated. The first
 * onViewCreated posts "/Game/list_game", and onSuccess slices the reply into GiftListFragment
 * pages and wires the pager, adapter and indicator. A later onViewCreated, with the pages already
 * built, only attaches them to the new views. Failures show a toast, and a banned account is sent
 * to LoginActivity.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.adapter.FragmentListAdapter
import app.binding.DialogGameLiveListBinding
import app.live2.GiftListFragment
import app.log.Logger
import app.settings.PreferenceStore
import app.util.ParamsBuilder
import app.util.StatusBarUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.activity.LoginActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.inapp.InAppSDK

class GameLiveDialogFragment() :
    BottomSheetDialogFragment(),
    BaseView,
    View.OnClickListener {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    /**
     * Until onAttach runs, any read throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /** Kept in the arguments too, so a re-created dialog asks for the same games. */
    var gameType = 0
        set(value) {
            field = value
            // While arguments is null, the value lives only in the field.
            arguments?.putInt(KEY_GAME_TYPE, value)
        }
    private var gameList: ArrayList<GameLiveBean.DataBean>? = null
    private var isGiftReady = true
    private var isRequestReady = true
    private lateinit var loadingHelper: PreferenceStore
    var binding: DialogGameLiveListBinding? = null
    var dismissCallback: Runnable? = null
    /**
     * Removed from reply URLs so they can be compared with bare paths.
     */
    private var baseUrl = UrlConfig.mainUrl
    private var urlSuffix = ""
    private val presenter = BasePresenter()
    private var userId: String = ""
    private var userName: String = ""

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    private val pageTitles = ArrayList<String>()
    /**
     * Kept across view re-creation; once it is non-empty, onViewCreated skips the request.
     */
    private val pageFragments = ArrayList<GiftListFragment>()

    fun setGameList(list: List<GameLiveBean.DataBean>) {
        // Copies the list so the paging slices this fragment's own ArrayList, replacing any
        // earlier one.
        gameList = ArrayList<GameLiveBean.DataBean>().apply { addAll(list) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Call super implementation.
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils.initStatusBar(dialog?.window)
        binding = DialogGameLiveListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog closes, whatever closed it.
        dismissCallback?.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty means this instance has no pages yet; otherwise it has outlived its old view, and
        // only the new pager needs an adapter.
        if (pageFragments.size == 0) {
            // If the key is absent, toString on null gives the text "null".
            userId = arguments?.getString(KEY_USER_ID).toString()
            // Falls back to the current field; the assignment goes through the setter, so the
            // value is written back into arguments.
            gameType = arguments?.getInt(KEY_GAME_TYPE, gameType) ?: gameType
            loadingHelper = PreferenceStore(mContext)
            presenter.attachView(this)
            Logger.log("GameLiveDialogFragment  onViewCreated")
            val params = ParamsBuilder.getBaseParams()!!
            params["game_type"] = gameType.toString()
            Logger.log("GameLiveDialogFragment user_id : $userId")
            Logger.log("GameLiveDialogFragment user_name : $userName")
            presenter.loadNetData("/Game/list_game", params, GameLiveBean::class.java, false)
        } else {

            val adapter = FragmentListAdapter(childFragmentManager, lifecycle, pageFragments)
            binding?.viewPager?.adapter = adapter
            // The pager stops saving and restoring its own state, so the adapter set here alone
            // decides what it shows.
            binding?.viewPager?.setSaveEnabled(false)

            binding?.indicator?.setViewPager(binding?.viewPager)
            // Keeps the indicator's dots in step with the adapter; the !! needs the indicator to
            // expose an observer.
            adapter.registerAdapterDataObserver((binding ?.indicator?.adapterDataObserver)!!)

        }

        binding?.btnExit?.setOnClickListener(::onCloseClick)
        binding?.popupGiftLive?.setOnClickListener(this)
        binding?.barSend?.setOnClickListener(this)
        binding?.layoutDialogGift?.setOnClickListener(this)
    }

    override fun <B> onSuccess(url: String?, result: B) {
        // Removes baseUrl wherever it occurs, so baseUrl + "/Game/list_game" becomes
        // "/Game/list_game"; other URLs match no branch and are ignored.
        when (url?.replace(baseUrl, "")){
            "/Game/list_game" -> {
                Logger.log("GameLiveDialogFragment " + "Url.gift_list")
                val giftListBean = result as GameLiveBean

                setGameList(giftListBean.data)
                var pagerNumber = 0
                var counterNumber = 0
                // Eight games per page: 19 games give [0,8), [8,16) and [16,19), so three pages;
                // an empty list gives none.
                while (pagerNumber < gameList!!.size) {
                    val startPosition = pagerNumber
                    val endPosition = (pagerNumber + 8).coerceAtMost(gameList!!.size)
                    Logger.log("GameLiveDialogFragment " + "end " + "start $endPosition" )
                    val pageItem = gameList!!.subList(startPosition, endPosition)
                    // subList is a view of gameList, so the slice is copied into its own
                    // ArrayList.
                    GiftListFragment.newInstance(ArrayList(pageItem))?.let {
                        pageFragments.add(counterNumber, it)
                    }

                    pagerNumber += 8
                    counterNumber ++
                }

                val adapter = FragmentListAdapter(childFragmentManager, lifecycle, pageFragments)
                binding?.viewPager?.adapter = adapter

                pageTitles.add("gg")
                // connect indicator and viewpager
                binding?.indicator?.setViewPager(binding?.viewPager!!)
                // register the indicator's data observer on the adapter
                adapter.registerAdapterDataObserver((binding?.indicator?.adapterDataObserver)!!)

                binding?.viewPager?.setSaveEnabled(false)

                Logger.log("GameLiveDialogFragment "+ "viewPager.adapter")
            }

        }
    }

    override fun <B> onFailed(url: String?, errMsg: String?, result: B) {
        // Only a failed "/Gift/giveGift" call sets the two ready flags back.
        if (url?.replace(baseUrl, "") == "/Gift/giveGift"){
            isGiftReady = true
            isRequestReady = true
        }

        if (errMsg != null){
            // Checked against the raw message; the toast reads "USER ID HAS BEEN BANNED", then
            // LoginActivity starts from mContext.
            if (errMsg == "USER_ID_HAS_BEEN_BANNED"){
                showToast(errMsg.replace("_", " "))
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            }else{
                showToast(errMsg)

            }
        }else showToast("Unknown exception")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onClick(view: View) {
        // A click on a view whose id matches neither branch does nothing.
        view.id.also { itemClicked ->
            when (itemClicked){
                R.id.btn_topup -> {
                    val intent = Intent(mContext, InAppSDK::class.java)
                    // If InAppSDK is already in the task, the activities above it are finished
                    // instead of a new copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext.startActivity(intent)
                    dismiss()
                }
                R.id.popup_gift_live -> dismiss()
            }
        }
    }

    var toast: Toast? = null
    /**
     * Shows a short toast, cancelling the previous one.
     *
     * @param toastString
     */
    fun showToast(toastString: String){
        // Cancelling first keeps toasts from queuing, so only the newest message is shown.
        toast?.cancel()
        toast = Toast.makeText(mContext, toastString, Toast.LENGTH_SHORT)
        toast?.show()
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    companion object Factory {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_GAME_TYPE = "KEY_GAME_TYPE"

        @JvmStatic
        fun newInstance(context: Context ,userId : String): GameLiveDialogFragment = GameLiveDialogFragment(context).apply {
            arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
            }
        }
    }
}
