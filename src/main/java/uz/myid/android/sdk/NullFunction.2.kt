package uz.myid.android.sdk

/**
 * Maps every argument, including null, to null.
 */
object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
