// A small working replacement for the ImagePicker library, which no registry here serves, with only
// the members this app calls.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Asks the system for an image, then returns it as a JPEG file (a file: Uri) shaped by the
 * ImagePicker options; any failure returns RESULT_ERROR with the reason.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null &&
            !attempt { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0) }
        ) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
        } else {
            attempt { setResult(RESULT_OK, Intent().setData(Uri.fromFile(save(data!!.data!!)))) }
        }
        finish()
    }

    private fun attempt(block: () -> Unit) = try {
        block()
        true
    } catch (e: Exception) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.toString()))
        false
    }

    private fun save(uri: Uri): File {
        var bitmap = checkNotNull(contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }) {
            "Not an image: $uri"
        }
        if (intent.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false)) {
            val side = minOf(bitmap.width, bitmap.height)
            // Cuts the centred square without showing anything, whereas the ImagePicker library
            // opens a crop screen where the user places the square.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        val scale = minOf(
            1f,
            intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, Int.MAX_VALUE).toFloat() / bitmap.width,
            intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, Int.MAX_VALUE).toFloat() / bitmap.height
        )
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
            )
        }
        val dir = File(intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIR)!!).apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        val maxBytes = intent.getLongExtra(ImagePicker.EXTRA_MAX_BYTES, Long.MAX_VALUE)
        var quality = 100
        do {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (file.length() > maxBytes && quality > 0)
        return file
    }
}
