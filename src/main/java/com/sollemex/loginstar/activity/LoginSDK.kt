/*
 * Runs the login screen: it shows a looping background video or a fallback image, builds a row of
 * login choices, and starts the sign-in screen that matches the tapped choice. onCreate picks the
 * video source, waiting on ReadyCallbacks until a downloaded clip is present, then calls
 * loadLoginConfig. That method fills loginItems from a cached config or from a request to
 * AppConfig.countryUrl, then hands the bundled raw config to parseLoginList, which merges the two
 * and binds PkAdapter. A tap plays animeClick, and when the animation ends onItemClick saves the
 * type and starts LoginSocial, LoginPage or LoginPageUser for a result. loginCompleted decides
 * whether onDestroy reports onCancel to CallbackRegistry.listener, and the companion instance lets
 * a replaced screen stay quiet.
 */
package com.sollemex.loginstar.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import app.login.PolicyDialogFragment as WebViewDialogFragment
import app.auth.AppConfig
import app.auth.ShareChannels
import app.auth.PrefsStore
import app.settings.PreferenceStore
import app.settings.LocaleContextWrapper
import app.pk.adapter.PkAdapter
import app.model.LoginInfo
import app.callback.CallbackRegistry
import app.callback.DownloadCallbackHub as ReadyCallbacks

import common.AppUtils
import com.telteto.vgame.R
import com.telteto.vgame.R.id as ViewIds
import com.telteto.vgame.R.string as StringIds

