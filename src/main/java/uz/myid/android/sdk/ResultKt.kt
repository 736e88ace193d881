package uz.myid.android.sdk

public fun failure(
    exception: Throwable,
): Result2.Failure {
    return Result2.Failure(exception)
}

// Rethrows the exception held by a failed result
public fun Any.throwIfFailure() {
    if (this is Result2.Failure) {
        throw this.exception
    }
}
