/*
 * Shows a paged rich-list ranking: startLoad resets the page, list and header and requests
 * /index/richList, and onSuccess appends each page to the list. On the first page the top three
 * entries are lifted into a header showing avatar, name, money and VIP badges. Each header slot
 * that gets a user also gets an endlessly repeating animator that shifts its name and badges
 * sideways. Header views must be bound by bindHeaderViews before clearHeader or bindTopThree run,
 * and initData makes sure of that. Tapping a header avatar or a list row opens
 * ProfileDetailActivity with that user's id.
 */
package app.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.FragmentBillChildBinding
import app.config.PrefsStore
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.activity.RankActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.RichBoardBean

class RichBoardFragment : BaseListFragment<RichBoardBean.DataBean, FragmentBillChildBinding>() {

    /**
     * Last parsed response; it is only read inside onSuccess.
     */
    private var richBoard: RichBoardBean?=null
    /**
     * Users shown in the header slots; null until bindTopThree fills them and again after
     * clearHeader, so tapping an empty slot does nothing.
     */
    private var firstUser: RichBoardBean.DataBean?=null
    private var secondUser: RichBoardBean.DataBean?=null
    private var thirdUser: RichBoardBean.DataBean?=null
    /**
     * Most recently started header animator; each startNameScroll call overwrites it, so onPause
     * cancels just this one, while headerAnimators keeps every one of them for clearHeader.
     */
    private var animator: ValueAnimator? = null
    private val headerAnimators = mutableListOf<ValueAnimator>()

    private var firstAvatar: ImageView? = null
    private var secondAvatar: ImageView? = null
    private var thirdAvatar: ImageView? = null
    private var firstName: TextView? = null
    private var secondName: TextView? = null
    private var thirdName: TextView? = null
    private var firstMoney: TextView? = null
    private var secondMoney: TextView? = null
    private var thirdMoney: TextView? = null
    private var firstVipIcon: ImageView? = null
    private var firstVipRankIcon: ImageView? = null
    private var secondVipIcon: ImageView? = null
    private var secondVipRankIcon: ImageView? = null
    private var thirdVipIcon: ImageView? = null
    private var thirdVipRankIcon: ImageView? = null

    /**
     * Ranking type and next page sent with each request; page "0" marks a fresh load and makes
     * onSuccess fill the header.
     */
    private var type: String = "1"
    private var page: String = "0"

