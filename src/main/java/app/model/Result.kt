/*
 * Carries a parsed account response, with typeAccount and refAccount mutable and read-only getters
 * exposing three fields under shorter names.
 */
package app.model

data class Result(
    val strMessageCode: String,
    val strUserId: String,
    var typeAccount: String,
    var refAccount: String,
    val myName: String,
    val myImage: String,
    val myEmail: String,
    val couPou: String,
    val coin: String,
    val type: String
) {
    val couPouValue get() = couPou.toString()
    val userId get() = strUserId
    val messageCode get() = strMessageCode
}
