/*
 * Displays users passed in through the "vdoChat" argument, lets one be marked as selected and
 * reports each tap to listener. Nothing is fetched: startLoad and onSuccess do nothing. initData
 * builds the adapter, copies the argument list, drops entries with an empty userId and switches
 * the empty view. Selection is tracked through each item's isClick flag.
 */
package app.live2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SharePlayAdapter
import app.binding.FragmentShareFollowPlayBinding
import app.log.Logger
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SharePlayPlayBean

class SharePlayListFragment : MvpFragment<FragmentShareFollowPlayBinding>() {

    interface OnUserSelectedListener {
        fun onUserSelected(user_id: String, user_name: String, img_loader: String, is_vip: String, vip_rank: String)
    }
    /**
     * Receives every row tap. When it is null, a tap only changes the highlight in the list.
     */
    var listener: OnUserSelectedListener? = null
    var items = mutableListOf<SharePlayPlayBean>()
    var adapter: SharePlayAdapter? = null
    private var page = "0"

    override fun getViewBinding(): FragmentShareFollowPlayBinding {
        return FragmentShareFollowPlayBinding.inflate(layoutInflater)
    }

    override fun initData() {
        adapter = SharePlayAdapter(items, requireActivity(), object : SharePlayAdapter.OnShareUserClickListener {
            override fun onUserClicked(
                position: Int,
                userId: String,
                userName: String,
                userLogo: String,
                userIsVip: String,
                userVipRank: String
            ) {
                // Clears any selected row and selects the tapped one. Example: with row 0
                // selected, tapping row 1 leaves only row 1 selected. Tapping row 1 again clears
                // it and leaves nothing selected, yet the listener is still called with that user.
                for (i in items.indices) {
                    val item = items[i]
                    if (item.isClick) {
                        item.isClick = false
                    } else {
                        item.isClick = (i == position)
                    }
                }
                adapter?.notifyDataSetChanged()

                listener?.onUserSelected(userId, userName, userLogo, userIsVip, userVipRank)

            }
        })

        var manager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        with(binding.superRecyclerView) {
            setLayoutManager(manager)
            setAdapter(this@SharePlayListFragment.adapter)
        }
        // Any exception while reading the argument is only logged. items keeps whatever was added
        // before the exception.
        try {
            arguments?.getParcelableArrayList<SharePlayPlayBean>("vdoChat")?.let { originalList ->
                items.addAll(originalList)

                // x advances only when nothing is removed, because removeAt shifts the next entry
                // into slot x. Example: userIds "", "", "7" are removed twice at x = 0, and "7" is
                // kept.
                var x: Int = 0

                // Drop entries without a user id
                while (x < items.size) {
                    if (items.get(x).userId == "") {

                        items.removeAt(x)

                    } else {
                        x += 1
                    }
                }

            }

            Logger.debug(
                "test data listdataT vdoChat onViewCreated | " + arguments?.getParcelableArrayList<SharePlayPlayBean>(
                    "vdoChat"
                ))

        } catch (e: Exception) {
            Logger.debug("test data listdataT vdoChat  Exception | "+e)
        }

        // Checked after filtering, so a list made only of entries with an empty userId still shows
        // the empty view.
        if (items.size == 0) {
            binding.noEmpty.visibility = View.VISIBLE
        } else {
            binding.noEmpty.visibility = View.GONE
        }

        adapter?.notifyDataSetChanged()
    }

    override fun startLoad() {

    }

    override fun <B> onSuccess(url: String, o: B) {


    }

    fun setOnUserSelectedListener(listener: OnUserSelectedListener) {
        this.listener = listener
    }
}
