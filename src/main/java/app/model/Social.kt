/*
 * Bundles a social sign-in account's token, type and profile details.
 */
package app.model

data class Social(
    val accountName: String,
    val token: String,
    val accountType: String,
    val profileEmail: String,
    val profileName: String,
    val profileImage: String
)
