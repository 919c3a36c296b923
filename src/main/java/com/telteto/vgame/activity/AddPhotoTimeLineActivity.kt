/*
 * Lets the user pick or shoot a photo, crop it and post it with a caption to the timeline. Tapping
 * the placeholder shows a policy web dialog until the user confirms it once per user ID, then goes
 * on to the camera permission request. Picker, capture and crop results return through
 * onActivityResult, where each image is recompressed into the single file at fileUri. Only the
 * crop result enables the title bar's post button. Posting uploads the file with FileUploader,
 * then sends /Userinfo/addAlbum with the returned URLs, the caption and the sensitive flag.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.auth.AppConfig
import app.binding.AddPhotoTimeLineBinding
import app.live.announce.NativeAdsView
import app.log.FileUploader
import app.log.Logger
import app.util.DeviceInfo
import app.util.GlideImageLoader
import app.util.ImagePicker
import app.util.Prefs
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.WebDialogFragment
import com.telteto.vgame.view.TitleBar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 添加照片活动界面，支持相机和相册选择，图片裁剪和上传功能
 */
class AddPhotoTimeLineActivity : MvpActivity<AddPhotoTimeLineBinding>() {
    /**
     * Created anew by each uploadPhoto call; after a successful post it is also used to delete the
     * local file.
     */
    private var uploader: FileUploader? = null

    private var photoPath: String = ""

    /**
     * Mirrors the rbContentMode check state through onContentModeChecked and is sent as
     * is_sensitive "1" or "0" when posting.
     */
    private var isSensitive: Boolean = false
    
    /**
     * Rebuilt by initPhotoFile before each pick, so fileName, filePath and fileUri all come from
     * the same picker instance.
     */
    private var imagePicker: ImagePicker? = null
    private var fileName = ""
    private var filePath = ""
    private var imageUrl = ""
    /**
     * Crop location; saveBitmap always writes here, whatever the bitmap's source.
     */
    private var fileUri: Uri? = null

    /**
     * 隐私政策对话框回调类
     */
    private class PolicyDialogCallback(private val activity: AddPhotoTimeLineActivity) : WebDialogFragment.OnDialogListener {
        /**
         * Stores false under "image_policy" plus the user ID, so onPickImageClick skips the dialog
         * for this user from then on, and then continues to the permission request.
         */
        override fun onConfirm() {
            // 用户确认接受政策，不再显示弹窗，继续相机权限申请
            Prefs.put("image_policy" + UserPreferences.getUserId(), false)
            activity.requestCameraPermission()
        }

        /**
         * Cancelling stores nothing, so the dialog appears again on the next tap.
         */
        override fun onCancel() {
        }
    }

    private fun onPickImageClick(view: android.view.View) {
        // 获取当前用户的隐私政策确认状态
        val policyConfirmedStr = Prefs.get("image_policy" + UserPreferences.getUserId(), true) as Boolean
        val policyConfirmed = policyConfirmedStr
        if (policyConfirmed) {
            val dialog = WebDialogFragment.create3(
                getString(R.string.text_policy),
                AppConfig.getTermPolicyUrl(),
                PolicyDialogCallback(this)
            )
            dialog.show(supportFragmentManager, "webSelectDialog")
        } else {
            requestCameraPermission()
        }
    }

    /**
     * A row tap flips the check state; onContentModeChecked then copies it into isSensitive.
     */
    private fun onContentModeLayoutClick(view: android.view.View) {
        Logger.logInfo("rbContentMode linearContentMode onClick ")
        if (binding.rbContentMode.isChecked) {
            binding.rbContentMode.isChecked = false
        } else {
            binding.rbContentMode.isChecked = true
        }
    }

    private fun onContentModeClick(view: android.view.View) {
        Logger.logInfo("rbContentMode onClick ${binding.rbContentMode.isChecked}")
        if (binding.rbContentMode.isChecked) {
            binding.rbContentMode.isChecked = false
        } else {
            binding.rbContentMode.isChecked = true
        }
    }

    /**
     * Only writer of isSensitive, reached on every check change made by the row, touch or click
     * handlers.
     */
    private fun onContentModeChecked(buttonView: android.widget.CompoundButton, checked: Boolean) {
        Logger.logInfo("rbContentMode OnCheckedChange $checked")
        isSensitive = checked
    }

    /**
     * Saves the bitmap to storage and returns the file path.
     *
     * @param bitmap the bitmap to save
     * @return the path of the saved file or empty string on failure
     */
    private fun saveBitmap(bitmap: Bitmap): String {
        // Compresses in memory at JPEG quality 90 first, so the file is written with a single
        // write call.
        val saveBao = ByteArrayOutputStream()
        //compress as jpeg
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, saveBao)

        val file: File?
        try {
            // The target is fileUri's path from initPhotoFile, so the image handed to cropping and
            // the saved crop share one file.
            val cropUri = fileUri?.path
            file = File(cropUri)
            file.parentFile.mkdirs()

            FileOutputStream(file).use { fOut -> fOut.write(saveBao.toByteArray()) }

            // Notifies the media scanner of the new JPEG; the scan runs asynchronously and no
            // completion callback is given.
            MediaScannerConnection.scanFile(
                this, arrayOf(file.path),
                arrayOf("image/jpeg"), null
            )
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Returns empty on I/O failure; the crop branch passes the result on to the image loader
        // unchanged.
        return ""
    }

