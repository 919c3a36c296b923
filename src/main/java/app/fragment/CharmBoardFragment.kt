/*
 * Shows a paged charm ranking in which the first three entries of the first page go into a header
 * podium and the rest into a list numbered from 4. startLoad resets page, animators, list and
 * header, then calls loadData, which posts type and page to /index/charmList. For the first page,
 * onSuccess passes the response list through bindTopThreeAndRest, which takes the top entries out
 * of that same list before the remainder is appended to mList. Header views are cached by
 * bindTopViews during initData and must exist before clearTopViews or any header binding runs. The
 * name animators started for the header are collected in nameAnimators so that pause, resume and
 * reload can stop or restart them.
 */
package app.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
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
import com.telteto.vgame.bean.CharmBoardBean
import java.util.HashMap

class CharmBoardFragment : BaseListFragment<CharmBoardBean.DataBean, FragmentBillChildBinding>() {

    /**
     * Header entries read by the avatar click listeners; null means that podium slot is empty and
     * tapping it does nothing.
     */
    private var thirdBean: CharmBoardBean.DataBean? = null
    private var secondBean: CharmBoardBean.DataBean? = null
    private var firstBean: CharmBoardBean.DataBean? = null

    /**
     * Holds only the most recently obtained animator, while nameAnimators keeps every one started
     * since the last reload.
     */
    private var nameAnimator: ValueAnimator? = null
    private val nameAnimators = mutableListOf<ValueAnimator>()

    private var firstAvatar: ImageView? = null
    private var secondAvatar: ImageView? = null
    private var thirdAvatar: ImageView? = null
    private var firstNameView: TextView? = null
    private var secondNameView: TextView? = null
    private var thirdNameView: TextView? = null
    private var firstVipView: ImageView? = null
    private var secondVipView: ImageView? = null
    private var firstVipRankView: ImageView? = null
    private var secondVipRankView: ImageView? = null
    private var thirdVipRankView: ImageView? = null
    private var thirdVipView: ImageView? = null
    /**
     * Both are sent as strings in every request; page "0" marks the first page, and onSuccess
     * replaces it with the page value the server returns.
     */
    private var type = "1"
    private var page = "0"

    /**
     * Needs bindTopViews to have run first, since every view is dereferenced with !!. The three
     * images cleared at the end are the rank icons of places one, two and three (see
     * bindTopViews); crown images are not cleared.
     */
    private fun clearTopViews() {
        firstBean = null
        secondBean = null
        thirdBean = null
        firstAvatar!!.setImageBitmap(null)
        firstNameView!!.text = ""
        secondAvatar!!.setImageBitmap(null)
        secondNameView!!.text = ""
        thirdAvatar!!.setImageBitmap(null)
        thirdNameView!!.text = ""
        secondVipView!!.setImageBitmap(null)
        secondVipRankView!!.setImageBitmap(null)
        thirdVipView!!.setImageBitmap(null)
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_bill
    }

