/*
 * Runs a full-screen profile editor where the user sets nickname, gender, birthday and avatar, or
 * opens photo attestation. Nickname and gender are sent to the server as soon as they change,
 * while the birthday is sent only from the submit button after all three fields pass their checks.
 * An avatar goes through a chain of steps: the image policy, the camera permission, the
 * ImagePicker pick dialog, a camera or album result, cropping, saveBitmap, uploadPhoto, and
 * finally a presenter request. Every request's result comes back to onSuccess or onFailed, which
 * branch on the endpoint path. The photo fields set by preparePhotoFile are shared by all the
 * result handlers, so they must be filled before any camera, album or crop result arrives.
 */
package com.telteto.vgame.dialog

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.telteto.vgame.R
import com.telteto.vgame.activity.PhotoAttestionActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UserPreferences

import app.auth.AppConfig
import app.binding.VerifyUserDialogBinding
import app.log.FileUploader
import app.log.Logger
import app.util.DeviceInfo
import app.util.DialogLayouts
import app.util.GlideImageLoader
import app.util.ImagePicker
import app.util.Prefs
import app.util.ProfileOptions
import app.util.ParamsBuilder
import app.util.UserDisplayUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

/**
 * A DialogFragment that is also the BaseView of its own presenter. Listeners and result callbacks
 * forward to companion functions that take this dialog as a parameter and reach its private fields
 * through it.
 */
class EditUserInfoDialog : DialogFragment(), BaseView {
    /**
     * Inflated lazily from the fragment's layoutInflater, on first use in onCreateView.
     */
    val binding by lazy { VerifyUserDialogBinding.inflate(layoutInflater) }
    /**
     * Assigned in onViewCreated; reading it before then throws, because it is lateinit.
     */
    lateinit var photoAdapter: ProfileOptions
    private var nickname = ""
    /**
     * Empty until a radio button is checked; then "1" for the male button and "2" for any other
     * id. Submit is refused while it is empty.
     */
    private var gender = ""
    /**
     * Birthday in seconds since the epoch, written by onDateSet; 0 means no date is chosen. It is
     * reset to 0 when saving the birthday fails.
     */
    private var birthdayTimestamp = 0L
    // Set once the server has accepted the birthday
    private var isBirthdaySaved = false
    /**
     * Filled from the uploader's originalUrl just before the logo request, and read again when
     * that request succeeds.
     */
    var logoUrl = ""
    private var photoHelper: ImagePicker? = null
    val presenter = BasePresenter()
    private var nicknameDialog: SensitiveEditDialog? = null
    private var dismissListener: DismissListener? = null
    /**
     * preparePhotoFile fills these together for each new capture. saveBitmap writes to the path of
     * photoUri, and uploadPhoto sends fileName and photoPath.
     */
    private var photoPath = ""
    private var photoUri: Uri? = null
    private var photoUrl = ""
    private var fileName = ""
    /**
     * Once startPhotoCapture sets this, a successful upload goes to the logo review endpoint
     * instead of the album endpoint.
     */
    var isEditingIcon = false
        private set