    override fun initData(arg0: Bundle?) {
        // 设置页面标题
        setTitle(getString(R.string.text_add_timeline_1))
        
        // The native ad is requested only while AppPreferences.isReady is false.
        if(!AppPreferences.isReady){
            val nativeAds = NativeAdsView()
            nativeAds.showNativeAd(
                this,
                binding.bannerNative.adRoot,
                getString(R.string.id_admob_native_timeline),
                AppPreferences.getCpAdsAddTimeline()
            )
        }


        // 初始化右侧视图
        mTitleBar.rightText.visibility = View.VISIBLE
        mTitleBar.rightView.visibility = View.GONE
        // 开始加载数据
        startLoad()
        // 设置标题栏右侧文本
        mTitleBar.setRight(1)
        // The post button starts gray and not clickable; it turns pink and clickable only when a
        // crop result arrives, and goes gray again while uploading.
        mTitleBar.rightText.text = getString(R.string.text_add_post)
        mTitleBar.rightText.setTextColor(
            ResourcesCompat.getColor(getResources(), R.color.gray, null)
        )
        mTitleBar.rightText.isClickable = false
        mTitleBar.setOnRightTextClickListener(object : TitleBar.InnerListClickListener {
            override fun onRightTextClick() {
                //上传图片
                Logger.logInfo("test on right text click")
                // Disabled before uploading so a second tap cannot start another upload; both
                // failure paths re-enable it.
                mTitleBar.rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray, null))
                mTitleBar.rightText.isClickable = false
                uploadPhoto()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.logInfo("onActivityResult = $requestCode | resultCode $resultCode | data $data")
        // Only RESULT_OK is handled; a cancelled pick, capture or crop leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 10001 carries a picked image Uri in data.data, which goes straight to cropping.
            if (10001 == requestCode) {
                if (data != null) {
                    Logger.logInfo("data = " + data.data)
                    imagePicker?.startPhotoZoom(data.data)
                }
            } else if (10002 == requestCode) {
                if (fileUri != null) {
                    Logger.logInfo("onActivityResult = PHOTO_FOR_RESUlT $fileUri")
                    Logger.logInfo("onActivityResult = PHOTO_FOR_RESUlT " + imagePicker?.takenUri.toString())
                    if (imagePicker?.takenUri != null) {
                        val bitmap = try {
                            getContentResolver().openInputStream(
                                imagePicker?.takenUri!!
                            )?.use { BitmapFactory.decodeStream(it) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // On a read error the method returns without saving or cropping.
                            return
                        }
                        saveBitmap(bitmap!!)
                    } else {
                        var imageBitmap: Bitmap? = null
                        if (data != null) {
                            imageBitmap = data.extras?.get("data") as Bitmap?
                        }
                        saveBitmap(imageBitmap!!)
                    }
                    imagePicker?.startPhotoZoom(fileUri)
                }
            } else if (10003 == requestCode) {
                if (data != null) {
                    val bundle = data.extras
                    val uriCrop = bundle?.getBundle("resultCrop")
                    val filePathUri = Uri.parse(uriCrop?.getString("uriCrop"))
                    var bitmap: Bitmap? = null
                    try {
                        bitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, filePathUri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    Logger.logInfo("fileUri = $fileUri")
                    // This local filePath shadows the field, so the field keeps the picker's path
                    // that uploadPhoto sends; if loading fails, null is passed to the image
                    // loader.
                    val filePath = if (bitmap != null) {
                        saveBitmap(bitmap)
                    } else {
                        null
                    }
                    binding.photo.visibility = View.GONE
                    binding.photoUser.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterDefault(this, filePath, binding.photoUser)
                    mTitleBar.rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.app_pink, null))
                    mTitleBar.rightText.isClickable = true
                }
            }
        }
    }

