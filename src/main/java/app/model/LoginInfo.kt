/*
 * Holds one login option's display and routing data; last defaults to false.
 */
package app.model

data class LoginInfo(
    val name: String,
    val type: String,
    val loginUrl: String,
    val accountIs: String,
    val social: Boolean,
    val imageIcon: Int,
    val last: Boolean = false
)
