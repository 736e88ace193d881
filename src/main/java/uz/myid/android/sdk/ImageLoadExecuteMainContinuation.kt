/*
 * Runs an image request through the host's interceptors: invoke builds a fresh interceptor chain
 * over the request, target size and navigator, then returns whatever proceed yields.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

internal class ImageLoadExecuteMainContinuation(
    private val imageRequest: ImageRequest,
    private val block2: ImageLoaderHost,
    private val block: ImageSize,
    private val container: RouteNavigator,
    private val imageBitmap: Bitmap?
){
    suspend operator fun invoke(): Any? {
        // The last argument is true only when a bitmap was supplied.
        val chain =  ImageInterceptorChain(imageRequest,block2.interceptors,0,imageRequest,block,container,imageBitmap != null)
        return chain.proceed(imageRequest)
    }
}
