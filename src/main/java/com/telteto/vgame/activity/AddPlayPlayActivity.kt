/*
 * Runs a two-page flow for publishing a video post: the first page picks a video, and the second
 * sets the cover, caption, optional price, sell days, content mode and linked product. A picked
 * video goes to extractVdoFrames, which lets the user choose a frame. loadVdo then saves that
 * frame as a JPEG thumbnail and fills both pages. Confirming on the cover page filters the
 * caption, shows a summary dialog and requests a storage permission; on grant, uploadAfterMount
 * resolves the video, thumbnail and cover to files and hands them to uploadVdo. mNewUriVdo,
 * vdoThumbnailUri and croppedUri decide the cover, dirty routes back presses to the exit dialog,
 * and firstBack with pendingType keep picker launches and results paired.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.auth.AppConfig
import app.binding.AddPlayPlayBinding
import org.json.JSONArray
import org.json.JSONObject
import app.live2.AddPlayPlayCoverFragment
import app.live2.PlayVideoFragment
import app.log.LogFiles
import app.log.Logger
import app.log.PlayPlayUploader
import app.util.AppUtils
import app.util.AssetTextReader
import app.util.BitmapUtils
import app.util.DeviceInfo
import app.util.ImagePicker
import app.util.ParamsBuilder
import app.util.UriUtils
import com.telteto.vgame.R
import com.telteto.vgame.adapter.ImageFromBitmapAdapter
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.ProductListBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.BasketLiveDialog
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.InputDialog
import com.telteto.vgame.view.TitleBar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * fragmentVdo and fragmentPicCover are lateinit and are only assigned in initData, while initEvent
 * dereferences them at once, so initEvent depends on initData having run first.
 */
class AddPlayPlayActivity : MvpActivity<AddPlayPlayBinding>() {
    /**
     * Cover chosen by the user. When it is null, uploadAfterMount falls back to vdoThumbnailUri.
     * For a priced post, onConfirm refuses to continue while it is null.
     */
    private var croppedUri: Uri? = null
    /**
     * Target uri of the current ImagePicker, set by prepareTempPhoto. saveBitmapToFile
     * dereferences it with !!, so prepareTempPhoto must run before any save.
     */
    private var tempUri: Uri? = null
    /**
     * Both indices come from list positions in initData: 0 for the video page and 1 for the cover
     * page.
     */
    private var vdoPageIndex = 0
    private var picCoverPageIndex = 0
    private lateinit var fragmentVdo: PlayVideoFragment
    private lateinit var fragmentPicCover: AddPlayPlayCoverFragment
    /**
     * Registered in initPermissionCaller and launched from the summary dialog's commit; its grant
     * callback continues the upload.
     */
    private lateinit var mPermissionCaller: ActivityResultLauncher<Array<String>>
    /**
     * Kept so that showResultDialog can dismiss an open exit dialog before showing its own.
     */
    private var mDialogConfirmForExiting: ConfirmDialog? = null

    /** Uploader for the current submission. */
    private var uploader: PlayPlayUploader? = null

    /** Time of the frame picked in the frame dialog, in microseconds. */
    private var selectedFrameTime: Long = 0
    /**
     * Frame chooser dialog; it is non-null only while one is open, and extractVdoFrames dismisses
     * any old one before building a new one.
     */
    private var dialogFor2: InputDialog? = null
    /**
     * A null price marks a free post: uploadVdo sends isBuy "0" and no coins. Any value, including
     * 0, sends isBuy "1" with that value as coins.
     */
    private var price: Int? = null
    /**
     * Kept so that onSuccess can pass product-list responses to the open basket dialog.
     */
    private var dialogBasket: BasketLiveDialog? = null

    /** Sell-day value sent with the upload. */
    private var expireDay: String = ""

    /** Product name and id chosen from the basket dialog. */
    private var productName: String = ""
    private var productId: String = ""

    /**
     * Replaced by the cover fragment's content-mode callback and sent unchanged through
     * setContentMode.
     */
    private var contentMode: String = "0"

    /** Uri of the picked video; null while no video is chosen. */
    private var mNewUriVdo: Uri? = null

    /**
     * JPEG written for the thumbnail. deleteOldThumbnail removes it and clears this reference.
     * saveBitmapToFile sets it only while vdoThumbnailUri is null.
     */
    private var vdoThumbnailFile: File? = null
    /**
     * Uri of the saved thumbnail. updateCoverPreview compares the shown cover against it to decide
     * whether the upload button is visible.
     */
    private var vdoThumbnailUri: Uri? = null
    private var imagePicker: ImagePicker? = null

    /**
     * Cover uri waiting for the cover fragment to be resumed;
     * applied from the cover fragment's onResume callback.
     */
    private var pendingThumbUri: Uri? = null

