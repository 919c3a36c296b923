/*
 * Shows a bottom-anchored settings sheet before a voice live starts, where the user picks a seat
 * count, an open or invite room mode, chat or game type, a game and a background theme. Initial
 * values come from the argument bundle that newInstance builds and onCreate reads. onViewCreated
 * sizes the window, then binds seats, room mode, backgrounds and type, in that order. Public
 * setters store data in fields, and most of it reaches the screen only on a later bind. Each
 * choice is reported through DialogCallback, including values reported while sections are first
 * bound, so set the callback before the view is created.
 */
package com.telteto.vgame.dialog

import app.adapter.BackgroundAdapter
import app.adapter.SeatNumberAdapter
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogSettingPreVoiceLiveBinding
import app.binding.GameItemBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.bean.PreLiveStreamBean
import app.log.Logger

class SettingPreVoiceLiveDialog() :
    DialogFragment(),
    View.OnClickListener,
    BaseView {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    /**
     * Assigned in onAttach and used for the RecyclerView layout managers. Reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Null until onCreateView. Helpers go through binding?.let or return early, so a setter called
     * before then only updates fields.
     */
    private var binding: DialogSettingPreVoiceLiveBinding? = null
    private var dialogPixelHeight = 0
    /**
     * Used when no arguments are set. A non-empty bundle without KEY_HEIGHT gives 75 instead.
     */
    private var heightPercent = 60
    private var seatMax = ""
    private var seatMode = ""
    private var bgVoice = ""
    private var isAuth = false
    var isGameType = false
    private var gameList = ArrayList<GameLiveBean.DataBean>()
    private var backgroundList: ArrayList<PreLiveStreamBean.BgData>? = null
    private var selectedBackground: String? = null
    private var gameDataList: List<GameLiveBean.DataBean> = emptyList()
    private var selectedGameId: String = ""
    /**
     * Holds the seat value itself, not a list position. It is -1 when nothing was parsed, and is
     * replaced by whatever the seat adapter reports back.
     */
    private var selectedSeatIndex: Int = -1
    private var seatOptions: List<Int> = listOf(9)
    /**
     * The seat section stays hidden until setSeatOptions receives a non-empty list. The listOf(9)
     * fallback only keeps the adapter fed.
     */
    private var hasSeatOptions: Boolean = false

    var closeAction: Runnable? = null
    var toggleListener: ToggleListener? = null
    var callback: DialogCallback? = null

    interface ToggleListener {
        fun onToggle(isGameType: Boolean)
    }

    interface DialogCallback {
        fun onUrlClick(url: String)
        fun onVoiceModeChanged(voiceMode: String)
        fun onGameSelected(gameId: String)
        fun onSeatChanged(seat: String)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug("SettingPreVoiceLiveDialog  onCreate")

        // An empty bundle is skipped so the field defaults stay. The ?: "" guards against a key
        // stored with an explicit null.
        arguments?.takeIf { !it.isEmpty }?.let { b ->
            heightPercent = b.getInt(KEY_HEIGHT, 75)
            seatMax = b.getString(KEY_SEAT_MAX, "") ?: ""
            seatMode = b.getString(KEY_SEAT_MODE, "") ?: ""
            bgVoice = b.getString(KEY_BG_VOICE, "") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug("SettingPreVoiceLiveDialog  onCreateView")
        binding = DialogSettingPreVoiceLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val metrics = DisplayMetrics()
        // If the dialog or window is missing, metrics stays zeroed and the computed height becomes
        // 0.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Integer math, for example 2400 px at 60 gives 1440 px.
        dialogPixelHeight = metrics.heightPixels * heightPercent / 100

        bindSeats(seatMax)
        bindVoiceMode(seatMode)
        // A background chosen through the setters takes precedence over the one passed in the
        // arguments.
        bindGameList(selectedBackground ?: bgVoice)
        // Runs last because applyGameType rebinds the seats and builds the game section. The game
        // section needs data that the earlier binds do not touch.
        bindListeners()

        binding?.btnConfirmSetting?.apply {
            // The confirm button is only shown when closeAction was set before the view was
            // created. A click runs the action, then dismisses.
            visibility = if (closeAction != null) View.VISIBLE else View.GONE
            setOnClickListener {
                closeAction?.run()
                dismiss()
            }
        }
        updateButtonStyle()

        dialog?.window?.apply {
            setDimAmount(0f)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            decorView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                minimumWidth = metrics.widthPixels
                // This call comes after the earlier setLayout, so the window ends up at the
                // computed pixel height instead of WRAP_CONTENT.
                dialog?.window?.setLayout(MATCH_PARENT, dialogPixelHeight)
                setPadding(0, 0, 0, 0)
                layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                invalidate()
            }
        }
    }

    /**
     * These BaseView and click callbacks are intentionally left as no-ops in this dialog.
     */
    override fun onClick(v: View?) {}
    override fun <B> onSuccess(type: String?, data: B) {}
    override fun <B> onFailed(type: String?, code: String?, data: B) {}
    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug("SettingPreVoiceLiveDialog onDismiss")
    }

    /* ================================ Private helpers ================================ */

    private fun updateButtonStyle() {
        binding?.let {
            val btn = it.btnConfirmSetting
            // Converts dp to px, for example at density 3.0: 48 px horizontal and 18 px vertical.
            val pad = (16 * resources.displayMetrics.density).toInt()
            val padTop = (6 * resources.displayMetrics.density).toInt()
            if (isAuth) {
                btn.setBackgroundResource(R.drawable.btn_auth)
                btn.setTextColor(Color.WHITE)
            } else {
                btn.setBackgroundResource(R.drawable.bg_setting_voice_type_tile)
                btn.setTextColor(Color.parseColor("#333333"))
            }
            // Padding is set after the background because setting a background resource can
            // replace padding with the drawable's own.
            btn.setPadding(pad,padTop,pad,padTop)
        }
    }

    private fun selectVoiceMode(selected: LinearLayout, unselected: LinearLayout, mode: String) {
        selected.isSelected = true
        unselected.isSelected = false
        // Only "1" shows the open description. Any other mode shows the invite text.
        if (mode == "1") {
            binding?.tvAudioDes?.text =
                getString(R.string.text_setting_open_description_voice_live)
        } else {
            binding?.tvAudioDes?.text =
                getString(R.string.text_setting_invite_description_voice_live)
        }
        // Fires on every call, including the initial selection made by bindVoiceMode.
        callback?.onVoiceModeChanged(mode)
    }

    private fun applyGameType(gameType: Boolean, notify: Boolean) {
        isGameType = gameType
        // When notify is false (the initial sync), the toggle and the cleared-game callback are
        // suppressed. The seat and auto-select callbacks further down still fire.
        if (notify) toggleListener?.onToggle(gameType)
        binding?.let {
            it.layoutTypeChat.isSelected = !gameType
            it.layoutTypeGame.isSelected = gameType
        }

        // If switching from GAME to CHAT, clear game selection.
        if (!gameType && selectedGameId.isNotEmpty()) {
            selectedGameId = ""
            if (notify) callback?.onGameSelected("")
        }

        // Passing "" skips parsing, so the current seat value survives the adapter rebuild.
        bindSeats("")

        refreshGameSection()
    }

    private fun refreshGameSection() {
        binding?.let { b ->
            val show = isGameType && gameDataList.isNotEmpty()
            b.layoutSelectGame.visibility = if (show) View.VISIBLE else View.GONE
            b.dividerSelectGame.visibility = if (show) View.VISIBLE else View.GONE

            if (show) {
                // With no selection, the first game is picked and reported, so game mode always
                // starts with a game chosen when data exists.
                if (selectedGameId.isEmpty()) {
                    // ✅ auto select
                    selectedGameId = gameDataList.first().game_id
                    callback?.onGameSelected(selectedGameId)
                }

                b.rvGame.apply {
                    layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // A fresh adapter is created on every refresh. It reads gameDataList and
                    // selectedGameId live from the dialog.
                    adapter = GameAdapter()
                }
            }
        }
    }

    /* ================================ Setup helpers ================================ */

    private fun bindVoiceMode(voiceType: String) {
        binding?.let {
            val selected = when (voiceType) {
                "1", "0" -> voiceType
                else -> "1"
            }

            if (selected == "0") {
                selectVoiceMode(it.layoutRoomModeInvite, it.layoutRoomModeOpen, "0")
            } else {
                selectVoiceMode(it.layoutRoomModeOpen, it.layoutRoomModeInvite, "1")
            }

            // The lambdas capture this binding instance, so a later view re-creation needs
            // bindVoiceMode to run again.
            it.layoutRoomModeOpen.setOnClickListener { _ -> selectVoiceMode(it.layoutRoomModeOpen, it.layoutRoomModeInvite, "1") }
            it.layoutRoomModeInvite.setOnClickListener { _ -> selectVoiceMode(it.layoutRoomModeInvite, it.layoutRoomModeOpen, "0") }
        }
    }

    private fun bindListeners() {
        val b = binding ?: return

        b.layoutTypeChat.setOnClickListener {
            applyGameType(false, true)
        }

        b.layoutTypeGame.setOnClickListener {
            applyGameType(true, true)
        }

        // Initial UI sync without notifying listeners
        applyGameType(isGameType, false)
    }

    private inner class GameAdapter : RecyclerView.Adapter<GameAdapter.GameViewHolder>() {

        override fun getItemCount(): Int = gameDataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            val binding = GameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GameViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            val bean = gameDataList[position]

            Glide.with(holder.binding.imgGame)
                .load(bean.images)
                .into(holder.binding.imgGame)

            holder.binding.nameGame.text = bean.name

            holder.binding.frameSelect.visibility =
                if (bean.game_id == selectedGameId) View.VISIBLE else View.GONE

            holder.binding.frameGame.setOnClickListener {

                // ✅ toggle single select
                selectedGameId =
                    if (bean.game_id == selectedGameId) "" else bean.game_id

                // Redraws every row, so the select frame moves to the new game or disappears from
                // all rows.
                notifyDataSetChanged()

                callback?.onGameSelected(selectedGameId)
            }
        }

        inner class GameViewHolder(val binding: GameItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    private fun bindSeats(seatMax: String) {
        val b = binding ?: return

        val rv = b.rvSeatCount

        // Parse seat count
        if (seatMax.isNotEmpty()) {
            // For example, "12" gives 12, while "abc" gives -1. An empty string leaves the
            // previous value.
            selectedSeatIndex = seatMax.toIntOrNull() ?: -1
        }

        val adapter = SeatNumberAdapter(
            seatOptions,
            selectedSeatIndex
        ) { seat ->
            selectedSeatIndex = seat

            callback?.onSeatChanged(seat.toString())
        }

        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter

        // Reads back the adapter's own view of the selection, which is what is reported below.
        selectedSeatIndex = adapter.getSelectedSeat()

        val showSeatSection = hasSeatOptions
        b.layoutSeatCount.visibility =
            if (showSeatSection) View.VISIBLE else View.GONE
        b.dividerSeatCount.visibility =
            if (showSeatSection) View.VISIBLE else View.GONE

        // ✅ debug log (CLEAR)
        Logger.debug(
            "SettingPreVoiceLiveDialog seat list " +
                    "${if (showSeatSection) "แสดง" else "ซ่อน"} options=$seatOptions selected=$selectedSeatIndex isGameType=$isGameType"
        )
        // Reports the seat on every bind, including initial binding and every chat or game switch.
        callback?.onSeatChanged(selectedSeatIndex.toString())
    }

    private fun bindGameList(bgVoice: String) {
        binding?.let {
            // The background list wins. Without one, each game's image is wrapped as a background
            // entry. bgVoice marks the selected entry.
            val adapter = BackgroundAdapter(backgroundList ?: ArrayList(gameList.map { PreLiveStreamBean.BgData(it.images) }), bgVoice) { url ->
                callback?.onUrlClick(url)
            }

            it.rvBgTheme.apply {
                layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                this.adapter = adapter
            }
        }
    }

    /* ================================ Public API ================================ */

    fun setGameData(data: List<GameLiveBean.DataBean>, selectedId: String) {
        gameDataList = data
        // Replaces the selection, but the screen updates only when a binding exists. Before the
        // view is created, the auto-select waits for onViewCreated.
        selectedGameId = selectedId

        refreshGameSection()
    }

    fun selectGame(gameId: String) {
        selectedGameId = gameId
        // Only sets fields. An empty id means chat mode, and the UI follows when applyGameType
        // next runs.
        isGameType = gameId.isNotEmpty()

    }

    fun setSeatOptions(options: List<Int>?) {
        hasSeatOptions = !options.isNullOrEmpty()
        // Null or empty input hides the section and restores the listOf(9) fallback. The new
        // options show on the next bindSeats.
        seatOptions = options?.takeIf { it.isNotEmpty() } ?: listOf(9)
    }

    fun setAuthorized(authorized: Boolean) {
        isAuth = authorized
        // Before the view exists, this only stores the flag, and onViewCreated applies the style.
        updateButtonStyle()
    }

    /** Backgrounds to offer in place of the game images; the selection is marked when bound. */
    @JvmOverloads
    fun setBackgroundList(list: ArrayList<PreLiveStreamBean.BgData>, selectedUrl: String? = selectedBackground) {
        backgroundList = list
        selectedBackground = selectedUrl
    }

    fun setSelectedBackground(url: String) {
        // Read only in onViewCreated, so a later call does not change a list already shown.
        selectedBackground = url
    }

    fun setGameList(data: ArrayList<GameLiveBean.DataBean>) {
        gameList = data
        // Rebinds right away with "" as the selection, so no background is marked after this call.
        bindGameList("")
    }

    /* ================================ Factory ================================ */

    companion object {
        private const val KEY_HEIGHT = "KEY_HEIGHT"
        private const val KEY_SEAT_MAX = "KEY_SEAT_MAX"
        private const val KEY_SEAT_MODE = "KEY_SEAT_MODE"
        private const val KEY_BG_VOICE = "KEY_BG_VOICE"

        @JvmStatic
        fun newInstance(
            context: Context, height: Int, seatMax: String,
            seatMode: String, bgVoice: String
        ): SettingPreVoiceLiveDialog {
            val args = Bundle().apply {
                putInt(KEY_HEIGHT, height)
                putString(KEY_SEAT_MAX, seatMax)
                putString(KEY_SEAT_MODE, seatMode)
                putString(KEY_BG_VOICE, bgVoice)
            }
            // The bundle is restored by the fragment manager on re-creation. Fields set through
            // the setters and public properties are not restored.
            return SettingPreVoiceLiveDialog(context).apply { arguments = args }
        }
    }
}
