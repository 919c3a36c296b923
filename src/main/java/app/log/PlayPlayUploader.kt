/*
 * Sends one multipart request to VideoUploadApi and reports the server's answer to the callback.
 * The setters only store strings in fields, and setIsUpdate reads those fields when it is called,
 * so every setter has to run before it. Each call to setIsUpdate builds its own OkHttp client and
 * Retrofit service and sends once, so calling it twice sends two requests. The request runs on an
 * IO thread, and the callback is invoked on the main thread.
 */
package app.log

import android.content.Context
import app.auth.AppConfig
import com.telteto.vgame.bean.JsonResponsePP
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Uploads a PlayPlay clip (video, thumbnail, cover) or, as an update, a clip's new cover through
 * VideoUploadApi. The setters collect the fields; setIsUpdate, the last one called, sends them.
 */
class PlayPlayUploader(
    private val context: Context,
    private val videoFile: File?,
    private val thumbFile: File?,
    private val imageFile: File?,
    private val callback: UploadCallback
) {
    interface UploadCallback {
        fun onSuccess(result: String?, resultOriginal: String?)
        fun onFailed(result: String?)
    }

    /**
     * A field whose setter was never called is still sent with its default: an empty string, or
     * "0" for contentMode, useCoins and isBuy.
     */
    private var videoTitle = ""
    private var videoCaption = ""
    private var sellDays = ""
    private var contentMode = "0"
    private var vid = ""
    private var productId = ""
    private var useCoins = "0"
    private var isBuy = "0"

    fun setVideoTitle(value: String) { videoTitle = value }
    fun setVideoCaption(value: String) { videoCaption = value }
    fun setSellDays(value: String) { sellDays = value }
    fun setContentMode(value: String) { contentMode = value }
    fun setVid(value: String) { vid = value }
    fun setProductId(value: String) { productId = value }
    fun setUseCoins(value: String) { useCoins = value }
    fun setIsBuy(value: String) { isBuy = value }

    /**
     * When isUpdate is true, editVideoUpload sends only the image part, without the title, video
     * or thumbnail. Otherwise uploadVideo sends all three files and the title.
     */
    fun setIsUpdate(isUpdate: Boolean) {
        // The read and write timeouts give a large video body up to two minutes for each read or
        // write.
        val client = OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build()
        // Retrofit rejects a base URL without a trailing slash, so any trailing slashes are
        // stripped and exactly one is added back. For example, "host/api//" becomes "host/api/".
        val api = Retrofit.Builder().baseUrl(UrlConfig.clientVersion.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client).build().create(VideoUploadApi::class.java)
        val uid = UserPreferences.getUserUid()
        val chksum = text(AppConfig.computeHash(uid))
        val call = if (isUpdate) {
            api.editVideoUpload(text(uid), text(UserPreferences.getCpRefAcc()), text(videoCaption), text(sellDays),
                text(vid), text(contentMode), chksum, text(isBuy), text(useCoins), text(productId), part("image", imageFile))
        } else {
            api.uploadVideo(text(uid), text(UserPreferences.getCpRefAcc()), text(videoTitle), text(videoCaption),
                text(sellDays), text(contentMode), chksum, text(isBuy), text(useCoins), text(productId),
                part("video", videoFile), part("thumbnail", thumbFile), part("image", imageFile))
        }
        // Results are observed on the main thread, so the callback can update views directly.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<JsonResponsePP>() {
                override fun onCompleted() {}

                // A network or parsing failure reaches onFailed with the exception's message,
                // which may be null.
                override fun onError(e: Throwable) {
                    Logger.log("PlayPlayUploader onError ${e.message}")
                    callback.onFailed(e.message)
                }

                // Only ret "1001" counts as success. The message becomes result and the code
                // becomes resultOriginal. Any other ret passes the server's message to onFailed.
                override fun onNext(response: JsonResponsePP) {
                    if (response.ret == "1001") callback.onSuccess(response.message, response.code)
                    else callback.onFailed(response.message)
                }
            })
    }

    /**
     * A null value becomes an empty form part, so every text field is always present in the
     * request.
     */
    private fun text(value: String?): RequestBody = (value ?: "").toRequestBody(MultipartBody.FORM)

    /**
     * A missing file gives a null part, which Retrofit leaves out of the multipart body. The
     * part's file name is the local file's name.
     */
    private fun part(name: String, file: File?): MultipartBody.Part? = file?.let {
        MultipartBody.Part.createFormData(name, it.name, it.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
    }
}