    /**
     * Header views are cached before the adapter is attached so that later loads can clear and
     * fill them.
     */
    override fun initData() {
        super.initData()
        bindTopViews()
        binding.superRecyclerView.setAdapter(mAdapter)
        mAdapter.notifyDataSetChanged()
        binding.superRecyclerView.showLoading()
    }
    override fun bindItemData(helper: BaseViewHolder, item: CharmBoardBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        // Rows start after the three header entries, so adapter position 0 shows rank 4 and
        // position 1 shows rank 5.
        helper.setText(
            R.id.ranking,
            (helper.adapterPosition + 4).toString()
        )

        helper.setText(
            R.id.sign, UserViewUtils.firstNotBlank(
                item.user_describe,
                ""
            )
        )

        // Background alternates by displayed rank: position 0 (rank 4) gets fdf0f1, position 1
        // (rank 5) gets white, and position 2 (rank 6) gets fdf0f1 again. When context is null the
        // row keeps its previous color.
        if ((helper.adapterPosition + 4) % 2 == 0) {
            context?.resources?.let {
                helper.setBackgroundColor(
                    R.id.layout_main,
                    it.getColor(R.color.fdf0f1)
                )
            }
        } else {
            context?.resources?.let {
                helper.setBackgroundColor(
                    R.id.layout_main,
                    it.getColor(R.color.white)
                )
            }
        }
        val shootData: String? = item.user_logo
        val iconView = helper.getView<View>(cn.nodemedia.R.id.icon) as ImageView
        ImageLoader.loadForFragment(this, shootData, iconView)
        val imgVip: ImageView = helper.getView(R.id.img_vip)
        UserViewUtils.setCrownVisibility(imgVip, item.is_vip)
        val imgVipRank: ImageView = helper.getView(R.id.img_vip_rank)
        ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(item.vip_rank, "img"),imgVipRank)
    }

    override fun getViewBinding(): FragmentBillChildBinding {
        return FragmentBillChildBinding.inflate(layoutInflater)
    }

    /**
     * Opens the profile of the tapped list row with user_id as the "uid" extra; header entries use
     * the avatar listeners set in bindTopThreeAndRest instead.
     */
    override fun onItemClick(view: View, position: Int, dataBean: CharmBoardBean.DataBean) {
        val intent = Intent(
            activity,
            ProfileDetailActivity::class.java
        )
        intent.putExtra("uid", dataBean.user_id)
        startActivity(intent)
    }

    /**
     * Hides all six crown and rank views of the header, stores the new type and reloads from page
     * "0".
     */
    fun filterByType(type: String) {
        firstVipRankView?.visibility = View.GONE
        secondVipRankView?.visibility = View.GONE
        firstVipView?.visibility = View.GONE
        secondVipView?.visibility = View.GONE
        thirdVipRankView?.visibility = View.GONE
        thirdVipView?.visibility = View.GONE
        this.type = type
        startLoad()
    }

    /**
     * Field names do not follow layout positions, for example secondVipView holds imgVipRankFirst
     * and firstVipRankView holds imgVipSecound. bindTopThreeAndRest passes them in pairs that give
     * each place its own crown and rank icon. If richHead is null, every field stays null and the
     * later !! uses throw.
     */
    private fun bindTopViews() {
        binding?.richHead.also{
            val leftOfList = it?.firstIcon
            firstAvatar = leftOfList

            val middleOfList = it?.firstName
            firstNameView = middleOfList

            val rightOfList = it?.imgVipFirst
            firstVipView = rightOfList

            val secondVipRankICon = it?.imgVipRankFirst
            secondVipView = secondVipRankICon

            secondAvatar = it?.secoundIcon
            secondNameView = it?.secoundName
            firstVipRankView = it?.imgVipSecound
            secondVipRankView = it?.imgVipRankSecound

            thirdAvatar = it?.thirdIcon
            thirdNameView = it?.thirdName
            thirdVipRankView = it?.imgVipThird
            thirdVipView = it?.imgVipRankThird
        }

    }

    /**
     * Fills one podium slot and starts its name scroll; nameView, rightVipView and vipRankView
     * must be non-null because of the !! uses here and below.
     */
    private fun bindTopItem(
        avatarView: ImageView?,
        rightVipView: ImageView?,
        vipRankView: ImageView?,
        nameView: TextView?,
        bean: CharmBoardBean.DataBean,
        constraintLayout: LinearLayout
    ) {
        ImageLoader.loadAvatar(activity, bean.user_logo, avatarView)
        nameView!!.text = bean.user_name
        UserViewUtils.setCrownVisibility(rightVipView, bean.is_vip)
        ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(bean.vip_rank, "img"),vipRankView)

        startNameAnimation(nameView, rightVipView!!, vipRankView!!, constraintLayout)
    }

    // Scrolls the name row of a top entry horizontally across its parent layout.
    private fun startNameAnimation(nameView: TextView, rightVipView: ImageView, vipRankView: ImageView, constraintLayout: LinearLayout) {

        Logger.requireMessage("testData Charm: " + nameView.text + " " + nameView.length())
        // Names longer than 7 characters use indicatorAnimator and shorter ones idleAnimator; both
        // repeat forever, so onPause has to cancel them.
        if (nameView.text.length > 7){
            Logger.requireMessage("testData Charm if : ")
            nameAnimator = RankActivity().indicatorAnimator
            nameAnimator?.repeatCount = ValueAnimator.INFINITE
            nameAnimator?.interpolator = LinearInterpolator()
            nameAnimator?.duration = 8000L
            nameAnimator?.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val totalTranslation = constraintLayout.width * fraction

                nameView.translationX = totalTranslation
                rightVipView.translationX = totalTranslation
                vipRankView.translationX = totalTranslation
            }
            nameAnimator?.start()
            // Recorded so that onPause, onResume and startLoad can reach it after nameAnimator is
            // overwritten by the next slot.
            nameAnimator?.let { nameAnimators.add(it) }

            if (constraintLayout == null) {
                nameAnimator?.cancel()
            }
        }else{
            Logger.requireMessage("testData Charm else : ")
            nameAnimator = RankActivity().idleAnimator
            nameAnimator?.repeatCount = ValueAnimator.INFINITE
            nameAnimator?.interpolator = LinearInterpolator()
            nameAnimator?.duration = 8000L
            nameAnimator?.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val totalTranslation = constraintLayout.width * fraction

                nameView.translationX = totalTranslation
                rightVipView.translationX = totalTranslation
                vipRankView.translationX = totalTranslation
            }
            nameAnimator?.start()
            nameAnimator?.let { nameAnimators.add(it) }
        }
    }

    // Shows the first entries in the header and removes them from the list.
    fun bindTopThreeAndRest(netList: MutableList<CharmBoardBean.DataBean>) {
        // All crown and rank views start hidden before the slots are bound.
        firstVipRankView?.visibility = View.GONE
        secondVipRankView?.visibility = View.GONE
        firstVipView?.visibility = View.GONE
        secondVipView?.visibility = View.GONE
        thirdVipRankView?.visibility = View.GONE
        thirdVipView?.visibility = View.GONE

        // Only as many slots as there are entries get filled; with fewer than three, the remaining
        // slots keep what clearTopViews left in them.
        if (netList.size >= 3) {
            bindTopItem(
                firstAvatar, firstVipView, secondVipView, firstNameView,
                netList[0], binding?.richHead?.llFirstName!!
            )
            bindTopItem(
                secondAvatar, firstVipRankView, secondVipRankView, secondNameView,
                netList[1], binding?.richHead?.llSecoundName!!
            )
            bindTopItem(
                thirdAvatar, thirdVipRankView, thirdVipView, thirdNameView,
                netList[2], binding?.richHead?.llThirdName!!
            )
            netList[0]
            // Entries are removed from the highest index down so the earlier indices do not shift.
            // With five entries, indices 2, 1 and 0 are taken and the two left over become list
            // ranks 4 and 5. Because netList is the response's own list, onSuccess then appends
            // only that remainder.
            thirdBean = netList.removeAt(2)
            secondBean = netList.removeAt(1)
            firstBean = netList.removeAt(0)
        } else if (netList.size == 2) {
            bindTopItem(
                firstAvatar, firstVipView, secondVipView, firstNameView,
                netList[0], binding?.richHead?.llFirstName!!
            )
            bindTopItem(
                secondAvatar, firstVipRankView, secondVipRankView, secondNameView,
                netList[1], binding?.richHead?.llSecoundName!!
            )

            secondBean = netList.removeAt(1)
            firstBean = netList.removeAt(0)
        } else if (netList.size == 1) {
            bindTopItem(
                firstAvatar, firstVipView, secondVipView, firstNameView,
                netList[0], binding?.richHead?.llFirstName!!
            )
            firstBean = netList.removeAt(0)
        }
        // The listeners read the bean fields at click time, so after clearTopViews nulls them a
        // tap does nothing until new data is bound.
        firstAvatar!!.setOnClickListener {
            if (firstBean == null) return@setOnClickListener
            val intent = Intent(
                activity,
                ProfileDetailActivity::class.java
            )
            intent.putExtra("uid", firstBean!!.user_id)
            startActivity(intent)
        }
        secondAvatar!!.setOnClickListener {
            if (secondBean == null) return@setOnClickListener
            val intent = Intent(
                activity,
                ProfileDetailActivity::class.java
            )
            intent.putExtra("uid", secondBean!!.user_id)
            startActivity(intent)
        }
        thirdAvatar!!.setOnClickListener {
            if (thirdBean == null) return@setOnClickListener
            val intent = Intent(
                activity,
                ProfileDetailActivity::class.java
            )
            intent.putExtra("uid", thirdBean!!.user_id)
            startActivity(intent)
        }
    }

    override fun loadData() {
        super.loadData()
        // UrlSigner base params plus type and page; the reply arrives in onSuccess or onFailed
        // under the same path.
        val map: HashMap<String, String> = UrlSigner.buildBaseParams()
        map["type"] = type
        map["page"] = page
        mPresenter.loadNetData("/index/charmList", map, CharmBoardBean::class.java)
    }

    override fun <B : Any?> onFailed(url: String, msg: String, o: B) {
        // Ends the list's loading state for this request before the base class handles the
        // failure.
        if (url == "/index/charmList") {
            binding.superRecyclerView.completeLoad()
        }
        super.onFailed(url, msg, o)
    }



    override fun onPause() {
        // Every started name animator is cancelled here.
        nameAnimators.forEach { it.cancel() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Starts again the animators cancelled in onPause; start() on a ValueAnimator begins from
        // its first frame.
        nameAnimators.forEach { it.start() }
    }
    override fun <B : Any?> onSuccess(url: String, o: B) {
        if (url == "/index/charmList") {
            val charmBoardBean = o as CharmBoardBean
            // The data is used only when isNull equals "0"; otherwise the request just completes
            // loading.
            if (TextUtils.equals(charmBoardBean.isNull, "0")) {
                // Only the first page feeds the header; later pages go straight into mList.
                if (TextUtils.equals(page, "0")) {
                    val netList: MutableList<CharmBoardBean.DataBean> = charmBoardBean.data
                    bindTopThreeAndRest(netList)
                }
                mList.addAll(charmBoardBean.data)
                // The next loadData sends whatever page number this response carried.
                page = "${charmBoardBean.page}"
                mAdapter.notifyDataSetChanged()
                Logger.requireMessage("mList : ${mList.size}")
            }
            binding.superRecyclerView.completeLoad()
        }
    }


    /**
     * Animators are cancelled and dropped before the list and header are emptied, so no old
     * animator keeps moving the header views the next bind reuses. Page returns to "0" so that
     * onSuccess binds the header again.
     */
    override fun startLoad() {
        page = "0"
        nameAnimators.forEach { it.cancel() }
        nameAnimators.clear()
        mList.clear()
        mAdapter.notifyDataSetChanged()
        clearTopViews()
        loadData()
    }


}
