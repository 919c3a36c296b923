/*
 * Lets the user pick up to three target gifts, each with an amount, plus a topic text, in a
 * bottom-anchored dialog, then hands them to a GiftSelectionListener. The dialog swaps between a
 * main layout showing three slots and a choose layout of tabbed gift lists. The choose button
 * picks the first empty slot and requests the list. onSuccess then builds one GiftSelectFragment
 * tab per category, a tap there writes the gift straight into the current slot's field, and the
 * confirm-amount button validates it and draws the slot. A running total is kept as text in
 * amountGiftText and parsed again on each add or clear. Presets must be set through the setters
 * before the view is created.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTabAdapter
import app.binding.DialogSettingTargetGiftBinding
import app.live2.GiftSelectFragment
import app.log.Logger
import app.util.ParamsBuilder
import app.util.RoomTags
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

/**
 * Holds the slot state and implements BaseView so the presenter can report the gift-list request
 * back through onSuccess and onFailed.
 */
class TargetGiftDialogFragment : DialogFragment(), BaseView {

    /**
     * The binding is inflated once, on first access, from the fragment's own layoutInflater;
     * onCreateView and the handlers then share that same instance.
     */
    private val lazyBinding: Lazy<DialogSettingTargetGiftBinding> = lazy { createBinding() }
    private val binding: DialogSettingTargetGiftBinding
        get() = lazyBinding.value

    private fun createBinding(): DialogSettingTargetGiftBinding {
        return DialogSettingTargetGiftBinding.inflate(layoutInflater)
    }

    /**
     * Attached to this view in onViewCreated; results of its loadNetData call come back through
     * onSuccess.
     */
    private val presenter = BasePresenter()
    private val tabTitles = ArrayList<String>()
    private val tabFragments: MutableList<Fragment> = ArrayList()
    /**
     * Index of the last viewed tab, applied again when a new gift list replaces the tabs.
     */
    private var selectedTabIndex = 0
    /**
     * True while the choose layout is shown; decides whether back returns to the slots or closes
     * the dialog.
     */
    private var inSelectionMode = false
    /**
     * Slot gifts. A tap in a gift tab writes into one of these before confirmation, so a non-null
     * value alone does not mean the slot was confirmed.
     */
    private var firstGift: MoreGiftBean? = null
    private var secondGift: MoreGiftBean? = null
    private var thirdGift: MoreGiftBean? = null
    /**
     * Slot being edited, 1 to 3; the when branches treat any other value as 3.
     */
    private var selectedSlot = 1
    /**
     * Set when a slot is confirmed or drawn from a preset, cleared when it is emptied; onBackClick
     * uses them to drop an unconfirmed tap.
     */
    private var firstSlotFilled = false
    private var secondSlotFilled = false
    private var thirdSlotFilled = false
    private var pendingAmount = 0
    /**
     * When slot 3 is edited while already filled, holds its previous gift so back can restore it
     * and the new total can subtract its amount.
     */
    private var replacedGift: MoreGiftBean? = null
    /**
     * Preset topic text, copied into settingPonEdit by refreshSlotViews if not empty.
     */
    private var title: String = ""

    /**
     * onConfirm receives the three slot gifts and the topic text; onCancel is called only from the
     * cancel button.
     */
    interface GiftSelectionListener {
        fun onConfirm(first: MoreGiftBean, second: MoreGiftBean, three: MoreGiftBean, content: String)
        fun onCancel()
    }

    private var selectionListener: GiftSelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The passed inflater is not used; the view comes from the lazily inflated binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Outside taps don't close the dialog, so it ends through cancel, back or submit.
        dialog?.setCanceledOnTouchOutside(false)
        // Screen metrics, used only to give the window's decor view a minimum width equal to the
        // screen width.
        val dm = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(dm)

