@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

internal fun failure(
    exception: Throwable,
): Result.Failure {
    return Result.Failure(exception)
}

// Rethrows the exception held by a failed result
public fun Any.throwIfFailure() {
    if (this is Result.Failure) {
        throw this.exception
    }
}