    override fun getViewBinding(): FragmentBillChildBinding {
        return FragmentBillChildBinding.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int = R.layout.item_fragment_bill

    override fun getListViewBindingLayout(): ViewBinding {
        return FragmentBillChildBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Header views are bound before startLoad because clearHeader dereferences them with !!.
        bindHeaderViews()
        mAdapter.notifyDataSetChanged()
        binding.superRecyclerView.showLoading()
        startLoad()
    }

    override fun loadData() {
        val map = UrlSigner.buildBaseParams()
        map["page"] = page
        map["type"] = type
        mPresenter.loadNetData("/index/richList", map, RichBoardBean::class.java, true)
    }

    private fun bindHeaderViews() {
        val richHead = binding.richHead
        firstAvatar = richHead.firstIcon
        firstName = richHead.firstName
        firstMoney = richHead.firstMoney
        secondAvatar = richHead.secoundIcon
        secondName = richHead.secoundName
        secondMoney = richHead.secoundMoney
        thirdAvatar = richHead.thirdIcon
        thirdName = richHead.thirdName
        thirdMoney = richHead.thirdMoney
        firstVipIcon = richHead.imgVipFirst
        firstVipRankIcon = richHead.imgVipRankFirst
        secondVipIcon = richHead.imgVipSecound
        secondVipRankIcon = richHead.imgVipRankSecound
        thirdVipIcon = richHead.imgVipThird
        thirdVipRankIcon = richHead.imgVipRankThird
    }

    /**
     * Cancels and forgets every header animator, then empties the three slots' avatars, names and
     * money texts; the VIP badge views are left as they are.
     */
    private fun clearHeader() {
        headerAnimators.forEach { it.cancel() }
        headerAnimators.clear()
        firstUser = null
        secondUser = null
        thirdUser = null
        firstAvatar!!.setImageBitmap(null)
        firstName!!.text = ""
        secondAvatar!!.setImageBitmap(null)
        secondName!!.text = ""
        thirdAvatar!!.setImageBitmap(null)
        thirdName!!.text = ""
        firstMoney!!.text = ""
        secondMoney!!.text = ""
        thirdMoney!!.text = ""
    }

    // The top three entries are shown in the header and removed from the list
    fun bindTopThree(netList: MutableList<RichBoardBean.DataBean>) {
        val richHead = binding.richHead
        if (netList.size >= 3) {
            bindTopUser(firstAvatar, firstVipIcon, firstVipRankIcon, firstName, firstMoney, netList[0], richHead.llFirstName)
            bindTopUser(secondAvatar, secondVipIcon, secondVipRankIcon, secondName, secondMoney, netList[1], richHead.llSecoundName)
            bindTopUser(thirdAvatar, thirdVipIcon, thirdVipRankIcon, thirdName, thirdMoney, netList[2], richHead.llThirdName)
            // Removed from the highest index down so the earlier indices don't shift: with five
            // entries, removing 2, then 1, then 0 leaves the former fourth and fifth as the list.
            thirdUser = netList.removeAt(2)
            secondUser = netList.removeAt(1)
            firstUser = netList.removeAt(0)
        } else if (netList.size == 2) {
            bindTopUser(firstAvatar, firstVipIcon, firstVipRankIcon, firstName, firstMoney, netList[0], richHead.llFirstName)
            bindTopUser(secondAvatar, secondVipIcon, secondVipRankIcon, secondName, secondMoney, netList[1], richHead.llSecoundName)
            secondUser = netList.removeAt(1)
            firstUser = netList.removeAt(0)
        } else if (netList.size == 1) {
            bindTopUser(firstAvatar, firstVipIcon, firstVipRankIcon, firstName, firstMoney, netList[0], richHead.llFirstName)
            firstUser = netList.removeAt(0)
        }

        // Listeners are set even when fewer than three users were bound; each open method checks
        // its stored user before starting anything.
        firstAvatar!!.setOnClickListener { v -> openFirstProfile(this, v) }
        secondAvatar!!.setOnClickListener { v -> openSecondProfile(this, v) }
        thirdAvatar!!.setOnClickListener { v -> openThirdProfile(this, v) }
    }

    /**
     * Fills one header slot and starts its name animation; the name view and both badge views must
     * be non-null or the !! throws.
     */
    private fun bindTopUser(
        avatarView: ImageView?,
        vipIconView: ImageView?,
        vipRankView: ImageView?,
        nameView: TextView?,
        moneyView: TextView?,
        data: RichBoardBean.DataBean,
        llName: LinearLayout
    ) {
        ImageLoader.loadAvatar(activity, data.user_logo, avatarView)
        nameView!!.text = data.user_name
        // With money 1200 this shows the accumulated-recharge string, a space, then 1200.
        moneyView!!.text = getString(R.string.text_accumulated_recharge) + " " + data.money
        UserViewUtils.setCrownVisibility(vipIconView, data.is_vip)
        ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(data.vip_rank, "img"), vipRankView)
        startNameScroll(nameView, vipIconView!!, vipRankView!!, llName)
    }

    // Slides the name and VIP badges across the header row with an animator taken from RankActivity
    private fun startNameScroll(nameView: TextView, vipIconView: ImageView, vipRankView: ImageView, llName: LinearLayout) {
        Logger.log("testData Rich: ${nameView.text} ${nameView.length()}")
        // A name of eight or more characters uses the scrolling animator and a shorter one uses
        // the idle animator; both repeat forever, linearly, on an 8-second cycle.
        if (nameView.text.length > 7) {
            Logger.log("testData Rich if : ")
            animator = RankActivity().indicatorAnimator
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 8000L
            animator?.addUpdateListener { animation -> slideTagsScroll(llName, nameView, vipIconView, vipRankView, animation) }
            animator?.start()
            if (llName == null) {
                animator?.cancel()
            }
        } else {
            Logger.log("testData Rich else : ")
            animator = RankActivity().idleAnimator
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 8000L
            animator?.addUpdateListener { animation -> slideTagsStatic(llName, nameView, vipIconView, vipRankView, animation) }
            animator?.start()
        }
        // Kept so clearHeader can cancel it when the next load starts.
        animator?.let { headerAnimators.add(it) }
    }

    private fun slideTagsScroll(
        names: LinearLayout,
        name: TextView,
        vip: ImageView,
        vipRank: ImageView,
        animation: ValueAnimator
    ) {
        // The offset is the row width times the animated fraction: a 300 px row at 0.5 moves the
        // name and both badges 150 px.
        val value = animation.animatedValue as Float
        val x = names.width * value
        name.translationX = x
        vip.translationX = x
        vipRank.translationX = x
    }

