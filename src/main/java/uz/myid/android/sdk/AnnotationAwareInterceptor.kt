package uz.myid.android.sdk

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * An interceptor which reads the annotations of the invoked method from the request's
 * [Invocation] tag and passes them to [interceptWithAnnotations].
 */
abstract class AnnotationAwareInterceptor : NetworkInterceptor {

  @Throws(IOException::class)
  abstract fun interceptWithAnnotations(chain: Interceptor.Chain, annotations: Array<out Annotation>): Response

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    // A missing tag yields null, and the cast then passes null through rather than throwing.
    val invocation = Invocation::class.java.cast(chain.request.tags[Invocation::class.java])
    // Requests without an invocation tag or method still reach the subclass, with an empty
    // annotation array.
    return interceptWithAnnotations(chain, invocation?.method?.annotations ?: emptyArray())
  }
}
