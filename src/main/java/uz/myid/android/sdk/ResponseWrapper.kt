package uz.myid.android.sdk

/**
 * The result of a call that the server refused as unauthorized (401 or 403).
 */
class ResponseWrapper<T> : AsyncResult<T>()
