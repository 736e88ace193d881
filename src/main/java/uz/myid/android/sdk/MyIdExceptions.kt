/*
 * Converts an ApiException into a MyIdException with the same message and code.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.MyIdException

fun toMyIdException(exception: ApiException): MyIdException = MyIdException(exception.message, exception.code)
