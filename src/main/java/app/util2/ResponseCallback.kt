package app.util2

/** Result of an [ApiClient] request: the body text, or the failure. */
interface ResponseCallback {
    fun onSuccess(body: String)

    fun onFailure(t: Throwable)
}
