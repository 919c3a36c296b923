/*
 * Full-screen translucent dialog that hosts two GuardianListFragment lists, switched by a radio
 * group. The btnWeek list (period "2") is shown first, and the btnDay list (period "1") is built
 * on the first switch to it. newInstance stores user_id and status in the arguments. onViewCreated
 * reads them back and passes them, together with type, to each list. A tap on the root layout
 * dismisses the dialog, and the help button opens a WebDialog.
 */
package app.live2

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.FragmentDialogGuardianBinding
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.WebDialog

@SuppressLint("ValidFragment")
class GuardianDialog : DialogFragment(), View.OnClickListener {

    private var userId: String? = ""
    private var status: String? = ""
    /**
     * Passed to each GuardianListFragment when that list is created. setType must run before
     * onViewCreated to reach the btnWeek list, and before the first btnDay selection to reach the
     * other list.
     */
    private var type: Int = 0

    companion object Factory {
        @JvmStatic
        fun newInstance(userId: String?, status: String?): GuardianDialog {
            val dialog = GuardianDialog()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putString("status", status)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var rankList: MutableList<Any> = mutableListOf()
    private var guardianList: MutableList<Any> = mutableListOf()
    private var dayFragment: GuardianListFragment? = null
    private var weekFragment: GuardianListFragment? = null
    private var guardianBinding: FragmentDialogGuardianBinding? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by super is discarded. The returned one uses a translucent full-screen
        // theme and a transparent window background, so the layout draws its own backdrop.
        super.onCreateDialog(savedInstanceState)
        //设置 style 和背景。
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //键盘弹出时平移窗口
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        guardianBinding = FragmentDialogGuardianBinding.inflate(inflater, container, false)
        inflater.inflate(R.layout.fragment_dialog_guardian, container, false)
        return guardianBinding?.root
    }

    fun setType(value: Int) {
        type = value;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = requireArguments().getString("user_id")
        status = requireArguments().getString("status")
        // Created here, before the listener is set, so the btnWeek branch can use weekFragment!!
        // without a null check.
        weekFragment = GuardianListFragment.newInstance(userId, "2", status, type)
        childFragmentManager.beginTransaction()
            .replace(R.id.viewFrameLayout, weekFragment!!)
            .addToBackStack(null)
            .commit()

        guardianBinding?.groupBtn?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btnDay -> {
                    guardianBinding?.btnDay?.setTextColor(resources.getColor(R.color.white))
                    guardianBinding?.btnWeek?.setTextColor(resources.getColor(R.color.black))
                    // Built on the first btnDay selection only and reused after that, so toggling
                    // back and forth keeps the same instance.
                    if (dayFragment == null) {
                        dayFragment = GuardianListFragment.newInstance(userId, "1", status, type)
                    }
                    // Each switch is added to the child back stack, so a new entry is recorded on
                    // every toggle.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.viewFrameLayout, dayFragment!!)
                        .addToBackStack(null)
                        .commit()
                }

                R.id.btnWeek -> {
                    guardianBinding?.btnWeek?.setTextColor(resources.getColor(R.color.white))
                    guardianBinding?.btnDay?.setTextColor(resources.getColor(R.color.black))
                    childFragmentManager.beginTransaction()
                        .replace(R.id.viewFrameLayout, weekFragment!!)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }

        updateVisibility()

        guardianBinding?.btnHelp?.setOnClickListener(this)
        guardianBinding?.rootLayout?.setOnClickListener(this)
    }
    /**
     * Call again after AppPreferences.isReady changes; the help button does not follow that value
     * on its own.
     */
    fun updateVisibility() {
        // The help button is shown only while AppPreferences.isReady is false. Call again after
        // that value changes to refresh it.
        if (!AppPreferences.isReady) {
            guardianBinding?.btnHelp?.visibility = View.VISIBLE
        } else {
            guardianBinding?.btnHelp?.visibility = View.GONE
        }

    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_help -> {
                WebDialog(requireActivity(), requireActivity().getString(R.string.text_lover_ranking),
                    UrlConfig.loverUrl
                ).show()
            }
            // Compared with the root layout's runtime id rather than a constant. Taps that reach
            // the root layout close the dialog; taps consumed by a child view do not.
            guardianBinding?.rootLayout?.id -> {
                dismiss()
            }
        }
    }

}
