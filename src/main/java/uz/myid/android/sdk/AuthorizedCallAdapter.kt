/*
 * OkHttp interceptor step that checks the annotations passed with a call and, when any of them is
 * Authorized, forwards the request with its Authorization header removed; every other request
 * passes through unchanged.
 */
package uz.myid.android.sdk

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizedCallAdapter : AnnotationAwareInterceptor() {
    override public fun interceptWithAnnotations(
        chain: Interceptor.Chain,
        annotations: Array<out Annotation>
    ): Response {
        val pt = annotations.firstOrNull { it is Authorized } as? Authorized
        val request = if (pt != null) {
            chain.request.newBuilder().removeHeader("Authorization").build()
        } else {
            chain.request
        }
        return chain.proceed(request)
    }
}
