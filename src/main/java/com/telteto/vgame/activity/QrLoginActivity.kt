/*
 * Scans QR codes with CodeScanner, decrypts each result with CryptoUtil, and for a JSON payload of
 * type "qrlogin" posts its sessionid and socket_skey with the stored user id to
 * UrlConfig.qrLoginUrl through the presenter. The decode callback releases the scanner after every
 * result, so scanning resumes only when onResume or a dialog listener calls startPreview. Any
 * decrypt, parse or type failure sets scanFailed and shows a confirm dialog, and a server failure
 * shows its message in a similar dialog. onSuccess and onFailed change the UI after a 500 ms delay
 * on the main looper.
 */
package com.telteto.vgame.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.QrLoginBinding
import org.json.JSONObject
import app.log.Logger
import app.util.ParamsBuilder
import app.util.CryptoUtil
import com.budiyev.android.codescanner.CodeScanner
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.budiyev.android.codescanner.ScanMode
import com.telteto.vgame.activity.requestCameraPermission as requestCameraWithResult

class QrLoginActivity : MvpActivity<QrLoginBinding>(), View.OnClickListener {

    /**
     * Created in initData; onResume, onPause and the companion getter all expect it to be
     * initialised already.
     */
    private lateinit var codeScanner: CodeScanner
    private var scannedText: String = ""
    /**
     * Set by the decode callback when a result can't be used; showQrAlertDialog clears it.
     */
    private var scanFailed: Boolean = false
    private lateinit var activityContext: Context
    private lateinit var json: JSONObject


    /**
     * The request goes through the imported requestCameraPermission, aliased so it doesn't clash
     * with this method's name, and only when the camera is not yet granted.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraWithResult()
        }
    }

    override fun getViewBinding(): QrLoginBinding {
        return QrLoginBinding.inflate(layoutInflater)
    }

    override fun startLoad() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        activityContext = this
        requestCameraPermission()
        codeScanner = CodeScanner(activityContext, binding.scannerView)
        codeScanner.setScanMode(ScanMode.CONTINUOUS)
        codeScanner.startPreview()
        // Every view change inside this callback is posted with runOnUiThread, as the callback is
        // not treated as running on the main thread.
        codeScanner.setDecodeCallback { result ->
            runOnUiThread {
                Logger.log("QRCODE  : " + result.text)
                binding.linearShowData.visibility = View.GONE
                binding.linearProcess.visibility = View.GONE
            }
            // Releasing here stops continuous mode from decoding the same code again while this
            // one is handled.
            codeScanner.releaseResources()
            scannedText = result.text
            try {
                scanFailed = false
                val deCodeAes = CryptoUtil.decrypt(
                    result.text,
                    "YOUR_QR_AES_KEY"
                )
                // The text counts only if it holds both "app_flag" and "cp"; a null from decrypt
                // throws at the !! and lands in the outer catch as a failed scan.
                if (deCodeAes!!.contains("app_flag") && deCodeAes.contains("cp")) {
                    try {
                        // getString throws for a missing key, which the catch below turns into a
                        // failed scan.
                        json = (JSONObject(deCodeAes))
                        runOnUiThread(){
                            binding.linearProcess.visibility = View.VISIBLE
                        }
                        val baseParams = ParamsBuilder.getBaseParams()!!
                        baseParams["sessionid"] = json.getString("sessionid")
                        baseParams["user_id"] = UserPreferences.getUserId()
                        baseParams["socket_skey"] = json.getString("socket_skey")
                        // Only "qrlogin" sends a request. Any other type counts as a failed scan
                        // and shows the retry dialog.
                        when (json.getString("type")) {
                            "qrlogin" -> {
                                mPresenter.loadNetDataAll(
                                    UrlConfig.qrLoginUrl,
                                    baseParams,
                                    BaseBean::class.java,
                                    false
                                )
                            }
                            else -> { scanFailed = true }
                        }
                    } catch (ex: java.lang.Exception) {
                        scanFailed = true
                    }
                } else {
                    scanFailed = true
                }
            } catch (e: Exception) {
                scanFailed = true
            }
            if (scanFailed) {
                runOnUiThread { showQrAlertDialog() }
            }
            Logger.log("dataQr  : $scannedText")
        }
    }

    fun resetState() {
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.btnClose.setOnClickListener(this)
        binding.btnQr.setOnClickListener(this)
    }

    /**
     * Both buttons only finish this activity; btnQr becomes visible after a successful login.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == binding.btnClose.id) {
            this.finish()
        } else if (view != null && view.id == binding.btnQr.id) {
            (activityContext as QrLoginActivity).finish()
        }
    }

    override fun onResume() {

        super.onResume()
        // Restarts the preview each time the activity comes back, since onPause released it.
        codeScanner.startPreview()
    }

    override fun onPause() {
        super.onPause()
        codeScanner.releaseResources()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Clears the flag, shows the scanner and hides progress; confirming restarts the preview
     * through QrLoginScanListener, while cancelling leaves the scanner released.
     */
    fun showQrAlertDialog() {
        scanFailed = false
        binding.scannerView.visibility = View.VISIBLE
        binding.linearProcess.visibility = View.GONE
        val dialog = ConfirmDialog(mContext)
        dialog.show();
        dialog.setListener(QrLoginScanListener(this))
        dialog.setDescription(mContext.getString(R.string.text_login_qr_alert))
        dialog.setAuxButtonVisible(false)
    }

    /**
     * Only qrLoginUrl responses are handled: after 500 ms the indicator hides, the success text
     * shows and btnQr appears for leaving.
     */
    override fun <B> onSuccess(loadType: String?, obj: B) {
        Logger.log("testjson onSuccess")
        if (loadType == UrlConfig.qrLoginUrl) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.indicatorAV.visibility = View.GONE
                    binding.textQr.text = getString(R.string.text_login_qr_success)
                    binding.btnQr.visibility = View.VISIBLE
                    Toast.makeText(
                        this,
                        getString(R.string.text_successful),
                        Toast.LENGTH_LONG,
                    ).show()
                },
                500
            )
        }
    }

    /**
     * After 500 ms the server's message is shown; confirming restarts the preview through
     * QrLoginErrorListener.
     */
    override fun <B> onFailed(loadType: String?, messageError: String?, obj: B) {
        if (loadType == UrlConfig.qrLoginUrl) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.linearProcess.visibility = View.GONE
                    binding.scannerView.visibility = View.VISIBLE
                    val dialog = ConfirmDialog(mContext)
                    dialog.show()
                    dialog.setDescription(messageError)
                    dialog.setAuxButtonVisible(false)
                    dialog.setListener(QrLoginErrorListener(this))
                },
                500
            )
        }
    }

    /**
     * Lets the dialog listeners reach the private scanner to restart its preview.
     */
    companion object {
        fun getCodeScanner(activity: QrLoginActivity): CodeScanner {
            return activity.codeScanner
        }
    }


}
