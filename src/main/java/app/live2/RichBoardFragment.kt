/*
 * Shows a ranking from richList for the selected type. The first three entries of page "0" fill a
 * header with avatar, name, amount and VIP icons, and the remaining entries go into the list,
 * numbered from 4. initData caches the header views and starts the first refresh. startLoad, which
 * changeType also calls, cancels pending requests, resets the page, clears the list and the
 * header, then calls loadData. Each header name gets an endlessly looping ValueAnimator that
 * slides the name and its icons. These animators are kept in scrollAnimators, so clearTopThree,
 * onPause and onResume can cancel or restart all of them together.
 */
package app.live2

import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.BillChildBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.activity.RankActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.RichBoardBean
import com.telteto.vgame.bean.RichBoardBean.DataBean
import com.telteto.vgame.data.AppPreferences

class RichBoardFragment : BaseListFragment<DataBean, BillChildBinding>() {

    /**
     * These are header views taken from binding.richHead by bindViews. They are null before
     * initData has run.
     */
    var firstAvatar: ImageView? = null; var secondAvatar: ImageView? = null; var thirdAvatar: ImageView? = null
    var firstName: TextView? = null; var secondName: TextView? = null; var thirdName: TextView? = null
    var firstMoney: TextView? = null; var secondMoney: TextView? = null; var thirdMoney: TextView? = null
    var firstVip: ImageView? = null; var firstVipRank: ImageView? = null
    var secondVip: ImageView? = null; var secondVipRank: ImageView? = null
    var thirdVip: ImageView? = null; var thirdVipRank: ImageView? = null

    /**
     * type is sent as the "type" parameter, and changeType replaces it. page is "0" for the first
     * request, which fills the header; after each success it holds the server's page value.
     */
    var type: String? = "1"
    var page: String? = "0"
    /**
     * These are the users shown in the three header slots, read by the avatar click handlers. A
     * slot left null makes its avatar tap do nothing.
     */
    var thirdUser: DataBean? = null
    var secondUser: DataBean? = null
    var firstUser: DataBean? = null
    /**
     * Holds the last successful richList reply. It is assigned only in onSuccess.
     */
    lateinit var richBoard: RichBoardBean
    /**
     * scrollAnimator is the animator most recently started, while scrollAnimators holds every
     * header animator started since the last clearTopThree.
     */
    var scrollAnimator: ValueAnimator? = null
    private val scrollAnimators = mutableListOf<ValueAnimator>()

    /**
     * Cancels and forgets every header animator so old update listeners stop moving views. It then
     * nulls the slot users so taps do nothing, and blanks avatars, names and amounts. The VIP
     * icons are not touched here; changeType hides them.
     */
    private fun clearTopThree() {
        scrollAnimators.forEach { it.cancel() }
        scrollAnimators.clear()
        firstUser = null
        secondUser = null
        thirdUser = null
        firstAvatar!!.setImageBitmap(null); firstName!!.text = ""
        secondAvatar!!.setImageBitmap(null); secondName!!.text = ""
        thirdAvatar!!.setImageBitmap(null); thirdName!!.text = ""
        firstMoney!!.text = ""; secondMoney!!.text = ""; thirdMoney!!.text = ""
    }

    private fun bindViews() {
        firstAvatar = binding.richHead.firstIcon; firstName = binding.richHead.firstName; firstMoney = binding.richHead.firstMoney
        secondAvatar = binding.richHead.secoundIcon; secondName = binding.richHead.secoundName; secondMoney = binding.richHead.secoundMoney
        thirdAvatar = binding.richHead.thirdIcon; thirdName = binding.richHead.thirdName; thirdMoney = binding.richHead.thirdMoney
        firstVip = binding.richHead.imgVipFirst; firstVipRank = binding.richHead.imgVipRankFirst
        secondVip = binding.richHead.imgVipSecound; secondVipRank = binding.richHead.imgVipRankSecound
        thirdVip = binding.richHead.imgVipThird; thirdVipRank = binding.richHead.imgVipRankThird
    }