import app.databinding.LoginSdkBinding

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginSDK : AppCompatActivity() {
    /**
     * The three request codes tag the screens started from onItemClick, and onActivityResult
     * matches on them to tell social, LoginPage and LoginPageUser results apart; any other code
     * ends in the failure toast branch.
     */
    private val socialRequestCode: Int = 8236
    private val loginRequestCode: Int = 8288
    private val userRequestCode: Int = 8256

    /**
     * Set true only by a RESULT_OK from one of the three login screens or by the back key. While
     * it is false, onDestroy treats the exit as a cancel.
     */
    private var loginCompleted: Boolean = false
    /**
     * Assigned this in onCreate. getAppContext returns it to the click handler and to the network
     * callbacks, which dereference it with !!.
     */
    private var context: Context? = null
    lateinit var loginAdapter: PkAdapter
    lateinit var animeClick: Animation
    lateinit var mTvDoc: TextView
    private var player: ExoPlayer? = null
    lateinit var imgLogo: ImageView
    private var mediaItem: MediaItem? = null
    private var binding : LoginSdkBinding? = null
    private var handler: Handler? = null
    /**
     * Chooses between the downloaded video and the fallback image. It is built in onCreate, run on
     * the UI thread by the ReadyCallbacks listener, and removed from handler in onDestroy.
     */
    var fileCheckRunnable: Runnable? = null
    /**
     * Filled in two passes. First come placeholders that carry only a type and its URL, in the
     * order of array_login_android. parseLoginList then replaces them in place with name, icon and
     * selected flag.
     */
    val loginItems = ArrayList<LoginInfo>()
    var logTag = "LoginSDK : "

    /**
     * These four fields are filled from AppConfig at the end of parseLoginList and passed as
     * extras to LoginPage and LoginPageUser. They stay empty if parsing threw before that point.
     */
    private var regisUrl: String = ""
    private var forgetUrl: String = ""
    private var forgetOtpUrl: String = ""
    private var otpUrl = ""
    private var policyUrl = ""

    fun getAppContext(): Context? {
        return context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so when an older screen is destroyed it sees a newer instance
        // and skips its cancel callback.
        instance = this

        binding = LoginSdkBinding.inflate(layoutInflater)
        // Insets become margins on the root, so content sits inside the status and navigation bars
        // even though the status bar is made translucent below.
        applyWindowInsets(binding?.root!!)

        setContentView(binding?.root!!)
        context = this

        // The back key is caught in onKeyDown as KEYCODE_BACK. That is where cancel and finish
        // happen for back.
        OnBackPressedDispatcher().addCallback(this, BackPressCallback())

        try {
            val info: PackageInfo = this.packageManager.getPackageInfo(
                this.packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val key = Base64.encodeToString(md.digest(), 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (ignored: NoSuchAlgorithmException) {
        }

        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        imgLogo = findViewById(ViewIds.imgLogo)

        var uri: Uri? = null

        // 🔹 โหลดจาก assets → cache
        val videoFile = copyAssetToCache(this, "bg_main_callplay.mp4")
        // copyAssetToCache returns the cached copy, or null if the copy failed. This uri is only a
        // starting value, and the checks below replace it when the downloaded clip exists.
        if (videoFile != null) {
            uri = videoFile.toUri()
        }

        // The downloaded clip lives under filesDir at clip/login/bg_main.mp4. Its existence and
        // length decide whether the choice is made now or deferred to ReadyCallbacks.
        val path = "${context?.filesDir?.absolutePath}${File.separator}clip/login/bg_main.mp4"
        val videoFile1 = File(path)
        handler = Handler(mainLooper)
        fileCheckRunnable = object : Runnable {
            override fun run() {
                AppConfig.logDebug("$logTag ${videoFile1.exists()} ")
                if (videoFile1.exists()) {
                    // Files under filesDir are exposed through the app's FileProvider with the
                    // authority packageName + ".provider". FileProvider throws if that authority
                    // or path is not declared for it.
                    uri =  FileProvider.getUriForFile(
                        this@LoginSDK,
                        "${this@LoginSDK.packageName}.provider",
                        videoFile1
                    )
                    mediaItem = MediaItem.fromUri(uri!!)
                }

                var videoRes = "0"
                try {
                    videoRes = "android.resource://${packageName}/"
                } catch (e: Exception) {
                }

                // videoRes is always set by the string template, so the choice rests on mediaItem.
                // The player view stays INVISIBLE, with placeholder_video in imgLogo, until the
                // player reports STATE_READY.
                if (videoRes != "0" && mediaItem != null) {
                    imgLogo.setImageResource(R.drawable.placeholder_video)
                    binding?.playerView?.visibility = INVISIBLE
                    setupPlayer()
                } else {
                    // Fallback path: the player is removed from layout and fallback_image is
                    // loaded into bgImage through Glide.
                    binding?.playerView?.visibility = GONE
                    imgLogo.setImageResource(R.drawable.placeholder_image)
                    val mImageResId: Int = try {
                        R.drawable.fallback_image
                    } catch (ignored: Exception) {
                        0
                    }
                    if (mImageResId != 0) {
                        Glide.with(binding?.bgImage!!).load(mImageResId).into(binding?.bgImage!!)
                    }
                }
            }
        }

        // A missing or zero-length downloaded clip means it is not ready yet, so the check waits
        // for ReadyCallbacks. Both onComplete and onError run the same check, so the screen always
        // leaves its placeholder state, either with video or with the fallback image.
        if (!videoFile1.exists() || videoFile1.length() <= 0) {
            // Run the file check once the resources are ready or have failed
            ReadyCallbacks.set(object : ReadyCallbacks.Listener {
                override fun onComplete() {
                    // runOnUiThread moves the view work onto the main thread, whichever thread
                    // ReadyCallbacks calls from.
                    runOnUiThread {
                        fileCheckRunnable?.run()
                    }
                }

                override fun onError() {
                    runOnUiThread {
                        fileCheckRunnable?.run()
                    }
                }
            })
        } else {
            // The clip is already present with data, so the video-or-image choice is made at once
            // instead of waiting.
            AppConfig.logDebug("$logTag exists ${videoFile1.exists()} ")
            AppConfig.logDebug("$logTag length ${videoFile1.length()} ")
            if (videoFile1.exists()) {
                uri =  FileProvider.getUriForFile(
                    this@LoginSDK,
                    "${this@LoginSDK.packageName}.provider",
                    videoFile1
                )
                mediaItem = MediaItem.fromUri(uri!!)
            }

            var videoRes = "0"
            try {
                videoRes = "android.resource://${packageName}/"
            } catch (e: Exception) {
            }

            // This branch tests uri where the deferred check tests mediaItem. Both are set
            // together just above, so the outcome matches.
            if (videoRes != "0" && uri != null) {
                imgLogo.setImageResource(R.drawable.placeholder_video)
                binding?.playerView?.visibility = INVISIBLE
                setupPlayer()
            } else {
                binding?.playerView?.visibility = GONE
                imgLogo.setImageResource(R.drawable.placeholder_image)
                val mImageResId: Int = try {
                    R.drawable.fallback_image
                } catch (ignored: Exception) {
                    0
                }
                if (mImageResId != 0) {
                    Glide.with(binding?.bgImage!!).load(mImageResId).into(binding?.bgImage!!)
                }
            }
        }

        // Loaded once and shared by every list item. ItemClickListener replaces its listener on
        // each tap, so the end callback carries the tapped position.
        animeClick = AnimationUtils.loadAnimation(this, R.anim.fadein)

        // Must run after context is set, since loadLoginConfig dereferences it with !!.
        loadLoginConfig()

        mTvDoc = findViewById(ViewIds.tvDoc)
        // Opens the terms page in a dialog. The language query comes from
        // PreferenceStore.languageVgame, the same value attachBaseContext uses for the locale.
        mTvDoc.setOnClickListener { view ->
            val prefsStore = PreferenceStore(context)

            // ✅ 1. สร้างและเปิด
            val dialog = WebViewDialogFragment()
            dialog.setTitle(
                getString(
                    StringIds.policyTitle
                )
            )
           dialog.setUrl(AppConfig.termPolicyUrl + "?language=${prefsStore.languageVgame}")

            dialog.show(supportFragmentManager, "policy")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // identityHashCode tells instances apart in the log when an old and a new screen overlap.
        val tag = System.identityHashCode(this)

        AppConfig.logDebug(
            "LoginSDK onDestroy#$tag " +
                    "boolean=$loginCompleted isFinishing=$isFinishing isChangingConfigurations=$isChangingConfigurations " +
                    "listener=${CallbackRegistry.listener}"
        )
        // Captured before instance is cleared. It is true only when another LoginSDK has already
        // replaced this one.
        val isNewInstanceExist = (instance != null) && (instance != this)

        // The slot is cleared only when it still points here, so a newer screen's reference
        // survives.
        if (instance == this) instance = null

        // onCancel fires only when no result set loginCompleted, no newer instance took over and
        // the screen is not being recreated for a configuration change.
        if (!loginCompleted && !isNewInstanceExist && !isChangingConfigurations) {
            AppConfig.logDebug("LoginSDK onDestroy -> LoginListener.onCancel()")
            CallbackRegistry.listener?.onCancel()
        } else if (!loginCompleted) {
            AppConfig.logDebug("LoginSDK onDestroy ข้าม onCancel : ถูกแทนที่ด้วย LoginSDK ตัวใหม่")
        }

        // removeCallbacks drops any pending post of the file check on this handler.
        fileCheckRunnable?.let { handler?.removeCallbacks(it) }
        // When a newer screen exists the listener is left in place, because that screen may have
        // installed its own.
        if (!isNewInstanceExist) ReadyCallbacks.set(null) // Explicitly clear the callback
        // Releasing frees the player's resources. Setting it to null turns the calls in onPause
        // and onResume into no-ops afterwards.
        player?.release()
        player = null

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        AppConfig.logDebug("onKeyDown loginsdk $keyCode")
        AppConfig.logDebug("onKeyDown loginsdk $loginCompleted")

        // Back sends onCancel at most once. loginCompleted is set right after, so onDestroy later
        // skips its own cancel, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loginCompleted) {
                AppConfig.logDebug("LoginSDK onKeyDown BACK -> LoginListener.onCancel()")
                CallbackRegistry.listener?.onCancel()
                loginCompleted = true
            }
            finish()
            return true // กันไม่ให้ตัวมันเองปิดแอป
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppConfig.logDebug("onBackPressed loginsdk")
        AppConfig.logDebug("onKeyDown loginsdk $loginCompleted")
    }


    private class BackPressCallback() :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

        }
    }

    /**
     * On each inset pass all four margins are overwritten with the system bar sizes, and the
     * insets are returned unchanged so children still receive them. The root's layoutParams must
     * be MarginLayoutParams or the cast throws. Example: a 24 px status bar and a 48 px navigation
     * bar give topMargin 24 and bottomMargin 48.
     */
    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = v.layoutParams as MarginLayoutParams

            lp.leftMargin = systemBars.left
            lp.bottomMargin = systemBars.bottom
            lp.rightMargin = systemBars.right
            lp.topMargin = systemBars.top
            v.layoutParams = lp
            insets
        }
    }

    /**
     * Creates a new ExoPlayer on each call and binds it to playerView with controls hidden and
     * looping on. Playback starts only when mediaItem is set; otherwise the player stays idle.
     */
    fun setupPlayer() {
        player = ExoPlayer.Builder(this).build()
        binding?.playerView?.player = player
        binding?.playerView?.useController = false // ซ่อนคอนโทรล
        player?.repeatMode = Player.REPEAT_MODE_ALL // วนลูป

        player?.addListener(object : Player.Listener {
            // A playback failure switches this screen to the fallback image. Nothing here rebuilds
            // the player afterwards.
            override fun onPlayerError(error: PlaybackException) {
                AppConfig.logDebug("PlaybackException : ${error.message}")
                binding?.playerView?.visibility = GONE
                imgLogo.setImageResource(R.drawable.placeholder_image)
                val mImageResId: Int = try {
                    R.drawable.fallback_image
                } catch (ignored: Exception) {
                    0
                }
                if (mImageResId != 0) {
                    Glide.with(binding?.bgImage!!).load(mImageResId).into(binding?.bgImage!!)
                }
                super.onPlayerError(error)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                AppConfig.logDebug("playbackState : $playbackState")
                // The view is revealed only once the player is ready, so the placeholder stays
                // visible while the clip buffers.
                if (playbackState == Player.STATE_READY) {
                    binding?.playerView?.visibility = VISIBLE
                }
            }
        })

        mediaItem?.let {
            player?.setMediaItem(it)
            player?.prepare()
            player?.play()
        }
    }

    /**
     * Pause and resume follow the activity lifecycle. Both do nothing while player is null, as on
     * the fallback path or after onDestroy.
     */
    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        player?.play()
        super.onResume()
    }

    /**
     * Defers the real click until the fade-in on the tapped view finishes. Because animeClick is
     * shared, the listener set by the latest tap is the one that receives the end callback.
     */
    class ItemClickListener(private val sdk: LoginSDK) : PkAdapter.ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            sdk.animeClick.setAnimationListener(ItemAnimationListener(sdk, position))

            view.startAnimation(sdk.animeClick)
        }

        class ItemAnimationListener(
            private val sdk: LoginSDK,
            private val position: Int
        ) : AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                sdk.onItemClick(position)
            }
        }
    }

    /**
     * Records the chosen type so parseLoginList can mark it selected next time, then routes by
     * type. Each screen gets its URLs as extras and reports back through onActivityResult. A type
     * outside the four branches is saved but starts nothing.
     */
    private fun onItemClick(position: Int) {
        val context = getAppContext()
        context?.let {
            AppUtils.saveLastLoginType(it, loginItems[position].type)
        }
        when (loginItems[position].type) {
            ShareChannels.facebook,
            ShareChannels.twitter,
            ShareChannels.google -> {
                val intent = Intent(context, LoginSocial::class.java)
                intent.putExtra("type", loginItems[position].type)
                intent.putExtra("loginUrl", loginItems[position].loginUrl)
                startActivityForResult(intent, socialRequestCode)
            }

            ShareChannels.screenshot -> {
                val intent = Intent(context, LoginPage::class.java)
                intent.putExtra("type", loginItems[position].type)
                intent.putExtra("name", loginItems[position].name)
                intent.putExtra("loginUrl", loginItems[position].loginUrl)
                intent.putExtra("otpUrl", otpUrl)
                intent.putExtra("regisUrl", regisUrl)
                intent.putExtra("forgetUrl", forgetUrl)
                intent.putExtra("forgetOtpUrl", forgetOtpUrl)
                startActivityForResult(intent, loginRequestCode)
            }

            // mail and whatsapp share LoginPageUser and its request code. They differ only in the
            // register and forgot-password URLs taken from AppConfig.
            ShareChannels.mail -> {
                val intent = Intent(context, LoginPageUser::class.java)
                intent.putExtra("type", loginItems[position].type)
                intent.putExtra("name", loginItems[position].name)
                intent.putExtra("loginUrl", loginItems[position].loginUrl)
                intent.putExtra("otpUrl", otpUrl)
                intent.putExtra("regisUrl", AppConfig.secondaryUrl)
                intent.putExtra("forgetUrl", AppConfig.pendingUrl)
                intent.putExtra("forgetOtpUrl", forgetOtpUrl)
                startActivityForResult(intent, userRequestCode)
            }

            ShareChannels.whatsapp -> {
                val intent: Intent = Intent(context, LoginPageUser::class.java)
                intent.putExtra("type", loginItems[position].type)
                intent.putExtra("name", loginItems[position].name)
                intent.putExtra("loginUrl", loginItems[position].loginUrl)
                intent.putExtra("otpUrl", otpUrl)
                intent.putExtra("regisUrl", AppConfig.whatsappRegisterUrl)
                intent.putExtra("forgetUrl", AppConfig.whatsappForgotPasswordUrl)
                intent.putExtra("forgetOtpUrl", forgetOtpUrl)
                startActivityForResult(intent, userRequestCode)
            }
        }

    }

    // ดึง URL ตามประเภท login
    private fun getLoginUrl(type: String): String {
        // Maps a short type code to its AppConfig URL. An unknown code gives an empty string
        // rather than failing, so the item is still listed but carries no URL.
        var loginUrl = ""
        loginUrl = when (type) {
            "fb" -> AppConfig.facebookLoginUrl
            "gg" -> AppConfig.googleLoginUrl
            "ml" -> AppConfig.mlLoginUrl
            "sc" -> AppConfig.scLoginUrl
            "wp" -> AppConfig.wpLoginUrl
            "ap" -> AppConfig.appleLoginUrl
            else -> ""
        }

        AppConfig.logDebug("LoginUrl : $loginUrl")
        return loginUrl
    }

    // Helper method สำหรับ post login list UI thread
    private fun postLoginList(list: String) {
        // Moves to the main thread because the OkHttp callbacks call this from worker threads, and
        // parseLoginList touches views.
        runOnUiThread {
            // อัพเดท LoginInfo ด้วยข้อมูลจริง
            parseLoginList(list, this)
        }
    }

    // Parse login list from JSON string and update UI
    private fun parseLoginList(loginListStr: String, sdk: LoginSDK) {
        // When placeholders exist, each one is replaced by the raw entry with the same type and
        // keeps its position. A placeholder with no matching raw entry stays as it was. Example:
        // placeholders [gg, fb] with raw entries fb, gg, ml give gg then fb, and ml is not listed.
        // With no placeholders, only facebook and google entries from the raw list are added. Any
        // parse error skips straight to binding the adapter with what was built so far.
        try {
            val json = JSONObject(loginListStr)
            val array = json.getJSONArray("Login")
            // lastLoginType is the value saved by onItemClick. The entry whose type equals it is
            // built with the selected flag.
            val lastLoginType = sdk.context?.let { AppUtils.getLastLoginType(it) } ?: ""

            if (loginItems.size != 0) {
                for (i in loginItems.indices) {
                    for (ii in 0 until array.length()) {
                        val obj = array.getJSONObject(ii)

                        val type = obj.getString("type")
                        if (loginItems[i].type != type) continue

                        val isSelect = type == lastLoginType
                        loginItems[i] = LoginInfo(
                            obj.getString("name"),
                            obj.getString("type"),
                            getLoginUrl(obj.getString("type")),
                            obj.getString("account_is"),
                            obj.getBoolean("social"),
                            AppConfig.getResourceId(context!!, "ic_login_$type", "drawable"),
                            isSelect
                        )
                        // Only the first raw entry with a matching type is used for each
                        // placeholder.
                        break
                    }
                }
            } else {
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)

                    val type = obj.getString("type")

                    if (type == ShareChannels.facebook ||
                        type == ShareChannels.google
                    ) {
                        val isSelect = type == lastLoginType
                        loginItems.add(
                            LoginInfo(
                                obj.getString("name"),
                                obj.getString("type"),
                                getLoginUrl(obj.getString("type")),
                                obj.getString("account_is"),
                                obj.getBoolean("social"),
                                AppConfig.getResourceId(context!!, "ic_login_$type", "drawable"),
                                isSelect
                            )
                        )
                    }
                }
            }

            regisUrl = AppConfig.registerUrl
            forgetUrl = AppConfig.forgotPasswordUrl
            forgetOtpUrl = AppConfig.otpForgotPasswordUrl
            otpUrl = AppConfig.otpUrl
            policyUrl = AppConfig.termPolicyUrl

        } catch (e: Exception) {
        }

        // A new horizontal layout manager and adapter are bound on each call. The click listener
        // reaches back into this activity through sdk.
        val layoutManager = LinearLayoutManager(sdk, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = layoutManager

        loginAdapter = PkAdapter(loginItems, sdk)

        // Set listener
        loginAdapter.setItemClickListener(ItemClickListener(sdk))
        binding?.recyclerView?.adapter = loginAdapter
    }

    /**
     * Reads the bundled login_config into one UTF-8 string. On an error the activity is finished
     * and an empty string is returned; parseLoginList then fails to parse it and binds the list as
     * it stands.
     */
    private fun readRawConfig(): String {
        try {
            // โหลด JSON จาก res/raw
            this.resources.openRawResource(R.raw.login_config).use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                return String(buffer, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            finish()
            e.printStackTrace()
        }
        return ""
    }

    // ฟังก์ชันคัดลอกไฟล์ asset → cache
    fun copyAssetToCache(mContext: Context, name: String): File? {
        // Copies on first use only. A file already in cacheDir is returned as it is, whatever its
        // size. A failed copy returns null.
        val assetManager: AssetManager = mContext.assets
        val outFile = File(mContext.cacheDir, name)

        // ถ้ามีไฟล์อยู่แล้ว ไม่ต้อง copy ใหม่
        if (outFile.exists()) {
            AppConfig.logDebug("tempFile.exists() : $name")
            return outFile
        }

        try {
            assetManager.open(name).use { inputStream ->
                FileOutputStream(outFile).use { outputStream ->
                    AppConfig.logDebug("Finput.copyTo: name")
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            AppConfig.logDebug("Error loading asset: $name + : ${e.message}")
            return null
        }

        return outFile
    }

    private fun loadLoginConfig() {
        // The raw config is read up front on the main thread and captured by the callbacks below.
        // Every path then hands the same text to postLoginList.
        val loginRawList = readRawConfig()
        val cachedLoginList = AppUtils.getCachedLoginConfig(context!!)
        // A cached config wins and no request is made. Its placeholders carry the type and its
        // URL; the rest is filled in by parseLoginList.
        if (cachedLoginList != "") {
            AppConfig.logDebug("okHttpClient onResponse : $cachedLoginList")
            val json = JSONObject(cachedLoginList)
            val array = json.getJSONArray("array_login_android")
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                loginItems.add(
                    LoginInfo(
                        "", obj.getString("type"), getLoginUrl(obj.getString("type")), "",
                        false, 0
                    )
                )
            }

            postLoginList(loginRawList)
            return
        }

        // No cached config, so the server is asked. Both callbacks end by calling postLoginList.
        val client = OkHttpClient()
        client.dispatcher
        client.connectionPool

        val request = Request.Builder().url(AppConfig.countryUrl).build()

        client.newCall(request).enqueue(object : Callback {
            // The cache is checked again on failure. If it is still empty, no placeholders are
            // added and parseLoginList takes its facebook-and-google branch.
            override fun onFailure(call: Call, e: IOException) {
                // ยิง API ไม่ผ่าน → ใช้ข้อมูลเดิม
                val cachedLoginList = AppUtils.getCachedLoginConfig(getAppContext()!!)
                AppConfig.logDebug("okHttpClient onFailure : $cachedLoginList")

                if (cachedLoginList != "") {
                    val json = JSONObject(cachedLoginList)
                    val array = json.getJSONArray("array_login_android")
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        loginItems.add(
                            LoginInfo(
                                "", obj.getString("type"), getLoginUrl(obj.getString("type")), "",
                                false, 0
                            )
                        )
                    }
                }
                postLoginList(loginRawList)
            }

            // A non-success response, or a body that fails to parse, adds no placeholders and
            // stores nothing. The raw list is still posted after the body is closed.
            override fun onResponse(call: Call, response: Response) {
                try {
                if (response.isSuccessful) {
                    val response = response.body!!.string()
                    val json = JSONObject(response)
                    AppConfig.logDebug("okHttpClient onResponse : $response")
                    // บันทึก codeCountry
                    val translationManager = PrefsStore
                    // codeCountry is stored before the list is read, so it is kept even if
                    // array_login_android is missing.
                    val preferences = translationManager.getPreferences(getAppContext()!!)
                    translationManager.putValue(
                        preferences,
                        AppConfig.countryLoginKey,
                        json.getString("codeCountry")
                    )

                    // อัพเดทข้อมูลใหม่
                    val array = json.getJSONArray("array_login_android")
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        loginItems.add(
                            LoginInfo(
                                "", obj.getString("type"), getLoginUrl(obj.getString("type")), "",
                                false, 0
                            )
                        )
                    }
                    // The whole body is saved under loginDataKey, so the next launch takes the
                    // cached branch in loadLoginConfig. It is saved only once its list was read.
                    translationManager.putValue(preferences, AppConfig.loginDataKey, response)
                }
                } catch (e: Exception) {
                } finally {
                    // The finally block closes the response on every path, including errors thrown
                    // while parsing.
                    response.close()
                }
                postLoginList(loginRawList)
            }
        })

    }

    /**
     * A RESULT_OK from any of the three screens marks the login complete and closes this screen,
     * so onDestroy sends no cancel. Only the social screen shows a toast for a non-OK result;
     * LoginPage and LoginPageUser return silently and leave the list showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handle the result here
        if (requestCode == socialRequestCode) {
            if (resultCode == RESULT_OK) {
                loginCompleted = true
                finish()
            } else {
                Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == loginRequestCode) {
            if (resultCode == RESULT_OK) {
                loginCompleted = true
                finish()
            }
        } else if (requestCode == userRequestCode) {
            if (resultCode == RESULT_OK) {
                loginCompleted = true
                finish()
            }
        } else {
            // An unknown request code shows the failure toast whatever the result code.
            Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wraps the base context with the saved language before any resources are read, so getString
     * and layouts in this activity use that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefsStore = PreferenceStore(newBase)
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, prefsStore.languageVgame))
    }

    companion object {
        @Volatile
        var instance: LoginSDK? = null
            private set
    }


}
