/*
 * OkHttp interceptor contract that restates intercept and declares IOException for Java callers.
 */
package uz.myid.android.sdk

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

interface NetworkInterceptor : okhttp3.Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
}
