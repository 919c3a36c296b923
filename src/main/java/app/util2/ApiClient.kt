/*
 * Posts a map of string fields to base URL plus path and routes the answer through ApiCallback to
 * the listener given at construction.
 */
package app.util2

import app.api.ApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient(val mPostLoadListener: ResponseCallback) {

    fun post(urlBase: String, path: String, hashMap: Map<String, String?>) {
        AppLog.log("link : $urlBase$path")

        AppLog.log("hashmap : $hashMap")

        // A new Retrofit instance is built on every call, so nothing is shared between requests.
        val retrofit = Retrofit.Builder()
            .baseUrl(urlBase + "")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            // answers go to the main thread, where the callbacks touch views (Retrofit's Android platform does so on a device)
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()

        val api = retrofit.create(ApiService::class.java)

        val callApi = api.post(path, hashMap)
        val callback = ApiCallback(this)

        // enqueue returns at once; the answer arrives later through ApiCallback on the main
        // thread.
        callApi.enqueue(callback)
    }
}
