// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry here serves: only
// the members that the profile's photo picker calls. The intent it builds asks the system to pick an
// image of the given types from the gallery; it neither crops nor compresses the picked image.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    class Builder(private val fragment: Fragment) {
        private var mimeTypes: Array<String> = arrayOf("image/*")

        fun galleryOnly(): Builder = this

        fun crop(): Builder = this

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        fun compress(maxSizeKb: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        /** Hands [onResult] the gallery pick intent, for the caller to launch. */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            )
        }
    }

    companion object {
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
