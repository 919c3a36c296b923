/*
 * Shows an alert titled with the "code" extra; both the Yes button and the back key end the whole
 * app through App.exitApp instead of only closing this screen.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.PopupAlertBinding
import com.telteto.vgame.app.App

class PopupAlertActivity : AppCompatActivity() {

    private var code: String? = null

    override fun onBackPressed() {
        super.onBackPressed()
        val app = App.getInstance()
        app.exitApp()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PopupAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The "code" extra is required here: the !! throws if the activity is started without
        // extras.
        code = intent.extras!!.getString("code")
        binding.tvTitle.text = code
        binding.btnYes.setOnClickListener { view: View? ->
            val app = App.getInstance()
            app.exitApp()
        }
    }


}
