package uz.myid.android.sdk

/**
 * Ignores its input and always returns null.
 */
object NullReturningFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
