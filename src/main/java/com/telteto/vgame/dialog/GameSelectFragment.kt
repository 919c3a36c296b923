/*
 * Lists games in a three-column grid inside a bottom-anchored dialog at 70% of screen height. When
 * maxSelection is 1 or less, a tap reports that one game and closes the dialog. A larger limit
 * toggles each bean's isSelect flag and keeps selectedIds in tap order, evicting the oldest
 * selection once the limit is reached. The full list is reported after every change. The list,
 * limit and listeners are plain fields, so they must be set before showing, and an instance with
 * no listener dismisses itself.
 */
package com.telteto.vgame.dialog

import app.adapter.GameFrameAdapter
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.telteto.vgame.R
import com.telteto.vgame.bean.GameLiveBean
import app.binding.SelectGameDialogBinding

class GameSelectFragment() : DialogFragment() {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    private lateinit var mContext: Context
    private var binding: SelectGameDialogBinding? = null
    /**
     * The same list instance goes to the adapter and has its isSelect flags changed in place, so
     * the caller's beans carry the selection.
     */
    private var gameList: MutableList<GameLiveBean.DataBean> = ArrayList()
    private var gameSelectedListener: OnGameSelectedListener? = null
    private var selectionChangedListener: OnSelectionChangedListener? = null
    /**
     * The default of 1 means single-select unless setSelectionLimit raises it.
     */
    private var maxSelection = 1
    /**
     * Insertion order tracks age, so index 0 is always the oldest selection.
     */
    private val selectedIds: MutableList<String?> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    fun setGameList(list: MutableList<GameLiveBean.DataBean>) {
        gameList = list
    }

    fun setSelectionLimit(maxSelection: Int, listener: OnSelectionChangedListener) {
        this.maxSelection = maxSelection
        selectionChangedListener = listener
    }

    fun setGameSelectedListener(listener: OnGameSelectedListener) {
        gameSelectedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectGameDialogBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A re-created dialog has neither its list nor its listeners, so it closes itself.
        if (gameSelectedListener == null && selectionChangedListener == null) {
            dismissAllowingStateLoss()
            return
        }

        // Chọn game
        binding?.imgClose?.setOnClickListener(View.OnClickListener { v: View? ->
            onCloseClick(
                v
            )
        })

        val hasGames = gameList.isNotEmpty()
        // An empty list hides the grid and shows the no-data view, but the adapter is still
        // attached.
        binding?.tvNoData?.visibility = if (hasGames) View.GONE else View.VISIBLE
        binding?.recyclerGameList?.visibility = if (hasGames) View.VISIBLE else View.GONE

        val adapter = GameFrameAdapter(mContext, gameList, R.color.black)
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        binding?.recyclerGameList?.setLayoutManager(gridLayoutManager)
        binding?.recyclerGameList?.setAdapter(adapter)

        adapter.setListener(object : GameFrameAdapter.OnGameClickListener {
            override fun onGameSelected(playType: String, state: String, gameId: String, position: Int) {

                // The position indexes gameList directly, which holds because the adapter was
                // built from this same list.
                val df = gameList.get(position)

                // Single-select mode reports the name and images of the tapped game and closes
                // without touching isSelect or selectedIds.
                if(maxSelection <= 1) {
                    gameSelectedListener?.onGameSelected(gameId, df.name, df.images)
                    dismiss()
                    return
                }

                if (df.isSelect) {
                    df.isSelect = false
                    selectedIds.remove(gameId)
                } else {
                    // check limit: drop the oldest selection
                    if (selectedIds.size >= maxSelection) {
                        // With a limit of 2 and selection [A, B], tapping C removes A, clears A's
                        // flag and appends C, leaving [B, C].
                        val removed = selectedIds.removeAt(0)
                        // Only the first bean whose game_id matches has its flag cleared.
                        for (item in gameList) {
                            if ((item.game_id == removed)) {
                                item.isSelect = false
                                break
                            }
                        }
                    }
                    // add
                    df.isSelect = true
                    selectedIds.add(gameId)
                }

                // A full refresh covers both the tapped item and any evicted item, which can sit
                // anywhere in the grid.
                adapter.notifyDataSetChanged()
                if (selectionChangedListener != null) {
                    // The listener gets the live selectedIds list rather than a copy, so later
                    // taps change what it holds.
                    selectionChangedListener!!.onSelectionChanged(selectedIds)
                }
            }
        })

        val dm = DisplayMetrics()
        dialog?.getWindow()?.getWindowManager()?.getDefaultDisplay()?.getMetrics(dm)
        // 70% of the display height, for example 2000 px becomes 1400 px.
        val calculateHeight = dm.heightPixels * 70 / 100
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, calculateHeight)
                val view = window.decorView
                // A transparent decor view lets the layout's own background show in the bottom
                // panel.
                view.setBackgroundColor(0x00000000)
                view.setMinimumWidth(dm.widthPixels)
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                view.setLayoutParams(params)
                view.invalidate()
            }
        }
    }

    interface OnGameSelectedListener {
        fun onGameSelected(gameId: String?, name: String?, images: String?)
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(selectedIds: MutableList<String?>?)
    }
}