    /**
     * Names longer than 7 characters use indicatorAnimator and shorter ones use idleAnimator. Both
     * loop forever, linear, at 8000 ms per cycle. Each call replaces scrollAnimator and adds it to
     * scrollAnimators; onPause cancels all of them and onResume starts them again.
     */
    private fun startScrollAnimation(textView: TextView, vip: ImageView, vipRank: ImageView, container: LinearLayout) {
        Logger.debug("testData Rich: ${textView.text} ${textView.length()}")
        if (textView.text.length > 7) {
            Logger.debug("testData Rich if : ")
            scrollAnimator = RankActivity().indicatorAnimator
            scrollAnimator?.repeatCount = ValueAnimator.INFINITE
            scrollAnimator?.interpolator = LinearInterpolator()
            scrollAnimator?.duration = 8000.toLong()
            scrollAnimator?.addUpdateListener { animation -> translateViewsLong(container, textView, vip, vipRank, animation) }
            scrollAnimator?.start()
            if (container == null) {
                scrollAnimator?.cancel()
            }
        } else {
            Logger.debug("testData Rich else : ")
            scrollAnimator = RankActivity().idleAnimator
            scrollAnimator?.repeatCount = ValueAnimator.INFINITE
            scrollAnimator?.interpolator = LinearInterpolator()
            scrollAnimator?.duration = 8000.toLong()
            scrollAnimator?.addUpdateListener { animation -> translateViewsShort(container, textView, vip, vipRank, animation) }
            scrollAnimator?.start()
        }
        scrollAnimator?.let { scrollAnimators.add(it) }
    }

    override fun getItemLayoutById(): Int = R.layout.item_fragment_bill

    override fun getListViewBindingLayout(): ViewBinding = BillChildBinding.inflate(layoutInflater)

    override fun getViewBinding(): BillChildBinding = BillChildBinding.inflate(layoutInflater)

    override fun onItemClick(view: View, i: Int, dataBean: DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", dataBean.user_id)
        startActivity(intent)
    }

    override fun bindItemData(helper: BaseViewHolder, item: DataBean) {
        helper.setText(R.id.name, item.user_name)
        // The rank is the adapter position plus 4, because ranks 1 to 3 sit in the header.
        // Position 0 shows "4" with the fdf0f1 background, and position 1 shows "5" on white, so
        // the colours alternate by rank.
        helper.setText(R.id.ranking, "" + (helper.adapterPosition + 4))
        if ((helper.adapterPosition + 4) % 2 == 0) {
            context?.resources?.let { helper.setBackgroundColor(R.id.layout_main, it.getColor(R.color.fdf0f1)) }
        } else {
            context?.resources?.let { helper.setBackgroundColor(R.id.layout_main, it.getColor(R.color.white)) }
        }
        // The sign text is cleared on every bind so a recycled row never shows older text.
        helper.setText(R.id.sign, "")
        GlideImageLoader.loadCircleForFragment(this, item.user_logo, helper.getView<ImageView>(R.id.icon))
        UserDisplayUtils.setCrownIcon(helper.getView<ImageView>(R.id.img_vip), item.is_vip)
        GlideImageLoader.loadFitCenterAuto(activity, AppPreferences.getRankFilePath(item.vip_rank, "img"), helper.getView<ImageView>(R.id.img_vip_rank))
    }

    /**
     * Hides all six header VIP views, stores the new type and reloads through startLoad, which
     * also empties the header.
     */
    fun changeType(type: String) {
        secondVip?.visibility = View.GONE
        secondVipRank?.visibility = View.GONE
        firstVip?.visibility = View.GONE
        firstVipRank?.visibility = View.GONE
        thirdVip?.visibility = View.GONE
        thirdVipRank?.visibility = View.GONE
        this.type = type
        startLoad()
    }

    override fun initData() {
        super.initData()
        // Must run before startLoad, because clearTopThree dereferences the header views with !!.
        // The list's refresh (showLoading, the base class's autoRefresh) starts the first load,
        // as on the charm board.
        bindViews()
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.showLoading()
    }

    override fun startLoad() {
        // A request still on its way for the old type or page is cancelled, as on the charm board.
        mPresenter.onUnsubscribe()
        // Resetting to "0" makes the next successful reply fill the header again.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        clearTopThree()
        loadData()
    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        // The !! operators cannot fail here, because page and type are only ever given non-null
        // values.
        params["page"] = page!!
        params["type"] = type!!
        mPresenter.loadNetData("/index/richList", params, RichBoardBean::class.java, true)
    }

    override fun <B> onSuccess(url: String, o: B) {
        if (url == "/index/richList") {
            richBoard = o as RichBoardBean
            if (TextUtils.equals(richBoard.isNull, "0")) {
                // The check runs before page is overwritten below, so only the first reply after
                // startLoad fills the header. showTopThree removes up to three entries from
                // richBoard.data before addAll. For example, a first page of 10 entries puts 3 in
                // the header and 7 in the list, shown as ranks 4 to 10.
                if (TextUtils.equals(page, "0")) {
                    showTopThree(richBoard.data)
                }
                mList.addAll(richBoard.data)
                page = "" + richBoard.page
                mAdapter.notifyDataSetChanged()
            }
            // Runs for every richList reply, including one whose isNull is not "0".
            binding.recyclerView.finishLoading()
        }
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        if (url == "/index/richList") {
            binding.recyclerView.finishLoading()
        }
        super.onFailed(url, msg, o)
    }