        // Anchors the window to the bottom, spans the full width with wrapped height, and clears
        // the decor's background and padding so the layout's own background shows edge to edge.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val decor = window.decorView
            decor.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            decor.minimumWidth = dm.widthPixels
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            decor.setPadding(0, 0, 0, 0)
            decor.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            decor.invalidate()
        }


        binding.chooseButtonLayout.setOnClickListener { view -> onSelectGiftClick(view) }

        // Any touch on the root clears focus from both text fields and hides the keyboard;
        // returning false leaves the touch unconsumed so child views still get it.
        binding.root.setOnTouchListener {view , event ->
            val action = event?.getAction()
            Logger.log("root touch ${view} ${action}")
            if(binding.settingPonEdit.isFocused()){
                binding.settingPonEdit.clearFocus()
            }
            if(binding.amountEdit.isFocused()){
                binding.amountEdit.clearFocus()
            }
            Logger.log("root touch etSettingPon ${binding.settingPonEdit.isFocused()}")
            Logger.log("root touch editAmount ${binding.amountEdit.isFocused()}")
            hideKeyboard(binding.settingPonEdit)
            false
        }
        binding.backButton.setOnClickListener { view -> onBackClick(view) }
        binding.commitGiftButton.setOnClickListener { view -> onConfirmAmountClick(view) }
        binding.deletePic1Frame.setOnClickListener { view -> onClearFirstSlotClick(view) }
        binding.deletePic2Frame.setOnClickListener { view -> onClearSecondSlotClick(view) }
        binding.deletePic3Frame.setOnClickListener { view -> onClearThirdSlotClick(view) }
        binding.commitButton.setOnClickListener { view -> onSubmitClick(view) }
        // Losing focus in either field hides the keyboard, which also covers focus cleared by the
        // root touch listener.
        binding.settingPonEdit.setOnFocusChangeListener { view, b ->
            Logger.log("etSettingPon On focus change ${view} ${b}")
            if(!b){
                hideKeyboard(view)
            }
        }
        binding.amountEdit.setOnFocusChangeListener { view, b ->
            Logger.log("editAmount On focus change ${view} ${b}")
            if(!b){
                hideKeyboard(view)
            }
        }
        // Draws any presets; needs the setters to have run before this point.
        refreshSlotViews()
        // The help button opens AmountInputDialogFragment with hostName as its URL, so it is shown
        // only when hostName holds text.
        if(UrlConfig.hostName != ""){
            binding.helpButton.visibility = View.VISIBLE
        }else{
            binding.helpButton.visibility = View.GONE
        }
        binding.helpButton.setOnClickListener { view -> onOpenAmountDialogClick(view) }
        binding.cancelButton.setOnClickListener { view -> onCancelClick(view) }
    }

    /**
     * Tells the listener before dismissing; a back-button dismissal skips onCancel.
     */
    private fun onCancelClick(view: View) {
        selectionListener?.onCancel()
        dismiss()
    }

    /**
     * Switches to the choose layout, clears the amount field and the current tab's highlight, and
     * picks the target slot: the first slot whose gift is null, else 3. With slots 1 and 3 set and
     * 2 empty, the next pick goes to slot 2; when all three are set, slot 3 is edited again.
     */
    private fun onSelectGiftClick(view: View) {
        binding.mainTargetGiftLayout.visibility = View.GONE
        binding.chooseTargetGiftLayout.visibility = View.VISIBLE
        inSelectionMode = true
        binding.amountEdit.setText("")
        // Tabs exist only after a successful load; the cast holds because onSuccess adds only
        // GiftSelectFragment instances.
        if (tabFragments.size > 0) {
            (tabFragments[binding.viewPager.currentItem] as GiftSelectFragment).clearSelection()
        }
        selectedSlot = when {
            firstGift == null -> 1
            secondGift == null -> 2
            else -> 3
        }
        // Only a confirmed third gift is remembered, because a tap overwrites thirdGift before
        // confirmation.
        replacedGift = if (selectedSlot == 3 && thirdSlotFilled) thirdGift else null
        // Requests the target gift list; the !! throws if the base params are null. The reply
        // arrives in onSuccess, which rebuilds the tabs.
        val hashTable = ParamsBuilder.getBaseParams()!!
        hashTable.put("user_id", UserPreferences.getUserId())
        hashTable.put("type", RoomTags.chatTag)
        hashTable.put("is_target", "1")
        presenter.loadNetData(UrlConfig.mainUrl + "/Gift/giftList2", hashTable, GiftLiveBean::class.java, false)
    }

    /**
     * In selection mode, returns to the slots and undoes the pending tap: the first slot whose
     * gift was tapped but not confirmed is cleared, then a replaced third gift is put back.
     * Outside selection mode it closes the dialog without calling onCancel.
     */
    private fun onBackClick(view: View) {
        if (inSelectionMode) {
            binding.mainTargetGiftLayout.visibility = View.VISIBLE
            binding.chooseTargetGiftLayout.visibility = View.GONE
            if (!firstSlotFilled && firstGift != null) firstGift = null
            else if (!secondSlotFilled && secondGift != null) secondGift = null
            else if (!thirdSlotFilled && thirdGift != null) thirdGift = null
            if (replacedGift != null) thirdGift = replacedGift
            inSelectionMode = false
        } else {
            dismiss()
        }
    }

    /**
     * Validates the tapped gift and its amount, then draws it in the current slot and updates the
     * total. A parse failure, from a non-numeric amount or a total text with no part after '/',
     * lands in the catch and shows the not-a-number message with state unchanged.
     */
    private fun onConfirmAmountClick(view: View) {
        try {
            // The current slot must have a tapped gift.
            if (firstGift == null && selectedSlot == 1) {
                Toast.makeText(context, getString(R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
                return
            }
            if (secondGift == null && selectedSlot == 2) {
                Toast.makeText(context, getString(R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
                return
            }
            if (thirdGift == null && selectedSlot == 3) {
                Toast.makeText(context, getString(R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
                return
            }


            // The running total is read back from the displayed text: the part after the first '/'
            // must parse as an integer.
            val data = binding.amountGiftText.text.toString().split("/")
            Logger.log("test Data Amomout gift ${data[1]}")
            // New total = entered amount + current total − amount of the replaced third gift.
            // Example: total 10, entered 5, slot 3 previously held 3, giving 12. Above 999 the add
            // is refused.
            var getAmount = binding.amountEdit.text.toString().toInt() + data[1].toInt() - (replacedGift?.gift_number ?: 0)

            if (getAmount > 999) {
                Toast.makeText(context, "ไม่สามารถใส่จำนวนชิ้นเกิน 999 ชิ้น", Toast.LENGTH_SHORT).show()
                return
            }

            // Rejects any two slots sharing a gift_id; an empty slot compares as null and so does
            // not match a gift that has an id.
            firstGift?.let {
                if (it.gift_id == secondGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
                if (it.gift_id == thirdGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
            }

            secondGift?.let {
                if (it.gift_id == firstGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
                if (it.gift_id == thirdGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
            }

            thirdGift?.let {
                if (it.gift_id == secondGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
                if (it.gift_id == firstGift?.gift_id) {
                    Toast.makeText(context, getString(R.string.text_gift_same_select), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // Validation passed; only now does the dialog leave selection mode, so a refused add
            // keeps the user in the choose layout.
            binding.chooseTargetGiftLayout.visibility = View.GONE
            binding.mainTargetGiftLayout.visibility = View.VISIBLE
            inSelectionMode = false
            // The total text is written before the slot is drawn, so later adds and clears parse
            // the new value.
            binding.amountGiftText.setText(getString(R.string.text_target_gift_count_edit, getAmount.toString()))

            // Draws the slot with 5dp padding and the card background, stores the entered amount
            // in the gift, and marks the slot filled so back will no longer clear it.
            when (selectedSlot) {
                1 -> {
                    binding.giftImage1.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
                    binding.giftImage1.requestLayout()
                    Glide.with(this).load(firstGift?.icon).into(binding.giftImage1)
                    binding.giftImage1.setBackgroundResource(R.drawable.bg_card_white)
                    firstGift?.gift_number = binding.amountEdit.text.toString().toInt()
                    binding.deletePic1Frame.visibility = View.VISIBLE
                    binding.text1Layout.visibility = View.VISIBLE
                    binding.nameGift1Text.setText(firstGift?.name)
                    binding.couponGift1Text.setText(firstGift?.gold)
                    binding.allGift1Text.setText(getString(R.string.text_target_gift_count_edit, firstGift?.gift_number.toString()))
                    firstSlotFilled = true
                }
                2 -> {
                    binding.giftImage2.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
                    binding.giftImage2.requestLayout()
                    Glide.with(this).load(secondGift?.icon).into(binding.giftImage2)
                    binding.giftImage2.setBackgroundResource(R.drawable.bg_card_white)
                    secondGift?.gift_number = binding.amountEdit.text.toString().toInt()
                    binding.deletePic2Frame.visibility = View.VISIBLE
                    binding.text2Layout.visibility = View.VISIBLE
                    binding.nameGift2Text.setText(secondGift?.name)
                    binding.couponGift2Text.setText(secondGift?.gold)
                    binding.allGift2Text.setText(getString(R.string.text_target_gift_count_edit, secondGift?.gift_number.toString()))
                    secondSlotFilled = true
                }
                else -> {
                    binding.giftImage3.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
                    binding.giftImage3.requestLayout()
                    Glide.with(this).load(thirdGift?.icon).into(binding.giftImage3)
                    binding.giftImage3.setBackgroundResource(R.drawable.bg_card_white)
                    thirdGift?.gift_number = binding.amountEdit.text.toString().toInt()
                    binding.deletePic3Frame.visibility = View.VISIBLE
                    binding.text3Layout.visibility = View.VISIBLE
                    binding.nameGift3Text.setText(thirdGift?.name)
                    binding.couponGift3Text.setText(thirdGift?.gold)
                    binding.allGift3Text.setText(getString(R.string.text_target_gift_count_edit, thirdGift?.gift_number.toString()))
                    thirdSlotFilled = true
                }
            }

            pendingAmount = 0

        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.text_unlock_gift_not_number), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Empties slot 1: subtracts its gift_number from the displayed total, restores the placeholder
     * icon with 10dp padding and no background, and hides its text and delete button. Example:
     * total 12 with a slot amount of 5 becomes 7. The total text must hold a '/' followed by an
     * integer here as well. Does nothing if the slot is already empty.
     */
    private fun onClearFirstSlotClick(view: View) {
        if (firstGift != null) {
            val data = binding.amountGiftText.text.toString().split("/")
            Logger.log("test Data Amomout gift ${data[1]}")
            var getAmount = data[1].toInt() - (firstGift?.gift_number?: 0)
            binding.amountGiftText.setText(getString(R.string.text_target_gift_count_edit, getAmount.toString()))
            firstGift = null
            binding.giftImage1.setImageResource(R.mipmap.ic_gift_target)
            binding.giftImage1.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))
            binding.giftImage1.requestLayout()
            binding.giftImage1.setBackgroundResource(0)
            binding.text1Layout.visibility = View.GONE
            binding.deletePic1Frame.visibility = View.GONE
            firstSlotFilled = false
        }
    }
    /**
     * Same steps as onClearFirstSlotClick, for slot 2.
     */
    private fun onClearSecondSlotClick(view: View) {
        if (secondGift != null) {
            val data = binding.amountGiftText.text.toString().split("/")
            Logger.log("test Data Amomout gift ${data[1]}")
            var getAmount = data[1].toInt() - (secondGift?.gift_number?: 0)
            binding.amountGiftText.setText(getString(R.string.text_target_gift_count_edit, getAmount.toString()))
            secondGift = null
            binding.giftImage2.setImageResource(R.mipmap.ic_gift_target)
            binding.giftImage2.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))
            binding.giftImage2.requestLayout()
            binding.giftImage2.setBackgroundResource(0)
            binding.text2Layout.visibility = View.GONE
            binding.deletePic2Frame.visibility = View.GONE
            secondSlotFilled = false
        }
    }
    /**
     * Same steps as onClearFirstSlotClick, for slot 3.
     */
    private fun onClearThirdSlotClick(view: View) {
        if (thirdGift != null) {
            val data = binding.amountGiftText.text.toString().split("/")
            Logger.log("test Data Amomout gift ${data[1]}")
            var getAmount = data[1].toInt() - (thirdGift?.gift_number?: 0)
            binding.amountGiftText.setText(getString(R.string.text_target_gift_count_edit, getAmount.toString()))
            thirdGift = null
            binding.giftImage3.setImageResource(R.mipmap.ic_gift_target)
            binding.giftImage3.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))
            binding.giftImage3.requestLayout()
            binding.giftImage3.setBackgroundResource(0)
            binding.deletePic3Frame.visibility = View.GONE
            binding.text3Layout.visibility = View.GONE
            thirdSlotFilled = false
        }
    }

    /**
     * Needs a topic and a gift in slot 1; slots 2 and 3 may be empty and are then sent as
     * default-constructed MoreGiftBean objects, so the listener gets no null.
     */
    private fun onSubmitClick(view: View) {
        if(binding.settingPonEdit.text.toString() == ""){
            Toast.makeText(context, getString(R.string.text_topic_target_gift), Toast.LENGTH_SHORT).show()
            return
        }
        if (firstGift == null) {
            Toast.makeText(context, getString(R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
            return
        }
        selectionListener?.onConfirm(firstGift?: MoreGiftBean(), secondGift?: MoreGiftBean(), thirdGift?: MoreGiftBean(), binding.settingPonEdit.text.toString())
        dismiss()
    }

    /**
     * Opens AmountInputDialogFragment through the activity's fragment manager, pointing it at
     * hostName.
     */
    private fun onOpenAmountDialogClick(view: View) {
        val dialog = AmountInputDialogFragment.newInstance(requireActivity(),50)
        dialog.setUrl(UrlConfig.hostName)
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Handles only the gift-list reply, matched by stripping mainUrl from the request URL. Each
     * category in data becomes a tab titled type_name holding a GiftSelectFragment over a copy of
     * its moregift list; earlier tabs are discarded.
     */
    override fun <B> onSuccess(url: String?, o: B) {
        if (url?.replace(UrlConfig.mainUrl, "") == "/Gift/giftList2") {
            Logger.log("GiftLiveDialogFragment Url.gift_list")
            var gift: GiftLiveBean=o as GiftLiveBean
            tabFragments.clear()
            tabTitles.clear()
            for (i in 0 until gift.data.size) {
                tabTitles.add(gift.data[i].type_name)
                val fragment = GiftSelectFragment.newInstance(
                    ArrayList(gift.data[i].moregift)
                )
                // The slot is read when the tap happens, not when the tab is built, so one set of
                // tabs serves whichever slot onSelectGiftClick chose last.
                fragment.listener = object : GiftSelectFragment.OnGiftSelectListener {
                    override fun onGiftSelected(dataSelected: MoreGiftBean?) {
                        when (selectedSlot) {
                            1 -> onFirstGiftSelected(dataSelected)
                            2 -> onSecondGiftSelected(dataSelected)
                            else -> onThirdGiftSelected(dataSelected)
                        }
                    }
                }
                tabFragments.add(fragment)
            }
            // Uses the child fragment manager so the tab fragments live inside this dialog.
            val pagerAdapter = FragmentTabAdapter(
                childFragmentManager,
                tabTitles,
                tabFragments
            )
            binding.tabGroup.setTabGravity(TabLayout.GRAVITY_FILL)
            binding.tabGroup.setupWithViewPager(binding.viewPager)
            binding.viewPager.setAdapter(pagerAdapter)
            // Reopens the tab last viewed.
            if (selectedTabIndex != 0) {
                binding.viewPager.setCurrentItem(selectedTabIndex)
            }
            // Each load adds one more page listener; each of them only records the selected index.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    onTabSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            Logger.log("GiftLiveDialogFragment viewPager.adapter")
        }
    }

    /**
     * Failures are ignored: the choose layout keeps whatever tabs an earlier load built, or none.
     */
    override fun <B> onFailed(url: String?, errMsg: String?, o: B) {
    }

    /**
     * Records the current page so the next list load reopens it.
     */
    fun onTabSelected(position: Int) {
        selectedTabIndex = position
    }

    /**
     * Called from the tab listener; stores the tap without confirming the slot.
     */
    private fun onFirstGiftSelected(gift: MoreGiftBean?) {
        firstGift = gift
    }

    private fun onSecondGiftSelected(gift: MoreGiftBean?) {
        secondGift = gift
    }

    private fun onThirdGiftSelected(gift: MoreGiftBean?) {
        thirdGift = gift
    }

    /**
     * Presets; they are drawn only if set before onViewCreated calls refreshSlotViews, and their
     * gift_number feeds the starting total.
     */
    fun setFirstGift(giftData: MoreGiftBean) {
        firstGift = giftData
    }

    fun setSecondGift(giftData: MoreGiftBean) {
        secondGift = giftData
    }

    fun setThirdGift(giftData: MoreGiftBean) {
        thirdGift = giftData
    }

    /**
     * Shown in the topic field only if set before the view is created.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setSelectionListener(listener: GiftSelectionListener) {
        selectionListener = listener
    }

    /**
     * The dp value is multiplied by the display density before Math.round converts it to an Int.
     */
    fun dpToPx(dp: Int): Int = Math.round(dp * requireActivity().getResources().displayMetrics.density)

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    fun hideKeyboard(view: View) {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * This draws any gifts preset through the setters. The setters must run before the view is
     * created, because this is only called from onViewCreated. Preset slots also set the filled
     * flags.
     */
    fun refreshSlotViews() {
        // Sum of preset amounts. Example: presets of 3 and 7 give 10. Written to amountGiftText
        // only when non-zero; otherwise the layout's own starting text stays.
        var allAount = 0
        firstGift?.let {
            binding.giftImage1.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
            binding.giftImage1.requestLayout()
            Glide.with(this).load(it.icon).into(binding.giftImage1)
            binding.giftImage1.setBackgroundResource(R.drawable.bg_card_white)
            binding.deletePic1Frame.visibility = View.VISIBLE
            binding.text1Layout.visibility = View.VISIBLE
            binding.nameGift1Text.setText(firstGift?.name)
            binding.couponGift1Text.setText(firstGift?.gold)
            binding.allGift1Text.setText(getString(R.string.text_target_gift_count_edit, firstGift?.gift_number.toString()))
            firstSlotFilled = true
            if(it.gift_number != 0){
                allAount += it.gift_number
            }
        }
        secondGift?.let {
            binding.giftImage2.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
            binding.giftImage2.requestLayout()
            Glide.with(this).load(secondGift?.icon).into(binding.giftImage2)
            binding.giftImage2.setBackgroundResource(R.drawable.bg_card_white)
            binding.deletePic2Frame.visibility = View.VISIBLE
            binding.text2Layout.visibility = View.VISIBLE
            binding.nameGift2Text.setText(secondGift?.name)
            binding.couponGift2Text.setText(secondGift?.gold)
            binding.allGift2Text.setText(getString(R.string.text_target_gift_count_edit, secondGift?.gift_number.toString()))
            secondSlotFilled = true
            if(it.gift_number != 0){
                allAount += it.gift_number
            }
        }
        thirdGift?.let {
            binding.giftImage3.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
            binding.giftImage3.requestLayout()
            Glide.with(this).load(thirdGift?.icon).into(binding.giftImage3)
            binding.giftImage3.setBackgroundResource(R.drawable.bg_card_white)
            binding.deletePic3Frame.visibility = View.VISIBLE
            binding.text3Layout.visibility = View.VISIBLE
            binding.nameGift3Text.setText(thirdGift?.name)
            binding.couponGift3Text.setText(thirdGift?.gold)
            binding.allGift3Text.setText(getString(R.string.text_target_gift_count_edit, thirdGift?.gift_number.toString()))
            thirdSlotFilled = true
            if(it.gift_number != 0){
                allAount += it.gift_number
            }
        }
        if(allAount != 0){
            binding.amountGiftText.setText(getString(R.string.text_target_gift_count_edit, allAount.toString()))
        }
        if(title != ""){
            binding.settingPonEdit.setText(title)
        }

    }

    /**
     * BaseView loading callbacks do nothing here.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
}
