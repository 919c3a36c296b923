package livekit.org.webrtc

import android.hardware.camera2.CameraManager

/**
 * Utility class that manages supported resolutions of a Camera2 camera. Clients should use the
 * closest available resolution returned by [a] when requesting a resolution.
 */
class q_2 {

  @Suppress("ReturnCount")
  companion object {
    /** Returns the closest supported resolution based on the provided width and height. */
    fun a(
      cameraManager: CameraManager,
      cameraId: String?,
      width: Int,
      height: Int,
    ): Size {
      // When b returns null, the closest-size search gets an empty list instead of null.
      return CameraEnumerationAndroid.getClosestSupportedSize(
        b(cameraManager, cameraId)?.map {
          Size(it.width, it.height)
        } ?: emptyList(),
        width,
        height,
      )
    }

    /** Returns the list of supported capture formats, or null if none are known. */
    fun b(
      cameraManager: CameraManager,
      cameraId: String?
    ): List<CameraEnumerationAndroid.CaptureFormat>? {
      // cameraId is passed on unchanged, including null; callers of b still see null apart from an
      // empty list.
      return Camera2Enumerator.getSupportedFormats(cameraManager, cameraId)
    }
  }
}