    private fun slideTagsStatic(
        names: LinearLayout,
        name: TextView,
        vip: ImageView,
        vipRank: ImageView,
        animation: ValueAnimator
    ) {
        // Same offset rule as slideTagsScroll, driven by the idle animator.
        val value = animation.animatedValue as Float
        val x = names.width * value
        name.translationX = x
        vip.translationX = x
        vipRank.translationX = x
    }

    override fun startLoad() {
        // Resets to page "0" and clears the list and header before requesting, so the next
        // onSuccess rebinds the top three.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        clearHeader()
        loadData()
    }

    /**
     * Hides all six header VIP badges, stores the new ranking type, and reloads from the first
     * page.
     */
    fun filterByType(type: String) {
        secondVipIcon?.visibility = View.GONE
        secondVipRankIcon?.visibility = View.GONE
        firstVipIcon?.visibility = View.GONE
        firstVipRankIcon?.visibility = View.GONE
        thirdVipIcon?.visibility = View.GONE
        thirdVipRankIcon?.visibility = View.GONE
        this.type = type
        startLoad()
    }

    override fun bindItemData(helper: BaseViewHolder, item: RichBoardBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        // Adapter position 0 is rank 4 because ranks 1 to 3 sit in the header; even ranks (4, 6,
        // …) get the fdf0f1 colour and odd ranks get white.
        helper.setText(R.id.ranking, (helper.adapterPosition + 4).toString())
        context?.let {
            it.resources?.apply {
                helper.setBackgroundColor(
                    R.id.layout_main,
                    getColor(if ((helper.adapterPosition + 4) % 2 == 0) R.color.fdf0f1 else R.color.white)
                )
            }
        }
        helper.setText(R.id.sign, "")

        // The avatar view is looked up with an id from the cn.nodemedia R class, not the app's
        // own.
        ImageLoader.loadForFragment(this, item.user_logo, helper.getView<View>(cn.nodemedia.R.id.icon) as ImageView)
        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.is_vip)
        ImageLoader.loadImageOrFile(
            activity,
            PrefsStore.buildRankUrl(item.vip_rank, "img"),
            helper.getView(R.id.img_vip_rank)
        )
    }

    override fun onItemClick(view: View, position: Int, item: RichBoardBean.DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("uid", item.user_id)
        }
        startActivity(intent)
    }

    override fun <B> onSuccess(url: String, data: B) {
        if (url == "/index/richList") {
            richBoard = data as RichBoardBean
            richBoard?.let {
                // Only a response whose isNull is "0" changes the list; any other value just hides
                // the loading view.
                if (it.isNull == "0") {
                    if (page == "0") {
                        // bindTopThree removes up to three entries from it.data, so only the rest
                        // is appended to mList.
                        bindTopThree(it.data)
                    }
                    mList.addAll(it.data)
                    // The next request uses the page value returned by the server.
                    page = "${it.page}"
                    mAdapter.notifyDataSetChanged()
                }
            }
            binding.superRecyclerView.hideLoading()
        }
    }

    /**
     * Hides the loading view for the ranking request only, then lets the base class handle every
     * failure.
     */
    override fun <B> onFailed(url: String, msg: String, data: B) {
        if (url == "/index/richList") {
            binding.superRecyclerView.hideLoading()
        }
        super.onFailed(url, msg, data)
    }

    /**
     * Opens the first-placed user's profile; does nothing while that slot is empty.
     */
    private fun openFirstProfile(fragment: RichBoardFragment, view: View) {
        if (fragment.firstUser != null) {
            val intent = Intent(fragment.activity, ProfileDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uid", fragment.firstUser!!.user_id)
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Same as openFirstProfile for the second slot.
     */
    private fun openSecondProfile(fragment: RichBoardFragment, view: View) {
        if (fragment.secondUser != null) {
            val intent = Intent(fragment.activity, ProfileDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uid", fragment.secondUser!!.user_id)
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Same as openFirstProfile for the third slot.
     */
    private fun openThirdProfile(fragment: RichBoardFragment, view: View) {
        if (fragment.thirdUser != null) {
            val intent = Intent(fragment.activity, ProfileDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uid", fragment.thirdUser!!.user_id)
            }
            fragment.startActivity(intent)
        }
    }

    override fun onPause() {
        // Stops the last started header animator before the fragment pauses.
        animator?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
