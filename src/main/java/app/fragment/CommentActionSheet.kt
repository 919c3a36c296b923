/*
 * Shows a bottom sheet of actions on one comment: edit, delete, copy and report. onViewCreated
 * reads the post author's id, the comment author's id, the comment text and an id from the
 * arguments. It compares both user ids with the signed-in user to choose which rows appear, then
 * wires each row to its handler. Edit results and delete confirmations reach the caller through a
 * CommentActionListener set with setListener; if none is set, those results are dropped.
 */
package app.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.FragmentDialogCommentBinding
import app.config.SessionPrefs
import app.dialog.InputDialog
import app.util.DialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.activity.ReportActivity

/**
 * 评论操作 BottomSheet
 */
class CommentActionSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read through safe calls, so row updates are skipped whenever it is
     * null.
     */
    private var binding: FragmentDialogCommentBinding? = null
    private var postUserId: String? = ""
    private var commentUserId: String? = ""
    private var commentText: String? = ""
    /**
     * Read from the id_img_comment argument and passed to onDelete once the user confirms
     * deletion.
     */
    private var imageId: String? = ""
    private val emptyText: String = ""
    private var listener: CommentActionListener? = null
    /**
     * Created once in onViewCreated and reused for every edit tap, refilled with commentText each
     * time it opens.
     */
    private var editDialog: InputDialog? = null

    /**
     * Receives results from the sheet's dialogs: onEdit with the submitted text, onCancel when the
     * edit dialog is cancelled, and onDelete with imageId after deletion is confirmed.
     */
    interface CommentActionListener {
        fun onDelete(commentId: String?)
        fun onEdit(text: String)
        fun onCancel()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogCommentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws if the sheet was shown without a Bundle, while a missing key only
        // leaves that field null.
        postUserId = arguments!!.getString("user_id_post")
        commentUserId = arguments!!.getString("user_id_comment")
        commentText = arguments!!.getString("comment")
        imageId = arguments!!.getString("id_img_comment")

        // 可见性控制
        when {
            // Cases are checked in order, so a user who wrote both the post and the comment
            // matches here first and never reaches the later branches: delete and edit are shown,
            // report is hidden.
            postUserId == SessionPrefs.getUserId() && commentUserId == SessionPrefs.getUserId() -> {
                binding?.deleteRow?.setVisibility(View.VISIBLE)
                binding?.editRow?.setVisibility(View.VISIBLE)
                binding?.reportRow?.setVisibility(View.GONE)
            }
            // A post owner looking at another user's comment only has delete made visible; edit
            // and report keep whatever visibility the layout gives them.
            postUserId == SessionPrefs.getUserId() -> {
                binding?.deleteRow?.setVisibility(View.VISIBLE)
            }
            // A comment author on someone else's post can edit and delete but not report. If
            // neither id matches, no branch runs and the layout defaults stand.
            commentUserId == SessionPrefs.getUserId() -> {
                binding?.editRow?.setVisibility(View.VISIBLE)
                binding?.deleteRow?.setVisibility(View.VISIBLE)
                binding?.reportRow?.setVisibility(View.GONE)
            }
        }

        // 创建编辑评论 InputDialog
        editDialog = InputDialog(requireActivity(), "edit comment")
        // Submitted text and cancellation are forwarded to the listener as they are; the sheet
        // does not update its own commentText.
        editDialog!!.setCallback(object : InputDialog.OnInputSubmitListener {
            override fun onSubmit(content: String) {
                listener?.onEdit(content)
            }
            override fun onCancel() {
                listener?.onCancel()
            }
        })

        binding?.editRow?.setOnClickListener { onEditClicked(it) }
        binding?.deleteRow?.setOnClickListener { onDeleteClicked(it) }
        binding?.copyRow?.setOnClickListener { onCopyClicked(it) }
        binding?.reportRow?.setOnClickListener { onReportClicked(it) }
    }

    private fun onEditClicked(v: View) {
        // The dialog is prefilled with the text from the arguments on every open, and the sheet
        // stays open behind it.
        editDialog?.setInputText(commentText)
        DialogHelper.show(editDialog)
    }

    private fun onDeleteClicked(v: View) {
        // The sheet is dismissed first and the confirmation is built on the activity, so it
        // appears as a separate dialog after the sheet is gone.
        dismiss()
        val builder = buildDeleteDialog()
        builder.show()
    }

    private fun onCopyClicked(v: View) {
        dismiss()
        // Uses the text-based android.text.ClipboardManager, so the comment is copied as plain
        // text through its text property.
        val clip = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clip.text = commentText
        Toast.makeText(activity, "Copied ", Toast.LENGTH_SHORT).show()
    }

    private fun onReportClicked(v: View) {
        // Opens the report screen for the comment's author, passing commentUserId as uid; unlike
        // copy and delete, the sheet is not dismissed.
        val i = Intent(activity, ReportActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("uid", commentUserId)
        startActivity(i)
    }

    private fun buildDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setMessage(requireActivity().getString(R.string.text_Are_you_sure_delete_comment))
            .setPositiveButton(requireActivity().getString(R.string.text_delete)) { dialog, which ->
                onDeleteConfirmed(dialog, which)
            }
            .setNegativeButton(requireActivity().getString(R.string.text_cancel)) { dialog, which ->
                onDeleteCancelled(dialog, which)
            }
        // Only the positive button reaches the listener; the negative button closes the dialog
        // without calling onCancel.
        return builder.create()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, i: Int) {
        listener?.onDelete(imageId)
        dialog.dismiss()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    /**
     * Call this before the user taps a row, because the listener is only read when a dialog
     * reports a result.
     */
    fun setListener(listener: CommentActionListener?) { this.listener = listener }

    companion object
}
