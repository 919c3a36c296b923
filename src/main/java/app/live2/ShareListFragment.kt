/*
 * Shows a vertical list of users passed in through the "vdoShare" fragment argument, marks the
 * tapped user as selected, and reports each tap to a registered listener. initData builds the
 * adapter over shareList, attaches it, fills the list from the arguments, drops entries with an
 * empty userId, switches the empty-state view and refreshes. The click callback rewrites every
 * item's isClick flag and then forwards the tapped user's fields to the listener.
 */
package app.live2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SharePlayAdapter
import app.binding.FragmentShareFollowPlayBinding
import app.log.Logger
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SharePlayPlayBean

class ShareListFragment : MvpFragment<FragmentShareFollowPlayBinding>() {
    private var shareType: String = "0"
    var adapter: SharePlayAdapter? = null
    var shareList: MutableList<SharePlayPlayBean> = mutableListOf()
    /**
     * Receives the user fields on every tap; the setter is private, so it is assigned only through
     * setListener.
     */
    var listener: OnUserSelectedListener? = null
        private set

    override fun <B> onSuccess(url: String, data: B) {

    }

    override fun startLoad() {
    }


    override fun getViewBinding(): FragmentShareFollowPlayBinding {
        return FragmentShareFollowPlayBinding.inflate(layoutInflater)
    }
    override fun initData() {

        // ตั้งค่า RecyclerView กับ Adapter
        adapter = SharePlayAdapter(shareList, requireActivity(),object : SharePlayAdapter.OnShareUserClickListener {

            override fun onUserClicked(position: Int,userId: String, userName: String,userLogo: String,userIsVip: String,userVipRank: String) {
                for (i in 0 until shareList.size) {
                    val shareList = shareList[i]
                    // A flagged item is cleared, and an unflagged item is flagged only at the
                    // tapped position. Example: item 0 flagged, tap 2, so 0 clears and 2 flags;
                    // tapping 2 again clears it, leaving none flagged.
                    if (shareList.isClick) { shareList.isClick=false } else {shareList.isClick = (i == position) }
                }
                adapter?.notifyDataSetChanged()
                listener?.onUserSelected(userId, userName, userLogo, userIsVip, userVipRank)

            }

        })

        binding.superRecyclerView.setLayoutManager(
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
        binding.superRecyclerView.setAdapter(adapter)

        try {
            if (arguments?.getParcelableArrayList<SharePlayPlayBean>("vdoShare") != null){
                shareList?.addAll(arguments?.getParcelableArrayList<SharePlayPlayBean>("vdoShare") as MutableList<SharePlayPlayBean>)
                // walk backwards so removals do not shift the entries still to be checked
                for (i in shareList.size - 1 downTo 0){
                    if (shareList[i].userId ==""){
                        shareList?.removeAt(i)
                    }
                }
            }
            Logger.log("test data listdataT vdoChat onViewCreated | " + arguments?.getParcelableArrayList<SharePlayPlayBean>("vdoShare")
                .toString())
        }catch (e:Exception){
            // A failure while reading the argument is only logged, and the list keeps whatever was
            // already added.
            Logger.log("test data listdataT vdoChat  Exception | " + e)
        }
        // The empty view shows whenever nothing survives filtering, including when the argument is
        // absent.
        if (shareList?.size == 0) {
            binding.noEmpty.visibility = View.VISIBLE
        }else{
            binding.noEmpty.visibility = View.GONE
        }

        adapter?.notifyDataSetChanged()

    }
    interface OnUserSelectedListener {
        fun onUserSelected( userId: String?, userNameShare: String?, userLogoShare: String?, userIsVip: String?, userVipRank: String?)
    }

    fun setListener(listener: OnUserSelectedListener) {
        this.listener = listener
    }

}
