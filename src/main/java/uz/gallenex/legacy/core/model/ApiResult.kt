/*
 * Sealed base of API outcomes; result() matches its cases without else.
 */
package uz.gallenex.legacy.core.model

sealed interface ApiResult<out T>