    // The first three entries go to the header and are removed from the list.
    fun showTopThree(netList: MutableList<DataBean>) {
        // Entries are removed from the highest index down, so the earlier indices stay valid: 2,
        // then 1, then 0. An empty list matches no branch and leaves the header as clearTopThree
        // left it.
        when {
            netList.size >= 3 -> {
                bindTopItem(firstAvatar, firstVip, firstVipRank, firstName, firstMoney, netList[0], binding.richHead.llFirstName)
                bindTopItem(secondAvatar, secondVip, secondVipRank, secondName, secondMoney, netList[1], binding.richHead.llSecoundName)
                bindTopItem(thirdAvatar, thirdVip, thirdVipRank, thirdName, thirdMoney, netList[2], binding.richHead.llThirdName)
                thirdUser = netList.removeAt(2)
                secondUser = netList.removeAt(1)
                firstUser = netList.removeAt(0)
            }
            netList.size == 2 -> {
                bindTopItem(firstAvatar, firstVip, firstVipRank, firstName, firstMoney, netList[0], binding.richHead.llFirstName)
                bindTopItem(secondAvatar, secondVip, secondVipRank, secondName, secondMoney, netList[1], binding.richHead.llSecoundName)
                secondUser = netList.removeAt(1)
                firstUser = netList.removeAt(0)
            }
            netList.size == 1 -> {
                bindTopItem(firstAvatar, firstVip, firstVipRank, firstName, firstMoney, netList[0], binding.richHead.llFirstName)
                firstUser = netList.removeAt(0)
            }
        }
        // The listeners are attached even to unfilled slots. Each handler checks its slot user, so
        // those taps do nothing.
        firstAvatar!!.setOnClickListener { openFirstProfile(it) }
        secondAvatar!!.setOnClickListener { openSecondProfile(it) }
        thirdAvatar!!.setOnClickListener { openThirdProfile(it) }
    }

    /**
     * Fills one header slot. The amount is shown after the text_accumulated_recharge string, and
     * the slot's name animation is started last. vip and vipRank must not be null, because the
     * animation needs them.
     */
    fun bindTopItem(
        img: ImageView?, vip: ImageView?, vipRank: ImageView?,
        name: TextView?, money: TextView?,
        item: DataBean,
        container: LinearLayout
    ) {
        GlideImageLoader.loadCircleAvatar(activity, item.user_logo, img)
        name!!.text = item.user_name
        money!!.text = getString(R.string.text_accumulated_recharge) + " " + item.money
        UserDisplayUtils.setCrownIcon(vip, item.is_vip)
        GlideImageLoader.loadFitCenterAuto(activity, AppPreferences.getRankFilePath(item.vip_rank, "img"), vipRank)
        startScrollAnimation(name, vip!!, vipRank!!, container)
    }

    /**
     * Cancelling stops the header animations while the fragment is not in the foreground. onResume
     * calls start again, which restarts each animator from the beginning of its cycle.
     */
    override fun onPause() {
        scrollAnimators.forEach { it.cancel() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scrollAnimators.forEach { it.start() }
    }

    /**
     * Each header handler opens the profile of its slot user, using the same intent as a list row
     * tap. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing profile screen in the
     * task.
     */
    private fun openFirstProfile(v: View) {
        firstUser?.let {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", it.user_id)
            startActivity(intent)
        }
    }

    private fun openSecondProfile(v: View) {
        secondUser?.let {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", it.user_id)
            startActivity(intent)
        }
    }

    private fun openThirdProfile(v: View) {
        thirdUser?.let {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", it.user_id)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * The offset is the animator's current value times the container width, applied to the
         * name and both icons together. For example, a value of 0.5 with a 300 px container shifts
         * all three views by 150 px.
         */
        private fun translateViewsShort(
            container: LinearLayout, textView: TextView,
            vip: ImageView, vipRank: ImageView,
            animation: ValueAnimator
        ) {
            val animatedValue = animation.animatedValue as Float
            val value = animatedValue * container.width
            textView.translationX = value
            vip.translationX = value
            vipRank.translationX = value
        }

        /**
         * Uses the same calculation as translateViewsShort. Only the animator chosen in
         * startScrollAnimation differs, and that animator supplies the value.
         */
        private fun translateViewsLong(
            container: LinearLayout, textView: TextView,
            vip: ImageView, vipRank: ImageView,
            animation: ValueAnimator
        ) {
            val animatedValue = animation.animatedValue as Float
            val value = animatedValue * container.width
            textView.translationX = value
            vip.translationX = value
            vipRank.translationX = value
        }
    }
}
