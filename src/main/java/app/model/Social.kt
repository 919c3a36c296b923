package app.model

data class Social(
    val strAccountName: String,
    val strToken: String,
    val strAccountType: String,
    val strProfileEmail: String,
    val strProfileName: String,
    val strProfileImage: String
)
