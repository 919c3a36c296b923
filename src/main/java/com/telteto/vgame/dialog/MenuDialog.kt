/*
 * Shows a list of text menu items in a full-screen dialog and reports the tapped position to a
 * MenuItemClickListener, then dismisses itself. Items come from either secondary constructor, as
 * MenuItem2 objects or as plain strings wrapped in MenuItem2. title, useAltTitle, closeable and
 * widthPercent are read only in onCreate, so they must be set before the dialog is first shown.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListMenuBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telteto.vgame.R
import com.telteto.vgame.adapter.TextMenuAdapter
import com.telteto.vgame.app.App

class MenuDialog(
    context: Context
) : Dialog(context, R.style.dialogFull), BaseQuickAdapter.OnItemClickListener {
    private var listener: MenuItemClickListener? = null
    /**
     * Assigned in onCreate by initAdapter; since it is lateinit, reading it before then throws.
     */
    lateinit var menuAdapter: TextMenuAdapter
    private val binding: ListMenuBinding by lazy { ListMenuBinding.inflate(layoutInflater) }
    var closeable = false
    var title: String? = null
    var widthPercent: Int? = null
    var useAltTitle = true
    private var menuItems: List<MenuItem2> = arrayListOf()

    constructor(listMenu: List<MenuItem2>, context: Context) : this(context) {
        menuItems = listMenu
    }

    constructor(context: Context, listStringMenu: List<String>) : this(context) {
        menuItems = listStringMenu.map { MenuItem2(it) }
    }

    /**
     * When closeable is true, a tap on the content layout closes the dialog without calling the
     * listener.
     */
    private fun setupCloseButton() {
        if (closeable) {
            binding.contentLayout.setOnClickListener { dismiss() }
        }
    }

    private fun initRecyclerView() {
        val layout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.srvView.apply {
            setLayoutManager(layout)
            setAdapter(menuAdapter)
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(false)
        }
    }

    private fun initAdapter() {
        menuAdapter = TextMenuAdapter(R.layout.item_menu_text, menuItems)
        menuAdapter.setOnItemClickListener(this@MenuDialog)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.black_tran_30)

        setContentView(binding.root)
        // The adapter must exist before initRecyclerView attaches it.
        initAdapter()
        initRecyclerView()
        setupCloseButton()
        // useAltTitle picks which of the two title views is used. A blank title still makes that
        // view visible but keeps the layout's own text.
        title?.let {
            if (useAltTitle) {
                binding.flMenuTitleWithBg.visibility = View.VISIBLE
                if (it.trim() != "") {
                    binding.tvMenuTitleWithBg.text = it
                }
            } else {
                binding.tvMenuTitle.visibility = View.VISIBLE
                if (it.trim() != "") {
                    binding.tvMenuTitle.text = it
                }
            }
        }

        if (widthPercent != null) {
            // Sets the card width to that percentage of the screen width; for example, 80 on a
            // 1080-pixel-wide screen gives 864.
            binding.cvParent.layoutParams.width = (App.screenWidth * (widthPercent!! / 100.0f)).toInt()

        }
    }

    /**
     * Dismisses after every tap, whether or not a listener was set.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        listener?.onMenuItemClick(position)
        dismiss()
    }

    fun setInputListener(inputOnClickListener: MenuItemClickListener) {
        this.listener = inputOnClickListener
    }

    fun configureTitle(title: String, useAltTitle: Boolean = true) {
        this.title = title
        this.useAltTitle = useAltTitle
    }

    interface MenuItemClickListener {
        fun onMenuItemClick(position: Int)
    }

    data class MenuItem2(
        var menuName: String,
        var selected: Boolean = false,
        var gravity: Int? = null,
        var textStyle: Int = 0
    ) {
        override fun toString(): String {
            return "MenuDataBean(menuName=$menuName, isSelect=$selected, gravity=$gravity, textStyle=$textStyle)"
        }
    }
}