    /**
     * Kind of media the last picker launch asked for: TYPE_VDO, TYPE_IMAGE, or "" once a result
     * has been handled. Both result paths branch on it.
     */
    private var pendingType = ""
    private val TYPE_VDO = "INTENT_TYPE_VDO"
    private val TYPE_IMAGE = "INTENT_TYPE_IMAGE"
    /**
     * Whole seconds, truncated: a 65 432 ms video gives 65.
     */
    private var vdoDurationSec = 0
    /**
     * Read from preferences in loadVdo; it stays 0 until a video has been loaded.
     */
    private var maxDurationSec = 0
    /**
     * True while no picker is outstanding. It is cleared just before a launch and set back to true
     * when a result arrives, so repeated onPlay or onClose calls open at most one picker.
     */
    private var firstBack: Boolean = true
    private val listfilterWords: ArrayList<String> = ArrayList()
    /**
     * Frames shown in the current frame dialog; extractVdoFrames clears the list before sampling
     * again.
     */
    private val listBitmap: ArrayList<Bitmap> = ArrayList()

    /** Set when the last upload failed. */
    private var isUploadFailed: Boolean = false

    /**
     * Overwritten by prepareTempPhoto with the generated name, then by saveThumbnail with the
     * saved absolute path, or "" on failure.
     */
    private var fileName: String = ""
    private var filePath: String = ""

    /**
     * Nullable launcher: if registration left it null, the ?.launch calls skip silently and
     * pendingType stays set.
     */
    private var m_callerGallery: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /** Formatted video length shown in the confirm dialog; empty until a video is picked. */
    private var durationText: String = ""

