/*
 * Runs scope.c() and, if it throws, passes scope.a wrapped in IP1 plus the cause to handler.
 */
package uz.myid.android.sdk

class RequestErrorInstallContinuation(
    val handler: suspend (FQ1, Throwable) -> Throwable?
) : suspend (lJ3<Any, GQ1>, Any) -> Unit {

    override suspend fun invoke(scope: lJ3<Any, GQ1>, subject: Any) {
        try {
            scope.c()
        } catch (cause: Throwable) {
            val request = scope.a
            EP1.a_4
            val httpRequest = IP1(request)
            val result = handler(httpRequest, cause)
            // A null handler result swallows the failure.
            if (result != null) throw result
        }
    }
}