    /**
     * For a failed addAlbum the post button is re-enabled and the progress view stopped so the
     * user can retry; every failure shows msg.
     */
    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        when (url) {
            "/Userinfo/addAlbum" -> {
                mTitleBar.rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.app_pink, null))
                mTitleBar.rightText.isClickable = true
                binding.progressView.stopAnimation()
                binding.progressView.visibility = View.GONE
            }

            else -> {}
        }

        toastShow(msg)
    }

    /** 摄影权限处理*/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to onCameraPermissionResult.
        onCameraPermissionResult(requestCode, grantResults)

    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Success of addAlbum closes the screen and deletes the local image at filePath through
        // the last uploader.
        when (url) {
            "/Userinfo/addAlbum" -> {
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review))
                finish()
                uploader?.deleteRecursive(File(filePath))
                mTitleBar.rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.app_pink, null))
                mTitleBar.rightText.isClickable = false
                binding.progressView.stopAnimation()
                binding.progressView.visibility = View.GONE
            }

            else -> {
                // Any other success refreshes the user header, as startLoad does.
                binding.name.text = UserPreferences.getNickname()
                GlideImageLoader.loadCircleThumbnail(
                    this,
                    UserPreferences.getIcon(),
                    binding.pic
                )
                UserDisplayUtils.setCrownIcon(
                    binding.imgVip,
                    UserPreferences.getUserIsVip()
                )
                GlideImageLoader.loadFitCenterAuto(this, AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"), binding.imgVipRank)
            }
        }
    }

    override fun getViewBinding(): AddPhotoTimeLineBinding {
        return AddPhotoTimeLineBinding.inflate(layoutInflater)
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        // Every photo tap goes through the policy check first.
        binding.photo.setOnClickListener({ onPickImageClick(it) })
        //ContentMode
        if (UserPreferences.getSensitiveTimeline() == "1") {
            binding.linearContentMode.visibility = View.VISIBLE
        } else {
            binding.linearContentMode.visibility = View.GONE
        }
        if (UserPreferences.getSensitiveTitle() != "") {
            binding.tvSensitive.text = UserPreferences.getSensitiveTitle()
        }
        binding.linearContentMode.setOnClickListener(View.OnClickListener {
            onContentModeLayoutClick(it)
        })

        // Returning true for every event consumes the touches that would otherwise let the radio
        // button toggle itself and fire its click listener; it toggles once on ACTION_UP instead.
        binding.rbContentMode.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                binding.rbContentMode.isChecked = !binding.rbContentMode.isChecked
            }
            return@OnTouchListener true
        })

        binding.rbContentMode.setOnClickListener(View.OnClickListener {
            onContentModeClick(it)
        })

        binding.rbContentMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onContentModeChecked(buttonView, isChecked)
        }

    }

    /**
     * Fills the header from locally stored user data; no request is made here.
     */
    override fun startLoad() {
        // 设置用户信息显示到UI
        binding.name.text = UserPreferences.getNickname() // 用户昵称
        // 加载用户头像为圆形图片
        GlideImageLoader.loadCircleThumbnail(
            this,
            UserPreferences.getIcon(),
            binding.pic
        )
        // 设置VIP标识
        UserDisplayUtils.setCrownIcon(binding.imgVip, UserPreferences.getUserIsVip())
        //加载等级
        GlideImageLoader.loadFitCenterAuto(this, AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"), binding.imgVipRank)
    }

    fun initPhotoFile() {
        imagePicker = null
        // The name combines device model and user ID, so model "M1" and user 42 give
        // "and_M1_42.jpg", and each user and device reuses the same file name.
        fileName = "and_" + DeviceInfo.getDeviceModel() +"_"+UserPreferences.getUserId()+".jpg"
        imagePicker = ImagePicker(this, fileName)
        filePath = imagePicker!!.getFilePath().toString()
        fileUri = imagePicker!!.getCropUri()
        photoPath = "/photo/$fileName"
    }

    /**
    * Opens the camera to take a photo.
    */
    fun openCamera() {
        // openCamera and openGallery both reset the picker files and open the same pick dialog.
        initPhotoFile()
        imagePicker?.showPickDialog()
    }

    fun openGallery() {
        initPhotoFile()
        imagePicker?.showPickDialog()
    }

    /**
     * Uploads the selected photo to the server using FileUploader.
     *
     * This method initializes a FileUploader with the file name, path, and a callback.
     * The callback handles both success and failure scenarios by updating the UI accordingly.
     */
    fun uploadPhoto() {
        // Uploads the fileName and filePath from the last initPhotoFile under the type "photo".
        uploader = FileUploader(fileName, filePath, "photo",
            object : FileUploader.UploadCallback {
                override fun onSuccess(picUrl: String?, imgOriginal: String?) {
                    // Each callback posts back with runOnUiThread before touching views or the
                    // presenter.
                    runOnUiThread {
                        hideLoading()
                        // Builds the addAlbum request from the uploaded URLs, the caption,
                        // system_type "2" and the sensitive flag; the progress view runs until
                        // addAlbum succeeds or fails.
                        val map: HashMap<String, String?> = ParamsBuilder.getBaseParams()
                        map["userPic"] = picUrl
                        map["title"] = binding.etPost.getText().toString()
                        map["system_type"] = "2"
                        map["img_original"] = imgOriginal
                        map["is_sensitive"] = if (isSensitive) "1" else "0"

                        mPresenter.loadNetData(
                            "/Userinfo/addAlbum",
                            map,
                            BaseBean::class.java,
                            false
                        )
                        binding.progressView.startAnimation()
                        binding.progressView.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(s: String) {
                    // Execute on UI thread to safely update UI components
                    runOnUiThread {
                        hideLoading()
                        // The literal "failed" is replaced by the localized generic message; any
                        // other text is shown as given.
                        if (s != "failed") {
                            toastShow(s)
                        } else {
                            toastShow(getString(R.string.text_upload_failed))
                        }
                        mTitleBar.rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.app_pink, null))
                        mTitleBar.rightText.isClickable = true
                    }
                }
            })
        uploader!!.setStopped(true)
        uploader?.start()
    }
}
