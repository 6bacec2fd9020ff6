// A small working replacement for the ImagePicker library, which no registry here serves, with only
// the members this app calls.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Collects the options as extras of the intent that opens ImagePickerActivity.
 */
class ImagePicker private constructor(private val fragment: Fragment) {
    private val extras = Bundle()

    fun cropSquare() = apply { extras.putBoolean(EXTRA_CROP_SQUARE, true) }

    fun compress(maxKb: Int) = apply { extras.putLong(EXTRA_MAX_BYTES, maxKb * 1024L) }

    fun saveDir(file: File) = apply { extras.putString(EXTRA_SAVE_DIR, file.path) }

    fun maxResultSize(width: Int, height: Int) = apply {
        extras.putInt(EXTRA_MAX_WIDTH, width)
        extras.putInt(EXTRA_MAX_HEIGHT, height)
    }

    fun createIntent(onResult: (Intent) -> Unit) =
        onResult(Intent(fragment.requireContext(), ImagePickerActivity::class.java).putExtras(extras))

    companion object {
        const val RESULT_ERROR = 64
        internal const val EXTRA_CROP_SQUARE = "imagepicker.crop_square"
        internal const val EXTRA_MAX_BYTES = "imagepicker.max_bytes"
        internal const val EXTRA_SAVE_DIR = "imagepicker.save_dir"
        internal const val EXTRA_MAX_WIDTH = "imagepicker.max_width"
        internal const val EXTRA_MAX_HEIGHT = "imagepicker.max_height"
        internal const val EXTRA_ERROR = "imagepicker.error"

        fun with(fragment: Fragment) = ImagePicker(fragment)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown error"
    }
}
