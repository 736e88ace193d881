package uz.myid.android.sdk

/**
 * Function that always returns null.
 */
internal object NullResultFunction2 : Function1<Any?, Any?> {
    /**
     * Ignores its argument.
     */
    override fun invoke(p1: Any?): Any? = null
}
