package app.model

data class LoginInfo(
    val name: String,
    val type: String,
    val loginUrl: String,
    val accountIs: String,
    val booSocial: Boolean,
    val imageIcon: Int,
    val booLast: Boolean = false
)
