/*
 * Holds one named boolean flag, which the registry keys by name.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean
)
