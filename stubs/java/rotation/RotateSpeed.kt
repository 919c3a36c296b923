package rotation

/** Stand-in for the lucky-wheel library's rotation speeds (library not served by Maven Central): turns per second. */
enum class RotateSpeed(val turnsPerSecond: Float) { SLOW(1f), NORMAL(2f), FAST(4f) }
