package uz.myid.android.sdk

/**
 * A shared zero-argument function that returns null on every call.
 */
object NullLambda2 : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
