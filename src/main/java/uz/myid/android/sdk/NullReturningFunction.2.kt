package uz.myid.android.sdk

/**
 * Function that ignores its argument and always returns null.
 */
internal object NullReturningFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
