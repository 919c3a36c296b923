package app.util2

import app.api.ApiService
import retrofit2.Retrofit

class ApiClient(val mPostLoadListener: ResponseCallback) {

    fun postApi(urlBase: String, path: String, hashMap: HashMap<String, String?>) {
        AppLog.log("link : $urlBase$path")

        AppLog.log("hashmap : $hashMap")

        val retrofit = Retrofit.Builder()
            .baseUrl(urlBase + "")
            .addConverterFactory(du.k_2.f())
            .addCallAdapterFactory(cu.a_2.f())
            .build()

        val api = retrofit.create(ApiService::class.java)

        val callApi = api.post(path, hashMap)
        val callback = ApiCallback(this)

        callApi.enqueue(callback)
    }
}
