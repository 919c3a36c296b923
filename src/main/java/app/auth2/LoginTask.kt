/*
 * Posts a JSON body to strUrl on a background thread and reports the outcome to a LoginListener on
 * the main thread. doInBackground runs request, which saves the HTTP status in responseCode and
 * returns the body text. onPostExecute then passes that text to handleResponse, which branches on
 * the saved status. Only a 200 reply whose code is "1101" and whose SKey passes the double MD5
 * check yields onSuccess with a Result built from the reply; every other path calls onFailed.
 */
package app.auth2

import android.content.Context
import android.os.AsyncTask
import app.auth.AppConfig
import app.auth.Md5Hasher
import app.auth.ShareChannels
import org.json.JSONObject
import java.io.IOException
import app.model.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.MediaType

class LoginTask(
    private val context: Context,
    private val strUrl: String,
    private val rememberLogin: Boolean,
    private var postBody: String
) : AsyncTask<Any, Any, Any>() {

    /**
     * Stays 0 when request throws IOException, so that case falls through to the "Connect Error"
     * branch.
     */
    private var responseCode: Int = 0
    private lateinit var mCallLoginListener: LoginTask.LoginListener
    private val codeKey = "code"
    private val messageKey = "message"
    private val useridKey = "userid"
    private val skeyKey = "SKey"
    private val timelineKey = "timeline"

    interface LoginListener {
        fun onSuccess(result: Result)
        fun onFailed(message: String)
    }

    /**
     * execute blocks until the server answers, which is why this is called only from
     * doInBackground and never on the main thread.
     */
    private fun request(vararg params: String) : String {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        val okHttpClient = OkHttpClient();
        val builder = okHttpClient.newBuilder();
        val okhttp = builder.build();
        AppConfig.logDebug("okHttpClient onResponse : "+this.strUrl)
        var body = postBody.toRequestBody(JSON)
        var request = Request.Builder()
            .url(this.strUrl)
            .post(body)
            .build()
        val response = okhttp.newCall(request).execute()
        responseCode = response.code
        return response.body!!.string()
    }

    private fun handleResponse(s: String?) {
            AppConfig.logDebug("okHttpClient onResponse : "+s)
            if (this.responseCode == 200) {
                try {
                    val json = JSONObject(s)
                    if (json.getString(codeKey) == "1101") {
                        // The expected SKey is md5(md5(secret + "|" + userid)); for a reply with
                        // userid "42" the server must send md5 of md5("<secret>|42"), compared
                        // after trimming.
                        val HASD = Md5Hasher.md5(AppConfig.getApiSecret() + "|" + json.getString(useridKey))
                        if (Md5Hasher.md5(HASD!!) == json.getString(skeyKey).toString().trim()) {
                            // Each field is read with getString, so a reply lacking any of these
                            // nine keys throws and ends in "Connect Data Failed" instead of
                            // onSuccess.
                            getListener().onSuccess(
                                Result(
                                    json.getString(codeKey).toString(),
                                    json.getString(useridKey).toString(),
                                    json.getString("type_account").toString(),
                                    json.getString("ref_account").toString(),
                                    json.getString("my_name").toString(),
                                    json.getString("image").toString(),
                                    json.getString("email").toString(),
                                    json.getString("coupou").toString(),
                                    json.getString("coin").toString(),
                                    ShareChannels.getChannel()
                                )
                            )
                        }else{
                            getListener().onFailed("Error Code 6191254")
                            return
                        }
                    }else {
                        // Any code other than "1101" forwards the server's message text as the
                        // failure reason.
                        getListener().onFailed(json.getString(messageKey).toString())
                        return
                    }
                } catch (e: Exception) {
                        // Parse errors and missing keys land here, so a 200 reply that is not the
                        // expected JSON still reaches onFailed.
                        getListener().onFailed("Connect Data Failed");
                        return
                }

                super.onPostExecute(s)
            } else {
            getListener().onFailed("Connect Error");
            }
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg p0: Any?): Any {
        return try {
            request(*p0.map { it as String }.toTypedArray())
        } catch (e: IOException) {
            ""
        }
    }

    override fun onPostExecute(result: Any?) {
        handleResponse(result as String?)
    }
    /**
     * Must run before the task reaches onPostExecute, because getListener reads a lateinit field.
     */
    fun setListener(listener: LoginTask.LoginListener) {
        setListenerField(listener)
    }

    private fun setListenerField(listener: LoginTask.LoginListener) {
        this@LoginTask.mCallLoginListener = listener
    }

    fun getListener() : LoginTask.LoginListener {
        return mCallLoginListener
    }
}
