/*
 * Shows a horizontal list of PK round options with defaultRound pre-marked, and reports the chosen
 * option to a TimeSelectListener when OK is pressed. onCreate builds the TimeData list and the
 * adapter. The adapter's click callback stores the choice through setSelectedRound, and onClick
 * then passes it on and dismisses.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogPkSelectTimeBinding
import com.telteto.vgame.R
import com.telteto.vgame.adapter.PKSelectTimeAdapter
import com.telteto.vgame.bean.PKLiveBean
import app.log.Logger

class PkTimeSelectDialog(context: Context,private val options: List<String>,private val defaultRound : String) : Dialog(context, R.style.dialog) , View.OnClickListener{
    private var binding: DialogPkSelectTimeBinding? = null
    private var listener: TimeSelectListener? = null
    private var timeData: MutableList<PKLiveBean.TimeData> = ArrayList()
    /**
     * Stays "" until an item is tapped. The pre-marked default is not copied here.
     */
    private var selectedRound: String = ""

    interface TimeSelectListener {
        fun onSelected(selectedRound: String)
    }

    fun setListener(listener: PkTimeSelectDialog.TimeSelectListener) {
        this.listener = listener
    }

    fun setSelectedRound(selectedRound: String) {
        this.selectedRound = selectedRound
    }

    override fun onClick(v: View?) {
        if (v?.id == binding?.btnOk?.id) {
            // Pressing OK without tapping an item dismisses without calling the listener, even
            // though defaultRound is shown as selected.
            if (selectedRound!=""){
                listener?.onSelected(selectedRound)
            }
            dismiss()
        }else if (v?.id == binding?.layoutPkSelectTimeNone?.id){
            // A tap on the none layout dismisses without reporting anything.
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPkSelectTimeBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)

        // Example: options ["3","5","10"] with default "5" give flags false, true, false. Every
        // option equal to the default is marked.
        for (i in options.indices) {
            if (defaultRound == options[i]){
                timeData.add(PKLiveBean.TimeData(options[i],true))
            }else{
                timeData.add(PKLiveBean.TimeData(options[i],false))
            }
        }
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = PKSelectTimeAdapter(R.layout.item_profile_selcet, timeData, object : PKSelectTimeAdapter.TimeSelectListener {
                override fun onClick(timeSelected: String) {
                    if (timeSelected != null) {
                        Logger.log("onClick Pkselect $timeSelected")
                        setSelectedRound(timeSelected)
                    }
                }

            })
        }
        binding?.btnOk?.setOnClickListener(this)
        binding?.layoutPkSelectTimeNone?.setOnClickListener(this)
    }
}
