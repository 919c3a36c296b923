package wheel

/** Stand-in for the lucky-wheel library's section (library not served by Maven Central): its label, colours, text and icon. */
class WheelItem(
    val name: String,
    val textColor: IntArray,
    val backgroundColor: IntArray,
    val text: String,
    val icon: String? = null
)
