/*
 * Lists the three error categories an error bottom sheet can show.
 */
package uz.gallenex.feature.asiapay.sending.model.bottomsheet

internal enum class ErrorTypeModel {
    SERVER_ERROR,
    NEED_IDENTIFICATION_ERROR,
    INTERNAL_CONTROL_CHECK_ERROR
}
