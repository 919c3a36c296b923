/*
 * Shows a charm ranking for a selected type: the first three users of the first page go to a
 * podium header, and everyone else goes into a paged list numbered from 4. startLoad, also reached
 * through filterByType, cancels pending requests and clears the list, podium and name animators.
 * loadData then asks /index/charmList for the current type and page. onSuccess hands the first
 * page to bindTopUsers, which binds and removes up to three entries before the rest are appended
 * to mList, and then stores the page the server returns for the next request. Each bound podium
 * slot gets a repeating name animator kept in nameAnimators, which onPause, onResume and startLoad
 * pause, resume and cancel.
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
import com.telteto.vgame.bean.CharmBoardBean
import com.telteto.vgame.data.AppPreferences
import androidx.viewbinding.ViewBinding

class CharmBoardFragment : BaseListFragment<CharmBoardBean.DataBean, BillChildBinding>() {

    /**
     * Binds one list row, with the ranking taken from the adapter position and the row background
     * alternating by its parity. Position 0 gives rank 4, which is even, so the row gets color
     * fdf0f1; position 1 gives rank 5, which is odd, so it gets white. The color is set only while
     * the fragment has a context.
     */
    override fun bindItemData(holder: BaseViewHolder, item: CharmBoardBean.DataBean) {
        var helper = holder
        var charmBean = item
        helper.setText(R.id.name, charmBean.user_name)
        // The list starts at rank 4; the top three are shown in the podium header.
        helper.setText(R.id.ranking, (helper.adapterPosition + 4).toString())
        helper.setText(R.id.sign, UserDisplayUtils.firstNonEmpty(charmBean.user_describe, ""))

        if ((helper.adapterPosition + 4) % 2 == 0) {
            if (getContext() != null) {
                var res = getContext()?.getResources()
                if(res != null){
                    helper.setBackgroundColor(R.id.layout_main, res!!.getColor(R.color.fdf0f1))

                }
            }

        } else {
            if (getContext() != null) {
                var res = getContext()?.getResources()
                if(res != null){
                    helper.setBackgroundColor(R.id.layout_main, res!!.getColor(R.color.white))
                }
            }
        }


        val user_logo = charmBean.user_logo
        val imageView = helper.getView<ImageView>(R.id.icon)
        // The avatar load is tied to this fragment, while the rank badge below loads through the
        // activity from the path AppPreferences gives for the user's vip_rank.
        GlideImageLoader.loadCircleForFragment(this, user_logo, imageView)

        UserDisplayUtils.setCrownIcon(helper.getView<ImageView>(R.id.img_vip), charmBean.is_vip)
        GlideImageLoader.loadFitCenterAuto(activity, AppPreferences.getRankFilePath(charmBean.vip_rank, "img"),helper.getView<ImageView>(R.id.img_vip_rank))
    }

    /**
     * Podium views are cached from binding.richHead by bindPodiumViews and stay null until
     * initData runs it; resetTopViews, bindTopUsers and bindRankEntry dereference them with !!.
     */
    internal var firstIcon: ImageView? = null
    internal var secondIcon: ImageView? = null
    internal var thirdIcon: ImageView? = null
    internal var firstName: TextView? = null
    internal var secondName: TextView? = null
    internal var thirdName: TextView? = null
    internal var imgVipFirst: ImageView? = null
    internal var imgVipRankFirst: ImageView? = null
    internal var imgVipSecond: ImageView? = null
    internal var imgVipRankSecond: ImageView? = null
    internal var imgVipThird: ImageView? = null
    internal var imgVipRankThird: ImageView? = null
    /**
     * These are the users currently on the podium, read by the avatar click listeners at tap time.
     * Null means the slot is empty or a reload is under way.
     */
    private var thirdBean: CharmBoardBean.DataBean? = null
    private var secondBean: CharmBoardBean.DataBean? = null
    private var firstBean: CharmBoardBean.DataBean? = null
    /**
     * Holds the most recently started name animator; nameAnimators keeps every one started since
     * the last reload.
     */
    var animator: ValueAnimator? = null
    private val nameAnimators = ArrayList<ValueAnimator>()

    /**
     * This is the request state sent by loadData. charmType is set by filterByType, and page is
     * "0" for a fresh load and otherwise the page value from the last successful response.
     */
    private var charmType = "1"
    private var page = "0"

    /**
     * Clears the podium beans, avatars, names and rank badges. The crown views are not cleared
     * here; filterByType and bindTopUsers hide them instead. Throws if bindPodiumViews has not run
     * yet.
     */
    private fun resetTopViews() {
        firstBean = null
        secondBean = null
        thirdBean = null
        firstIcon!!.setImageBitmap(null)
        firstName!!.text = ""
        secondIcon!!.setImageBitmap(null)
        secondName!!.text = ""
        thirdIcon!!.setImageBitmap(null)
        thirdName!!.text = ""
        imgVipRankFirst!!.setImageBitmap(null)
        imgVipRankSecond!!.setImageBitmap(null)
        imgVipRankThird!!.setImageBitmap(null)
    }

    override fun getViewBinding(): BillChildBinding {
        return BillChildBinding.inflate(layoutInflater)
    }

    private fun bindPodiumViews() {
        firstIcon = binding?.richHead?.firstIcon
        firstName = binding?.richHead?.firstName
        imgVipFirst = binding?.richHead?.imgVipFirst
        imgVipRankFirst = binding?.richHead?.imgVipRankFirst

        secondIcon = binding?.richHead?.secoundIcon
        secondName = binding?.richHead?.secoundName
        imgVipSecond = binding?.richHead?.imgVipSecound
        imgVipRankSecond = binding?.richHead?.imgVipRankSecound

        thirdIcon = binding?.richHead?.thirdIcon
        thirdName = binding?.richHead?.thirdName
        imgVipThird = binding?.richHead?.imgVipThird
        imgVipRankThird = binding?.richHead?.imgVipRankThird
    }

    override fun getItemLayoutById(): Int =
        R.layout.item_fragment_bill

    override fun getListViewBindingLayout(): ViewBinding? =
        null

    /**
     * Podium views are cached before the adapter is attached. The list stays in its loading state
     * until onSuccess or onFailed calls completeLoad.
     */
    public override fun initData() {
        super.initData()
        bindPodiumViews()
        binding.recyclerView.setAdapter(mAdapter)
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.showLoading()
    }


    /**
     * Opens the tapped user's profile with user_id under the "uid" extra, the same way the podium
     * avatars do.
     */
    override fun onItemClick(v: View, pos: Int, data: CharmBoardBean.DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", data.user_id)
        startActivity(intent)
    }


    /**
     * Hides all six podium badges, switches the ranking type and reloads from the first page.
     */
    fun filterByType(type: String) {
        imgVipSecond?.visibility = View.GONE
        imgVipRankSecond?.visibility = View.GONE
        imgVipFirst?.visibility = View.GONE
        imgVipRankFirst?.visibility = View.GONE
        imgVipThird?.visibility = View.GONE
        imgVipRankThird?.visibility = View.GONE

        charmType = type
        startLoad()
    }



    /**
     * Sends the base params plus type and page; the answer comes back through onSuccess or
     * onFailed, keyed by the same URL.
     */
    override fun loadData() {
        super.loadData()

        val params = ParamsBuilder.getBaseParams()
        params!!["type"] = charmType
        params.put("page", page)

        mPresenter.loadNetData("/index/charmList", params, CharmBoardBean::class.java)
    }

    /**
     * A response whose getIsNull is not "0" adds nothing and leaves page unchanged, but the list's
     * loading state is still completed. Example: on a fresh load with page "0" and five entries,
     * bindTopUsers takes three off the data list, two are appended to mList as ranks 4 and 5, and
     * page becomes the server's page value for the next call.
     */
    override fun <B> onSuccess(url: String, bean: B) {
        if (url == "/index/charmList") {
            val beanDTO = bean as CharmBoardBean?

            if (TextUtils.equals(beanDTO!!.getIsNull(), "0")) {

                if (TextUtils.equals(page, "0")) {
                    // Only the first page feeds the podium. This call removes entries from the
                    // response list, so it has to run before addAll.
                    bindTopUsers(beanDTO.getData())
                }
                mList.addAll(beanDTO!!.getData())
                page = "" + beanDTO.getPage()
                mAdapter.notifyDataSetChanged()
                Logger.log("mList : " + mList.size)
            }

            binding.recyclerView.completeLoad()
        }
    }

    /**
     * Ends the loading state for charm list failures before the base class handles the failure.
     */
    public override fun <B> onFailed(url: String, msg: String, bean: B) {
        if (url == "/index/charmList") {
            binding.recyclerView.completeLoad()
        }
        super.onFailed(url, msg, bean)
    }

    /**
     * Binds up to three podium slots from the start of netList and removes the bound entries from
     * it, so the caller appends only the remaining users. The badges are hidden first, so a slot
     * left unfilled by a short list shows none. Click listeners are set on all three avatars in
     * every case and read the beans at tap time, so tapping an empty slot does nothing.
     */
    fun bindTopUsers(netList: MutableList<CharmBoardBean.DataBean>) {

        imgVipSecond?.visibility = View.GONE
        imgVipRankSecond?.visibility = View.GONE
        imgVipFirst?.visibility = View.GONE
        imgVipRankFirst?.visibility = View.GONE
        imgVipThird?.visibility = View.GONE
        imgVipRankThird?.visibility = View.GONE

        if (netList.size >= 3) {

            bindRankEntry(firstIcon, imgVipFirst, imgVipRankFirst, firstName, netList[0],binding.richHead.llFirstName!!)

            bindRankEntry(secondIcon, imgVipSecond, imgVipRankSecond, secondName, netList[1],binding.richHead.llSecoundName!!)

            bindRankEntry(thirdIcon, imgVipThird, imgVipRankThird, thirdName, netList[2],binding.richHead.llThirdName!!)

            var re = netList[0]
            // Removal runs from the highest index down, so the lower indices still point at the
            // right entries.
            thirdBean = netList.removeAt(2)
            secondBean = netList.removeAt(1)
            firstBean = netList.removeAt(0)

        } else if (netList.size == 2) {
            bindRankEntry(firstIcon, imgVipFirst, imgVipRankFirst, firstName, netList[0],binding.richHead.llFirstName!!)

            bindRankEntry(secondIcon, imgVipSecond, imgVipRankSecond, secondName, netList[1],binding.richHead.llSecoundName!!)

            secondBean = netList.removeAt(1)
            firstBean = netList.removeAt(0)

        } else if (netList.size == 1) {

            bindRankEntry(firstIcon, imgVipFirst, imgVipRankFirst, firstName, netList[0],binding.richHead.llFirstName!!)

            firstBean = netList.removeAt(0)

        }

        firstIcon!!.setOnClickListener { v ->
            if (firstBean != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                intent.putExtra("uid", firstBean!!.user_id)
                startActivity(intent)
            }
        }
        secondIcon!!.setOnClickListener { v ->
            if (secondBean != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                intent.putExtra("uid", secondBean!!.user_id)
                startActivity(intent)
            }
        }

        thirdIcon!!.setOnClickListener { v ->
            if (thirdBean != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                intent.putExtra("uid", thirdBean!!.user_id)
                startActivity(intent)
            }
        }
    }

    /**
     * Fills one podium slot with avatar, name, crown and rank badge, then starts the name
     * animation across the slot's name layout. vipIcon and rankIcon must be non-null here.
     */
    private fun bindRankEntry(
        icon: ImageView?,
        vipIcon: ImageView?,
        rankIcon: ImageView?,
        nameView: TextView?,
        bean: CharmBoardBean.DataBean,
        linearLayout: LinearLayout

    ) {

        val topProfilePhotoUrl = bean.user_logo
        GlideImageLoader.loadCircleAvatar(activity, topProfilePhotoUrl, icon)
        nameView!!.text = bean.user_name
        UserDisplayUtils.setCrownIcon(vipIcon, bean.is_vip)
        GlideImageLoader.loadFitCenterAuto(activity, AppPreferences.getRankFilePath(bean.vip_rank, "img"),rankIcon)
        startNameAnimation(nameView, vipIcon!!, rankIcon!!,linearLayout)
    }


    override fun startLoad() {
        // Resetting page to "0" makes the next response refill the podium. resetTopViews also
        // clears the beans, so podium taps do nothing while reloading. A request still on its way
        // for the old type or page is cancelled, so its answer neither fills the podium nor moves
        // page on.
        mPresenter.onUnsubscribe()
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        // Cancelling the old name animators stops their listeners from moving views that are about
        // to be rebound.
        nameAnimators.forEach { it.cancel() }
        nameAnimators.clear()
        resetTopViews()
        loadData()
    }

    // Scrolls the name and its badges horizontally across the given layout.
    fun startNameAnimation(name_tv: TextView, vip_iv: ImageView,vip_rank: ImageView,linearLayout: LinearLayout?) {
         // Names longer than 7 characters use indicatorAnimator from a newly built RankActivity,
         // and shorter names use its idleAnimator. Both are set to repeat forever, run linearly
         // and last 8000 ms per cycle. Every animator is added to nameAnimators so lifecycle
         // callbacks and reloads can pause, resume or cancel it.
         var name_sring = name_tv.text
        var size_string = name_tv.length()
        Logger.log("testData Charm: "+ name_sring+" "+size_string)
        if (name_tv.text.length > 7) {
            Logger.log("testData Charm if : ")
            animator = RankActivity().indicatorAnimator
            animator?.setRepeatCount(ValueAnimator.INFINITE)
            animator?.setInterpolator(LinearInterpolator())
            animator?.setDuration(8000)

            animator?.addUpdateListener { animation ->
                moveWithLongAnimator(linearLayout, name_tv, vip_iv,vip_rank, animation) }
            animator?.let { nameAnimators.add(it) }

            animator?.start()
            // The update listener reads the layout's width through !!, so without a layout the
            // long-name animator is cancelled straight after it starts.
            if (linearLayout == null) {

                animator?.cancel()

            }
        } else {
            Logger.log("testData Charm else : ")

            animator = RankActivity().idleAnimator
            animator?.setRepeatCount(ValueAnimator.INFINITE)
            animator?.setInterpolator(LinearInterpolator())
            animator?.setDuration(8000)

            animator?.addUpdateListener { animation ->
                moveWithShortAnimator(linearLayout, name_tv, vip_iv,vip_rank, animation) }
            animator?.let { nameAnimators.add(it) }

            animator?.start()
        }
    }

    override fun onPause() {
        // Pauses every animator started by startNameAnimation since the last reload.
        nameAnimators.forEach { it.pause() }
        super.onPause()
    }

    /**
     * Resumes the name animators after the base resume, mirroring onPause, which pauses them
     * before the base pause.
     */
    override fun onResume() {
        super.onResume()
        nameAnimators.forEach { it.resume() }
    }
    companion object {
        /**
         * Shifts the name and both badges by the animated value times the layout width. For
         * example, a value of 0.5 on a 300 px layout moves all three views 150 px. The layout must
         * be non-null.
         */
        private fun moveWithLongAnimator(
            linearLayout: LinearLayout?,
            name_tv: TextView,
            vip_iv: ImageView,
            vip_rank: ImageView,
            animation: ValueAnimator
        ) {
            val offset = animation.animatedValue as Float * linearLayout!!.width
            name_tv.translationX =offset
            vip_iv.translationX =offset
            vip_rank.translationX = offset
        }

        /**
         * Applies the same offset rule as moveWithLongAnimator, used for names of 7 characters or
         * fewer.
         */
        private fun moveWithShortAnimator(
            linearLayout: LinearLayout?,
            name_tv: TextView,
            vip_iv: ImageView,
            vip_rank: ImageView,
            animation: ValueAnimator
        ) {
            val offset = animation.animatedValue as Float * linearLayout!!.width
            name_tv.translationX =offset
            vip_iv.translationX =offset
            vip_rank.translationX = offset
        }
    }
}
