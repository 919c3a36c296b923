/*
 * Relays a Retrofit answer to the owning ApiClient's listener: transport errors and empty bodies
 * go to onFailure, and the body text goes to onSuccess.
 */
package app.util2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback(val client: ApiClient) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        try {
            AppLog.log("response : ${t.message}")
            // Exceptions thrown by the listener are caught and printed here, never rethrown.
            client.mPostLoadListener.onFailure(t)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val resp = response.body()
            // Retrofit leaves the body null for non-2xx answers, so these are reported as failures
            // carrying the status code.
            if (resp == null) {
                AppLog.log("response code : ${response.code()}")
                client.mPostLoadListener.onFailure(Exception("response code : ${response.code()}"))
                return
            }

            // string() consumes the body once, so the text is kept for both logging and the
            // listener.
            val body = resp.string()

            AppLog.log("response code : ${response.code()}")
            AppLog.log("response message : ${response.message()}")
            AppLog.log("response : $body")

            client.mPostLoadListener.onSuccess(body)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
