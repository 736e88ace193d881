/*
 * Turns a nullable URL string into a GlideUrl, and can be written as a lambda.
 */
package uz.myid.android.sdk

import com.bumptech.glide.load.model.GlideUrl

fun interface ImageUrlBuilder {
    fun buildImageUrl(url: String?): GlideUrl
}
