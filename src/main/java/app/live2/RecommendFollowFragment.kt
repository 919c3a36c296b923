/*
 * Shows a paged list of recommended users to follow on top of BaseCallListFragment, which supplies
 * mList, mAdapter, mPresenter and the list views. startLoad resets page to "0" and empties the
 * list. loadData requests that page, and onSuccess appends the rows and stores the page value
 * returned by the server for the next call. Each row shows the user's name, id, VIP icons and up
 * to three album images. Tapping an image opens a timeline or a profile, and the follow button
 * hides itself and posts setFollow. A FOLLOW/REFRESH event triggers a full refresh through
 * autoRefresh.
 */
package app.live2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.EmptyListFragmentBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.activity.TimeLineActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.RecommendFollowListBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFollowFragment : BaseCallListFragment<RecommendFollowListBean.DataFollow, EmptyListFragmentBinding>()
{
    /**
     * Kept as a string because it is sent as a request parameter. "0" marks the first page, which
     * the empty-state checks rely on.
     */
    private var page = "0"

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun onItemClick(
        view: View,
        position: Int,
        dataBean: RecommendFollowListBean.DataFollow
    ) {

    }

    /**
     * Hidden or invisible images do nothing. A non-empty key opens TimeLineActivity with the user
     * id and that key; otherwise the user's profile opens.
     */
    fun openProfileOrTimeline(view:ImageView,data:RecommendFollowListBean.DataFollow,key:String)
    {
        if (view.visibility== View.VISIBLE)
        {

            if (key !="")
            {
                val intent = Intent(activity, TimeLineActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("OtherUid", data.user_id)
                intent.putExtra("keys",key)
                startActivity(intent)
                return
            }

            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", data.user_id)
            startActivity(intent)
        }
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_maybe_follow
    }

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["user_id"] = UserPreferences.getUserId()
        params["page"] = page
        mPresenter.loadNetData(
            "/Userinfo/recommend_follow_list",
            params,
            RecommendFollowListBean::class.java
        )
    }

    /**
     * Sticky, so a FOLLOW/REFRESH posted before registration in initData still causes a refresh
     * when this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type==EventConstants.FOLLOW && events.action==EventConstants.REFRESH){
            binding.superRecyclerView.autoRefresh()
        }
    }

    override fun <B> onFailed(url: String, msg: String, obj: B) {
        when (url) {
            "/Userinfo/recommend_follow_list" -> {
                // The empty placeholder appears only when the first page fails with no result
                // object. A failure on a later page keeps the rows already shown.
                if (page == "0" && obj == null) {
                    binding.noEmpty.visibility = View.VISIBLE
                }
                binding.superRecyclerView.finishLoad()
            }
        }
        super.onFailed(url, msg, obj)
    }

    override fun <B> onSuccess(url: String, obj: B) {
        when (url) {
            "/Userinfo/recommend_follow_list" -> {
                val mList = obj as RecommendFollowListBean
                // Rows are appended, not replaced, so paging depends on startLoad clearing mList
                // before the first page.
                if (TextUtils.equals(mList.isNull, "0")) {
                    binding.noEmpty.visibility = View.GONE
                    this.mList.addAll(mList.data)
                    // Stores the server's page value as the next request's page. For example, a
                    // response page of 2 makes the next loadData send "2".
                    page = "" + mList.page
                    mAdapter.notifyDataSetChanged()
                } else if (page == "0") {
                    binding.noEmpty.visibility = View.VISIBLE
                }
                binding.superRecyclerView.finishLoad()
            }
        }
    }

    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: RecommendFollowListBean.DataFollow) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: ${item.user_id}")
        UserDisplayUtils.setCrownIcon(helper.getView<View>(R.id.img_vip) as ImageView, item.is_vip)
        helper.getView<View>(R.id.indicatorItem)

        val followButton = helper.getView<Button>(R.id.tvFollow)
        val imgAlbum1 = helper.getView<ImageView>(R.id.img1)
        val imgAlbum2 = helper.getView<ImageView>(R.id.img2)
        val imgAlbum3 = helper.getView<ImageView>(R.id.img3)
        val avatar = helper.getView<ImageView>(R.id.icon)

        // Keys are local to each bind and captured by the image click listeners below, so every
        // row opens its own album keys.
        var keys1=""
        var keys2=""
        var keys3=""

        Logger.log("test ${item.albumList.size}")
        if(!item.albumList.isEmpty()){
            // One to three images fill the slots left to right and leave the rest INVISIBLE, so
            // the row keeps its width. Four or more fall to else and hide all three.
            when(item.albumList.size){
                1->{
                    Glide.with(requireActivity()).load(item.albumList[0].img).into(imgAlbum1)

                    // A missing key leaves "" in place, so tapping that image opens the profile
                    // instead of the timeline.
                    if (item.albumList[0].keys !=null){
                        keys1=item.albumList[0].keys
                    }

                    imgAlbum1.visibility=View.VISIBLE
                    imgAlbum2.visibility=View.INVISIBLE
                    imgAlbum3.visibility=View.INVISIBLE
                }
                2->{
                    Glide.with(requireActivity()).load(item.albumList[0].img).into(imgAlbum1)
                    if (item.albumList[0].keys !=null){
                        keys1=item.albumList[0].keys
                    }
                    Glide.with(requireActivity()).load(item.albumList[1].img).into(imgAlbum2)
                    if (item.albumList[1].keys !=null){
                        keys2=item.albumList[1].keys
                    }

                    imgAlbum1.visibility=View.VISIBLE
                    imgAlbum2.visibility=View.VISIBLE
                    imgAlbum3.visibility=View.INVISIBLE
                }
                3->{
                    Glide.with(requireActivity()).load(item.albumList[0].img).into(imgAlbum1)
                    if (item.albumList[0].keys !=null){
                        keys1=item.albumList[0].keys
                    }
                    Glide.with(requireActivity()).load(item.albumList[1].img).into(imgAlbum2)
                    if (item.albumList[1].keys !=null){
                        keys2=item.albumList[1].keys
                    }
                    Glide.with(requireActivity()).load(item.albumList[2].img).into(imgAlbum3)
                    if (item.albumList[2].keys !=null){
                        keys3=item.albumList[2].keys
                    }

                    imgAlbum1.visibility=View.VISIBLE
                    imgAlbum2.visibility=View.VISIBLE
                    imgAlbum3.visibility=View.VISIBLE
                }
                else->{
                    imgAlbum1.visibility=View.INVISIBLE
                    imgAlbum2.visibility=View.INVISIBLE
                    imgAlbum3.visibility=View.INVISIBLE
                }
            }
        } else {
            imgAlbum1.visibility=View.INVISIBLE
            imgAlbum2.visibility=View.INVISIBLE
            imgAlbum3.visibility=View.INVISIBLE
        }

        GlideImageLoader.loadCircleForFragment(this, item?.user_logo, avatar)

        avatar.setOnClickListener {
            // 打開會員詳情頁面
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", item.user_id)
            startActivity(intent)
        }

        imgAlbum1.setOnClickListener {openProfileOrTimeline(imgAlbum1,item,keys1) }
        imgAlbum2.setOnClickListener {openProfileOrTimeline(imgAlbum2,item,keys2) }
        imgAlbum3.setOnClickListener {openProfileOrTimeline(imgAlbum3,item,keys3) }

        // The button hides and the item is marked followed before the request is sent. The next
        // bind therefore also keeps it hidden.
        followButton.setOnClickListener {
            followButton.visibility = View.GONE
            item.isFollow = true
            val params = ParamsBuilder.getUserParams(item.user_id)
            mPresenter.loadNetData(
                "/Userinfo/setFollow",
                params,
                BaseBean::class.java,
                false
            )
        }
        // Visibility is set on every bind because recycled view holders keep the previous row's
        // state.
        if (item.isFollow) {
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
        }

        val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        var strRank = AppPreferences.getRankFilePath(item.vip_rank, "img")
        // When the rank lookup returns an empty path, the badge is hidden; otherwise Glide loads
        // the image into it.
        if (!TextUtils.equals("", strRank)) {
            imgVipRank.visibility = View.VISIBLE
            Glide.with(imgVipRank).load(strRank).fitCenter().into(imgVipRank)
        } else {
            imgVipRank.visibility = View.GONE
        }
    }
}
