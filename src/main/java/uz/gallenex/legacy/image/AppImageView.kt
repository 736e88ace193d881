/*
 * Image views that turn a path into a URL through a lazily held builder and hand that URL to
 * Glide, which loads it into the view itself. loadImage runs Glide's default request, while
 * loadImageWith lets the caller adjust the request before it starts.
 */
package uz.gallenex.legacy.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.imageview.ShapeableImageView
import uz.myid.android.sdk.ImageContextProvider
import uz.myid.android.sdk.ImageUrlBuilder
import uz.myid.android.sdk.LazyFactory

open class AppImageView(
    context: Context, attrs: AttributeSet?
) : ShapeableImageView(context, attrs) {

    // Lazily created builder of image URLs
    private val generatorDelegate = LazyFactory.create(ImageContextProvider(this))

    /**
     * The cast throws if the delegate yields anything other than an ImageUrlBuilder.
     */
    private val generator: ImageUrlBuilder
        get() = generatorDelegate.value as ImageUrlBuilder

    fun loadImage(path: String?) {
        val url = generator.buildImageUrl(path)
        Glide.with(this).load(url).into(this)
    }

    fun loadImageWith(path: String?, body: RequestBuilder<Drawable>.() -> Unit) {
        val url = generator.buildImageUrl(path)
        val request = Glide.with(this).load(url)
        request.body()
        request.into(this)
    }
}
