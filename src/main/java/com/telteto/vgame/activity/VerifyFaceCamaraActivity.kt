/*
 * Runs a front-camera face check and submits the captured photo for identity verification. Each
 * analysis frame goes through ML Kit face detection, and the result updates the overlay and
 * whether the photo button is enabled. A capture clears the auth directory, saves a JPEG there,
 * uploads it with FileUploader and sends the returned URLs to the server through the presenter,
 * whose onSuccess then shows the completion views. isUploading blocks leaving the screen during an
 * upload, and uploadedImageUrl decides whether exit reports result code 888. startCamera must have
 * run before takePhoto, because that is where imageCapture is assigned.
 */
package com.telteto.vgame.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.StoragePaths

import app.binding.FaceVerifyBinding

import app.util.ParamsBuilder

import app.log.FileUploader
import app.log.Logger

import java.io.File
import java.util.concurrent.Executors

import kotlin.math.ceil
import kotlin.math.min

class VerifyFaceCamaraActivity : AppCompatActivity(),
    BaseView {

    val binding by lazy { FaceVerifyBinding.inflate(layoutInflater) }
    /**
     * A single-thread executor for the analyzer, so frames are analysed one at a time off the main
     * thread; onDestroy shuts it down.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    private val presenter = BasePresenter()

    /**
     * Both use cases are assigned only inside startCamera's post block, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageCapture: ImageCapture
    lateinit var imageAnalyzer: ImageAnalysis

    /**
     * Empty means no upload has succeeded yet; a non-empty value makes the back and title handlers
     * return 888.
     */
    private var uploadedImageUrl = ""
    /**
     * True from the start of uploadPhoto until a FileUploader callback clears it; while true, both
     * exit handlers do nothing.
     */
    private var isUploading = false

    /**
     * Created lazily on the first analysed frame with fast mode; onDestroy closes it.
     */
    private val faceDetector by lazy {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .build()
        FaceDetection.getClient(options)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setupWindowInsets(binding.root)
        setContentView(binding.root)
        presenter.attachView(this)

        // 检查并请求相机权限
        checkCameraPermission()

        // The callback is always enabled and consumes every back press, so the screen cannot be
        // left while an upload runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                println("Back button pressed!")
                if (!isUploading) {
                    if (uploadedImageUrl != "") {
                        // Without this call the activity finishes with the default cancelled
                        // result.
                        setResult(888)
                    }
                    finish()
                }
            }
        })

        binding.titleBar.setOnLeftButtonClickListener{
            if (!isUploading) {
                if (uploadedImageUrl != "") {
                    setResult(888)
                }
                finish()
            }
        }
        // Stays disabled until frame analysis enables it, which also keeps takePhoto from running
        // before imageCapture exists.
        binding.btnPhoto.isEnabled = false
        // 初始化视图
        binding.btnPhoto.setOnClickListener {
            takePhoto()
        }
        binding.btnConfirm.setOnClickListener {
            // Returns 888 whatever the upload state.
            setResult(888)
            finish()
        }
    }

    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires the root's layout params to be MarginLayoutParams; the insets are
            // returned unconsumed, so children still receive them.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = systemBars.left
            params.bottomMargin = systemBars.bottom
            params.rightMargin = systemBars.right
            params.topMargin = systemBars.top
            v.layoutParams = params
            insets
        }
    }

    private fun checkCameraPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                // 权限已授予，启动相机
                startCamera()
            }

            else -> {
                // The answer arrives in cameraPermissionLauncher; on denial the camera is never
                // started.
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startCamera()
            } else {
                Toast.makeText(this, getString(R.string.text_permission_verify), Toast.LENGTH_SHORT)
                    .show()
            }
        }

    private val outputDirectory by lazy {
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main thread once the provider is ready, so get() returns
        // without blocking.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()

            // Posting waits until previewView is attached, so that display is available for the
            // target rotation.
            binding.previewView.post {
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)

                imageCapture = ImageCapture.Builder()
                    .setTargetRotation(binding.previewView.display.rotation)
                    .build()

                setupImageAnalysis()

                // Binds preview, capture and analysis to this activity's lifecycle, so the camera
                // stops and restarts with it.
                cameraProvider.bindToLifecycle(
                    this,
                    CameraSelector.DEFAULT_FRONT_CAMERA,
                    preview,
                    imageCapture,
                    imageAnalyzer
                )
            }

        }, ContextCompat.getMainExecutor(this))
    }

    private fun setupImageAnalysis() {
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetRotation(binding.previewView.display.rotation)
            .build()

        imageAnalyzer.setAnalyzer(cameraExecutor, { imageProxy ->
            analyzeFrame(faceDetector, imageProxy)
        })
    }

    private fun analyzeFrame(
        faceDetector: FaceDetector,
        imageProxy: ImageProxy
    ) {
        // A null image closes the proxy at once; otherwise the complete listener closes it after
        // success or failure. ImageAnalysis delivers no new frame while one is still open.
        imageProxy.image?.let { mediaImage ->
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )

            faceDetector.process(inputImage)
                .addOnSuccessListener { faces ->
                    if (faces.isNotEmpty()) {
                        // Every face overwrites the overlay state, so with several faces the last
                        // one decides the button.
                        for (face in faces) {
                            val faceBounds = mapBoundingBox(mediaImage.width.toFloat(), mediaImage.height.toFloat(), face.boundingBox)
                            // The focus rectangle comes from imgFocus's edges in its parent's
                            // coordinates and is compared with the mapped face box.
                            val faceRange = RectF(binding.imgFocus.left.toFloat(),binding.imgFocus.top.toFloat(),binding.imgFocus.right.toFloat(),binding.imgFocus.bottom.toFloat())


                            // 判断人脸中心点是否在对焦框内
                            val isFaceInside = faceRange.contains(faceBounds.centerX(), faceBounds.centerY())

                            binding.faceBoxOverlay.setFaceInside(isFaceInside)

                            binding.btnPhoto.isEnabled = binding.faceBoxOverlay.isFaceInside()


                            binding.faceBoxOverlay.invalidate()

                        }
                    } else {
                        // With no face the button is disabled and the overlay box is cleared.
                        binding.faceBoxOverlay.setFaceInside(false)
                        binding.btnPhoto.isEnabled = binding.faceBoxOverlay.isFaceInside()

                        binding.faceBoxOverlay.faceBounds = null
                        binding.faceBoxOverlay.invalidate()
                    }
                }
                .addOnCompleteListener {
                    imageProxy.close()
                }
        } ?: imageProxy.close()
    }

    /**
     * The image is treated as rotated 90°: its height is fitted to the overlay width and its width
     * to the overlay height. Example: a 640x480 image on a 1080x1920 overlay gives min(1080/480,
     * 1920/640) = 2.25, offsetX = (1080 - 1080)/2 = 0 and offsetY = (1920 - 1440)/2 = 240. The
     * scale and offsets are also stored on the overlay.
     */
    private fun mapBoundingBox(width: Float, height: Float, boundingBox: Rect): RectF {
        val scale = min(
            binding.faceBoxOverlay.width / height,
            binding.faceBoxOverlay.height / width
        )
        binding.faceBoxOverlay.mScale = scale

        val offsetX = (binding.faceBoxOverlay.width - ceil(height * scale)) / 2.0f
        val offsetY = (binding.faceBoxOverlay.height - ceil(width * scale)) / 2.0f

        binding.faceBoxOverlay.mOffsetX = offsetX
        binding.faceBoxOverlay.mOffsetY = offsetY

        return RectF().apply {
            // Left is taken from the box's right edge and right from its left edge; the mirror
            // around the overlay centre then puts them back in order. Example: centre 540, box
            // 100..300, scale 2.25, offset 0 gives 675 and 225, which flip to 405 and 855,
            // matching the mirrored front-camera preview.
            left = (boundingBox.right * scale) + offsetX
            top = (boundingBox.top * scale) + offsetY
            right = (boundingBox.left * scale) + offsetX
            bottom = (boundingBox.bottom * scale) + offsetY

            // 水平翻转
            val centerX = binding.faceBoxOverlay.width / 2f
            left = centerX - left + centerX
            right = centerX - (right - centerX)
        }
    }

    /**
     * Every file already in auth is deleted, so a successful capture leaves only the newest photo
     * there. listFiles returns null if auth is not a directory, and both loops are then skipped.
     * The timestamp in the name keeps each capture's name distinct.
     */
    private fun takePhoto() {
        // 1. 先删除 auth 目录下的旧照片
        val authDir = File(StoragePaths.filesDir, "auth")

        // 创建目录（如果不存在）
        if (!authDir.exists()) {
            authDir.mkdirs() // 自动创建 auth 目录（包括父目录）
        }

        // 删除目录内所有文件
        val files = authDir.listFiles()
        files?.apply {

            Logger.log("onImageSaved  authDir.listFiles() " +files.size)
        }
        files?.forEach { file ->
            if (file.exists()) {
                file.delete() // 直接删除所有文件
            }
        }
        // 2. 创建新的照片文件
        val photoFile = File(
            authDir, // 直接使用 auth 目录
            "profile_auth_${System.currentTimeMillis()}.jpg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Callbacks run on the main thread. An error is only logged: no upload starts and the
        // verify frame stays hidden.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    Logger.log("onImageSaved absolutePath "+photoFile.absolutePath)
                    Logger.log("onImageSaved name "+photoFile.name)
                    Logger.log("onImageSaved path "+photoFile.path)
                    // The uploader gets the path relative to StoragePaths.filesDir and the
                    // absolute path.
                    val path = "auth/${photoFile.name}"
                    val path_full = photoFile.absolutePath


                    uploadPhoto(path, path_full)
                }

                override fun onError(exception: ImageCaptureException) {
                    Logger.log("onError Error "+exception.message)
                }
            }
        )
    }

    /**
     * The flag and the visible frame are set before the upload starts. Both callbacks switch to
     * runOnUiThread before touching views or state.
     */
    private fun uploadPhoto(file: String, fileFull: String) {
        isUploading = true
        binding.frameVerify.visibility = View.VISIBLE
        object : FileUploader(file, fileFull, "photo", object : FileUploader.UploadCallback {
            override fun onSuccess(url: String?, urlFull: String?) {
                runOnUiThread {
                    Logger.log("UpLoadFTP onSuccess "+ url + " | \n "+urlFull)
                    // A null URL is stored as empty, so the exit handlers treat it as no upload.
                    uploadedImageUrl = url ?: ""
                    val map = ParamsBuilder.getBaseParams()
                    map["img"] = uploadedImageUrl
                    map["img_original"] = urlFull
                    // The response comes back through onSuccess or onFailed keyed by this path.
                    // isUploading is cleared as soon as the request is sent, not when it answers.
                    presenter.loadNetData("/Userinfo/submitIdentifityInfo", map, BaseBean::class.java)
                    isUploading = false
                }
            }

            override fun onFailure(e: String?) {
                runOnUiThread {
                    toastShow("$e")
                    binding.frameVerify.visibility = View.GONE
                    isUploading = false
                }
            }
        }) {}.start()
    }

    private fun showVerifySuccessDelayed() {
        // Shows the completion views and the confirm button one second later on the main looper.
        Handler(mainLooper).postDelayed({
            binding.imgAllSet.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.btnConfirm.visibility = View.VISIBLE
            binding.tvStatusVerify.text = getString(R.string.text_verify_all_set)
        }, 1000)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        faceDetector.close()
    }

    /**
     * Only the submit endpoint triggers the completion views; other methods are ignored.
     */
    override fun <B> onSuccess(method: String?, data: B) {
        if ((method ?: "") == "/Userinfo/submitIdentifityInfo") {
            showVerifySuccessDelayed()
        }
    }

    override fun <B> onFailed(code: String?, msg: String?, data: B) {
        // Every failure shows its message.
        toastShow("$msg")
        if ((code?:"") == "/Userinfo/submitIdentifityInfo") {
            binding.frameVerify.visibility = View.GONE
        }
    }
    /**
     * Shows msg as a long toast on this activity.
     */
    fun toastShow(msg:String)
    {
        Toast.makeText(this,"$msg",Toast.LENGTH_LONG).show()
    }
}
