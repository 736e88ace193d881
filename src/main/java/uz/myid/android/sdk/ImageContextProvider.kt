/*
 * Builds a new AuthGlideUrlFactory from the image view's current context on every invocation.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.image.AppImageView

internal class ImageContextProvider(
    private val imageView: AppImageView
) : Function0<AuthGlideUrlFactory> {

    override fun invoke(): AuthGlideUrlFactory {
        return AuthGlideUrlFactory(imageView.context)
    }
}
