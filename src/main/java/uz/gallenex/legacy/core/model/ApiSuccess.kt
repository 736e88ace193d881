/*
 * Successful outcome holding data, mapped to ResultState.Success by result().
 */
package uz.gallenex.legacy.core.model

class ApiSuccess<T>(val data: T) : ApiResult<T>
