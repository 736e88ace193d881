package uz.myid.android.sdk

import java.io.IOException

/**
 * Implementations may throw IOException, which reaches the caller of intercept.
 */
interface NetworkInterceptor {
    @Throws(IOException::class)
    fun intercept(chain: InterceptorChainLink): ResponseMeta
}
