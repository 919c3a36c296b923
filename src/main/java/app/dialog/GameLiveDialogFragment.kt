/*
 * Shows a bottom sheet that fetches a game list from "/Game/index_live", cuts it into pages of
 * eight and shows each page as a GiftListFragment in a pager with a page indicator. newInstance
 * stores the user id in the arguments, onAttach keeps the context, onCreateView inflates the
 * binding, and onViewCreated either sends the request through the presenter or rebuilds the pager
 * from pages already made. The presenter reports back through the BaseView callbacks onSuccess and
 * onFailed, which pick a response by its path with the base URL removed. Clicks on the bound views
 * go through onClick.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.activity.LoginActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.inapp.InAppSDK
import app.adapter.FragmentsAdapter
import app.binding.DialogGameLiveListBinding
import app.config.UrlConfig
import app.fragment.GiftListFragment
import app.log.Logger
import app.settings.PreferenceStore
import app.util.StatusBarUtils
import app.util.UrlSigner

class GameLiveDialogFragment() : BottomSheetDialogFragment(), BaseView,
    View.OnClickListener {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    /**
     * Set in onAttach; any use before attach throws because the property is lateinit.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private var baseUrl: String = UrlConfig.getBaseUrl()
    private var extraText: String = ""
    private val presenter: BasePresenter = BasePresenter()
    /**
     * Both flags go back to true when a "/Gift/giveGift" request fails.
     */
    private var canSubmit: Boolean = true
    private var canSend: Boolean = true
    private var userId: String = ""
    private var userName: String = ""
    private val pageTags = ArrayList<String>()
    private var toast: Toast? = null
    /**
     * Pages built from the loaded list; an empty list in onViewCreated is what triggers a network
     * load.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var gameList: ArrayList<GameLiveBean.DataBean>? = null
    /**
     * Cancels the toast still on screen so that messages replace each other instead of queueing.
     */
    fun showToast(message: String?) {
        toast?.cancel()
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast?.show()
    }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    private var listener: DialogCallback? = null

    private lateinit var loadingHelper: PreferenceStore

    interface DialogCallback

    override fun hideLoading() {
    }

    /**
     * Only the top-up and gift branches reach dismiss(); other ids, such as those of barSend and
     * layoutDialogGift, return and leave the sheet open.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.btn_topup -> {
                // With a callback set, the top-up click does nothing and the sheet stays open.
                if (listener != null) return

                val intent = Intent(mContext, InAppSDK::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)

            }

            R.id.popup_gift_live -> {
            }

            else -> return
        }

        dismiss()
    }

    private var binding: DialogGameLiveListBinding? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        StatusBarUtils.initStatusBar(dialog?.window)
        binding = DialogGameLiveListBinding.inflate(inflater, container, false)
        return binding?.root
    }




    /**
     * The path is found by removing baseUrl from the URL, so only URLs built on that base match a
     * case.
     */
    override fun <B : Any?> onFailed(url: String?, errorCode: String?, data: B) {
        val json = url?.replace(baseUrl, "")

        when (json) {

            "/Gift/giveGift" -> {
                canSubmit = true
                canSend = true
            }
        }

        if (null != errorCode) {
            // A banned account gets the code shown with spaces, such as "USER ID HAS BEEN BANNED",
            // and the login screen is opened.
            if (("USER_ID_HAS_BEEN_BANNED" == errorCode)) {
                showToast(errorCode.replace("_", " "))
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            } else {
                showToast(errorCode)
            }
        } else {
            // A null error code falls back to a generic message.
            showToast("Unknown exception")
        }
    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {
        val json = url?.replace(baseUrl, "")
        when (json) {
            "/Game/index_live" -> {

                Logger.requireMessage("GameLiveDialogFragment Url.gift_list")

                // Copies the response list into gameList, which the paging loop below reads.
                setGifts((data as GameLiveBean).data)

                // Split the list into pages of 8 items, one fragment per page
                var start=0
                var index=0
                // With 19 items, start takes the values 0, 8 and 16, giving pages [0,8), [8,16)
                // and [16,19); coerceAtMost keeps the last end at 19.
                while (start < gameList!!.size) {
                    val end = (start + 8).coerceAtMost(gameList!!.size)
                    Logger.requireMessage("GameLiveDialogFragment end " + "start " + end)
                    val giftListFragment: GiftListFragment? =
                        GiftListFragment.newInstance(
                            ArrayList(gameList!!.subList(start, end))
                        )
                    // A null page is skipped, but index still moves on.
                    if (giftListFragment != null) {
                        fragments.add(index,giftListFragment)
                    }
                    start +=8
                    index++
                }
                pageTags.add("gg")
                val fragmentsAdapter =
                    FragmentsAdapter(childFragmentManager, lifecycle, fragments)
                binding?.viewPager?.adapter = fragmentsAdapter
                binding?.indicator?.setViewPager(binding?.viewPager!!)
                // The indicator watches the adapter so its dots follow changes to the page count.
                fragmentsAdapter.registerAdapterDataObserver(binding?.indicator?.adapterDataObserver!!)
                // With state saving off, the pager does not restore its own position when it is
                // re-created.
                binding?.viewPager?.isSaveEnabled = false
                Logger.requireMessage("GameLiveDialogFragment viewPager.adapter")

            }

        }

    }
    private fun setGifts(list: MutableList<GameLiveBean.DataBean>)
    {
        gameList = ArrayList(list)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent only when no pages exist yet, so a view created again reuses the
        // pages it already has.
        if (fragments.size==0)
        {
            // A missing argument becomes the text "null" through toString on a null String.
            userId = arguments?.getString("KEY_USER_ID").toString()
            loadingHelper = PreferenceStore(mContext)
            // Attaches this view before the request, so the presenter can deliver onSuccess or
            // onFailed here.
            presenter.attachView(this)
            Logger.requireMessage("GameLiveDialogFragment  onViewCreated")
            val params = UrlSigner.buildBaseParams()
            Logger.requireMessage("GameLiveDialogFragment "+"user_id : $userId")
            Logger.requireMessage("GameLiveDialogFragment "+"user_name : $userName")
            presenter.loadNetData(
                "/Game/index_live",
                params,
                GameLiveBean::class.java,
                false
            )

        }else{
            // Builds a new adapter over the existing pages without a network call.
            val fragmentsAdapter =
                FragmentsAdapter(childFragmentManager, lifecycle, fragments)
            binding?.viewPager?.adapter = fragmentsAdapter
            binding?.viewPager?.isSaveEnabled = false
            binding?.indicator?.setViewPager(binding?.viewPager)
            fragmentsAdapter.registerAdapterDataObserver(binding?.indicator?.adapterDataObserver!!)
        }

        binding?.btnExit?.setOnClickListener {
            dismiss()
        }

        binding?.popupGiftLive?.setOnClickListener(this)
        binding?.barSend?.setOnClickListener(this)
        binding?.layoutDialogGift?.setOnClickListener(this)

    }

    override fun showLoading() {

    }

    /**
     * newInstance passes the user id in the arguments, which onViewCreated reads under the same
     * "KEY_USER_ID" key.
     */
    companion object {
        @JvmStatic
        fun newInstance(context: Context, userId: String): GameLiveDialogFragment {
            val bundle = Bundle().apply {
                putString("KEY_USER_ID", userId)
            }
            val fragment = GameLiveDialogFragment(context)
            fragment.arguments = bundle
            return fragment
        }
    }
}
