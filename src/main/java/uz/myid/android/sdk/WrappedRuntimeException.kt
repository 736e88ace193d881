package uz.myid.android.sdk

/**
 * A [RuntimeException] with a detail message and the [Throwable] that caused it.
 *
 * @param message The detail message for this exception.
 * @param cause The [Throwable] that caused this exception.
 */
internal class WrappedRuntimeException(
    message: String?,
    cause: Throwable?,
) : RuntimeException(message, cause)
