/*
 * Builds Glide image URLs that carry a bearer Authorization header, read from encrypted shared
 * preferences, and a fixed User-Agent, so protected images load with the stored token.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class AuthGlideUrlFactory(
    context: Context,
) : ImageUrlBuilder {

    val preferences: SharedPreferences = EncryptedPrefsFactory(context).create("ANOR_PREFERENCES")

    override fun buildImageUrl(url: String?): GlideUrl {
        val headers = LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer ${preferences.getString("AUTH_TOKEN", "")}")
            .addHeader("User-Agent", "Android")
            .build()

        return GlideUrl(url, headers)
    }
}
