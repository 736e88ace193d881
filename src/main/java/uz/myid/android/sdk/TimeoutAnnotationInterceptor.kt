package uz.myid.android.sdk

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that adjusts the chain from the request's annotations before proceeding. When
 * there is no read timeout, retry or method timeout annotation, the request proceeds on the
 * original chain unchanged. Otherwise the first annotation of each kind is applied in a fixed
 * order: read timeout, then retry, then method timeout. Each step wraps the chain returned by the
 * previous one, and the request proceeds on the final chain.
 */
class TimeoutAnnotationInterceptor : AnnotationAwareInterceptor() {
    @Throws(IOException::class)
    override fun interceptWithAnnotations(
        chain: Interceptor.Chain,
        annotations: Array<Annotation>
    ): Response {
        val request = chain.interceptorChain
        val hasTimeoutAnnotation = annotations.any { 
            it is ReadTimeoutAnnotation || it is RetryAnnotation || it is MethodTimeout 
        }
        if (!hasTimeoutAnnotation) return chain.proceed(request)

        var updatedChain = chain
        annotations.filterIsInstance<ReadTimeoutAnnotation>().firstOrNull()?.let {
            updatedChain = updatedChain.withReadTimeout(it.timeout, it.duration)
        }
        annotations.filterIsInstance<RetryAnnotation>().firstOrNull()?.let {
            updatedChain = updatedChain.withRetry(it.timeout, it.duration)
        }
        annotations.filterIsInstance<MethodTimeout>().firstOrNull()?.let {
            updatedChain = updatedChain.withMethodTimeout(it.timeout, it.duration)
        }

        return updatedChain.proceed(request)
    }
}