    /**
     * These are registered as field initializers so that registration happens before the fragment
     * starts, as the Activity Result API requires. Each result is passed to a companion handler
     * together with this dialog.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onCameraResult(this, r) }
    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onAlbumResult(this, r) }
    private val verifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> logVerifyResult(r) }
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onCropResult(this, r) }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onCameraPermissionResult(this, granted) }

    /**
     * onDismiss calls this listener after the presenter has been detached.
     */
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /**
     * Starts the capture directly when the camera permission is already granted. Otherwise
     * onCameraPermissionResult continues, but only if the user grants the request; a denial ends
     * the flow silently.
     */
    private fun checkCameraPermission() {
        val grantedCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        if (grantedCamera == PackageManager.PERMISSION_GRANTED) {
            startPhotoCapture()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Builds a fresh picker each time before showing its pick dialog, so each capture gets new
     * file locations and launchers.
     */
    fun startPhotoCapture() {
        Logger.log("NewVerifyUserDialogFragment :  editIcon")
        isEditingIcon = true
        preparePhotoFile()
        photoHelper?.showPickDialog()
    }

    /**
     * The file name depends only on the device version and the user id. For example, version "10"
     * and user "42" give "and_10_42.jpg", so repeated captures by that user on that device reuse
     * the same name.
     */
    private fun preparePhotoFile() {
        photoHelper = null
        fileName = "and_" + DeviceInfo.getDeviceVersion() + "_" + UserPreferences.getUserId() + ".jpg"
        photoHelper = ImagePicker(
            requireActivity(),
            fileName,
            cameraLauncher,
            albumLauncher,
            cropLauncher
        )
        photoPath = photoHelper?.getFilePath() ?: ""
        photoUri = photoHelper?.getCropUri()
        photoUrl = "/photo/$fileName"
    }

    /**
     * FileUploader reports back through the callback below. Both branches move to the UI thread
     * with runOnUiThread before they touch fields, views or the presenter.
     */
    private fun uploadPhoto() {
        val fileUploader = FileUploader(fileName, photoPath, "photo", object : FileUploader.UploadCallback {
            override fun onSuccess(savedName: String?, originalUrl: String?) {
                activity?.runOnUiThread {
                    hideLoading()
                    // originalUrl must be non-null here; the !! throws otherwise.
                    logoUrl = originalUrl!!
                    // An avatar edit submits the image for logo review; otherwise the image is
                    // added to the album.
                    if (isEditingIcon) {
                        val map = ParamsBuilder.getBaseParams()
                        map["img"] = savedName
                        map["img_original"] = originalUrl
                        presenter.loadNetData(
                            "/Userinfo/submitLogoIdentifityInfo",
                            map,
                            BaseBean::class.java
                        )
                    } else {
                        val params = ParamsBuilder.getBaseParams()
                        params["userPic"] = savedName
                        params["system_type"] = "1"
                        params["img_original"] = originalUrl
                        presenter.loadNetData("/Userinfo/addAlbum", params, BaseBean::class.java, false)
                    }
                }
            }

            override fun onFailure(reason: String?) {
                // Returns quietly if the fragment is no longer attached to an activity. The reason
                // "failed" is replaced with localized text, and any other reason is shown as it
                // is.
                val act = activity ?: return
                act.runOnUiThread {
                    hideLoading()
                    Toast.makeText(act, if ("failed" == reason) act.getString(R.string.text_upload_failed) else reason, Toast.LENGTH_SHORT).show()
                }
            }
        })
        fileUploader.start()
    }

    /**
     * The presenter is attached before the view is returned, so requests fired by the handlers
     * wired in onViewCreated have a view to report to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        return binding.root
    }

    /**
     * Detaches the presenter first, so later network results are not delivered to a closed dialog,
     * and only then notifies the listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log("onDismiss new verify")
        presenter.detachView()
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
    }

    /**
     * Both are empty, so no progress indicator is shown during requests or uploads.
     */
    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * A failed birthday save clears both the saved flag and the timestamp, so the user must pick a
     * date again before submitting. Every failure shows the server message.
     */
    override fun <B> onFailed(url: String?, message: String?, data: B) {
        if (url == "/Userinfo/editBirthday") {
            isBirthdaySaved = false
            birthdayTimestamp = 0L
        }
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun <B> onSuccess(url: String?, data: B) {
        when (url) {
            "/Userinfo/editNickName" -> {
                // The label falls back to "-" when the stored nickname is empty.
                binding.tvName.text = UserDisplayUtils.firstNonEmpty(nickname, "-")
            }

            "/Userinfo/editBirthday" -> {
                // The dialog is made non-cancelable, and this is where the class closes itself,
                // once the birthday has been accepted.
                isBirthdaySaved = true
                dismiss()
            }

            "/Userinfo/submitLogoIdentifityInfo" -> {
                Toast.makeText(requireActivity(), R.string.text_upload_successfully_waiting_for_review, Toast.LENGTH_SHORT)
                    .show()
                // Stores the uploaded image as the pending review logo with the review flag "1",
                // shows the review label and loads that image into the avatar view.
                if (logoUrl != null) {
                    UserPreferences.setUserLogoReview(logoUrl)
                    UserPreferences.setIsReviewProfile("1")
                    binding.tvReview.visibility = View.VISIBLE
                    GlideImageLoader.loadCircleForFragment(this, UserPreferences.getUserLogoReview(), binding.editIcon)
                }
            }

            "/Userinfo/addAlbum" -> {
                Toast.makeText(requireActivity(), R.string.text_upload_successfully_waiting_for_review, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val metrics = DisplayMetrics()
        // The display metrics are read only to give the decor view a minimum width equal to the
        // screen width.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Back presses and outside touches do not close the dialog, so it closes through dismiss()
        // calls.
        dialog?.setCancelable(false)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            val decorView = window.decorView
            decorView.setBackgroundColor(Color.WHITE)
            decorView.minimumWidth = metrics.widthPixels
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            decorView.setPadding(0, 0, 0, 0)
            decorView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            decorView.invalidate()
        }
        // A saved icon replaces the avatar placeholder, and the review label is hidden while it is
        // shown.
        if (UserPreferences.getIcon() != "") {
            binding.tvReview.visibility = View.GONE
            GlideImageLoader.loadCircleForFragment(this, UserPreferences.getIcon(), binding.editIcon)
        }
        if (UserPreferences.getUserId() != null && UserPreferences.getUserId() != "") {
            binding.tvIdUser.text = "ID:" + UserPreferences.getUserId()
        } else {
            binding.tvIdUser.text = "ID:"
        }
        if (UserPreferences.getNickname() != null && UserPreferences.getNickname() != "") {
            binding.tvName.text = UserPreferences.getNickname()
        }
        // Until onDateSet writes a date, this label holds the prompt text. showBirthdayPicker
        // parses a date from it only when the text splits into exactly three parts.
        binding.tvAge.text = getString(R.string.text_select_the_birth)
        nicknameDialog = SensitiveEditDialog(
            requireActivity(),
            getString(R.string.text_edit_nickname)
        ).apply {
            // The text confirmed in the nickname dialog is sent to the server through
            // saveNickname.
            setListener { input ->
                saveNickname(this@EditUserInfoDialog, input)
            }
        }
        photoAdapter = ProfileOptions(requireActivity())
        binding.recyclerGender.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        binding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            onGenderChanged(this, group, checkedId)
        }
        binding.btnStart.setOnClickListener { v -> onSubmitClick(this, v) }
        binding.linearName.setOnClickListener { onNicknameEditClick(this, it) }
        binding.linearBirth.setOnClickListener { showBirthdayPicker(this, it) }
        binding.editIcon.setOnClickListener { onAvatarClick(this, it) }
        binding.linearVerify.setOnClickListener { openAttestation(this, it) }
        if (UserPreferences.getUserLive() == "2") {
            binding.linearBottom.visibility = View.GONE
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, creates the parent folders, writes
     * the bytes to photoUri's path and asks the media scanner to index the file. The camera result
     * and the crop result both write here, so the cropped image overwrites the captured one in the
     * same file.
     */
    fun saveBitmap(myBitmap: Bitmap): String {
        val _bao = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, _bao)
        try {
            val file = File(photoUri?.path)
            file.parentFile.mkdirs()
            val fos = FileOutputStream(file)
            fos.use { it.write(_bao.toByteArray()) }
            MediaScannerConnection.scanFile(
                requireActivity(),
                arrayOf(file.path), arrayOf("image/jpeg"), null
            )
            fos.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Returns an empty string after an IOException. onCropResult checks it and skips the
        // upload; onCameraResult ignores it.
        return ""
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * Returns a dialog with an empty arguments bundle.
         */
        fun newInstance(): EditUserInfoDialog {
            return EditUserInfoDialog().apply { arguments = Bundle() }
        }

        /**
         * This is how PolicyCallback reaches the private permission check once the user accepts
         * the policy.
         */
        fun afterPolicyAccepted(dlg: EditUserInfoDialog) {
            dlg.checkCameraPermission()
        }

        /**
         * The nickname is stored locally straight after the request is sent, but the label changes
         * only when onSuccess confirms the save. A null input throws at the !!.
         */
        private fun saveNickname(dlg: EditUserInfoDialog, input: String?) {
            val map = ParamsBuilder.getBaseParams()
            map["nickname"] = input
            dlg.presenter.loadNetData("/Userinfo/editNickName", map, BaseBean::class.java, false)
            dlg.nickname = input!!
        }

        /**
         * Every change of the checked button sends editSex at once; submit does not send gender
         * again.
         */
        private fun onGenderChanged(dlg: EditUserInfoDialog, group: RadioGroup, checkedId: Int) {
            dlg.gender = if (dlg.binding.radioMale.id == checkedId) "1" else "2"
            Logger.log("genderSelected : " + dlg.gender)
            val baseParams = ParamsBuilder.getBaseParams()
            baseParams["sex"] = dlg.gender
            dlg.presenter.loadNetData("/Userinfo/editSex", baseParams, BaseBean::class.java, false)
        }

        /**
         * Checks run in order (nickname label, gender, birthday), and the first one that fails
         * shows its toast and stops. Only the birthday is sent here, because nickname and gender
         * were already sent when they were edited.
         */
        private fun onSubmitClick(dlg: EditUserInfoDialog, v: View) {
            if (dlg.binding.tvName.getText().toString() == "") {
                Toast.makeText(dlg.context, dlg.getString(R.string.text_not_null_nickname), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (dlg.gender == "") {
                Toast.makeText(dlg.context, dlg.getString(R.string.text_waring_gender), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (dlg.birthdayTimestamp == 0L) {
                Toast.makeText(dlg.context, dlg.getString(R.string.text_waring_birth), Toast.LENGTH_SHORT).show()
                return
            }
            val baseParams = ParamsBuilder.getBaseParams()
            baseParams["birthday"] = dlg.birthdayTimestamp.toString()
            dlg.presenter.loadNetData("/Userinfo/editBirthday", baseParams, BaseBean::class.java, false)
        }

        private fun onNicknameEditClick(dlg: EditUserInfoDialog, it: View) {
            // Pre-fills the editor with the nickname currently shown.
            dlg.nicknameDialog?.setInputText(dlg.binding.tvName.getText().toString())
            DialogLayouts.showFullscreen(dlg.nicknameDialog)
        }

        /**
         * Opens a date picker that starts on the date already shown, or on today's date otherwise.
         */
        private fun showBirthdayPicker(dlg: EditUserInfoDialog, it: View) {
            val calendar = Calendar.getInstance()
            var dayForCalendar = 0
            var yearForCalendar = 0
            var monthForCalendar = 0
            if (dlg.binding.tvAge.getText() != "") {
                Logger.log("binding.tvAge.text : " + dlg.binding.tvAge.getText())
                // The shown date has the form day-month-year
                val ageSpilt = dlg.binding.tvAge.getText().toString().split("-")
                if (ageSpilt.size > 0 && ageSpilt.size == 3) {
                    Logger.log("binding.tvAge.text ageSpilt 2 : " + ageSpilt[2])
                    Logger.log("binding.tvAge.text ageSpilt 1 : " + ageSpilt[1])
                    Logger.log("binding.tvAge.text ageSpilt 0 : " + ageSpilt[0])
                    // For example, "5-3-1990" gives year 1990, month index 2 and day 5, the
                    // reverse of what onDateSet writes.
                    yearForCalendar = ageSpilt[2].toInt()
                    monthForCalendar = ageSpilt[1].toInt() - 1
                    dayForCalendar = ageSpilt[0].toInt()
                }
            }
            // The picker starts on the current date when nothing was parsed or the parsed year is
            // not positive.
            if (yearForCalendar <= 0) {
                yearForCalendar = calendar.get(Calendar.YEAR)
                monthForCalendar = calendar.get(Calendar.MONTH) + 1
                dayForCalendar = calendar.get(Calendar.DAY_OF_MONTH)
            }
            Logger.log("Timestamp yearForCalendar : $yearForCalendar")
            Logger.log("Timestamp monthForCalendar : $monthForCalendar")
            Logger.log("Timestamp dayForCalendar : $dayForCalendar")
            val datePickerDialog = DatePickerDialog(
                dlg.requireActivity(), { datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    onDateSet(dlg, datePicker, year, monthOfYear, dayOfMonth)
                }, yearForCalendar, monthForCalendar, dayForCalendar
            )
            // Selectable range: from 80 years ago up to 18 years ago
            val today = Calendar.getInstance()
            // Calendar.set(year, month, day) keeps today's month and day and moves the year back
            // 18, making that date the latest one the picker allows.
            today[today.get(Calendar.YEAR) - 18, today[Calendar.MONTH]] = today[Calendar.DAY_OF_MONTH]
            val cal = Calendar.getInstance()
            // January 1 of the year 80 years back becomes the earliest date the picker allows; the
            // time of day is left unchanged.
            cal[cal[Calendar.YEAR] - 80, Calendar.JANUARY] = 1
            datePickerDialog.datePicker.maxDate = today.timeInMillis
            datePickerDialog.datePicker.minDate = cal.timeInMillis
            datePickerDialog.show()
        }

        private fun onDateSet(dlg: EditUserInfoDialog, datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // The month is shifted to 1-based for display. For example, (1990, 2, 5) is shown as
            // "5-3-1990".
            dlg.binding.tvAge.setText(("" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year))
            Logger.log("Timestamp selectedDay : $dayOfMonth")
            Logger.log("Timestamp selectedMonth+1 : $monthOfYear+1")
            Logger.log("Timestamp selectedYear : $year")
            val cal = Calendar.getInstance()
            // Sets local midnight on the chosen day. Milliseconds keep their current value, but
            // the integer division by 1000 below drops them.
            cal[year, monthOfYear, dayOfMonth, 0, 0] = 0
            dlg.birthdayTimestamp = cal.timeInMillis / 1000
            Logger.log("Timestamp: " + dlg.birthdayTimestamp)
        }

        /**
         * Opens the image policy or goes straight to the camera permission check, depending on a
         * per-user flag.
         */
        private fun onAvatarClick(dlg: EditUserInfoDialog, it: View) {
            // The image policy is shown until the user has accepted it once
            val show = Prefs.get("image_policy" + UserPreferences.getUserId(), true) as Boolean
            if (show) {
                val title = dlg.getString(R.string.text_policy)
                val url = AppConfig.getTermPolicyUrl()
                val listener: WebDialogFragment.OnDialogListener = PolicyCallback(dlg)
                val dialog = WebDialogFragment.create3(title, url, listener)
                dialog.show(dlg.requireActivity().supportFragmentManager, "webSelectDialog")
            } else {
                dlg.checkCameraPermission()
            }
        }

        /**
         * Opens attestation with FLAG_ACTIVITY_CLEAR_TOP. The result is only logged by
         * logVerifyResult.
         */
        private fun openAttestation(dlg: EditUserInfoDialog, it: View) {
            val intent = Intent(dlg.getActivity(), PhotoAttestionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            dlg.verifyLauncher.launch(intent)
        }

        private fun onCameraPermissionResult(dlg: EditUserInfoDialog, granted: Boolean) {
            if (granted) dlg.startPhotoCapture()
        }

        private fun logVerifyResult(r: ActivityResult) {
            Logger.log("onActivityResult newVerify requestCode : " + r.resultCode)
            Logger.log("onActivityResult newVerify data : " + r.data)
            if (r.resultCode == Activity.RESULT_OK) {
                Logger.log("NewVerifyUserDialogFragment :  startActivityForResult newVerify = " + r.data)
            }
        }

        /**
         * When the picker holds a taken-photo URI, the full image is read through the content
         * resolver. Otherwise the bitmap in the result's "data" extra is used. Either way the
         * image is saved to photoUri and then cropped from there.
         */
        private fun onCameraResult(dlg: EditUserInfoDialog, r: ActivityResult) {
            Logger.log("startForResultCamera requestCode : " + r.resultCode)
            Logger.log("startForResultCamera data : " + r.data)
            if (r.resultCode == Activity.RESULT_OK) {

                Logger.log("startForResultCamera = PHOTO_FOR_RESUlT " + dlg.photoUri)
                Logger.log("startForResultCamera = PHOTO_FOR_RESUlT " + dlg.photoHelper?.getTakenUri())

                if (dlg.photoHelper?.getTakenUri() != null) {
                    // Camera content resolver
                    var `is`: InputStream? = null
                    try {
                        `is` = dlg.requireActivity().contentResolver.openInputStream(
                            dlg.photoHelper?.getTakenUri()!!
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        // If the taken photo cannot be opened, the flow ends here and no crop is
                        // started.
                        return
                    }
                    val bitmap = `is`?.use { BitmapFactory.decodeStream(it) }
                    dlg.saveBitmap(bitmap!!)
                } else {
                    val bitmap = r.data?.extras?.get("data") as Bitmap
                    dlg.saveBitmap(bitmap)
                }
                dlg.photoHelper?.startPhotoZoom(dlg.photoUri)
            }
        }

        /**
         * A picked image is cropped straight from its content URI, without saving it first.
         */
        private fun onAlbumResult(dlg: EditUserInfoDialog, r: ActivityResult) {
            Logger.log("onActivityResult requestCode : " + r.resultCode)
            Logger.log("onActivityResult data : " + r.data)
            if (r.resultCode == Activity.RESULT_OK) {
                Logger.log("NewVerifyUserDialogFragment :  startPhotoZoom Album_FOR_RESUlT = " + r.data)
                dlg.photoHelper?.startPhotoZoom(r.data?.data)
            }
        }

        /**
         * The cropped image's URI arrives as the string "uriCrop" inside the "resultCrop" bundle.
         * The image is loaded, saved to photoUri and then uploaded.
         */
        private fun onCropResult(dlg: EditUserInfoDialog, r: ActivityResult) {
            Logger.log("onActivityResult requestCode : " + r.resultCode)
            Logger.log("onActivityResult data : " + r.data)
            if (r.resultCode == Activity.RESULT_OK) {
                val bundleCrop = r.data?.extras?.getBundle("resultCrop")
                val fileUri = Uri.parse(bundleCrop?.getString("uriCrop"))
                var cropPhoto: Bitmap? = null
                try {
                    cropPhoto = MediaStore.Images.Media.getBitmap(dlg.requireActivity().contentResolver, fileUri) as Bitmap
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Logger.log("fileUri = " + dlg.photoUri)
                // An IOException while loading the crop leaves cropPhoto null, which ends the flow
                // here.
                if (cropPhoto == null) return
                if (dlg.saveBitmap(cropPhoto) == "") return
                dlg.uploadPhoto()
            }
        }
    }
}

/**
 * Passed to the policy dialog opened from the avatar. A confirm marks the policy as accepted for
 * this user and continues to the camera permission check; a cancel does nothing, so the policy
 * appears again on the next avatar click.
 */
class PolicyCallback(private val dlg: EditUserInfoDialog) : WebDialogFragment.OnDialogListener {
    override fun onCancel() {}

    override fun onConfirm() {
        Prefs.put("image_policy" + UserPreferences.getUserId(), false)
        EditUserInfoDialog.afterPolicyAccepted(dlg)
    }
}
