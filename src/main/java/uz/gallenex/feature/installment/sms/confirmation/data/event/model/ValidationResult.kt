/*
 * Maps validation outcomes to integer codes: 1 for success and 0 for failure.
 */
package uz.gallenex.feature.installment.sms.confirmation.data.event.model

enum class ValidationResult(val value: Int) {
    SUCCESS(1), FAILURE(0)
}
