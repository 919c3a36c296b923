package livekit.org.webrtc

/**
 * Utility class that manages supported resolutions of a Camera1 camera. Clients should use the
 * closest available resolution returned by [a] when requesting a resolution.
 */
class j_2 {

  @Suppress("LongMethod", "ReturnCount")
  companion object {
    /** Returns the closest supported resolution based on the provided width and height. */
    fun a(
      cameraId: Int,
      width: Int,
      height: Int,
    ): Size {
      // Only width and height are kept, so formats that differ in any other field map to equal
      // Size values.
      val sizes = c(cameraId).map { captureFormat ->
        Size(captureFormat.width, captureFormat.height)
      }
      return CameraEnumerationAndroid.getClosestSupportedSize(sizes, width, height)
    }

    /** Returns the index of the camera with the given device name. */
    fun b(deviceName: String?): Int {
      return Camera1Enumerator.getCameraIndex(deviceName)
    }

    /** Returns the list of supported capture formats. */
    fun c(cameraId: Int): List<CameraEnumerationAndroid.CaptureFormat> {
      // This is the same list that a maps from, so the sizes a picks from always come from these
      // formats.
      return Camera1Enumerator.getSupportedFormats(cameraId)
    }
  }
}
