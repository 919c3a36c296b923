/*
 * Lets a user edit a PlayPlay video's caption, cover, price, sell days, content mode and linked
 * product, then submits the edit either as a resell request or through an uploader. initData reads
 * the video id, duration and type from the intent, hosts an AddPlayPlayCoverFragment and answers
 * its callbacks, which fill the activity's fields. Confirming checks those fields, masks sensitive
 * words in the caption and, after a second confirmation, requests storage permission. A grant
 * leads to the resell call when type is "resell" and to the cover file upload otherwise. Each
 * outcome clears the processing overlay, and the success dialog ends the activity with result 999.
 */
package com.telteto.vgame.activity

import android.Manifest
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ProductListBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.BasketLiveDialog
import com.telteto.vgame.dialog.ConfirmDialog
import app.auth.AppConfig
import app.binding.ActivityEditPlayPlayVideoBinding
import org.json.JSONObject
import app.live2.AddPlayPlayCoverFragment
import app.log.Logger
import app.log.PlayPlayUploader
import app.util.AppUtils
import app.util.AssetTextReader
import app.util.BitmapUtils
import app.util.DeviceInfo
import app.util.ImagePicker
import app.util.ParamsBuilder
import app.util.UriUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EditPlayPlayVideoActivity : MvpActivity<ActivityEditPlayPlayVideoBinding>() {
    /**
     * Permission launcher created in requestStoragePermission during initData; it must be
     * registered before the confirm dialog's commit can launch it.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Baseline cover: the first URI previewed, or a thumbnail written when none is set. The upload
     * button is hidden while this cover is shown, and mountSelectedFile falls back to it when no
     * new cover was picked.
     */
    private var cachedUri: Uri? = null
    /**
     * Thumbnail file written by writeBitmapToFile that deleteOldThumbnail removes; it is only set
     * together with cachedUri.
     */
    private var thumbnailFile: File? = null
    /**
     * Parsed from the fragment's videoPath at confirm time; after a failed upload, a new thumbnail
     * is taken from it.
     */
    private var coverImageUri: Uri? = null
    /**
     * Cover the user picked from the gallery. It stays null until a pick, and onPublish resets it
     * to null.
     */
    private var selectedUri: Uri? = null
    /**
     * Null means no price was chosen, so the item is not for sale. onReset sets it back to null,
     * and uploadVideo derives the buy flags from it.
     */
    private var price: Int? = null
    /**
     * Cover waiting for the fragment to be resumed; the fragment's onResume callback previews it
     * and then clears it.
     */
    private var pendingUri: Uri? = null
    private var playFragment: AddPlayPlayCoverFragment? = null
    var videoId = ""
        private set
    var type = ""
        private set
    private var videoTitle = ""
    var caption = ""
    var duration = ""
        private set
    /**
     * Holds vdoType or imageType while a picker is open, and is reset to "" when the picker
     * returns.
     */
    private var pickMode = ""
    private var sellDays = ""
    private var contentMode = ""
    private var productId = ""
    private var productName = ""
    private var basketDialog: BasketLiveDialog? = null
    private var imagePicker: ImagePicker? = null
    private var imageUri: Uri? = null
    private var fileName = ""
    private var filePath = ""
    private var imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Guards against opening the picker twice; cleared when a pick starts and set again when any
     * result arrives, including a cancel.
     */
    private var canPickImage = true
    private var uploader: PlayPlayUploader? = null
    /**
     * Set only by the uploader's failure callback. It keeps the success dialog from appearing for
     * the same attempt, and each call to uploadVideo resets it.
     */
    private var uploadFailed = false
    private var processing = false
    private var exitDialog: ConfirmDialog? = null

    /**
     * Deletes the previous thumbnail file if one exists. The reference is cleared even when the
     * delete fails or throws, so a later call never touches the same file again.
     */
    private fun deleteOldThumbnail() {
        thumbnailFile?.let { oldFile ->
            try {
                Logger.log("delete old vdoThumbnailFile deleteResult=${oldFile.delete()}")
            } catch (e: Exception) {
                Logger.log("can not delete old vdoThumbnailFile error=${e}")
            }
        }
        thumbnailFile = null
    }

    private val vdoType = "INTENT_TYPE_VDO"
    private val imageType = "INTENT_TYPE_IMAGE"

    private var items: MutableList<Any?>? = ArrayList()
    override fun getViewBinding(): ActivityEditPlayPlayVideoBinding {
        return ActivityEditPlayPlayVideoBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Registers both result launchers first, then reads the intent extras, creates the cover
     * fragment with those extras as arguments and connects its callbacks to this activity's state.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mTitleBar!!.settitle(getString(R.string.text_playplay))
        registerImagePicker()
        requestStoragePermission()

        // toString() on a missing extra gives the text "null", not an empty string, so an absent
        // extra becomes the literal "null" in these fields.
        videoId = intent.getStringExtra("vid").toString()
        duration = intent.getStringExtra("duration").toString()
        type = intent.getStringExtra("type").toString()
        playFragment = AddPlayPlayCoverFragment()
        val bundle1 = Bundle()
        bundle1.putString("vid", videoId)
        bundle1.putString("type", type)
        // The word list is loaded once here; maskSensitiveWords reads it on every confirm.
        sensitiveWords.addAll(loadSensitiveWords())
        playFragment!!.setArguments(bundle1)
        val fragmentManager = getSupportFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container_view, playFragment!!, "").commit()
        // Each callback below only updates a field or the fragment's views. Network and file work
        // starts only from onConfirm's commit.
        playFragment!!.setListener(object : AddPlayPlayCoverFragment.PlayPlayCallback {
            override fun onPriceSelected(price: Int) {
                this@EditPlayPlayVideoActivity.price = price
                playFragment!!.setSellDaysVisible(true)
            }

            override fun onDaySelected(day: String) {
                sellDays = day
            }
            override fun onContentModeSelected(isContentMode: String) {
                contentMode = isContentMode
            }
            override fun onClose() {
                // The flag is cleared before the launch, so repeated taps open a single picker
                // until its result resets the flag.
                if (canPickImage) {
                    canPickImage = false
                    pickImageFromStorage()
                }
            }

            override fun onPublish() {
                // Drops any picked cover and previews the baseline again; because that URI equals
                // cachedUri, previewUri hides the upload button.
                selectedUri = null
                previewUri(cachedUri)
            }

            override fun onReset() {
                price = null
                playFragment!!.setSellDaysVisible(false)
            }

            override fun onBack() {
                showBasketDialog()
            }

            override fun onResume() {
                if (pendingUri != null) {
                    previewUri(pendingUri)
                    pendingUri = null
                    playFragment!!.setCoverReady(true)
                }
            }

            // Checks run in order and stop at the first failure. For example, type "resell" with
            // price 100, no new cover and sellDays "7" passes every check, but the same input with
            // type "edit" fails the second price check because no new cover was picked.
            override fun onConfirm() {
                val p = price
                val u = selectedUri
                val t = type
                Logger.log("price : $p | imgUri : $u | type : $t")

                caption = playFragment!!.caption.trim().toString()
                coverImageUri = Uri.parse(playFragment!!.videoPath)
                if (caption == "") {
                    toastShow(getString(R.string.text_please_write_a_caption))
                    return
                }
                if (price == null && selectedUri == null && type == "edit") {
                    toastShow(getString(R.string.text_please_edit_cover))
                    return
                }
                if (price != null && selectedUri == null && type != "resell") {
                    toastShow(getString(R.string.text_please_edit_cover))
                    return
                }
                if (price != null && sellDays == "") {
                    toastShow(getString(R.string.text_please_select_expire_day))
                    return
                }
                // Masking happens after validation, and the masked text is written back to the
                // fragment so the user sees what will be sent.
                caption = maskSensitiveWords(caption)
                playFragment!!.caption = caption

                val dialogConfirm = ConfirmDialog(mContext)
                dialogConfirm.show()

                dialogConfirm.setDescription(getString(R.string.text_please_confirm_again))
                var combinedText = getString(R.string.txt_message) + " : " + caption
                // A price of 0 passes the checks but adds no price line; only positive prices are
                // shown, with comma grouping.
                price?.let {
                    if (it > 0) {
                        val priceLabel = getString(R.string.text_price)
                        val couponUnit = getString(R.string.text_coupon)
                        combinedText += "\n" + priceLabel + " : " + AppConfig.formatIntWithCommas(it) + " " + couponUnit
                    }
                }
                dialogConfirm.setTitle(combinedText)
                if (duration != "") {
                    try {
                        // Only the whole-second part before the dot is used. For example, "125.4"
                        // gives secAll 125, sec 5 and min 2, so the text is "02:05". The value
                        // labeled hours is whole minutes, so 3700 seconds shows as "61:40".
                        val durationArr = duration.split(".")
                        val secAll = durationArr[0].toInt()
                        val sec = secAll % 60
                        val min = secAll / 60
                        val hours = min
                        Logger.log("test duration $secAll $min $hours")
                        val secF  : String = if(sec.toString().length < 2){
                            "0$sec"
                        }else{
                            sec.toString()
                        }
                        val hoursF : String = if(hours.toString().length < 2){
                            "0$hours"
                        }else{
                            hours.toString()
                        }
                        dialogConfirm.setMessage(getString(
                            R.string.text_vdo_duration, "$hoursF:$secF"
                        ))
                    } catch (e: Exception) {
                        Logger.log("PlaPlayException split " + e)
                    }
                }
                if (sellDays != "") {
                    dialogConfirm.setNotice(getString(R.string.text_vdo_sell_day, sellDays))
                }
                dialogConfirm.setCancelVisible(true)
                dialogConfirm.setAuxButtonVisible(true)
                dialogConfirm.setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onCancel() {
                    }

                    // Shows the progress view and overlay and sets processing before the
                    // permission request. The grant or deny callback, and later the upload or
                    // resell result, undo them.
                    override fun onCommit() {
                        playFragment!!.setProgressVisible(true)
                        binding.flProtector.visibility = View.VISIBLE
                        processing = true
                        val androidVer = Build.VERSION.SDK_INT
                        if (androidVer >= Build.VERSION_CODES.TIRAMISU) {
                            mActivityResultLauncher.launch(arrayOf(androidVer.toString()))
                        } else {
                            mActivityResultLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                        }
                    }
                })
            }
        })
    }

    /**
     * A new basket dialog replaces the stored one on each call. It is seeded with the current
     * productId, and the first product page is requested right after it is shown.
     */
    private fun showBasketDialog() {
        val dialog = BasketLiveDialog.createSingle(70, productId)
        basketDialog = dialog

        dialog.setCallback(object: BasketLiveDialog.BasketCallback {
            override fun onPageRequested(tabId: Int?, page: Int) {
                fireProductList(tabId, page)
            }
            override fun onSelectionChanged(
                ids: ArrayList<String>, imgs: ArrayList<String>,
                links: ArrayList<String>, extras: ArrayList<String>
            ) {
                // Only the first selected id is kept; an empty selection clears both the id and
                // the name.
                productId = ids.firstOrNull() ?: ""
                productName = if (productId.isNotEmpty()) {
                    try {
                        // The name comes from the "title" key of the first extra's JSON. A missing
                        // extra parses "{}" to an empty name, and malformed JSON is caught and
                        // also gives "".
                        JSONObject(extras.firstOrNull() ?: "{}").optString("title", "")
                    } catch (e: Exception) { "" }
                } else ""
                Logger.log("EditPlayPlayVideoActivity product selected id=$productId name=$productName")
                playFragment?.setLinkInfo(productName, dialog.getPickedTab())
            }
        })
        dialog.show(supportFragmentManager, "BasketLiveDialog")

        fireProductList(null, 1)
    }

    /**
     * type_product and page are only sent when a tab is given, so the first request from
     * showBasketDialog carries only the base parameters.
     */
    private fun fireProductList(typeProduct: Int?, page: Int) {
        val params = ParamsBuilder.getBaseParams()
        if (typeProduct != null) {
            params["type_product"] = typeProduct.toString()
            params["page"] = page.toString()
        }
        Logger.log("EditPlayPlayVideoActivity fireProductList /Live/product_list $params")
        mPresenter!!.loadNetData(
            UrlConfig.apiUrl + "/Live/product_list", params, ProductListBean::class.java, false
        )
    }

    /**
     * Takes the frame at time 0 of the video. cachedUri is cleared and the old thumbnail deleted
     * before saving, so writeBitmapToFile adopts the new file as both cachedUri and thumbnailFile.
     */
    private fun generateThumbnail(uri: Uri?) {
        val bitmap = BitmapUtils.getVideoFrame(mContext, uri, 0)
        cachedUri = null
        deleteOldThumbnail()
        saveFile(bitmap)
    }

    override fun <B> onSuccess(method: String?, args: B) {
        // Product list responses are matched by path suffix and passed to the basket dialog; they
        // are dropped if no dialog was ever created.
        if (method != null && method.endsWith("/Live/product_list") && args is ProductListBean) {
            val dialog = basketDialog ?: return
            dialog.onProductResponse(args)
            return
        }
        when (method) {
            UrlConfig.clientVersion + "/PlayPlay/resell" -> {
                Logger.log("uploadVdo = failed , isFinishing=" + isFinishing)
                Logger.log("uploadVdo = failed , isDestroyed=" + isDestroyed)
                // A result that arrives after the activity began closing is ignored, so no view or
                // dialog is touched.
                if (isFinishing || isDestroyed) {
                    Logger.log("return on activity closed")
                    return
                }
                playFragment!!.setProgressVisible(false)
                binding.flProtector.visibility = View.GONE
                processing = false
                // uploadFailed is set only by the uploader, so on the resell path it keeps the
                // value from the last uploadVideo call, or false if none ran.
                if (!uploadFailed) {
                    deleteOldThumbnail()
                    val result = getString(R.string.text_successful)
                    showConfirmDialog(result, "")
                }
            }
        }
    }

    private val sensitiveWords: MutableList<Any?> = ArrayList()
    override fun startLoad() {
    }

    // ===== upload business logic =====
    private fun uploadVideo(uri: File?, vdoOriginal: File?, imgOriginal: File?) {
        Logger.log("uploadVdo")
        uploadFailed = false
        uploader = PlayPlayUploader(mContext, uri, vdoOriginal, imgOriginal,
            object : PlayPlayUploader.UploadCallback {
                override fun onSuccess(result: String?, resultOriginal: String?) {
                    Logger.log("uploadVdo = failed , isFinishing=$isFinishing")
                    Logger.log("uploadVdo = failed , isDestroyed=$isDestroyed")
                    // Same closing check as the resell result: no UI work once the activity is
                    // finishing or destroyed.
                    if (isFinishing || isDestroyed) {
                        Logger.log("return on activity closed")
                        return
                    }
                    Logger.log("uploadVdo = onSuccess , result=$result")
                    Logger.log("result_original=$resultOriginal")
                    playFragment!!.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    processing = false
                    if (!uploadFailed) {
                        deleteOldThumbnail()
                        val successMsg = getString(R.string.text_successful)
                        showConfirmDialog(successMsg, "")
                    }
                }

                override fun onFailed(result: String?) {
                    Logger.log("uploadVdo = failed , result = $result")
                    Logger.log("uploadVdo = failed , isFinishing=$isFinishing")
                    Logger.log("uploadVdo = failed , isDestroyed=$isDestroyed")
                    if (isFinishing || isDestroyed) {
                        Logger.log("return on activity closed")
                        return
                    }
                    // Set before the thumbnail is regenerated and the dialog is shown. It blocks a
                    // later success callback of this uploader from showing the success dialog.
                    uploadFailed = true
                    Logger.log("uploadVdo = failed , result=$result")
                    playFragment!!.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    processing = false
                    // Requires coverImageUri, which onConfirm sets before any upload can start. A
                    // new thumbnail is made from it so that cachedUri points at a fresh file
                    // again.
                    generateThumbnail(coverImageUri!!)

                    val dialogFailed = ConfirmDialog(mContext)
                    dialogFailed.show()
                    dialogFailed.setCancelable(false)
                    dialogFailed.setDescription(getString(R.string.REFRESH_FOOTER_FAILED))
                    dialogFailed.setTitle(result ?: "")
                    dialogFailed.setCancelVisible(true)
                    dialogFailed.setAuxButtonVisible(false)
                    dialogFailed.setCancelText(getString(R.string.text_ok))
                    dialogFailed.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onCancel() {
                            dialogFailed.dismiss()
                        }

                        override fun onCommit() {
                            dialogFailed.dismiss()
                        }
                    })
                }
            })
        uploader?.apply {
            setVideoTitle(caption)
            setVideoCaption(caption)
            setSellDays(sellDays)
            setContentMode(contentMode)
            setVid(videoId)
            setProductId(productId)
            // For example, price 1500 sets use-coins to "1500" and the buy flag to "1", while a
            // null price sends "0" for both.
            val isBuy = when (price == null) {
                true->{setUseCoins("0");"0"}
                false->{setUseCoins(price.toString());"1"}
            }
            setIsBuy(isBuy)
            setIsUpdate(true)
        }
    }

    /**
     * Registers the permission launcher. The grant branch chooses between a resell request and a
     * file upload by type, and a denial undoes the processing state set at commit.
     */
    private fun requestStoragePermission() {
        mActivityResultLauncher = AppUtils.registerPermissionLauncher(
            this,
            object : AppUtils.PermissionCallback {
                override fun onGranted() {
                    if (type == "resell") {
                        val params = ParamsBuilder.getBaseParams()
                        params["ref_account"] = UserPreferences.getCpRefAcc()
                        params["vid"] = videoId
                        params["sell_days"] = sellDays
                        // product_id is omitted when no product is linked, rather than sent empty.
                        if (productId.isNotEmpty()) params["product_id"] = productId
                        mPresenter!!.loadNetData(
                            UrlConfig.clientVersion + "/PlayPlay/resell",
                            params,
                            BaseBean::class.java
                        )
                    } else {
                        // Any type other than "resell", including "edit", goes through the file
                        // upload.
                        mountSelectedFile()
                    }
                }

                override fun onDenied() {
                    val noticeText = "To create new PlayPlay, CallPlay need permission to access storage"
                    toastShow(noticeText)
                    playFragment!!.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    processing = false
                }
            })
    }

    /**
     * Prefers the picked cover over the baseline. The file!! throws when neither URI is set,
     * because getFileFromUri returns null only for a null URI.
     */
    private fun mountSelectedFile() {
        val fileUri = selectedUri ?: cachedUri
        val file = getFileFromUri(fileUri)
        if (file != null) {
            Logger.log("success mount file=" + file.getName())
        }
        uploadVideo(null, null, file!!)
    }

    private fun registerImagePicker() {
        imagePickerLauncher = AppUtils.registerImagePicker(
            this,
            object : AppUtils.UriResultListener {
                override fun onUriSelected(uri: Uri?) {
                    // A null URI (a cancelled pick) changes nothing, but pickMode and canPickImage
                    // are still reset below so the picker can be opened again.
                    if (uri != null) {
                        if (pickMode == vdoType) {
                            Logger.log("set vdo")
                        } else if (pickMode == imageType) {
                            Logger.log("set image $uri")
                            applySelectedUri(uri)
                        }
                    }
                    pickMode = ""
                    canPickImage = true
                }
            })
    }

    //選完圖片新增
    private fun applySelectedUri(uri: Uri?) {
        selectedUri = uri
        previewUri(uri)
    }

    // Shows the cover now if the fragment is resumed, otherwise keeps it for its onResume
    private fun previewUri(uri: Uri?) {
        val frag = playFragment!!
        if (!frag.isResumed()) {
            pendingUri = uri
            return
        }
        if (cachedUri == null) cachedUri = uri
        frag.loadCover(uri)
        if (uri == cachedUri) {
            frag.setUploadVisible(false)
        } else {
            frag.setUploadVisible(true)
        }
    }

    /**
     * Only one result dialog exists at a time: the previous one is dismissed, and any error is
     * logged. Both buttons set result 999 and finish, and the type parameter here is the dialog
     * title, not the activity field.
     */
    private fun showConfirmDialog(msg: String, type: String) {
        if (exitDialog != null) {
            try {
                exitDialog!!.dismiss()
            } catch (e: Exception) {
                Logger.log("can not dismiss to mDialogConfirmForExiting error=" + e)
            }
        }
        exitDialog = null
        val confirmDialog = ConfirmDialog(mContext)
        exitDialog = confirmDialog
        confirmDialog.show()
        confirmDialog.setCancelable(false)
        confirmDialog.setDescription(msg)
        confirmDialog.setTitle(type)
        confirmDialog.setCancelVisible(true)
        confirmDialog.setAuxButtonVisible(false)
        confirmDialog.setCancelText(getString(R.string.text_ok))
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {
                setResult(999)
                this@EditPlayPlayVideoActivity.finish()
            }

            override fun onCommit() {
                setResult(999)
                this@EditPlayPlayVideoActivity.finish()
            }
        })
    }

    /**
     * The name is built from the device id and user id, so every save by the same user on the same
     * device uses the same file name. The write target is the picker's cropUri.
     */
    private fun prepareImageFile() {
        imagePicker = null
        fileName = "and_" + DeviceInfo.getDeviceId() + "_" + UserPreferences.getUserId() + ".jpg"
        imagePicker = ImagePicker(this, fileName)
        filePath = imagePicker!!.filePath
        imageUri = imagePicker!!.cropUri
    }

    private fun pickImageFromStorage() {
        Logger.log("pickImageFromStorage()")
        pickMode = imageType
        val picker = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        imagePickerLauncher?.launch(picker)
    }

    /**
     * A stored non-empty list takes priority over the bundled asset. Either source must be a JSON
     * object with a "word" array, and any parse error yields an empty list, which turns masking
     * into a no-op.
     */
    private fun loadSensitiveWords(): MutableList<Any?> {
        val arrayList: MutableList<Any?> = ArrayList()
        var jsonText: String? = null
        val check = AppPreferences.getIsSensitiveWord()
        // 先確認是否有取得敏感字回傳，有則使用回傳內容
        // if not , 使用本地的敏感字清單
        if (check == null || TextUtils.equals("", check)) {
            jsonText = AssetTextReader.readAssetText("sensitiveword.json")
        } else {
            jsonText = check
        }
        try {
            val jsonObj = JSONObject(jsonText)
            val arr = jsonObj.getJSONArray("word")
            val length = arr.length()
            for (i in 0..<length) arrayList.add(arr[i])
        } catch (ex: Exception) {
            Logger.log("get sensitive word from json failed, error=$ex")
        }
        return arrayList
    }

    // Replaces every match of each sensitive word with as many '*' as the word has characters
    private fun maskSensitiveWords(text: String): String {
        var text = text
        for (entry in this.sensitiveWords) {
            // The cast requires every loaded entry to be a String.
            val entry = entry as String
            // Each entry is used as a regular-expression pattern, not as literal text, unless it is
            // not a valid pattern. Regex metacharacters in a valid word therefore act as pattern syntax.
            val regex = try { Regex(entry) } catch (e: IllegalArgumentException) { Regex(Regex.escape(entry)) }
            // The mask length is the length of the entry text, not of the matched text. For
            // example, the entry "abc" turns each "abc" into "***".
            text = regex.replace(text, String(CharArray(entry.length)).replace('\u0000', '*'))
        }

        return text
    }

    // ===== image operation =====
    private fun saveFile(bitmap: Bitmap?) {
        Logger.log("saveFile()")
        fileName = ""
        if (bitmap != null) {
            prepareImageFile()
            fileName = writeBitmapToFile(bitmap) ?: ""
        }
        Logger.log("filename=" + fileName)
    }

    /**
     * Compresses to JPEG at quality 90 in memory and then writes the bytes to the path of
     * imageUri, creating parent folders. The file is passed to the media scanner as image/jpeg. It
     * returns the absolute path, or "" if an IOException occurs.
     */
    private fun writeBitmapToFile(bitmap: Bitmap): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        try {
            val file = File(imageUri!!.path!!)
            val parentDirectory = file.parentFile
            parentDirectory?.mkdirs()
            FileOutputStream(file).use { it.write(byteArrayOutputStream.toByteArray()) }
            MediaScannerConnection.scanFile(
                this,
                arrayOf<String?>(file.path),
                arrayOf<String?>("image/jpeg"),
                null
            )
            // The written file becomes the baseline only when none is set, which generateThumbnail
            // ensures by clearing cachedUri first.
            if (cachedUri == null) {
                cachedUri = imageUri
                thumbnailFile = file
            }
            return file.absolutePath
        } catch (ex: IOException) {
            Logger.log("error on save file bitmap")
        }
        return ""
    }

    /**
     * Tries three ways in turn: Uri.toFile, which accepts only file-scheme URIs; a path resolved
     * through UriUtils; and the URI's own path. None of the steps checks that the file exists, so
     * a non-null result may point to a missing file.
     */
    private fun getFileFromUri(uri: Uri?): File? {
        Logger.log("getFileFromUri($uri)")
        if (uri == null) return null

        var outFile: File? = null
        try {
            Logger.log("try new File from Uri.toFile")
            outFile = uri.toFile()
        } catch (ex: Exception) {
            Logger.log("can not get file from Uri.toFile")
        }

        if (outFile == null) {
            val pathString: String? = UriUtils.getPathFromUri(mContext!!, uri)
            try {
                Logger.log("try new File from real path")
                // A null resolved path becomes File(""), so this step yields a non-null File even
                // when no real path was found.
                outFile = File(pathString ?: "")
            } catch (ex: Exception) {
                Logger.log("can not get file from real path=" + pathString)
            }
        }

        if (outFile == null) {
            try {
                Logger.log("try new File from Uri.path")
                outFile = File(uri.path ?: "")
            } catch (ex: Exception) {
                Logger.log("can not get file from Uri.path=" + uri.path)
            }
        }
        return outFile
    }
}
