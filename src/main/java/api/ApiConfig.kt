package api

/** Host of the chapter-game API; LpConfigKit points it at the test or the live server. */
object ApiConfig {
    @JvmStatic
    var baseUrl: String = ""
}
