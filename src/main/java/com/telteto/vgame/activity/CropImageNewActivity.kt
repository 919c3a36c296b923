/*
 * Lets the user crop an image passed in the "uri" extra and hands the cropped result's content URI
 * back to the caller. initData loads the image into the crop view and registers a crop-complete
 * listener. It also wires four buttons to companion helpers that open a flip menu, rotate, close
 * or start the crop. The crop button only starts an asynchronous crop, and the result arrives
 * later in that listener, which builds the reply and finishes the activity. A failed crop sends
 * nothing back and leaves the screen open. Closing with the back button finishes without calling
 * setResult, so the caller gets Android's default cancelled result.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.binding.CropImageActivityBinding
import app.log.Logger
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity

class CropImageNewActivity : MvpActivity<CropImageActivityBinding>() {
    /**
     * Source image read from the extras; it stays null when the activity is started without
     * extras.
     */
    var imageUri: Uri? = null

    override fun initData(bundle: Bundle?) {
        if (intent.extras != null) {
            Logger.log("intent extras  "+ intent.extras)
            Logger.log("intent data " + intent.data)
            // setImageUriAsync decodes the image off the main thread and reports through the
            // listener below, which only logs the URI and any error.
            imageUri = intent!!.extras!!["uri"] as  Uri
            binding.cropImageView.setImageUriAsync(imageUri)
            binding.cropImageView.setOnSetImageUriCompleteListener{
                view, uri, error ->
                Logger.log("error " + error)
                Logger.log("uri " + uri)
            }
        }
        // Runs once croppedImageAsync finishes; only the error-free branch acts, so a failed crop
        // keeps the screen open.
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            if (result.error == null) {
                val cropped =
                    if (binding.cropImageView.cropShape == CropImageView.CropShape.OVAL) result.bitmap?.let { CropImage.toOvalBitmap(it) } else result.bitmap
                val data = Intent()
                val bundle = Bundle()
                // The caller gets the cropped image's content URI as a string, under "uriCrop"
                // inside a Bundle stored as the "resultCrop" extra, not the bitmap itself.
                bundle.putString("uriCrop", result.uriContent.toString())
                data.putExtra("resultCrop", bundle)
                setResult(RESULT_OK, data)
                finish()
            }
        }
        binding.imageFlop.setOnClickListener{showOverflowMenu(this,it)}
        binding.btnBack.setOnClickListener{closeOnBack(this,it)}
        binding.rotateImage.setOnClickListener{rotateImage(this,it)}
        binding.cropImage.setOnClickListener{resetCrop(this,it)}
    }

    override fun getViewBinding(): CropImageActivityBinding {
        return CropImageActivityBinding.inflate(layoutInflater)
    }

    override fun startLoad() {

    }

    override fun <B> onSuccess(apiName: String?, result: B) {

    }

    private companion object {
        @JvmStatic
        private fun showOverflowMenu(activity: CropImageNewActivity, view: View) {
            // The popup is anchored to the flip button, whatever view was passed in.
            val popup = PopupMenu(activity , activity.binding.imageFlop)
            popup.inflate(R.menu.menu_crop_main)
            popup.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {
                // Returning true marks the item as handled; any other item id, or a null item,
                // returns false.
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    val id = item?.itemId
                    if (id == R.id.main_action_flip_horizontally) {
                        activity.binding.cropImageView.flipImageHorizontally()
                        return true
                    }
                    if (id == R.id.main_action_flip_vertically) {
                        activity.binding.cropImageView.flipImageVertically()
                        return true
                    }
                    return false
                }

            })
            popup.show()
        }

        @JvmStatic
        private fun closeOnBack(activity: CropImageNewActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        private fun rotateImage(activity: CropImageNewActivity, view: View) {
            // Each tap turns the image a further 90 degrees inside the crop view.
            activity.binding.cropImageView.rotateImage(90);
        }

        // Starts the asynchronous crop; the result arrives in the crop-complete listener
        @JvmStatic
        private fun resetCrop(activity: CropImageNewActivity, view: View) {
            activity.binding.cropImageView.croppedImageAsync();
        }
    }

}
