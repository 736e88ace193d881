/*
 * Three-argument callback that builds a fresh instance and resumes it, always producing false.
 */
package uz.myid.android.sdk

class LottieCompositionContinuation(i: Int, wb: WB0<Any?>?) : mE4(i, wb),
    vA1<Any?, Any?, Any?, Any?> {

    override fun invokeSuspend(o: Any): Any? {
        x94.b(o)
        return false
    }

    override fun k(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These casts throw ClassCastException on arguments of other types, and only p3 is used
        // afterwards.
        val p1 = p1 as Number
        val p2 = p2 as Throwable
        val p3 = p3 as WB0<Any?>
        return LottieCompositionContinuation(3, p3).invokeSuspend(Unit)

    }
}
