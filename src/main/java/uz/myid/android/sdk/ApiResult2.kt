/*
 * Lets callers write ApiResult2<T> for AsyncResult<T>; the two are interchangeable.
 */
package uz.myid.android.sdk

typealias ApiResult2<T> = AsyncResult<T>
