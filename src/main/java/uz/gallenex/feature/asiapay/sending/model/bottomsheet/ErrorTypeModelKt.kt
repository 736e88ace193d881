/*
 * Maps backend error codes to error categories: 0 means identification is needed, 1 an
 * internal-control block, and every other code, negatives included, a server error.
 */
@file:JvmName("ErrorTypeModelKt")

package uz.gallenex.feature.asiapay.sending.model.bottomsheet

internal const val NEED_IDENTIFICATION_ERROR_CODE = 0
internal const val BLACK_LIST_ERROR_CODE = 1

internal fun Int.toErrorTypeModel(): ErrorTypeModel = when (this) {
    NEED_IDENTIFICATION_ERROR_CODE -> ErrorTypeModel.NEED_IDENTIFICATION_ERROR
    BLACK_LIST_ERROR_CODE -> ErrorTypeModel.INTERNAL_CONTROL_CHECK_ERROR
    else -> ErrorTypeModel.SERVER_ERROR
}
