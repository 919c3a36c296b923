/*
 * Posts a JSON body to strUrl in the background and reports a text outcome to an OtpListener.
 * request saves the HTTP status in responseCode and returns the body, and onPostExecute hands that
 * body to handleResponse. Success needs status 200, code "1101" and an SKey equal to the double
 * MD5 of the API secret joined to strPhone with "|". It then delivers the server's message; every
 * other outcome calls onFailed.
 */
package app.auth2

import android.os.AsyncTask
import app.auth.AppConfig
import app.auth.Md5Hasher
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.MediaType
import java.io.IOException

class OtpTask(
    private val strUrl: String,
    private val strPhone: String,
    private var postBody: String
) : AsyncTask<Any, Any, Any>() {

    /**
     * Left at 0 when request throws IOException, which handleResponse then reports as "Connect
     * Error".
     */
    private var responseCode: Int = 0
    private lateinit var mCallOTPListener: OtpTask.OtpListener
    private val codeKey = "code"
    private val messageKey = "message"
    private val skeyKey = "SKey"



    interface OtpListener {
        fun onSuccess(message : String)
        fun onFailed(message: String)
    }

    private fun request(vararg params: String) : String {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        val okHttpClient = OkHttpClient();
        val builder = okHttpClient.newBuilder();
        val okhttp = builder.build();
        AppConfig.logDebug(this.strUrl+"\n"+postBody)
        var body = postBody.toRequestBody(JSON)
        var request = Request.Builder()
                .url(this.strUrl)
                .post(body)
                .build()
        // Blocks until the reply arrives, so it runs only on the worker thread.
        val response = okhttp.newCall(request).execute()
        responseCode = response.code
        return response.body!!.string()
    }

    private fun handleResponse(s: String?) {
             if (this.responseCode == 200) {
            try {

                if (s != null) {
                    AppConfig.logDebug(s)
                }
                var json = JSONObject(s)
                if(json.getString(codeKey) == "1101"){
                    // The hash comes from the constructor's strPhone, not from the reply; for
                    // strPhone "0800" the SKey must equal md5(md5(secret + "|0800")).
                    val HASD = Md5Hasher.md5(AppConfig.getApiSecret() + "|" + strPhone)
                    if(Md5Hasher.md5(HASD!!) == json.getString(skeyKey).toString().trim()){
                        getListener().onSuccess(json.getString(messageKey).toString())
                    }else{
                        getListener().onFailed("Error Code 6191254")
                        return
                    }
            }else {
                // A code other than "1101" passes the server's message through unchanged.
                getListener().onFailed(json.getString(messageKey).toString())
                return
            }
            } catch (e: Exception) {
                // An unparsable body or a missing code, message or SKey key ends here.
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
     * Call before the task completes, because getListener reads a lateinit field.
     */
    fun setListener(listener: OtpTask.OtpListener) {
        setListenerField(listener)
    }

    private fun setListenerField(listener: OtpTask.OtpListener) {
        this@OtpTask.mCallOTPListener = listener
    }

    fun getListener() : OtpTask.OtpListener {
        return mCallOTPListener
    }
}
