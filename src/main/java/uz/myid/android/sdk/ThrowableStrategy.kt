package uz.myid.android.sdk

/**
 * How a suppressed exception is added to its cause. Where the platform has no way to add one, nothing is added.
 */
open class ThrowableStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) = Unit
}
