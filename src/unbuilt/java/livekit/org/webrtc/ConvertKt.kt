@file:JvmName("a0_2")

package livekit.org.webrtc

import conversion.ConvertedType

/** Has no conversion for any receiver and always returns null. */
fun j3_2.a(): ConvertedType? {
  // The receiver is never read, so every caller takes the null path.
  return null
}
