package uz.myid.android.sdk

/**
 * The failed-call result of an [AsyncResult] under the name the my-home view models use; its
 * `message` is the error text (see ApiError.kt).
 */
typealias ApiFailure<T> = ApiFailure2<T>
