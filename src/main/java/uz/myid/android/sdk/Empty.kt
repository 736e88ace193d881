package uz.myid.android.sdk

/**
 * A successful call that brought no body (or a 204).
 */
class Empty<T> : AsyncResult<T>()
