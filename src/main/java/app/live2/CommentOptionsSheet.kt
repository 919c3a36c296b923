package app.live2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.CommentDialogBinding
import app.util.DialogLayouts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.activity.ReportActivity
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.InputDialog2

/**
 * Bottom sheet offering edit, delete, copy and report for one comment. Which rows show depends on
 * whether the current user wrote the post, the comment, or both.
 */
class CommentOptionsSheet : BottomSheetDialogFragment() {
    interface CommentActionListener {
        // Gọi khi người dùng xác nhận sửa comment
        fun onEditConfirmed(content: String?)
        // Gọi khi người dùng xác nhận xóa comment
        fun onDeleteConfirmed(idImgComment: String?)
        // Gọi khi người dùng hủy edit
        fun onEditCancelled()
    }

    private var listener: CommentActionListener? = null

    var postUserId: String? = ""
    var commentUserId: String? = ""
    var commentText: String? = ""
    var imageId: String? = ""
    private val placeholder = ""

    private var binding: CommentDialogBinding? = null
    private var editDialog: InputDialog2? = null

    fun setListener(listener: CommentActionListener?) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommentDialogBinding.inflate(inflater, container, false)
        val view: View? = binding?.getRoot()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet must be given an arguments bundle, or this throws.
        val bundle = arguments!!
        postUserId = bundle.getString("user_id_post")
        commentUserId = bundle.getString("user_id_comment")
        commentText = bundle.getString("comment")
        imageId = bundle.getString("id_img_comment")

        // Ẩn/hiện các dòng dựa trên quyền của người dùng
        if (TextUtils.equals(postUserId,UserPreferences.getUserId()) && TextUtils.equals(commentUserId,UserPreferences.getUserId())) {
            // The author of both the post and the comment gets edit and delete but no report. If
            // no id matches the user, every row stays as the layout defines it.
            binding?.trDelete?.setVisibility(View.VISIBLE)
            binding?.trEdit?.setVisibility(View.VISIBLE)
            binding?.trReport?.setVisibility(View.GONE)
        } else if (TextUtils.equals(postUserId,UserPreferences.getUserId())) {
            // The post owner may delete someone else's comment, and the report row is left as the
            // layout sets it.
            binding?.trDelete?.setVisibility(View.VISIBLE)
        } else if (TextUtils.equals(commentUserId,UserPreferences.getUserId())) {
            // The comment's author may edit and delete it but not report it.
            binding?.trEdit?.setVisibility(View.VISIBLE)
            binding?.trDelete?.setVisibility(View.VISIBLE)
            binding?.trReport?.setVisibility(View.GONE)
        }

        // Thiết lập dialog chỉnh sửa
        editDialog = InputDialog2(requireActivity(), "edit comment")
        // Built once per view and reused for every edit. setListener must be called with a
        // non-null listener first, because these callbacks use it with !!.
        editDialog!!.setListener(object : InputDialog2.InputListener {
            override fun onSubmit(content: String) {
                listener!!.onEditConfirmed(content)
            }

            override fun onCancelled() {
                listener!!.onEditCancelled();
            }
        })

        // Thiết lập sự kiện click cho từng dòng tùy chọn
        binding?.trEdit?.setOnClickListener { onEditClick(it) }
        binding?.trDelete?.setOnClickListener { onDeleteClick(it) }
        binding?.trCopy?.setOnClickListener { onCopyClick(it) }
        binding?.trReport?.setOnClickListener { onReportClick(it) }
    }

    /**
     * Xử lý sự kiện khi người dùng nhấn "Sửa"
     * Hiển thị dialog chỉnh sửa toàn màn hình
     */
    private fun onEditClick(view: View?) {
        // Refills the original text on each open, so an abandoned edit does not carry over.
        editDialog?.setInputText(commentText)
        DialogLayouts.showFullscreen(editDialog)
    }

    /**
     * Xử lý sự kiện khi người dùng nhấn "Xóa"
     * Tạo và hiển thị dialog xác nhận xóa
     */
    private fun onDeleteClick(view: View?) {
        dismiss()
        val dialog = createDeleteDialog()
        dialog.show()
    }

    /**
     * Xử lý sự kiện khi người dùng nhấn "Sao chép"
     * Sao chép nội dung comment vào clipboard
     */
    private fun onCopyClick(view: View?) {
        dismiss()
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setText(commentText)
        Toast.makeText(getActivity(), "Copied ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Xử lý sự kiện khi người dùng nhấn "Báo cáo"
     * Mở ReportActivity
     */
    private fun onReportClick(view: View?) {
        val reportIntent = Intent(getActivity(), ReportActivity::class.java)
        reportIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The report targets the comment's author, not the post's.
        reportIntent.putExtra("uid", commentUserId)
        startActivity(reportIntent)
    }

    /**
     * Tạo dialog xác nhận xóa comment
     * @return AlertDialog đã được cấu hình
     */
    fun createDeleteDialog(): AlertDialog {
        // The delete-labelled button passes imageId to the listener. The cancel-labelled button
        // only dismisses.
        return AlertDialog.Builder(requireActivity())
            .setMessage(requireActivity().getString(R.string.text_Are_you_sure_delete_comment))
            .setPositiveButton(
                requireActivity().getString(R.string.text_delete),
                { dialog, which -> onDeleteConfirmed(dialog, which) })
            .setNegativeButton(
                requireActivity().getString(R.string.text_cancel),
                { dialog, which -> onDeleteCancelled(dialog, which) })
            .create()
    }

    /**
     * Xử lý sự kiện khi người dùng xác nhận xóa comment
     * Gọi callback onDeleteConfirmed
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // imageId comes from "id_img_comment". The listener must have been set before this runs.
        listener!!.onDeleteConfirmed(imageId);
        dialog.dismiss();
    }

    /**
     * Xử lý sự kiện khi người dùng hủy xóa comment
     */
    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
    }
}