    override fun initEvent() {
        super.initEvent()
        // Setting a listener makes the overlay clickable, so while it is visible (during uploads
        // and frame extraction) it takes the taps meant for the views below it.
        binding.flProtector.setOnClickListener(
            View.OnClickListener { v: View? -> }
        )
        // Mirrors onBackPressed: an upload in progress asks before exiting, the cover page goes
        // back to the video page, a picked video asks before exiting, and otherwise the thumbnail
        // file is deleted and the screen closes.
        mTitleBar.setOnLeftButtonClickListener(object : TitleBar.OnLeftButtonClickListener {
            override fun onLeftButtonClick() {
                if (dirty) {
                    showDialogBS()
                } else if (binding.viewPager.currentItem > vdoPageIndex) {
                    binding.viewPager.currentItem = vdoPageIndex
                } else {
                    if (mNewUriVdo != null) {
                        showDialogBS()
                    } else {
                        deleteOldThumbnail()
                        finish()
                    }
                }
            }
        })
        fragmentVdo.setVideoActionListener(object : PlayVideoFragment.VideoActionListener {
            override fun onCancel() {
                // Go to the cover page once a video within the allowed duration is picked.
                Logger.log("onClickNext vdoDurationRaw ${vdoDurationSec}")
                Logger.log("onClickNext maxDuration ${maxDurationSec}")
                when {
                    mNewUriVdo == null -> toastShow(getString(R.string.text_please_upload_vdo))
                    // The check uses truncated seconds, so with a maximum of 60 a video of 60 999
                    // ms gives 60 and passes.
                    vdoDurationSec > maxDurationSec -> toastShow(
                        getString(R.string.play_play_alert_maximum_vdo, AppPreferences.getCpMaxPlayPlayDuration().toString())
                    )
                    else -> binding.viewPager.currentItem = picCoverPageIndex
                }
            }

            // Opens the video picker only when no other picker is outstanding.
            override fun onPlay() {
                if (firstBack) {
                    firstBack = false
                    pickVdoFromStorage2()
                }

            }
        })

        fragmentPicCover.setListener(object : AddPlayPlayCoverFragment.PlayPlayCallback {

            // Clearing the price turns the post back into a free one and hides the sell-days
            // choice.
            override fun onReset() {
                price = null
                fragmentPicCover.setSellDaysVisible(false)
            }

            override fun onPriceSelected(price: Int) {
                this@AddPlayPlayActivity.price = price
                fragmentPicCover.setSellDaysVisible(true)
            }

            override fun onBack() {
                showDialogBasket()
            }

            override fun onContentModeSelected(isContentMode: String) {
                contentMode = isContentMode
            }

            override fun onDaySelected(day: String) {
                expireDay = day
            }

            // Opens the image picker to choose a custom cover, under the same one-picker guard as
            // onPlay.
            override fun onClose() {
                if (firstBack) {
                    firstBack = false
                    pickImageFromStorage2()
                }
            }

            // Drops the custom cover and shows the video thumbnail again; because that uri equals
            // vdoThumbnailUri, updateCoverPreview hides the upload button.
            override fun onPublish() {
                croppedUri = null
                updateCoverPreview(vdoThumbnailUri)
            }

            // Applies a cover that updateCoverPreview deferred while the fragment was not resumed,
            // then marks the cover as ready.
            override fun onResume() {
                if (pendingThumbUri != null) {
                    updateCoverPreview(pendingThumbUri)
                    pendingThumbUri = null
                    fragmentPicCover.setCoverReady(true)
                }
            }

            // Checks run in order: empty caption first, then a priced post without a custom cover,
            // then a priced post without a sell day. For example, price 100 with croppedUri null
            // shows only the edit-cover message.
            override fun onConfirm() {
                caption = fragmentPicCover.caption.trim()
                if (caption == "") {
                    toastShow(getString(R.string.text_please_write_a_caption))
                } else if (price != null && croppedUri == null) {
                    toastShow(getString(R.string.text_please_edit_cover))
                } else if (price != null && expireDay == "") {
                    toastShow(getString(R.string.text_please_select_expire_day))
                } else {
                    // The masked caption is written back to the fragment so the user sees the text
                    // that will be sent.
                    caption = filterWords(caption)
                    fragmentPicCover.caption = caption
                    val dialogPriceRequest = ConfirmDialog(mContext)
                    dialogPriceRequest.show()
                    var message = getString(R.string.text_please_confirm_again)
                    dialogPriceRequest.setDescription(message)
                    var title = getString(R.string.txt_message) + " : $caption"
                    // The price line appears only for a positive price, so a price of 0 shows the
                    // caption alone while the upload still sends isBuy "1".
                    price?.let {
                        if (it > 0) {
                            title += "\n" + getString(R.string.text_price) + " : " + AppConfig.formatIntWithCommas(it) + " " + getString(R.string.text_coupon)
                        }
                    }
                    dialogPriceRequest.setTitle(title)

                    if (durationText != "") {
                        message = getString(R.string.text_vdo_duration, durationText)
                        dialogPriceRequest.setMessage(message)
                    }
                    if (expireDay != "") {
                        message = getString(R.string.text_vdo_sell_day, expireDay)
                        dialogPriceRequest.setNotice(message)
                    }
                    dialogPriceRequest.setCancelVisible(true)
                    dialogPriceRequest.setAuxButtonVisible(true)
                    dialogPriceRequest.setListener(object : ConfirmDialog.ConfirmListener {
                        // The overlay and dirty flag are set before the permission request; the
                        // upload itself continues in the permission callback through
                        // uploadAfterMount.
                        override fun onCommit() {
                            if (mNewUriVdo != null) {
                                fragmentPicCover.setProgressVisible(true)
                                binding.flProtector.visibility = View.VISIBLE
                                dirty = true

                                val sdk = Build.VERSION.SDK_INT
                                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                    mPermissionCaller.launch(arrayOf(sdk.toString()))
                                } else {
                                    mPermissionCaller.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
                                }

                            } else {
                                toastShow("error add new play play")
                            }
                        }

                        override fun onCancel() {}
                    })
                }
            }
        })
    }

    /**
     * Both launchers are registered before anything below can launch a picker.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initMediaCaller()
        initPermissionCaller()
        mTitleBar.settitle(getString(R.string.text_playplay))
        LogFiles.writeLog("a add playplay")
        fragmentVdo = PlayVideoFragment()
        fragmentPicCover = AddPlayPlayCoverFragment()
        val fragments: MutableList<Fragment?> =
            ArrayList()
        fragments.add(fragmentVdo)
        // Each index is taken as size - 1 right after its add, so it matches the fragment's
        // adapter position.
        vdoPageIndex = fragments.size - 1
        fragments.add(fragmentPicCover)
        picCoverPageIndex = fragments.size - 1
        val pagerAdapter = PlayPlayPagerAdapter(
            fragments,
            this.getSupportFragmentManager(),
            this.lifecycle
        )
        // Swiping is off; pages change only when the code sets currentItem.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        binding.viewPager.setAdapter(pagerAdapter)
        val sdk = Build.VERSION.SDK_INT
        Logger.log("AddPlayPlayActivity SDK INT $sdk")
        Logger.log("AddPlayPlayActivity isPhotoPickerAvailable" + ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this))
        // The picker opens on its own only on API 30 and above; on older versions it opens through
        // the video fragment's onPlay callback.
        if (firstBack && sdk >= Build.VERSION_CODES.R) {
            firstBack = false
            pickVdoFromStorage2()
        }

        // Words are loaded once per screen and reused by every filterWords call.
        listfilterWords.addAll(loadSensitiveWords())
    }

    /**
     * Loads the sensitive-word list from the preferences, falling back to
     * the bundled `sensitiveword.json`. Words read before a parse error are kept.
     */
    fun loadSensitiveWords(): MutableList<String> {

        // The JSON is expected to be an object holding a "word" array, e.g. {"word":["a","b"]}
        // gives [a, b]. A null or empty preference value falls back to the asset text.
        val list: MutableList<String> = ArrayList<String>()
        var raw = AppPreferences.getIsSensitiveWord()
        if ((raw == null) || TextUtils.equals("", raw)) {
            raw = AssetTextReader.readAssetText("sensitiveword.json")
        }
        try {
            val arr: JSONArray = JSONObject(raw).getJSONArray("word")
            // Index range 0 until length, so an empty array yields an empty list.
            for (i in 0..<arr.length()) {
                list.add(arr.getString(i))
            }
        } catch (e: Exception) {
            Logger.log("get sensitive word from json failed, error=${e}")
        }
        return list
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.getData()
        Logger.log("AddPlayPlayActivity onActivityResult ${requestCode} | \n ${resultCode} ${data?.data.toString()}")
        if (uri != null) {
            when (pendingType) {
                TYPE_IMAGE -> {
                    Logger.log("set image old")
                    applyImageUri(uri)
                }

                TYPE_VDO -> {
                    Logger.log("set vdo old")
                    if (requestCode == 99) {
                        extractVdoFrames(uri)
                    }

                }

            }
        }
        // Reset even when no uri came back, as on a cancelled pick, so a picker can be opened
        // again.
        firstBack = true
        pendingType = ""
    }

    /**
     * Same decision chain as the title-bar back button; the last branch hands over to the default
     * back handling instead of calling finish.
     */
    override fun onBackPressed() {
        if (dirty) {
            showDialogBS()
        } else {
            if (binding.viewPager.currentItem > vdoPageIndex) {
                binding.viewPager.currentItem = vdoPageIndex
            } else {
                if (mNewUriVdo != null) {
                    showDialogBS()
                } else {
                    deleteOldThumbnail()
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        Logger.log("onDestroy")
        // Removes the thumbnail file however the screen closes.
        deleteOldThumbnail()
        super.onDestroy()
    }

    override fun <B> onFailed(e: String?, t: String?, data: B) {
        super.onFailed(e, t, data)
    }

    /**
     * Also runs when returning from a picker, so cancelling the first video pick while the cover
     * page is current closes the screen.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        Logger.log("viewPager page=${binding.viewPager.currentItem}")

        // Past the video page without a picked video: close the screen.
        if (binding.viewPager.currentItem > 0 && mNewUriVdo == null) {
            deleteOldThumbnail()
            finish()
        }
    }

    /**
     * Responses are told apart by URL substring; anything else is ignored here.
     */
    override fun <B> onSuccess(e: String?, data: B) {
        // Only product-list responses are passed on to the basket dialog.
        if (e != null && e.contains("/Live/product_list") && data is ProductListBean) {
            dialogBasket?.onProductResponse(data)
        }
    }

    override fun startLoad() {
    }

    override fun getViewBinding(): AddPlayPlayBinding {
        return AddPlayPlayBinding.inflate(layoutInflater)
    }

    /** Masks every sensitive word in the text with asterisks. */
    fun filterWords(text: String): String {
        var filtered = text
        for (w in listfilterWords) {
            // Each word is matched literally. The replacement has one asterisk per character of
            // the word string, so "bad" becomes "***".
            filtered = Regex.fromLiteral(w).replace(filtered, String(CharArray(w.length)).replace('\u0000', '*'))
        }
        return filtered
    }

    /** Regenerates the video thumbnail from the selected frame and saves it. */
    fun clearVdoThumbnail(vdoUri: Uri?) {
        val srcThumb: Bitmap? = BitmapUtils.getVideoFrame(mContext, vdoUri, selectedFrameTime)
        vdoThumbnailUri = null
        deleteOldThumbnail()
        saveThumbnail(srcThumb)
    }

    /**
     * Can be called repeatedly: after the first call the reference is null and later calls do
     * nothing. A failed delete is only logged.
     */
    fun deleteOldThumbnail() {
        if (vdoThumbnailFile != null) {
            try {
                val deleteResult = vdoThumbnailFile!!.delete()
                Logger.log("delete old vdoThumbnailFile deleteResult=${deleteResult}")
            } catch (e: Exception) {
                Logger.log("can not delete old vdoThumbnailFile error=$e")
            }
        }
        vdoThumbnailFile = null
    }

    /** Resolves a Uri to a [File], trying Uri.toFile, then the real path, then Uri.path. */
    fun getFileFromUri2(uri: Uri?): File? {
        Logger.log("getFileFromUri(${uri})")
        var file: File? = null
        if (uri != null) {
            try {
                Logger.log("try new File from Uri.toFile")
                file = uri.toFile()
            } catch (e: Exception) {
                Logger.log("can not get file from Uri.toFile")
            }
            if (file == null) {
                val path = UriUtils.getPathFromUri(mContext, uri)
                try {
                    Logger.log("try new File from real path")
                    file = if (path != null) File(path) else null
                } catch (e: Exception) {
                    Logger.log("can not get file from real path=${path}")
                }
            }
            if (file == null) {
                try {
                    Logger.log("try new File from Uri.path")
                    file = File(uri.getPath() ?: "")
                } catch (e: Exception) {
                    Logger.log("can not get file from Uri.path=${uri.getPath()}")
                }
            }
        }
        return file
    }

    /**
     * pendingType is set before the launch so the result callback applies the uri as a cover
     * image.
     */
    fun pickImageFromStorage2() {
        Logger.log("pickImageFromStorage()")
        pendingType = TYPE_IMAGE
        val spec = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        m_callerGallery?.launch(spec)
    }

    /** Opens the legacy video picker (request code 99). */
    fun startVdoPicker() {
        // The result arrives in onActivityResult, which extracts frames only for request code 99.
        val mediaIntent = Intent(Intent.ACTION_PICK)
        mediaIntent.setType("video/*")
        startActivityForResult(mediaIntent, 99)
    }

    /** Picks a video with the photo picker, or with the legacy picker when it is unavailable. */
    fun pickVdoFromStorage2() {
        // pendingType is set before either launch path, because both result handlers check it.
        Logger.log("pickVdoFromStorage() check isPhotoPicker ${ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)}")
        pendingType = TYPE_VDO
        if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            startVdoPicker()
            return
        }
        // Under PhotoPicker the video branch must ask for videos
        val spec = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
        m_callerGallery?.launch(spec)
    }

    /** Init vdo thumb and save it. */
    fun saveThumbnail(thumbnail: Bitmap?) {
        Logger.log("saveFile()")
        fileName = ""
        if (thumbnail != null) {
            prepareTempPhoto()
            fileName = saveBitmapToFile(thumbnail) ?: ""
        }
        Logger.log("filename=$fileName")
    }


    /** Creates a new [ImagePicker] for a JPEG named after the device and user, and takes its path and uri. */
    fun prepareTempPhoto() {
        // The name depends only on the device name and user id, so every call produces the same
        // file name.
        imagePicker = null
        fileName = "and" + "_" + DeviceInfo.getDeviceName() + "_" + UserPreferences.getUserId() + ".jpg"
        imagePicker = ImagePicker(this, fileName)
        filePath = imagePicker!!.filePath

        tempUri = imagePicker!!.cropUri
    }

    /**
     * Writes the bitmap as JPEG to [tempUri]; when no thumbnail is set yet it
     * becomes the video thumbnail and the cover. Returns the absolute path, or "" on failure.
     */
    private fun saveBitmapToFile(finalBitmap: Bitmap): String? {
        val bytes = ByteArrayOutputStream()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        try {
            val fo: FileOutputStream

            // The uri path is used directly as the file path, so tempUri must be a file-style uri.
            val currentPhotoPath = tempUri!!.getPath()
            val currentFile = File(currentPhotoPath!!)
            val parent = currentFile.getParentFile()
            if (parent != null) {
                parent.mkdirs()
            }
            fo = FileOutputStream(currentFile)
            try {
                fo.write(bytes.toByteArray())
            } finally {
                fo.close()
            }
            // Make the image known to the media store.
            MediaScannerConnection.scanFile(
                this,
                arrayOf<String>(currentFile.getPath()),
                arrayOf<String>("image/jpeg"),
                null
            )
            // Only a save made while no thumbnail is set becomes the thumbnail and the cover;
            // clearVdoThumbnail clears vdoThumbnailUri before saving to make sure of this.
            if (vdoThumbnailUri == null) {
                vdoThumbnailUri = tempUri
                croppedUri = tempUri
                vdoThumbnailFile = currentFile
            }
            return currentFile.getAbsolutePath()
        } catch (e: IOException) {
            Logger.log("error on save file bitmap")
            return ""
        }
    }

    /** Uses the picked image as the cover. */
    private fun applyImageUri(uri: Uri) {
        croppedUri = uri
        updateCoverPreview(uri)
    }

    /**
     * Shows [uri] on the cover page. If the cover fragment is not resumed,
     * the uri is kept in [pendingThumbUri] until it is.
     */
    fun updateCoverPreview(uri: Uri?) {
        if (fragmentPicCover.isResumed) {
            if (vdoThumbnailUri == null) vdoThumbnailUri = uri
            fragmentPicCover.loadCover(uri)
            if (uri == vdoThumbnailUri) {
                fragmentPicCover.setUploadVisible(false)
            } else {
                fragmentPicCover.setUploadVisible(true)
            }
        } else {
            pendingThumbUri = uri
        }
    }

    /** Loads the picked video, its thumbnail and duration into the video and cover pages. */
    fun loadVdo(vdoUri: Uri?) {
        mNewUriVdo = vdoUri
        croppedUri = null
        clearVdoThumbnail(vdoUri)

        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(this, vdoUri)
        val rawDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        retriever.release()
        val l: Long? = rawDuration?.toLong()
        Logger.log("test get long from vdo $l")

        // The allowed maximum is read again on each load, so a changed preference applies to the
        // next picked video.
        val sec = AppPreferences.getCpMaxPlayPlayDuration()
        maxDurationSec = sec.toInt()

        // Metadata duration is in milliseconds: 95 000 gives vdoDurationSec 95, and durationText
        // is formatted from the same 95 seconds.
        vdoDurationSec = l?.toInt()?.div(1000) ?: 0
        durationText = AppConfig.formatVideoDuration(l!! / 1000)
        Logger.log("test get long from vdo result $durationText")
        fragmentVdo.setVideoVisible(true)
        fragmentVdo.loadThumbnail(vdoThumbnailUri!!)
        fragmentVdo.setVideoUri(vdoUri!!)
        updateCoverPreview(vdoThumbnailUri)
        fragmentVdo.setButtonSelected(true)
    }

    /** Asks whether to leave the screen; confirming closes it. */
    fun showDialogBS() {
        mDialogConfirmForExiting = ConfirmDialog(mContext)
        mDialogConfirmForExiting!!.show()
        val desc = getString(R.string.text_confirm_for_exiting)
        mDialogConfirmForExiting!!.setDescription(desc)
        mDialogConfirmForExiting!!.setCancelVisible(true)
        mDialogConfirmForExiting!!.setAuxButtonVisible(true)
        mDialogConfirmForExiting!!.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCommit() {
                deleteOldThumbnail()
                finish()
            }


            override fun onCancel() {}
        })
    }

    /** Result dialog that cannot be cancelled; either button closes the activity. */
    fun showResultDialog(title: String?, desc: String) {
        if (mDialogConfirmForExiting != null) {
            try {
                mDialogConfirmForExiting!!.dismiss()
            } catch (e: Exception) {
                Logger.log("can not dismiss to mDialogConfirmForExiting error=$e")
            }
        }
        mDialogConfirmForExiting = null
        val dialogResult = ConfirmDialog(mContext)
        dialogResult.show()
        dialogResult.setCancelable(false)
        dialogResult.setDescription(title)
        dialogResult.setTitle(desc)
        dialogResult.setCancelVisible(true)
        dialogResult.setAuxButtonVisible(false)
        dialogResult.setCancelText(getString(R.string.text_ok))
        dialogResult.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {
                finish()
            }

            override fun onCommit() {
                // close after ok
                finish()
            }
        })
    }

    /** Starts uploading the video, its thumbnail and the cover with the entered details. */
    fun uploadVdo(vdoFile: File?, thumbFile: File?, imageFile: File?) {
        Logger.log("uploadVdo")
        isUploadFailed = false
        val u = PlayPlayUploader(
            mContext,
            vdoFile,
            thumbFile,
            imageFile,
            object : PlayPlayUploader.UploadCallback {
                override fun onFailed(result: String?) {
                    Logger.log("uploadVdo = failed , isFinishing=" + isFinishing)
                    Logger.log("uploadVdo = failed , isDestroyed=" + isDestroyed)

                    // Both callbacks stop here once the activity is closing, so no views or
                    // dialogs are touched after that.
                    if (isFinishing || isDestroyed) {
                        Logger.log("return on activity closed")
                        return
                    }

                    isUploadFailed = true
                    Logger.log("uploadVdo = failed , result=$result")
                    fragmentPicCover.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    dirty = false
                    // A cover differs from the thumbnail only when the user chose one.
                    // clearVdoThumbnail makes a fresh thumbnail, which saveBitmapToFile also sets
                    // as croppedUri, so the custom cover is put back afterwards.
                    val customCover = if (croppedUri != vdoThumbnailUri) croppedUri else null
                    clearVdoThumbnail(mNewUriVdo!!)
                    if (customCover != null) croppedUri = customCover
                    val dialogResult = ConfirmDialog(mContext)
                    dialogResult.show()
                    dialogResult.setCancelable(false)
                    dialogResult.setDescription(getString(R.string.REFRESH_FOOTER_FAILED))
                    dialogResult.setTitle(result ?: "")
                    dialogResult.setCancelVisible(true)
                    dialogResult.setAuxButtonVisible(false)
                    dialogResult.setCancelText(getString(R.string.text_ok))
                    dialogResult.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onCommit() {
                            dialogResult.dismiss()
                        }

                        override fun onCancel() {
                            dialogResult.dismiss()
                        }
                    })
                }

                // The success dialog appears only if no failure was reported for this submission;
                // the thumbnail file is deleted before it shows.
                override fun onSuccess(result: String?, originalResult: String?) {
                    Logger.log("uploadVdo = failed , isFinishing=" + isFinishing)
                    Logger.log("uploadVdo = failed , isDestroyed=" + isDestroyed)

                    if (isFinishing || isDestroyed) {
                        Logger.log("return on activity closed")
                        return
                    }

                    Logger.log("uploadVdo = onSuccess , result=$result")
                    Logger.log("result_original=$originalResult")
                    fragmentPicCover.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    dirty = false
                    if (!isUploadFailed) {
                        deleteOldThumbnail()
                        val title = getString(R.string.text_successful)
                        val message = ""
                        showResultDialog(title, message)
                    }
                }

            })
        uploader = u

        // The filtered caption is sent as both title and caption.
        u.setVideoTitle(this.caption)
        u.setVideoCaption(this.caption)
        u.setSellDays(expireDay)
        u.setContentMode(contentMode)
        u.setProductId(productId)
        val isBuy: String
        // price decides the purchase flag: null sends "0" without coins, and any number sends its
        // text as coins with "1".
        if (price == null) {
            isBuy = "0"
        } else {
            u.setUseCoins(price.toString())
            isBuy = "1"
        }
        u.setIsBuy(isBuy)
        u.setIsUpdate(false)
    }

    /**
     * Handles photo-picker results. A null uri only resets the picker state, an image becomes the
     * cover, and a video goes through frame extraction.
     */
    fun initMediaCaller() {
        m_callerGallery = AppUtils.registerImagePicker(
            this,
            object : AppUtils.UriResultListener {
                override fun onUriSelected(uri: Uri?) {
                    if ( uri != null ) {
                        if (pendingType == TYPE_VDO) {
                            Logger.log("set vdo mMediaCaller")
                            binding.flProtector.visibility =  View.VISIBLE
                            binding.pbLoading.visibility = View.VISIBLE
                            // The 200 ms timer returns control to the main loop, so the overlay
                            // and spinner can be drawn before extractVdoFrames runs its
                            // synchronous frame sampling.
                            object : CountDownTimer(200, 100) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    // Extraction is skipped only when the activity is both
                                    // destroyed and finishing.
                                    if (isDestroyed && isFinishing) {
                                        return
                                    }
                                    extractVdoFrames(uri)
                                }
                            }.start()

                        } else if (pendingType == TYPE_IMAGE) {
                            Logger.log("set image mMediaCaller")
                            applyImageUri(uri)
                        }
                    }
                    // Reset for every result, including a null uri, so a picker can be opened
                    // again.
                    pendingType = ""
                    firstBack = true
                }

            }
        )
    }

    /** Registers the storage permission request; the upload starts once it is granted. */
    fun initPermissionCaller(){
        // On denial the progress, overlay and dirty flag set by the summary dialog's commit are
        // undone, so the user can try again.
        mPermissionCaller = AppUtils.registerPermissionLauncher(
            this,
            object : AppUtils.PermissionCallback {
                override fun onGranted() {
                    uploadAfterMount()
                }

                override fun onDenied() {
                    toastShow("To create new PlayPlay, CallPlay need permission to access storage")
                    fragmentPicCover.setProgressVisible(false)
                    binding.flProtector.visibility = View.GONE
                    dirty = false
                }
            }
        )
    }

    /**
     * Resolves the video, thumbnail and cover to [File]s and hands them to
     * [uploadVdo]. If any of them is missing, a failure dialog is shown.
     */
    fun uploadAfterMount() {
        // Without a custom cover, the thumbnail is uploaded both as the thumbnail and as the cover
        // image.
        val imageUri = if (croppedUri == null) vdoThumbnailUri else croppedUri
        val vdoFile = getFileFromUri2(mNewUriVdo)
        val thumbFile = getFileFromUri2(vdoThumbnailUri)
        val imageFile = getFileFromUri2(imageUri)

        if ( vdoFile != null ) {
            Logger.log("success mount file=${vdoFile.getName()}")
        }
        if (thumbFile != null) {
            Logger.log("success mount file=${thumbFile.getName()}")
        }

        if (imageFile != null) {
            Logger.log("success mount file=${imageFile.getName()}")
        }

        // All three files are required; otherwise a failure dialog closed by either button is
        // shown and uploadVdo is not called.
        if ((vdoFile == null) || (thumbFile == null) || (imageFile == null)) {
            val confirm = ConfirmDialog(mContext)
            confirm.show()
            confirm.setCancelable(false)
            confirm.setDescription(
                getString(R.string.REFRESH_FOOTER_FAILED)
            )
            confirm.setCancelVisible(true)
            confirm.setAuxButtonVisible(false)
            confirm.setCancelText(getString(R.string.text_ok))
            confirm.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCommit() {
                    confirm.dismiss()
                }

                override fun onCancel() {
                    confirm.dismiss()
                }
            })
        } else {
            uploadVdo(vdoFile, thumbFile, imageFile)
        }
    }

    /** Pager adapter for the two pages: video and cover. */
        class PlayPlayPagerAdapter(fgmList: MutableList<Fragment?>, fgmManager: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fgmManager, lifeCycle) {
        private val fragments: MutableList<Fragment?>

        init {
            this.fragments = fgmList
        }

        override fun createFragment(position: Int): Fragment {
            // The list is typed as nullable, so !! turns a missing entry into an exception.
            return fragments.get(position)!!
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /** True while the upload is in progress. */
    private var dirty = false

    /** Caption entered on the cover page, after filtering. */
    private var caption: String = ""

    /**
     * Extracts frames spread over the video and lets the user pick one as
     * the thumbnail; without any frame the video is loaded directly.
     */
    fun extractVdoFrames(vdoUri: Uri?) {
        // Clearing the list first keeps frames from an earlier video out of the new dialog.
        listBitmap.clear()

        // Close a frame dialog that is still open.
        if (dialogFor2 != null ) {
            try {
                dialogFor2!!.dismiss()
            } catch (_: Exception) {}
            dialogFor2 = null
        }

        val mediaMetadataRetriever = MediaMetadataRetriever()

        var intervalMs: Long
        mediaMetadataRetriever.setDataSource(this.mContext, vdoUri)

        val time =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // A missing or unparsable duration becomes 0, which still samples the single frame at time
        // 0.
        val timeInMilliSec: Long =
            if (time != null) {
                try {
                    time.toLong()
                } catch (e: Exception) {
                    0L
                }
            } else 0L
        Logger.log("duration=$timeInMilliSec")

        val times: ArrayList<Long> = ArrayList()

        // Videos longer than MAXIMUM_GRID seconds are split into MAXIMUM_GRID steps, shorter ones into one-second steps.
        if ((timeInMilliSec / 1000) > MAXIMUM_GRID) {
            val result = timeInMilliSec / MAXIMUM_GRID
            intervalMs = result
        } else {
            intervalMs = 1000
        }

        var i: Long = 0
        while (i <= timeInMilliSec) {
            // getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000. The times
            // list keeps the microsecond value and only records positions that yielded a frame, so
            // it stays index-aligned with listBitmap.
            val frame = mediaMetadataRetriever.getFrameAtTime(i * 1000) // unit in microsecond
            if (frame != null) {
                times.add(i * 1000)
                listBitmap.add(frame)
            }
            i = i + intervalMs
        }

        Logger.log("timeFrameList.size=${times.size}")
        val size = listBitmap.size
        Logger.log("listBitmap.size=$size")
        mediaMetadataRetriever.release()

        if (size > 0) {
            // A mutable box the click lambda can write to; it starts at 0, so the first frame is
            // preselected and shown.
            val flag = Ref.IntRef()
            val imgFrontAdapter = ImageFromBitmapAdapter(listBitmap, 120, 180)

            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            dialogFor2 = InputDialog(mContext, layoutManager, imgFrontAdapter)
            imgFrontAdapter.setOnItemClickListener { _, _, position ->
                flag.element = position
                dialogFor2!!.setImage(listBitmap[flag.element])
            }
            dialogFor2!!.setInputCallback(object : InputDialog.InputCallback {
                override fun onPositiveClick() {
                    // The chosen microsecond time is read by clearVdoThumbnail inside loadVdo to
                    // grab the same frame as the thumbnail.
                    selectedFrameTime = times[flag.element]
                    dialogFor2!!.dismiss()
                    dialogFor2 = null

                    loadVdo(vdoUri)
                }

                // Cancelling leaves the previously loaded video and thumbnail as they were.
                override fun onNegativeClick() {
                    dialogFor2!!.dismiss()
                    dialogFor2 = null
                }
            })

            // The overlay and spinner shown by the picker callback are hidden before the dialog
            // appears.
            binding.flProtector.visibility = View.GONE
            binding.pbLoading.visibility = View.GONE


            dialogFor2!!.setTitle(getString(R.string.text_choose_photo_from_vdo))
            dialogFor2!!.setSecondaryText(getString(R.string.text_cancel))
            dialogFor2!!.setPrimaryText(getString(R.string.text_selected))

            dialogFor2!!.show()
            dialogFor2!!.setImage(listBitmap[flag.element])

        } else {
            // With no frames, loadVdo runs with whatever selectedFrameTime was last chosen, which
            // is 0 before any choice.
            loadVdo(vdoUri)
        }
    }

    /**
     * Shows the basket dialog for choosing a product, wires its selection
     * and paging callbacks, and requests the first product page.
     */
    fun showDialogBasket() {
        // The currently linked productId is passed when the dialog is created.
        val dialog: BasketLiveDialog = BasketLiveDialog.createSingle(70, productId)
        dialogBasket = dialog
        dialog.setCallback(object : BasketLiveDialog.BasketCallback {
            override fun onSelectionChanged(ids: ArrayList<String>, imgs: ArrayList<String>, links: ArrayList<String>, extras: ArrayList<String>) {
                // Only the first selected id counts, and an empty selection clears both the id and
                // the name.
                val id = ids.firstOrNull() ?: ""
                productId = id
                var picked = ""
                // The name is the "title" field of the first extras entry read as JSON; a parse
                // error leaves it empty.
                if (productId.length != 0) {
                    try {
                        val json = JSONObject(extras.firstOrNull() ?: "{}")
                        picked = json.optString("title", "")
                    } catch (e: Exception) { }
                }
                productName = picked
                Logger.log("AddPlayPlayActivity product selected id=$productId name=$productName")
                fragmentPicCover.setLinkInfo(productName, dialog.getPickedTab())
            }

            // Paging requests from the dialog go through the same loader, and the results come
            // back through onSuccess.
            override fun onPageRequested(type: Int?, page:Int) {
                loadProductList(type, page)
            }
        })

        dialog.show(supportFragmentManager, "BasketLiveDialog")

        // The first request passes no type, so only the base parameters are sent.
        loadProductList(null, 1)
    }

    /** Requests one page of `/Live/product_list`; type and page are sent only when a type is given. */
    private fun loadProductList(type: Int?, page:Int) {
        val paramModelBody = ParamsBuilder.baseParams()
        if(type !=null) {
            paramModelBody["type_product"] = type.toString()
            paramModelBody["page"] = page.toString()
        }
        Logger.log("AddPlayPlayActivity fireProductList /Live/product_list ${paramModelBody.toString()}")
        mPresenter.loadNetData(UrlConfig.apiUrl + "/Live/product_list", paramModelBody, ProductListBean::class.java, false)
    }

    companion object {
        /** Number of steps the frame extraction splits longer videos into. */
        private const val MAXIMUM_GRID = 10
    }
}
