/*
 * Presents a list of promotion pop-ups as pages that the user steps through one by one in a
 * non-cancelable dialog. The caller must hand over the items and a PopUpActionListener through
 * setData before the view is created, because setupViewPager reads them in onViewCreated; a
 * re-created dialog closes itself because that data is gone. Swiping is disabled, so the confirm
 * button advances: it reports the current item's id through onConfirm, moves to the next page, and
 * dismisses after the last one. The close button reports only the current item. After a page is
 * selected or scrolling settles, the pager's height is set to that page's measured content height.
 */
package com.telteto.vgame.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.PopUpAdapter
import app.binding.LayoutDialogPmPopupBinding
import app.log.Logger
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.PmPopUpBean
import com.telteto.vgame.data.UserPreferences

class PopUpPmDialog : DialogFragment(),
    View.OnClickListener {

    /**
     * View Binding
     */
    var binding: LayoutDialogPmPopupBinding? = null

    private var pagerAdapter: PopUpAdapter? = null
    /**
     * Index of the page last selected; onClick uses it to pick the item to report and to tell
     * whether that item is the last one.
     */
    var currentPosition = 0

    private var popUpList: List<PmPopUpBean.PopUpData> = ArrayList()
    private var listener: PopUpActionListener? = null

    // | Override Function Dialog |------------------------------------------------------------------ //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the fragment manager re-creates has lost the items and listener setData gave it,
        // so it closes instead of showing empty; nothing was reported, so the items come again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding = LayoutDialogPmPopupBinding.inflate(LayoutInflater.from(context))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imgClose?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)
        binding?.container?.setOnClickListener(this)

        setupViewPager()
    }

    // | Functional Function |------------------------------------------------------------------------ //

    fun setData(data: List<PmPopUpBean.PopUpData>, listener: PopUpActionListener) {
        // Has to run before the view is created; a later call changes the list that onClick reads,
        // but not the list already given to the adapter.
        this.popUpList = data
        this.listener = listener
    }

    private fun setupViewPager() {

        // With an empty list no adapter is set, and both buttons skip reporting because of their
        // own size checks.
        if (popUpList.size > 0) {
            val myListener = object : PopUpAdapter.PopUpListener {
                // Type "1" opens a non-empty link in OpenWebActivity; type "2" passes the game id
                // to the listener if a user id is stored, and shows the login dialog otherwise;
                // any other type does nothing.
                override fun onOpenLink(webOpenType: String, gameId: String, link: String) {
                    when (webOpenType) {
                        "1" -> {
                            if (!TextUtils.equals("", link)) {
                                val intent = Intent(requireContext(), OpenWebActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.putExtra("link", link)
                                intent.putExtra("title", "")
                                intent.putExtra("type", "banner")
                                startActivity(intent)
                            }
                        }

                        "2" -> {
                            if (UserPreferences.getUserId() != "") {
                                listener?.onGameClick(gameId)
                            } else {
                                LoginDialog(this@PopUpPmDialog.requireActivity()).show()
                            }
                        }
                    }
                }
            }
            pagerAdapter = PopUpAdapter(popUpList, requireContext(), myListener)
            binding?.viewPagerPopUp?.apply {
                adapter = pagerAdapter
                // Swipes are ignored, so the page changes only through setCurrentItem in onClick.
                isUserInputEnabled = false
            }
            binding?.pagerIndicator?.setViewPager(binding?.viewPagerPopUp)
        }
        binding?.viewPagerPopUp?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {

                currentPosition = position

                // Right after selection the page view may not be laid out yet, so the lookup can
                // give null and the exception is swallowed; the idle-state handler below repeats
                // the adjustment once scrolling stops.
                try {
                    // ViewPager2 hosts its pages in an inner RecyclerView at child index 0
                    val view = (binding?.viewPagerPopUp?.get(0) as RecyclerView).layoutManager
                        ?.findViewByPosition(position)
                    adjustPagerHeight(view!!, binding?.viewPagerPopUp!!)
                } catch (e: Exception) {
                }
                Logger.log(
                    "PopUpPmDialog viewPagerPopUp onPageSelected $position | ${
                        popUpList.size
                    } | ${popUpList[position]?.id}"
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Once scrolling stops, the view at currentPosition is measured again so that the
                // pager's height matches the page left on screen.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val view = (binding?.viewPagerPopUp?.get(0) as RecyclerView).layoutManager
                        ?.findViewByPosition(currentPosition)
                    adjustPagerHeight(view!!, binding?.viewPagerPopUp!!)
                    Logger.log("PopUpPmDialog viewPagerPopUp onPageScrollStateChanged false ${currentPosition} ${binding?.viewPagerPopUp?.currentItem}")
                }
                Logger.log("PopUpPmDialog viewPagerPopUp onPageScrollStateChanged ${state}")
            }
        })
    }

    /**
     * Measures the page at its current width with no height limit, so measuredHeight is the
     * content's natural height, and gives that height to the whole pager. For a page whose content
     * needs 520 px, the pager becomes 520 px tall. The work is posted so it waits until the page
     * has a width.
     */
    private fun adjustPagerHeight(view: View, viewPager: ViewPager2) {
        view.post {
            view.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(view.width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )
            val layoutParams = viewPager.layoutParams
            layoutParams.height = view.measuredHeight;
            viewPager.layoutParams = layoutParams;
            viewPager.invalidate();
        }
    }

    // | Override OnClickListener |------------------------------------------------------------------- //

    override fun onClick(v: View?) {
        Logger.log("PopUpPmDialog Test onClick ${v?.id?.toString() ?: "null"}")

        // Close reports only the current item as confirmed before dismissing; later pages are
        // never reported.
        if (v?.id == binding?.imgClose?.id) {

            if (popUpList.size > 0) {
                listener?.onConfirm(popUpList[currentPosition]?.id ?: "")
            }

            dismiss()
            return
        }

        // The container has a listener only so that taps on it are consumed here without effect.
        if (v?.id == binding?.container?.id) {
            return
        }

        if (v?.id == binding?.btnConfirm?.id) {

            if (popUpList.size > 0) {

                // On the last page, for example index 2 of 3 items, confirm ends the dialog; on
                // earlier pages it moves ahead by one, so stepping through reports each item once,
                // in order.
                if (currentPosition == popUpList.size - 1) {
                    listener?.onConfirm(popUpList[currentPosition]?.id ?: "")
                    dismiss()
                    return
                }

                listener?.onConfirm(popUpList[currentPosition]?.id ?: "")
                binding?.viewPagerPopUp?.setCurrentItem(
                    binding?.viewPagerPopUp?.currentItem!! + 1
                )
            }

            return
        }
    }

    // | Listener Interface |------------------------------------------------------------------------- //

    interface PopUpActionListener {
        /**
         * Receives the game id of a page whose link type is "2", and only when a user id is
         * stored.
         */
        fun onGameClick(id: String)
        /**
         * Receives a pop-up's id, or an empty string when that id is null.
         */
        fun onConfirm(id: String)
    }
}
