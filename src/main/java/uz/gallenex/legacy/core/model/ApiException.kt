/*
 * Failure result wrapping a throwable; the string constructor wraps the message.
 */
package uz.gallenex.legacy.core.model

class ApiException<T>(val e: Throwable) : ApiResult<T> {

    constructor(msg: String?) : this(Throwable(msg))

}
