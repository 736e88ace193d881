package uz.myid.android.sdk

/**
 * Adds no members; it only fixes AsyncResult to a non-null T.
 */
class ResponseWrapper<T : Any> : AsyncResult<T>()
